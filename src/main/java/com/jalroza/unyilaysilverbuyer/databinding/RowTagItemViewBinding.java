/*
 * Binds the row_tag_item_view layout, whose root is the lone TextView, so rootView and
 * tvTagNameRowPD are one object. Both inflate overloads route through bind, which alone calls the
 * private constructor.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * 1タグ分の項目ビューに対するバインド処理を行うための自動生成クラス
 */
public final class RowTagItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTagNameRowPD;

  private RowTagItemViewBinding(@NonNull TextView rootView, @NonNull TextView tvTagNameRowPD) {
    this.rootView = rootView;
    this.tvTagNameRowPD = tvTagNameRowPD;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout params
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTagItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_tag_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTagItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is done: the root itself is cast, so a root of another view type throws
    // ClassCastException.
    TextView tvTagNameRowPD = (TextView) rootView;

    return new RowTagItemViewBinding((TextView) rootView, tvTagNameRowPD);
  }
}
