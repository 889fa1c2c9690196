/*
 * Binds a page number row whose layout is a single TextView, used as both the root and
 * tvPageNumber. inflate builds it from R.layout.row_page_item_view, and bind wraps the view
 * without searching for children.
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

public final class RowPageItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvPageNumber;

  private RowPageItemViewBinding(@NonNull TextView rootView, @NonNull TextView tvPageNumber) {
    this.rootView = rootView;
    this.tvPageNumber = tvPageNumber;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_page_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPageItemViewBinding bind(@NonNull View rootView) {
    // With no children to find, this null test and the cast below are the only checks; a root that
    // is not a TextView throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvPageNumber = (TextView) rootView;

    // Both fields hold the same view, so text set through tvPageNumber is exactly what getRoot
    // displays.
    return new RowPageItemViewBinding((TextView) rootView, tvPageNumber);
  }
}
