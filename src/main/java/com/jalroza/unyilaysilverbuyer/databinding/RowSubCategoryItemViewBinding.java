/*
 * Holds six child views of a row inflated from row_sub_category_item_view under a ConstraintLayout
 * root: a LinearLayout, an ImageView, three TextViews and a plain View. inflate creates the row
 * and passes it to bind. bind looks the children up by id in a fixed order and throws naming the
 * first one absent, so the private constructor only receives views already found. The fields are
 * final and keep the same views for the binding's life.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class RowSubCategoryItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final ImageView ivSubcategoryMain;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSubcategoryTitle;

  @NonNull
  public final TextView tvSubcategoryViewMore;

  /**
   * Named view after the id R.id.view and typed only as View, so only base View methods are
   * available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind is its only caller, and it passes only views already checked to be non-null.
   */
  private RowSubCategoryItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countLayout, @NonNull ImageView ivSubcategoryMain,
      @NonNull TextView tvCount, @NonNull TextView tvSubcategoryTitle,
      @NonNull TextView tvSubcategoryViewMore, @NonNull View view) {
    this.rootView = rootView;
    this.countLayout = countLayout;
    this.ivSubcategoryMain = ivSubcategoryMain;
    this.tvCount = tvCount;
    this.tvSubcategoryTitle = tvSubcategoryTitle;
    this.tvSubcategoryViewMore = tvSubcategoryViewMore;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubCategoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubCategoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row itself for bind; attachToParent true with a null
    // parent fails at the addView below.
    View root = inflater.inflate(R.layout.row_sub_category_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubCategoryItemViewBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: if countLayout exists but tvCount and view are
      // both missing, id ends as R.id.tvCount and view is never searched.
      id = R.id.countLayout;
      LinearLayout countLayout = rootView.findViewById(id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.ivSubcategoryMain;
      ImageView ivSubcategoryMain = rootView.findViewById(id);
      if (ivSubcategoryMain == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvSubcategoryTitle;
      TextView tvSubcategoryTitle = rootView.findViewById(id);
      if (tvSubcategoryTitle == null) {
        break missingId;
      }

      // This id alone is snake_case, tv_subcategory_view_more, while the other ids here match
      // their camelCase field names.
      id = R.id.tv_subcategory_view_more;
      TextView tvSubcategoryViewMore = rootView.findViewById(id);
      if (tvSubcategoryViewMore == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type raises
      // ClassCastException after all six lookups pass.
      return new RowSubCategoryItemViewBinding((ConstraintLayout) rootView, countLayout,
          ivSubcategoryMain, tvCount, tvSubcategoryTitle, tvSubcategoryViewMore, view);
    }
    // Turns the failed numeric id into its resource name for the message, for example one ending
    // in id/countLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
