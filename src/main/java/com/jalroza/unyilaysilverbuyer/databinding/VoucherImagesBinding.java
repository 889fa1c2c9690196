/*
 * Keeps typed references to two ImageViews and three TextViews of the voucher_images layout,
 * together with its LinearLayout root. A caller either inflates through an inflate overload or
 * hands an inflated tree to bind. Either way, bind checks each id below the root in a fixed order.
 * It builds the binding only when all five exist, and otherwise throws with the name of the first
 * one absent.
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
 * View binding for the shop header of the A4 voucher: logo, QR code and shop details.
 */
public final class VoucherImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivShopLogo;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopPhone;

  /**
   * Only bind calls this, after all five lookups returned views.
   */
  private VoucherImagesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCode, @NonNull ImageView ivShopLogo, @NonNull TextView tvShopAddress, @NonNull TextView tvShopName, @NonNull TextView tvShopPhone) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.ivShopLogo = ivShopLogo;
    this.tvShopAddress = tvShopAddress;
    this.tvShopName = tvShopName;
    this.tvShopPhone = tvShopPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflated root comes back for bind; the parent only
    // supplies layout params unless added to below.
    View root = inflater.inflate(R.layout.voucher_images, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherImagesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivQrCode, ivShopLogo, tvShopAddress, tvShopName, tvShopPhone. If ivShopLogo and
    // tvShopPhone are both absent, the second check exits first and the message names ivShopLogo.
    missingId: {
      id = R.id.ivQrCode;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivShopLogo;
      ImageView ivShopLogo = rootView.findViewById(id);
      if (ivShopLogo == null) {
        break missingId;
      }

      id = R.id.tvShopAddress;
      TextView tvShopAddress = rootView.findViewById(id);
      if (tvShopAddress == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvShopPhone;
      TextView tvShopPhone = rootView.findViewById(id);
      if (tvShopPhone == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new VoucherImagesBinding((LinearLayout) rootView, ivQrCode, ivShopLogo, tvShopAddress, tvShopName, tvShopPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
