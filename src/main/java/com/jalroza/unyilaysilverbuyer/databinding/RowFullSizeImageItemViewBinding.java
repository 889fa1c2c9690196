/*
 * Binds a layout whose root is a single ImageView for showing a product image at full size.
 * inflate builds it from R.layout.row_full_size_image_item_view. bind null-checks and casts the
 * root and does no child lookups, so no missing-id error can arise.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class RowFullSizeImageItemViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView fullImgProduct;

  private RowFullSizeImageItemViewBinding(@NonNull ImageView rootView,
      @NonNull ImageView fullImgProduct) {
    this.rootView = rootView;
    this.fullImgProduct = fullImgProduct;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFullSizeImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFullSizeImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_full_size_image_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFullSizeImageItemViewBinding bind(@NonNull View rootView) {
    // Stops a null root from passing the casts below and being stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fullImgProduct is the root itself, so getRoot() and fullImgProduct return the same
    // ImageView. A root of any other type throws ClassCastException here.
    ImageView fullImgProduct = (ImageView) rootView;

    return new RowFullSizeImageItemViewBinding((ImageView) rootView, fullImgProduct);
  }
}
