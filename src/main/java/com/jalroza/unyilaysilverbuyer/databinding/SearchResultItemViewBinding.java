/*
 * Binds search_result_item_view. Its ConstraintLayout root is exposed both as the private root and
 * as the public SearchResultItemView field, alongside an ImageView and a TextView found by ID.
 * bind casts the root first, then checks the two children in order, and builds the binding only
 * when both exist.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * 検索結果の1項目分のビューに対するバインドを行うための自動生成クラス
 */
public final class SearchResultItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken by casting the root rather than by ID lookup.
   */
  @NonNull
  public final ConstraintLayout SearchResultItemView;

  @NonNull
  public final ImageView ivSearchResultItem;

  @NonNull
  public final TextView tvSearchResultText;

  private SearchResultItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout SearchResultItemView, @NonNull ImageView ivSearchResultItem,
      @NonNull TextView tvSearchResultText) {
    this.rootView = rootView;
    this.SearchResultItemView = SearchResultItemView;
    this.ivSearchResultItem = ivSearchResultItem;
    this.tvSearchResultText = tvSearchResultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params. Attachment happens through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_result_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    ConstraintLayout SearchResultItemView = (ConstraintLayout) rootView;

    // The root was already cast above, so a wrong root type throws ClassCastException before any
    // child is checked. From here on, id tracks the lookup in progress.
    int id;
    missingId: {
      // If this image is missing, id stays at R.id.iv_searchResultItem and tvSearchResultText is
      // never looked up.
      id = R.id.iv_searchResultItem;
      ImageView ivSearchResultItem = rootView.findViewById(id);
      if (ivSearchResultItem == null) {
        break missingId;
      }

      id = R.id.tvSearchResultText;
      TextView tvSearchResultText = rootView.findViewById(id);
      if (tvSearchResultText == null) {
        break missingId;
      }

      return new SearchResultItemViewBinding((ConstraintLayout) rootView, SearchResultItemView,
          ivSearchResultItem, tvSearchResultText);
    }
    // The missing ID is turned into its resource name for the message, for example ending in
    // id/tvSearchResultText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
