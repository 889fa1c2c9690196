/*
 * Wraps an inflated fragment_intro_search layout and exposes fourteen child views, including four
 * RecyclerViews, a NestedScrollView, a ConstraintLayout and an AutoCompleteTextView. The two
 * inflate overloads end in bind, which looks up each id in declaration order with findViewById and
 * breaks out at the first null. The shared local id then names the missing view in the thrown
 * NullPointerException. The constructor is private, so bind is the only way to get an instance,
 * and every instance has all fields non-null.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * Holds the views of fragment_intro_search: the search box, the suggestion list and the intro block
 * (recent searches, tags, categories). bind() throws if any of them is missing.
 */
public final class FragmentIntroSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Declared as NestedScrollView, so the view with this id must be of that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView layoutIntroSearch;

  @NonNull
  public final LinearLayout layoutIntroSearchResult;

  @NonNull
  public final ConstraintLayout layoutTitleRecent;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView rvIntroSearchList;

  @NonNull
  public final RecyclerView rvProductsCategory;

  @NonNull
  public final RecyclerView rvRecentSearch;

  @NonNull
  public final RecyclerView rvTagList;

  @NonNull
  public final TextView tvRemoveSearch;

  /**
   * Typed as AutoCompleteTextView rather than plain TextView, so its adapter and threshold methods
   * can be called directly; the view in the layout must be of that type.
   */
  @NonNull
  public final AutoCompleteTextView tvSearchProducts;

  @NonNull
  public final TextView tvSearchResult;

  private FragmentIntroSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackArrow,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch, @NonNull NestedScrollView
      layoutIntroSearch, @NonNull LinearLayout layoutIntroSearchResult, @NonNull ConstraintLayout
      layoutTitleRecent, @NonNull LinearLayout loadingLayout, @NonNull RecyclerView
      rvIntroSearchList, @NonNull RecyclerView rvProductsCategory, @NonNull RecyclerView
      rvRecentSearch, @NonNull RecyclerView rvTagList, @NonNull TextView tvRemoveSearch, @NonNull
      AutoCompleteTextView tvSearchProducts, @NonNull TextView tvSearchResult) {
    this.rootView = rootView;
    this.ivBackArrow = ivBackArrow;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.layoutIntroSearch = layoutIntroSearch;
    this.layoutIntroSearchResult = layoutIntroSearchResult;
    this.layoutTitleRecent = layoutTitleRecent;
    this.loadingLayout = loadingLayout;
    this.rvIntroSearchList = rvIntroSearchList;
    this.rvProductsCategory = rvProductsCategory;
    this.rvRecentSearch = rvRecentSearch;
    this.rvTagList = rvTagList;
    this.tvRemoveSearch = tvRemoveSearch;
    this.tvSearchProducts = tvSearchProducts;
    this.tvSearchResult = tvSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_intro_search, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroSearchBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block goes straight to the throw after it, with id holding the id
    // that failed.
    missingId: {
      id = R.id.ivBackArrow;
      ImageView ivBackArrow = rootView.findViewById(id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // If a view with this id exists but is of another type, the implicit cast throws
      // ClassCastException instead of reporting a missing id.
      id = R.id.layoutIntroSearch;
      NestedScrollView layoutIntroSearch = rootView.findViewById(id);
      if (layoutIntroSearch == null) {
        break missingId;
      }

      id = R.id.layoutIntroSearchResult;
      LinearLayout layoutIntroSearchResult = rootView.findViewById(id);
      if (layoutIntroSearchResult == null) {
        break missingId;
      }

      id = R.id.layoutTitleRecent;
      ConstraintLayout layoutTitleRecent = rootView.findViewById(id);
      if (layoutTitleRecent == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rvIntroSearchList;
      RecyclerView rvIntroSearchList = rootView.findViewById(id);
      if (rvIntroSearchList == null) {
        break missingId;
      }

      id = R.id.rvProductsCategory;
      RecyclerView rvProductsCategory = rootView.findViewById(id);
      if (rvProductsCategory == null) {
        break missingId;
      }

      id = R.id.rvRecentSearch;
      RecyclerView rvRecentSearch = rootView.findViewById(id);
      if (rvRecentSearch == null) {
        break missingId;
      }

      id = R.id.rvTagList;
      RecyclerView rvTagList = rootView.findViewById(id);
      if (rvTagList == null) {
        break missingId;
      }

      id = R.id.tvRemoveSearch;
      TextView tvRemoveSearch = rootView.findViewById(id);
      if (tvRemoveSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchProducts;
      AutoCompleteTextView tvSearchProducts = rootView.findViewById(id);
      if (tvSearchProducts == null) {
        break missingId;
      }

      id = R.id.tvSearchResult;
      TextView tvSearchResult = rootView.findViewById(id);
      if (tvSearchResult == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups have returned non-null views; the root cast
      // requires a LinearLayout.
      return new FragmentIntroSearchBinding((LinearLayout) rootView, ivBackArrow, ivClear, ivSearch,
          layoutIntroSearch, layoutIntroSearchResult, layoutTitleRecent, loadingLayout,
          rvIntroSearchList, rvProductsCategory, rvRecentSearch, rvTagList, tvRemoveSearch,
          tvSearchProducts, tvSearchResult);
    }
    // For example, if only tvSearchResult is missing, id equals R.id.tvSearchResult and the
    // message ends with id/tvSearchResult.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
