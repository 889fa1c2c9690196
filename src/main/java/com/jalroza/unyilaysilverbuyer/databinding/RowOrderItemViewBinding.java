/*
 * Binds an order item row: a RelativeLayout root holding an item image, the FrameLayout around it,
 * and three TextViews for original price, product name and SKU value. inflate builds it from
 * R.layout.row_order_item_view and calls bind. bind looks up the five children by id, then either
 * returns them in a holder or throws naming the first missing id.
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

public final class RowOrderItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final FrameLayout layoutItemImg;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSkuValue;

  /**
   * Only stores the views. Three parameters are TextViews, so their order here must match bind's
   * call, because a swap would compile and show text in the wrong place.
   */
  private RowOrderItemViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgItem,
      @NonNull FrameLayout layoutItemImg, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvSkuValue) {
    this.rootView = rootView;
    this.imgItem = imgItem;
    this.layoutItemImg = layoutItemImg;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvProductName = tvProductName;
    this.tvSkuValue = tvSkuValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params here; the addView below attaches it when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_order_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // id is set before each search. If imgItem and layoutItemImg are found but tvOriginalPrice is
    // not, the break leaves id equal to R.id.tvOriginalPrice, and the exception names it.
    missingId: {
      id = R.id.imgItem;
      ImageView imgItem = rootView.findViewById(id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.layoutItemImg;
      FrameLayout layoutItemImg = rootView.findViewById(id);
      if (layoutItemImg == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvSkuValue;
      TextView tvSkuValue = rootView.findViewById(id);
      if (tvSkuValue == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires a RelativeLayout root.
      return new RowOrderItemViewBinding((RelativeLayout) rootView, imgItem, layoutItemImg,
          tvOriginalPrice, tvProductName, tvSkuValue);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
