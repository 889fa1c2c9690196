/*
 * Binds the row_tag_product_item_view layout: a ConstraintLayout root holding two ImageViews, a
 * FrameLayout, a nested ConstraintLayout and four TextViews. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up each child by ID and only then calls the private
 * constructor, so every public field of a returned binding is non-null. Callers use getRoot for
 * the row itself and the fields to reach its children.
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
 * タグ別の商品情報を表示するビュー群に対してバインドを行うための自動生成クラス
 */
public final class RowTagProductItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProductByTag;

  @NonNull
  public final ImageView ivIsFav;

  @NonNull
  public final FrameLayout layoutItemImg;

  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final TextView tvProductCostbyTag;

  @NonNull
  public final TextView tvProductNamebyTag;

  @NonNull
  public final TextView tvPromotePercent;

  @NonNull
  public final TextView tvPromotionPriceByTag;

  private RowTagProductItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgProductByTag, @NonNull ImageView ivIsFav,
      @NonNull FrameLayout layoutItemImg, @NonNull ConstraintLayout layoutPrice,
      @NonNull TextView tvProductCostbyTag, @NonNull TextView tvProductNamebyTag,
      @NonNull TextView tvPromotePercent, @NonNull TextView tvPromotionPriceByTag) {
    this.rootView = rootView;
    this.imgProductByTag = imgProductByTag;
    this.ivIsFav = ivIsFav;
    this.layoutItemImg = layoutItemImg;
    this.layoutPrice = layoutPrice;
    this.tvProductCostbyTag = tvProductCostbyTag;
    this.tvProductNamebyTag = tvProductNamebyTag;
    this.tvPromotePercent = tvPromotePercent;
    this.tvPromotionPriceByTag = tvPromotionPriceByTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTagProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTagProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the addView below is the only attach step and the
    // parent, when given, just supplies layout params. Passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.row_tag_product_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTagProductItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before testing. The first null breaks out of this block with
    // id still naming that view. For example, if iv_isFav is missing, id is R.id.iv_isFav and the
    // six later views are never looked up.
    missingId: {
      id = R.id.imgProductByTag;
      // findViewById searches the root and its descendants. A view with this ID but another class
      // throws ClassCastException at this assignment.
      ImageView imgProductByTag = rootView.findViewById(id);
      if (imgProductByTag == null) {
        break missingId;
      }

      id = R.id.iv_isFav;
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

      id = R.id.tvProductCostbyTag;
      TextView tvProductCostbyTag = rootView.findViewById(id);
      if (tvProductCostbyTag == null) {
        break missingId;
      }

      id = R.id.tvProductNamebyTag;
      TextView tvProductNamebyTag = rootView.findViewById(id);
      if (tvProductNamebyTag == null) {
        break missingId;
      }

      id = R.id.tvPromotePercent;
      TextView tvPromotePercent = rootView.findViewById(id);
      if (tvPromotePercent == null) {
        break missingId;
      }

      id = R.id.tvPromotionPriceByTag;
      TextView tvPromotionPriceByTag = rootView.findViewById(id);
      if (tvPromotionPriceByTag == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeeded. The root cast throws
      // ClassCastException for any root that is not a ConstraintLayout.
      return new RowTagProductItemViewBinding((ConstraintLayout) rootView, imgProductByTag,
          ivIsFav, layoutItemImg, layoutPrice, tvProductCostbyTag, tvProductNamebyTag,
          tvPromotePercent, tvPromotionPriceByTag);
    }
    // The failing ID is turned into its package-qualified resource name for the message, for
    // example one ending in id/iv_isFav.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view; any later ones in the order above go
    // unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
