/*
 * Wraps a layout whose root is a single TextView, used as a spinner row, with no child lookups.
 * inflate creates it from R.layout.row_custom_order_spinner_text_view. bind only checks the root
 * for null and casts it, so getRoot is the one way to reach the text.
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

public final class RowCustomOrderSpinnerTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RowCustomOrderSpinnerTextViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomOrderSpinnerTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomOrderSpinnerTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_order_spinner_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomOrderSpinnerTextViewBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast below and be stored, giving a binding whose
    // getRoot returns null; instead it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    return new RowCustomOrderSpinnerTextViewBinding((TextView) rootView);
  }
}
