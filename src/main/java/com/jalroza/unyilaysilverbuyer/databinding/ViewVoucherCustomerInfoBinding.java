/*
 * Gives typed access to the six TextViews of the view_voucher_customer_info layout, kept with
 * their LinearLayout root. Inflating through either inflate overload and passing an existing tree
 * to bind both end in the same lookups. bind succeeds only when all six ids are present below the
 * root. The result holds no state beyond these references.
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
 * View binding for the buyer block of the A4 voucher.
 */
public final class ViewVoucherCustomerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuyerAddress;

  @NonNull
  public final TextView tvBuyerName;

  @NonNull
  public final TextView tvBuyerPhone;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvVoucherNo;

  /**
   * Private, so every instance comes from bind and has all six fields set.
   */
  private ViewVoucherCustomerInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBuyerAddress, @NonNull TextView tvBuyerName, @NonNull TextView tvBuyerPhone, @NonNull TextView tvOrderDate, @NonNull TextView tvPaymentType, @NonNull TextView tvVoucherNo) {
    this.rootView = rootView;
    this.tvBuyerAddress = tvBuyerAddress;
    this.tvBuyerName = tvBuyerName;
    this.tvBuyerPhone = tvBuyerPhone;
    this.tvOrderDate = tvOrderDate;
    this.tvPaymentType = tvPaymentType;
    this.tvVoucherNo = tvVoucherNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout attributes get no container to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoucherCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value so bind can check it, while the
    // parent still supplies layout params; attachment, if asked for, follows by hand.
    View root = inflater.inflate(R.layout.view_voucher_customer_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoucherCustomerInfoBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from tvBuyerAddress to tvVoucherNo. With tvOrderDate and tvVoucherNo both absent,
    // the fourth check breaks out first and the message names tvOrderDate.
    missingId: {
      id = R.id.tvBuyerAddress;
      TextView tvBuyerAddress = rootView.findViewById(id);
      if (tvBuyerAddress == null) {
        break missingId;
      }

      id = R.id.tvBuyerName;
      TextView tvBuyerName = rootView.findViewById(id);
      if (tvBuyerName == null) {
        break missingId;
      }

      id = R.id.tvBuyerPhone;
      TextView tvBuyerPhone = rootView.findViewById(id);
      if (tvBuyerPhone == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = rootView.findViewById(id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      TextView tvPaymentType = rootView.findViewById(id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tvVoucherNo;
      TextView tvVoucherNo = rootView.findViewById(id);
      if (tvVoucherNo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ViewVoucherCustomerInfoBinding((LinearLayout) rootView, tvBuyerAddress, tvBuyerName, tvBuyerPhone, tvOrderDate, tvPaymentType, tvVoucherNo);
    }
    // The numeric id is turned into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
