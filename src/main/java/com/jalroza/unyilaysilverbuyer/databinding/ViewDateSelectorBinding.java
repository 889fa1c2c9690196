/*
 * Binds view_date_selector: a ConstraintLayout root with a plain View and two TextViews. bind
 * looks up divider, timeFrom and timeTo in that order and constructs the binding only if all three
 * exist. The first absent ID ends up in the exception message.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * 日付選択用ビュー表示のための自動生成クラス
 */
public final class ViewDateSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is held as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView timeFrom;

  @NonNull
  public final TextView timeTo;

  private ViewDateSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView timeFrom, @NonNull TextView timeTo) {
    this.rootView = rootView;
    this.divider = divider;
    this.timeFrom = timeFrom;
    this.timeTo = timeTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. The optional addView is the only attach step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_date_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // divider is checked first, so when it is missing neither text view is searched.
      // findViewById matches anywhere under the root.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.timeFrom;
      // timeFrom is checked before timeTo, so if both are missing the error names timeFrom.
      TextView timeFrom = rootView.findViewById(id);
      if (timeFrom == null) {
        break missingId;
      }

      id = R.id.timeTo;
      TextView timeTo = rootView.findViewById(id);
      if (timeTo == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new ViewDateSelectorBinding((ConstraintLayout) rootView, divider, timeFrom, timeTo);
    }
    // id is converted to its resource name, for example ending in id/timeTo when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
