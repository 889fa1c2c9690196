/*
 * Wraps an inflated fragment_kpay layout and exposes a back icon and two text views. bind looks up
 * iconBackKPay, tvPayCancel and tvPaywithKbz in that order. It throws a NullPointerException
 * naming the first one not found; otherwise it builds the binding around the LinearLayout root.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * View binding for the KBZPay payment screen.
 */
public final class FragmentKpayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconBackKPay;

  @NonNull
  public final TextView tvPayCancel;

  @NonNull
  public final TextView tvPaywithKbz;

  private FragmentKpayBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconBackKPay, @NonNull TextView tvPayCancel, @NonNull TextView tvPaywithKbz) {
    this.rootView = rootView;
    this.iconBackKPay = iconBackKPay;
    this.tvPayCancel = tvPayCancel;
    this.tvPaywithKbz = tvPaywithKbz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKpayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a detached root that has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind needs; the next
    // line attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_kpay, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKpayBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the throw, with id holding the id that failed.
    missingId: {
      id = R.id.iconBackKPay;
      ImageView iconBackKPay = rootView.findViewById(id);
      if (iconBackKPay == null) {
        break missingId;
      }

      id = R.id.tvPayCancel;
      TextView tvPayCancel = rootView.findViewById(id);
      if (tvPayCancel == null) {
        break missingId;
      }

      id = R.id.tvPaywithKbz;
      TextView tvPaywithKbz = rootView.findViewById(id);
      if (tvPaywithKbz == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentKpayBinding((LinearLayout) rootView, iconBackKPay, tvPayCancel, tvPaywithKbz);
    }
    // For example, if only tvPayCancel is absent, the message ends with id/tvPayCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
