/*
 * Gives typed access to the five TextViews of the view_voucher_cost_info layout under a
 * LinearLayout root. Both inflate overloads inflate the layout and end in bind. bind finds each id
 * below the root in a fixed order. It then either builds the binding through the private
 * constructor or throws on the first absent id.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * View binding for the totals block of the A4 voucher.
 */
public final class ViewVoucherCostInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommercialTax;

  @NonNull
  public final TextView tvDeliveryAmount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvNetAmount;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private, so every instance comes from bind with all five fields non-null.
   */
  private ViewVoucherCostInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCommercialTax, @NonNull TextView tvDeliveryAmount, @NonNull TextView tvDiscount, @NonNull TextView tvNetAmount, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.tvCommercialTax = tvCommercialTax;
    this.tvDeliveryAmount = tvDeliveryAmount;
    this.tvDiscount = tvDiscount;
    this.tvNetAmount = tvNetAmount;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherCostInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes get no container to build layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoucherCostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so inflate returns the inflated root, not the parent, and
    // bind can check it; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_voucher_cost_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoucherCostInfoBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup returning null breaks out while id still holds that view's id. If
    // tvDiscount and tvTotalAmount are both absent, the third check exits first and the message
    // names tvDiscount.
    missingId: {
      id = R.id.tvCommercialTax;
      TextView tvCommercialTax = rootView.findViewById(id);
      if (tvCommercialTax == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAmount;
      TextView tvDeliveryAmount = rootView.findViewById(id);
      if (tvDeliveryAmount == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvNetAmount;
      TextView tvNetAmount = rootView.findViewById(id);
      if (tvNetAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ViewVoucherCostInfoBinding((LinearLayout) rootView, tvCommercialTax, tvDeliveryAmount, tvDiscount, tvNetAmount, tvTotalAmount);
    }
    // The numeric id is turned into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
