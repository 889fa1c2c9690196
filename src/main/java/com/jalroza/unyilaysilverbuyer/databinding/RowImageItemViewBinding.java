/*
 * Binds R.layout.row_image_item_view, whose root is one ImageView for a product image. inflate
 * creates the view, and bind null-checks and casts it, storing it as both the root and imgProduct
 * with no child lookups.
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

public final class RowImageItemViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgProduct;

  private RowImageItemViewBinding(@NonNull ImageView rootView, @NonNull ImageView imgProduct) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_image_item_view, parent, false);
    // The inflater call above never attaches the row; this line does when asked, and then parent
    // must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImageItemViewBinding bind(@NonNull View rootView) {
    // Without this check, a null would survive the casts and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // imgProduct and getRoot() return the same object; a root that is not an ImageView fails this
    // cast.
    ImageView imgProduct = (ImageView) rootView;

    return new RowImageItemViewBinding((ImageView) rootView, imgProduct);
  }
}
