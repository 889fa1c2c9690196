/*
 * Holds the two child views of a recent-search row, an ImageView and a TextView under a
 * ConstraintLayout root. inflate creates the row and passes it to bind, which throws naming the
 * first absent id and otherwise fills the final fields once through the private constructor.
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

public final class RowRecentSearchItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecent;

  @NonNull
  public final TextView tvRecentItem;

  private RowRecentSearchItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecent, @NonNull TextView tvRecentItem) {
    this.rootView = rootView;
    this.ivRecent = ivRecent;
    this.tvRecentItem = tvRecentItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRecentSearchItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRecentSearchItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the row itself, not parent, reaches bind; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_recent_search_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRecentSearchItemViewBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The ids are snake_case, iv_recent and tv_recent_item, while the fields are camelCase, so
      // search the layout by the id form.
      id = R.id.iv_recent;
      ImageView ivRecent = rootView.findViewById(id);
      if (ivRecent == null) {
        break missingId;
      }

      id = R.id.tv_recent_item;
      TextView tvRecentItem = rootView.findViewById(id);
      if (tvRecentItem == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout, or ClassCastException follows.
      return new RowRecentSearchItemViewBinding((ConstraintLayout) rootView, ivRecent,
          tvRecentItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
