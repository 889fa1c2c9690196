/*
 * Holds the two child views of a row inflated from row_sub_category under a LinearLayout root: a
 * plain View and a TextView. inflate creates the row and passes it to bind, which finds each child
 * by id, throws naming the first one missing, and otherwise fills the final fields once through
 * the private constructor.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class RowSubCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get just base View methods, such as changing visibility,
   * without a cast.
   */
  @NonNull
  public final View subCategorySelected;

  @NonNull
  public final TextView tvSubCategoryName;

  private RowSubCategoryBinding(@NonNull LinearLayout rootView, @NonNull View subCategorySelected,
      @NonNull TextView tvSubCategoryName) {
    this.rootView = rootView;
    this.subCategorySelected = subCategorySelected;
    this.tvSubCategoryName = tvSubCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row itself for bind; addView below attaches only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubCategoryBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // If subCategorySelected is absent, the break leaves id = R.id.subCategorySelected and
      // tvSubCategoryName is never searched.
      id = R.id.subCategorySelected;
      View subCategorySelected = rootView.findViewById(id);
      if (subCategorySelected == null) {
        break missingId;
      }

      id = R.id.tvSubCategoryName;
      TextView tvSubCategoryName = rootView.findViewById(id);
      if (tvSubCategoryName == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other type raises
      // ClassCastException even when both children exist.
      return new RowSubCategoryBinding((LinearLayout) rootView, subCategorySelected,
          tvSubCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
