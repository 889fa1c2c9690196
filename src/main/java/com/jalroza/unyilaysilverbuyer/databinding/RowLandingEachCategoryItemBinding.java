/*
 * Gives typed access to the widgets of a category product row: an image inside a FrameLayout, a
 * ConstraintLayout price block and four text views. Both inflate overloads read
 * R.layout.row_landing_each_category_item and delegate to bind. bind looks up seven child ids in a
 * fixed order, stops at the first one that is absent, and otherwise builds the binding. Callers
 * then read the public final fields and use getRoot to place the row.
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

public final class RowLandingEachCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final FrameLayout layoutItemImage;

  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvOriginalItemPrice;

  @NonNull
  public final TextView tvPromotePercent;

  /**
   * Called only from bind, so each field is known to be non-null once an instance exists.
   */
  private RowLandingEachCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItem, @NonNull FrameLayout layoutItemImage,
      @NonNull ConstraintLayout layoutPrice, @NonNull TextView tvItemName,
      @NonNull TextView tvItemPrice, @NonNull TextView tvOriginalItemPrice,
      @NonNull TextView tvPromotePercent) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.layoutItemImage = layoutItemImage;
    this.layoutPrice = layoutPrice;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.tvOriginalItemPrice = tvOriginalItemPrice;
    this.tvPromotePercent = tvPromotePercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLandingEachCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLandingEachCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached here, so the inflater returns the row root and bind receives it.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_landing_each_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLandingEachCategoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks with id still set to that lookup. For example, with ivItem and
    // layoutItemImage present but layout_price absent, the message names layout_price and the last
    // four ids are skipped.
    missingId: {
      id = R.id.ivItem;
      ImageView ivItem = rootView.findViewById(id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.layoutItemImage;
      FrameLayout layoutItemImage = rootView.findViewById(id);
      if (layoutItemImage == null) {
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

      id = R.id.tvItemPrice;
      TextView tvItemPrice = rootView.findViewById(id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvOriginalItemPrice;
      TextView tvOriginalItemPrice = rootView.findViewById(id);
      if (tvOriginalItemPrice == null) {
        break missingId;
      }

      id = R.id.tvPromotePercent;
      TextView tvPromotePercent = rootView.findViewById(id);
      if (tvPromotePercent == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout root is of
      // another type.
      return new RowLandingEachCategoryItemBinding((ConstraintLayout) rootView, ivItem,
          layoutItemImage, layoutPrice, tvItemName, tvItemPrice, tvOriginalItemPrice,
          tvPromotePercent);
    }
    // getResourceName yields the package:type/name form of the missing id; an id unknown to these
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
