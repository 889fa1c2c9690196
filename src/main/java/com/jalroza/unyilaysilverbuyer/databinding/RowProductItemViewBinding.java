/*
 * Holds typed references to the seven child views of a product row inflated from
 * row_product_item_view, under a ConstraintLayout root. inflate creates the view and hands it to
 * bind, which finds each child by id, throws naming the first one missing, and otherwise builds
 * the binding through the private constructor. The fields are final, so each binding keeps the
 * same views for its life.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class RowProductItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIsFav;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final FrameLayout layoutImgProduct;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPromoPrice;

  @NonNull
  public final TextView tvPromotePercent;

  /**
   * Private, so every binding comes from bind, which has already confirmed each argument is
   * non-null.
   */
  private RowProductItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIsFav,
      @NonNull ImageView ivProduct, @NonNull FrameLayout layoutImgProduct,
      @NonNull TextView tvItemName, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPromoPrice, @NonNull TextView tvPromotePercent) {
    this.rootView = rootView;
    this.ivIsFav = ivIsFav;
    this.ivProduct = ivProduct;
    this.layoutImgProduct = layoutImgProduct;
    this.tvItemName = tvItemName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPromoPrice = tvPromoPrice;
    this.tvPromotePercent = tvPromotePercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the returned root has
    // no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the row itself reaches bind rather than parent;
    // addView below attaches only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_product_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductItemViewBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order decides what is reported: if ivProduct is absent, the break leaves id =
      // R.id.ivProduct and later lookups such as tvItemName are skipped.
      id = R.id.ivIsFav;
      ImageView ivIsFav = rootView.findViewById(id);
      if (ivIsFav == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.layoutImgProduct;
      FrameLayout layoutImgProduct = rootView.findViewById(id);
      if (layoutImgProduct == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPromoPrice;
      TextView tvPromoPrice = rootView.findViewById(id);
      if (tvPromoPrice == null) {
        break missingId;
      }

      id = R.id.tvPromotePercent;
      TextView tvPromotePercent = rootView.findViewById(id);
      if (tvPromotePercent == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other root type raises
      // ClassCastException even when all seven children exist.
      return new RowProductItemViewBinding((ConstraintLayout) rootView, ivIsFav, ivProduct,
          layoutImgProduct, tvItemName, tvOriginalPrice, tvPromoPrice, tvPromotePercent);
    }
    // Turns the failed numeric id into its resource name for the message, for example one ending
    // in id/tvPromoPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
