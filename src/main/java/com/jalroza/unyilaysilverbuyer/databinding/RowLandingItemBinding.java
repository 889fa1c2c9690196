/*
 * Binds the widgets of a landing product row: two image views, one of them inside a FrameLayout, a
 * ConstraintLayout price block and four text views. Both inflate overloads read
 * R.layout.row_landing_item and hand the tree to bind. bind resolves eight child ids in order and
 * either returns a binding holding all of them or throws, naming the first absent id. The fields
 * are final, so a binding stays tied to the tree it was made from.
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

public final class RowLandingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIsFav;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final FrameLayout layoutItemImg;

  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvOriginalItemPrice;

  @NonNull
  public final TextView tvPromoItemPrice;

  @NonNull
  public final TextView tvPromotePercent;

  /**
   * Private; bind is the only caller, and only after every lookup has returned non-null.
   */
  private RowLandingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIsFav,
      @NonNull ImageView ivItem, @NonNull FrameLayout layoutItemImg,
      @NonNull ConstraintLayout layoutPrice, @NonNull TextView tvItemName,
      @NonNull TextView tvOriginalItemPrice, @NonNull TextView tvPromoItemPrice,
      @NonNull TextView tvPromotePercent) {
    this.rootView = rootView;
    this.ivIsFav = ivIsFav;
    this.ivItem = ivItem;
    this.layoutItemImg = layoutItemImg;
    this.layoutPrice = layoutPrice;
    this.tvItemName = tvItemName;
    this.tvOriginalItemPrice = tvOriginalItemPrice;
    this.tvPromoItemPrice = tvPromoItemPrice;
    this.tvPromotePercent = tvPromotePercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLandingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLandingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row root, not the parent, which is what
    // bind expects. addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_landing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLandingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. If ivIsFav is found but ivItem is not, the block exits with id
    // equal to R.id.ivItem and the remaining six ids are skipped.
    missingId: {
      id = R.id.ivIsFav;
      ImageView ivIsFav = rootView.findViewById(id);
      if (ivIsFav == null) {
        break missingId;
      }

      id = R.id.ivItem;
      ImageView ivItem = rootView.findViewById(id);
      if (ivItem == null) {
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

      id = R.id.tvItemName;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvOriginalItemPrice;
      TextView tvOriginalItemPrice = rootView.findViewById(id);
      if (tvOriginalItemPrice == null) {
        break missingId;
      }

      id = R.id.tvPromoItemPrice;
      TextView tvPromoItemPrice = rootView.findViewById(id);
      if (tvPromoItemPrice == null) {
        break missingId;
      }

      id = R.id.tvPromotePercent;
      TextView tvPromotePercent = rootView.findViewById(id);
      if (tvPromotePercent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RowLandingItemBinding((ConstraintLayout) rootView, ivIsFav, ivItem, layoutItemImg,
          layoutPrice, tvItemName, tvOriginalItemPrice, tvPromoItemPrice, tvPromotePercent);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException instead if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
