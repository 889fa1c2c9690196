/*
 * Binds the tag row, a ConstraintLayout holding one Material Chip, so callers set the tag's text
 * and state through chipView. inflate builds the tree from R.layout.row_custom_tag_item_view and
 * passes it to bind. bind finds the chip by id and throws a NullPointerException naming the id if
 * it is missing.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.jalroza.unyilaysilverbuyer.R;

public final class RowCustomTagItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipView;

  private RowCustomTagItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipView) {
    this.rootView = rootView;
    this.chipView = chipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomTagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomTagItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The row is attached below when requested, which
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_custom_tag_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomTagItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing chip breaks out of the block to the throw and skips construction, so every
    // instance has a chip.
    missingId: {
      id = R.id.chipView;
      Chip chipView = rootView.findViewById(id);
      if (chipView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new RowCustomTagItemViewBinding((ConstraintLayout) rootView, chipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
