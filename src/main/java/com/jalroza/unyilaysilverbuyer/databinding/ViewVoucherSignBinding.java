/*
 * Binds the two TextViews of the view_voucher_sign layout to fields, next to the LinearLayout root
 * that getRoot returns. Either inflate overload leads to bind. bind looks up tvBankName, then
 * tvBuyerRemark, and throws NullPointerException naming the first one not found.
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
 * View binding for the remark and signature block of the A4 voucher.
 */
public final class ViewVoucherSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBuyerRemark;

  private ViewVoucherSignBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBankName, @NonNull TextView tvBuyerRemark) {
    this.rootView = rootView;
    this.tvBankName = tvBankName;
    this.tvBuyerRemark = tvBuyerRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is attached nowhere and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoucherSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attachment, if asked for, happens
    // on the next lines and fails on a null parent.
    View root = inflater.inflate(R.layout.view_voucher_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoucherSignBinding bind(@NonNull View rootView) {
    int id;
    // If only tvBuyerRemark is absent, the first check passes and the second breaks out, leaving
    // R.id.tvBuyerRemark in id for the message.
    missingId: {
      id = R.id.tvBankName;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBuyerRemark;
      TextView tvBuyerRemark = rootView.findViewById(id);
      if (tvBuyerRemark == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ViewVoucherSignBinding((LinearLayout) rootView, tvBankName, tvBuyerRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
