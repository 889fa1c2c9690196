/*
 * Binds the row_sub_image_view layout, whose root is the lone ImageView, so rootView and
 * subImgProduct hold the same object. Both inflate overloads end in bind, which is the only path
 * to the private constructor.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * 子画像を表示するためのレイアウトのバインド処理を行うための、レイアウトファイルに対する自動生成クラス
 */
public final class RowSubImageViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView subImgProduct;

  private RowSubImageViewBinding(@NonNull ImageView rootView, @NonNull ImageView subImgProduct) {
    this.rootView = rootView;
    this.subImgProduct = subImgProduct;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. When attachToParent is true the view is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_sub_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubImageViewBinding bind(@NonNull View rootView) {
    // Annotations are not enforced at runtime, so null is rejected here. A root that is not an
    // ImageView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView subImgProduct = (ImageView) rootView;

    return new RowSubImageViewBinding((ImageView) rootView, subImgProduct);
  }
}
