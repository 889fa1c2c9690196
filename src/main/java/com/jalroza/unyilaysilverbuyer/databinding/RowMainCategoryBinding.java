/*
 * Binds a main category row whose layout is a single TextView, so the root and the title field are
 * the same view. inflate builds it from R.layout.row_main_category, and bind wraps the view
 * without any id lookup.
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

public final class RowMainCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMainCategoryTitle;

  private RowMainCategoryBinding(@NonNull TextView rootView,
      @NonNull TextView tvMainCategoryTitle) {
    this.rootView = rootView;
    this.tvMainCategoryTitle = tvMainCategoryTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMainCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMainCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_main_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMainCategoryBinding bind(@NonNull View rootView) {
    // The root has no children to look up, so the only checks are this null test and the cast
    // below, which throws ClassCastException for a root that is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvMainCategoryTitle = (TextView) rootView;

    // rootView and tvMainCategoryTitle end up as one object, so text set through the field is what
    // getRoot shows.
    return new RowMainCategoryBinding((TextView) rootView, tvMainCategoryTitle);
  }
}
