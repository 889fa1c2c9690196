/*
 * Holds typed references to the nine child views of a landing subcategory row whose top view is a
 * ConstraintLayout, so callers can fill in images, names and prices without repeating lookups.
 * Both inflate overloads build the row from R.layout.row_landing_subcategory and hand the new view
 * to bind. bind finds every child by id and then either builds the holder or throws naming the
 * first id it could not find. All fields are final, so a holder stays tied to the one row it was
 * built from.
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
 * Instances come only from bind, because the constructor is private, so every holder has passed
 * bind's lookups and casts.
 */
public final class RowLandingSubcategoryBinding implements ViewBinding {
  /**
   * Top view of the row, returned by getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIsFav;

  @NonNull
  public final ImageView ivSubCategoryItem;

  @NonNull
  public final ConstraintLayout layoutItemCourse;

  @NonNull
  public final FrameLayout layoutItemImg;

  /**
   * Looked up under the id layout_price, while the other fields here are looked up under ids
   * spelled like the field names.
   */
  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final TextView tvSubCategoryItemName;

  @NonNull
  public final TextView tvSubCategoryItemPrice;

  @NonNull
  public final TextView tvSubCategoryOriginalItemPrice;

  @NonNull
  public final TextView tvSubCategoryPercent;

  /**
   * Only stores the views; bind has already checked each one for null before calling it.
   */
  private RowLandingSubcategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIsFav,
      @NonNull ImageView ivSubCategoryItem, @NonNull ConstraintLayout layoutItemCourse,
      @NonNull FrameLayout layoutItemImg, @NonNull ConstraintLayout layoutPrice,
      @NonNull TextView tvSubCategoryItemName, @NonNull TextView tvSubCategoryItemPrice,
      @NonNull TextView tvSubCategoryOriginalItemPrice, @NonNull TextView tvSubCategoryPercent) {
    this.rootView = rootView;
    this.ivIsFav = ivIsFav;
    this.ivSubCategoryItem = ivSubCategoryItem;
    this.layoutItemCourse = layoutItemCourse;
    this.layoutItemImg = layoutItemImg;
    this.layoutPrice = layoutPrice;
    this.tvSubCategoryItemName = tvSubCategoryItemName;
    this.tvSubCategoryItemPrice = tvSubCategoryItemPrice;
    this.tvSubCategoryOriginalItemPrice = tvSubCategoryOriginalItemPrice;
    this.tvSubCategoryPercent = tvSubCategoryPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with a null parent, so the inflated root gets no layout
   * params from a parent and is not attached anywhere.
   */
  @NonNull
  public static RowLandingSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLandingSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it; adding happens in the next step, and only when the caller
    // asks.
    View root = inflater.inflate(R.layout.row_landing_subcategory, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView is called on null and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLandingSubcategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // id is set before each search, so a break leaves it holding the view that failed. For
    // example, if ivIsFav and ivSubCategoryItem are found but layoutItemCourse is not, control
    // jumps past the return with id equal to R.id.layoutItemCourse. Views are checked in field
    // order, and only the first missing one is reported.
    missingId: {
      id = R.id.ivIsFav;
      ImageView ivIsFav = rootView.findViewById(id);
      if (ivIsFav == null) {
        break missingId;
      }

      id = R.id.ivSubCategoryItem;
      ImageView ivSubCategoryItem = rootView.findViewById(id);
      if (ivSubCategoryItem == null) {
        break missingId;
      }

      id = R.id.layoutItemCourse;
      ConstraintLayout layoutItemCourse = rootView.findViewById(id);
      if (layoutItemCourse == null) {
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

      id = R.id.tvSubCategoryItemName;
      TextView tvSubCategoryItemName = rootView.findViewById(id);
      if (tvSubCategoryItemName == null) {
        break missingId;
      }

      id = R.id.tvSubCategoryItemPrice;
      TextView tvSubCategoryItemPrice = rootView.findViewById(id);
      if (tvSubCategoryItemPrice == null) {
        break missingId;
      }

      id = R.id.tvSubCategoryOriginalItemPrice;
      TextView tvSubCategoryOriginalItemPrice = rootView.findViewById(id);
      if (tvSubCategoryOriginalItemPrice == null) {
        break missingId;
      }

      id = R.id.tvSubCategoryPercent;
      TextView tvSubCategoryPercent = rootView.findViewById(id);
      if (tvSubCategoryPercent == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new RowLandingSubcategoryBinding((ConstraintLayout) rootView, ivIsFav,
          ivSubCategoryItem, layoutItemCourse, layoutItemImg, layoutPrice, tvSubCategoryItemName,
          tvSubCategoryItemPrice, tvSubCategoryOriginalItemPrice, tvSubCategoryPercent);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
