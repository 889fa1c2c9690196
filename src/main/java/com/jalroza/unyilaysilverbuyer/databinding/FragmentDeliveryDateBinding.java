/*
 * Wraps an inflated fragment_delivery_date layout and exposes thirteen child views as final
 * fields. bind checks them in a fixed order: btnOk, the back icon, the slot list, tvD1 through
 * tvD7, the selected date, then tvWeek1 and tvWeek2. It throws at the first absent id and calls
 * the private constructor only when all are found. Both inflate overloads end in bind, so every
 * instance has a LinearLayout root and only non-null fields.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * Binding for the delivery date screen: two week tabs, seven day headers, the slot list and the
 * chosen date, under a LinearLayout root.
 */
public final class FragmentDeliveryDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView iconBackShoppingCart;

  @NonNull
  public final RecyclerView rvDeliverySlotList;

  /**
   * tvD1 to tvD7 are seven separate fields rather than an array, so code that addresses them by
   * index must map each index to a field itself.
   */
  @NonNull
  public final TextView tvD1;

  @NonNull
  public final TextView tvD2;

  @NonNull
  public final TextView tvD3;

  @NonNull
  public final TextView tvD4;

  @NonNull
  public final TextView tvD5;

  @NonNull
  public final TextView tvD6;

  @NonNull
  public final TextView tvD7;

  @NonNull
  public final TextView tvSelectedDeliDate;

  @NonNull
  public final TextView tvWeek1;

  @NonNull
  public final TextView tvWeek2;

  private FragmentDeliveryDateBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView iconBackShoppingCart, @NonNull RecyclerView rvDeliverySlotList,
      @NonNull TextView tvD1, @NonNull TextView tvD2, @NonNull TextView tvD3,
      @NonNull TextView tvD4, @NonNull TextView tvD5, @NonNull TextView tvD6,
      @NonNull TextView tvD7, @NonNull TextView tvSelectedDeliDate, @NonNull TextView tvWeek1,
      @NonNull TextView tvWeek2) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.iconBackShoppingCart = iconBackShoppingCart;
    this.rvDeliverySlotList = rvDeliverySlotList;
    this.tvD1 = tvD1;
    this.tvD2 = tvD2;
    this.tvD3 = tvD3;
    this.tvD4 = tvD4;
    this.tvD5 = tvD5;
    this.tvD6 = tvD6;
    this.tvD7 = tvD7;
    this.tvSelectedDeliDate = tvSelectedDeliDate;
    this.tvWeek1 = tvWeek1;
    this.tvWeek2 = tvWeek2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryDateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.fragment_delivery_date, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryDateBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block and skips the return, falling through to the throw.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iconBackShoppingCart;
      ImageView iconBackShoppingCart = rootView.findViewById(id);
      if (iconBackShoppingCart == null) {
        break missingId;
      }

      id = R.id.rvDeliverySlotList;
      RecyclerView rvDeliverySlotList = rootView.findViewById(id);
      if (rvDeliverySlotList == null) {
        break missingId;
      }

      // The seven day views are checked in ascending order; if tvD3 and tvD6 were both missing,
      // only tvD3 would be reported.
      id = R.id.tvD1;
      TextView tvD1 = rootView.findViewById(id);
      if (tvD1 == null) {
        break missingId;
      }

      id = R.id.tvD2;
      TextView tvD2 = rootView.findViewById(id);
      if (tvD2 == null) {
        break missingId;
      }

      id = R.id.tvD3;
      TextView tvD3 = rootView.findViewById(id);
      if (tvD3 == null) {
        break missingId;
      }

      id = R.id.tvD4;
      TextView tvD4 = rootView.findViewById(id);
      if (tvD4 == null) {
        break missingId;
      }

      id = R.id.tvD5;
      TextView tvD5 = rootView.findViewById(id);
      if (tvD5 == null) {
        break missingId;
      }

      id = R.id.tvD6;
      TextView tvD6 = rootView.findViewById(id);
      if (tvD6 == null) {
        break missingId;
      }

      id = R.id.tvD7;
      TextView tvD7 = rootView.findViewById(id);
      if (tvD7 == null) {
        break missingId;
      }

      id = R.id.tvSelectedDeliDate;
      TextView tvSelectedDeliDate = rootView.findViewById(id);
      if (tvSelectedDeliDate == null) {
        break missingId;
      }

      id = R.id.tvWeek1;
      TextView tvWeek1 = rootView.findViewById(id);
      if (tvWeek1 == null) {
        break missingId;
      }

      id = R.id.tvWeek2;
      TextView tvWeek2 = rootView.findViewById(id);
      if (tvWeek2 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast fails with ClassCastException
      // for any root that is not a LinearLayout.
      return new FragmentDeliveryDateBinding((LinearLayout) rootView, btnOk, iconBackShoppingCart,
          rvDeliverySlotList, tvD1, tvD2, tvD3, tvD4, tvD5, tvD6, tvD7, tvSelectedDeliDate,
          tvWeek1, tvWeek2);
    }
    // id still holds the failed lookup; getResourceName turns it into package:type/entry text for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
