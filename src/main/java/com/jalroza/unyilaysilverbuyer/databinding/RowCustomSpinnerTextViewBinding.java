/*
 * Wraps the single TextView of R.layout.row_custom_spinner_text_view, a spinner row with no child
 * views to look up. inflate creates the view and hands it to bind, which rejects null and casts
 * the root, so callers reach the text only through getRoot.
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

public final class RowCustomSpinnerTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RowCustomSpinnerTextViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomSpinnerTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomSpinnerTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_spinner_text_view, parent, false);
    // With attachToParent true and a null parent, addView throws, because the inflater never
    // attaches the row itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomSpinnerTextViewBinding bind(@NonNull View rootView) {
    // A null would otherwise survive the cast and be stored as the root, so it is rejected here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a TextView fails this cast with ClassCastException.
    return new RowCustomSpinnerTextViewBinding((TextView) rootView);
  }
}
