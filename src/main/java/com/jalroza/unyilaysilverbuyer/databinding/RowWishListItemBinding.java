/*
 * Binds the row_wish_list_item layout: a RelativeLayout root with two ImageViews, a FrameLayout
 * and four TextViews. Both inflate overloads finish in bind. bind resolves the seven children by
 * ID in a fixed order and builds the binding only when all are found; otherwise it throws, naming
 * the first missing ID.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * お気に入りリストの1項目分のUIに対してバインドを行うための自動生成クラス
 */
public final class RowWishListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddWishList;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final FrameLayout layoutItemImg;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPromoPrice;

  @NonNull
  public final TextView tvPromotePercent;

  private RowWishListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAddWishList,
      @NonNull ImageView ivProduct, @NonNull FrameLayout layoutItemImg,
      @NonNull TextView tvItemName, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPromoPrice, @NonNull TextView tvPromotePercent) {
    this.rootView = rootView;
    this.ivAddWishList = ivAddWishList;
    this.ivProduct = ivProduct;
    this.layoutItemImg = layoutItemImg;
    this.tvItemName = tvItemName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPromoPrice = tvPromoPrice;
    this.tvPromotePercent = tvPromotePercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWishListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWishListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and attaching is a separate addView, so the returned
    // root is the same either way. Passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.row_wish_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWishListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so on break it holds the ID of the first view not
    // found. For example, with tvItemName absent, the three earlier views were found and the last
    // three are never searched.
    missingId: {
      id = R.id.ivAddWishList;
      ImageView ivAddWishList = rootView.findViewById(id);
      if (ivAddWishList == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      // Views are found anywhere under rootView, not just among its direct children. A match of
      // the wrong class fails with ClassCastException at this assignment.
      ImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.layoutItemImg;
      FrameLayout layoutItemImg = rootView.findViewById(id);
      if (layoutItemImg == null) {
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

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new RowWishListItemBinding((RelativeLayout) rootView, ivAddWishList, ivProduct,
          layoutItemImg, tvItemName, tvOriginalPrice, tvPromoPrice, tvPromotePercent);
    }
    // The numeric ID is converted to its resource name so the exception text is readable, for
    // example ending in id/tvItemName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
