/*
 * Binds search_brand_item_view: a RelativeLayout root holding an ImageView, a TextView and a plain
 * View. bind finds the three children by ID, in that order, and constructs the binding only if
 * none is missing, so the fields of any returned instance are non-null.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * ブランド検索の1アイテム分のUIに対して、バインド定義を行うための自動生成クラス
 */
public final class SearchBrandItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBrandImg;

  @NonNull
  public final TextView tvBrandName;

  /**
   * This field is typed as a plain View, so only View methods such as visibility or background
   * apply without a cast.
   */
  @NonNull
  public final View viewSelected;

  private SearchBrandItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBrandImg, @NonNull TextView tvBrandName, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.ivBrandImg = ivBrandImg;
    this.tvBrandName = tvBrandName;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBrandItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBrandItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then optionally added with addView; the parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.search_brand_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBrandItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On the first missing child, break leaves this block with id set to that child's ID. For
    // example, if only viewSelected is missing, both earlier lookups succeed and the message names
    // viewSelected.
    missingId: {
      id = R.id.ivBrandImg;
      ImageView ivBrandImg = rootView.findViewById(id);
      if (ivBrandImg == null) {
        break missingId;
      }

      id = R.id.tvBrandName;
      TextView tvBrandName = rootView.findViewById(id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View viewSelected = rootView.findViewById(id);
      if (viewSelected == null) {
        break missingId;
      }

      return new SearchBrandItemViewBinding((RelativeLayout) rootView, ivBrandImg, tvBrandName,
          viewSelected);
    }
    // The ID is resolved to its package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
