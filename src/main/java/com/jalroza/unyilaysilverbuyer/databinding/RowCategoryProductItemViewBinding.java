/*
 * Binds a product row layout to typed fields, so callers set the product image, favourite icon,
 * image frame, price container and four text views without calling findViewById. inflate builds
 * the tree from R.layout.row_category_product_item_view and passes it to bind, or a caller can
 * pass an existing tree straight to bind. bind resolves each child by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. Otherwise the
 * private constructor stores every reference, and the final fields never change afterwards.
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

/**
 * Instances only come from bind, since the constructor is private, and bind null-checks every
 * child before constructing, so each public field is non-null once an object exists.
 */
public final class RowCategoryProductItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProductByRC;

  @NonNull
  public final ImageView ivIsFav;

  @NonNull
  public final FrameLayout layoutItemImg;

  /**
   * Holds the view whose id is layout_price; the field name differs from the id, so search the
   * layout XML for layout_price, not layoutPrice.
   */
  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final TextView tvProductCostByRC;

  @NonNull
  public final TextView tvProductNameByRC;

  @NonNull
  public final TextView tvPromotePercent;

  @NonNull
  public final TextView tvPromotionPriceByRC;

  private RowCategoryProductItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgProductByRC, @NonNull ImageView ivIsFav,
      @NonNull FrameLayout layoutItemImg, @NonNull ConstraintLayout layoutPrice,
      @NonNull TextView tvProductCostByRC, @NonNull TextView tvProductNameByRC,
      @NonNull TextView tvPromotePercent, @NonNull TextView tvPromotionPriceByRC) {
    this.rootView = rootView;
    this.imgProductByRC = imgProductByRC;
    this.ivIsFav = ivIsFav;
    this.layoutItemImg = layoutItemImg;
    this.layoutPrice = layoutPrice;
    this.tvProductCostByRC = tvProductCostByRC;
    this.tvProductNameByRC = tvProductNameByRC;
    this.tvPromotePercent = tvPromotePercent;
    this.tvPromotionPriceByRC = tvPromotionPriceByRC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoryProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params and
    // returns the row itself rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.row_category_product_item_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryProductItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw with id still naming the missing view; for example, if ivIsFav is absent, id holds
    // R.id.ivIsFav and the later views are never searched.
    missingId: {
      id = R.id.imgProductByRC;
      ImageView imgProductByRC = rootView.findViewById(id);
      if (imgProductByRC == null) {
        break missingId;
      }

      id = R.id.ivIsFav;
      ImageView ivIsFav = rootView.findViewById(id);
      if (ivIsFav == null) {
        break missingId;
      }

      id = R.id.layoutItemImg;
      FrameLayout layoutItemImg = rootView.findViewById(id);
      if (layoutItemImg == null) {
        break missingId;
      }

      id = R.id.layout_price;
      ConstraintLayout layoutPrice = rootView.findViewById(id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.tvProductCostByRC;
      TextView tvProductCostByRC = rootView.findViewById(id);
      if (tvProductCostByRC == null) {
        break missingId;
      }

      id = R.id.tvProductNameByRC;
      TextView tvProductNameByRC = rootView.findViewById(id);
      if (tvProductNameByRC == null) {
        break missingId;
      }

      id = R.id.tvPromotePercent;
      TextView tvPromotePercent = rootView.findViewById(id);
      if (tvPromotePercent == null) {
        break missingId;
      }

      id = R.id.tvPromotionPriceByRC;
      TextView tvPromotionPriceByRC = rootView.findViewById(id);
      if (tvPromotionPriceByRC == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element has another type fails
      // here with ClassCastException even when every child was found.
      return new RowCategoryProductItemViewBinding((ConstraintLayout) rootView, imgProductByRC,
          ivIsFav, layoutItemImg, layoutPrice, tvProductCostByRC, tvProductNameByRC,
          tvPromotePercent, tvPromotionPriceByRC);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
