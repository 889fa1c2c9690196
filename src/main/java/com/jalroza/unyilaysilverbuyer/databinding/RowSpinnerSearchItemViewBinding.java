/*
 * Holds the two child views of a row inflated from row_spinner_search_item_view, an ImageView and
 * a TextView under a LinearLayout root. inflate creates the row and passes it to bind, which looks
 * each child up by id, throws naming the first absent one, and otherwise builds the binding once
 * through the private constructor.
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
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class RowSpinnerSearchItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView txtFilter;

  private RowSpinnerSearchItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFilter, @NonNull TextView txtFilter) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.txtFilter = txtFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpinnerSearchItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpinnerSearchItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the row and not parent; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_spinner_search_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpinnerSearchItemViewBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The ids are snake_case, iv_filter and txt_filter, while the fields are camelCase, so
      // search the layout by the id form.
      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.txt_filter;
      TextView txtFilter = rootView.findViewById(id);
      if (txtFilter == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout, or ClassCastException follows.
      return new RowSpinnerSearchItemViewBinding((LinearLayout) rootView, ivFilter, txtFilter);
    }
    // On failure, id still holds the id that was missing, so the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
