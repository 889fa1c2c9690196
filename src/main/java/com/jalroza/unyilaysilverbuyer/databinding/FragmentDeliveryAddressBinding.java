/*
 * Wraps an inflated fragment_delivery_address layout and exposes six looked-up child views, plus
 * the root under a second name. bind checks btnOk, etAddress and etNote, then tvChooseCity,
 * tvChooseTownship and tvDeliveryCode. It breaks out at the first null, so the thrown message
 * names that id. parentLayout gets no findViewById check, so it can never be reported missing.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * Binding for the delivery address layout, shared by the registration, profile and cart address
 * screens. The root is the parentLayout LinearLayout itself.
 */
public final class FragmentDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etNote;

  /**
   * Holds the same object as rootView, so a change made through either field affects the one root
   * view.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView tvChooseCity;

  @NonNull
  public final TextView tvChooseTownship;

  @NonNull
  public final TextView tvDeliveryCode;

  private FragmentDeliveryAddressBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etAddress, @NonNull EditText etNote, @NonNull LinearLayout parentLayout,
      @NonNull TextView tvChooseCity, @NonNull TextView tvChooseTownship,
      @NonNull TextView tvDeliveryCode) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etAddress = etAddress;
    this.etNote = etNote;
    this.parentLayout = parentLayout;
    this.tvChooseCity = tvChooseCity;
    this.tvChooseTownship = tvChooseTownship;
    this.tvDeliveryCode = tvDeliveryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs; with
    // true it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_delivery_address, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryAddressBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and is read after a break to build the error message.
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = rootView.findViewById(id);
      if (etNote == null) {
        break missingId;
      }

      // The root is the parentLayout view.
      LinearLayout parentLayout = (LinearLayout) rootView;

      // The parentLayout step between etNote and tvChooseCity adds no check, so a missing
      // tvChooseCity is the next failure reported after etNote passes.
      id = R.id.tvChooseCity;
      TextView tvChooseCity = rootView.findViewById(id);
      if (tvChooseCity == null) {
        break missingId;
      }

      id = R.id.tvChooseTownship;
      TextView tvChooseTownship = rootView.findViewById(id);
      if (tvChooseTownship == null) {
        break missingId;
      }

      id = R.id.tvDeliveryCode;
      TextView tvDeliveryCode = rootView.findViewById(id);
      if (tvDeliveryCode == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the one instance stored in rootView
      // and parentLayout.
      return new FragmentDeliveryAddressBinding((LinearLayout) rootView, btnOk, etAddress, etNote,
          parentLayout, tvChooseCity, tvChooseTownship, tvDeliveryCode);
    }
    // The message uses the resource's full package:type/entry name; for example, it ends in
    // id/etNote when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
