/*
 * Wraps one inflated copy of the fragment_category_search layout and exposes its eight child views
 * as final fields. Both inflate overloads end in bind, which is the only caller of the private
 * constructor. bind searches the given root for each id in a fixed order and stops at the first
 * one that is absent. The root itself must be a LinearLayout, because bind casts it without
 * checking.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.jalroza.unyilaysilverbuyer.R;

/**
 * Holds the views of fragment_category_search: the category chips and the related-category grid.
 * bind() throws if any of them is missing.
 */
public final class FragmentCategorySearchBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipMainCategory;

  @NonNull
  public final ImageView imgArrowBack;

  @NonNull
  public final ImageView ivSeeMoreAndLessView;

  @NonNull
  public final LinearLayout layoutCategorySearch;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView rvMainCategory;

  @NonNull
  public final TextView subCategoryTitle;

  @NonNull
  public final TextView tvRelateCategory;

  private FragmentCategorySearchBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup
      chipMainCategory, @NonNull ImageView imgArrowBack, @NonNull ImageView ivSeeMoreAndLessView,
      @NonNull LinearLayout layoutCategorySearch, @NonNull LinearLayout loadingLayout, @NonNull
      RecyclerView rvMainCategory, @NonNull TextView subCategoryTitle, @NonNull TextView
      tvRelateCategory) {
    this.rootView = rootView;
    this.chipMainCategory = chipMainCategory;
    this.imgArrowBack = imgArrowBack;
    this.ivSeeMoreAndLessView = ivSeeMoreAndLessView;
    this.layoutCategorySearch = layoutCategorySearch;
    this.loadingLayout = loadingLayout;
    this.rvMainCategory = rvMainCategory;
    this.subCategoryTitle = subCategoryTitle;
    this.tvRelateCategory = tvRelateCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the layout's root gets no parent-derived LayoutParams and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies LayoutParams, and inflate
    // then returns the layout's own root rather than the parent, which is what bind expects.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_category_search, parent, false);
    if (attachToParent) {
      // This branch runs only when attachToParent is true, and parent must then be non-null or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategorySearchBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was not found.
    int id;
    // A break from this labeled block skips the constructor call and lands on the throw below.
    // Lookups run in the listed order, so if both imgArrowBack and rvMainCategory are absent, the
    // message names imgArrowBack.
    missingId: {
      id = R.id.chipMainCategory;
      ChipGroup chipMainCategory = rootView.findViewById(id);
      if (chipMainCategory == null) {
        break missingId;
      }

      id = R.id.imgArrowBack;
      ImageView imgArrowBack = rootView.findViewById(id);
      if (imgArrowBack == null) {
        break missingId;
      }

      id = R.id.iv_seeMoreAndLessView;
      ImageView ivSeeMoreAndLessView = rootView.findViewById(id);
      if (ivSeeMoreAndLessView == null) {
        break missingId;
      }

      id = R.id.layoutCategorySearch;
      LinearLayout layoutCategorySearch = rootView.findViewById(id);
      if (layoutCategorySearch == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rvMainCategory;
      RecyclerView rvMainCategory = rootView.findViewById(id);
      if (rvMainCategory == null) {
        break missingId;
      }

      id = R.id.subCategoryTitle;
      TextView subCategoryTitle = rootView.findViewById(id);
      if (subCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvRelateCategory;
      TextView tvRelateCategory = rootView.findViewById(id);
      if (tvRelateCategory == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentCategorySearchBinding((LinearLayout) rootView, chipMainCategory,
          imgArrowBack, ivSeeMoreAndLessView, layoutCategorySearch, loadingLayout, rvMainCategory,
          subCategoryTitle, tvRelateCategory);
    }
    // getResourceName gives the full package:type/entry name, so the message ends with id/ and the
    // missing entry, for example id/tvRelateCategory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
