/*
 * Binds view_change_info: a LinearLayout root with two TextViews reached by ID. bind checks
 * tv_pos_changed, then tv_pos_paidInfo, and builds the binding only when both are present;
 * otherwise it throws with the missing ID's name.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * お釣りと支払い情報を表示するための、画面構成の自動生成クラス
 */
public final class ViewChangeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPosChanged;

  @NonNull
  public final TextView tvPosPaidInfo;

  private ViewChangeInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPosChanged,
      @NonNull TextView tvPosPaidInfo) {
    this.rootView = rootView;
    this.tvPosChanged = tvPosChanged;
    this.tvPosPaidInfo = tvPosPaidInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The addView below does the attaching, and it fails
    // if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.view_change_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangeInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // break exits with id set to the lookup that failed. For example, a missing tv_pos_paidInfo
    // leaves id equal to R.id.tv_pos_paidInfo.
    missingId: {
      id = R.id.tv_pos_changed;
      TextView tvPosChanged = rootView.findViewById(id);
      if (tvPosChanged == null) {
        break missingId;
      }

      id = R.id.tv_pos_paidInfo;
      TextView tvPosPaidInfo = rootView.findViewById(id);
      if (tvPosPaidInfo == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewChangeInfoBinding((LinearLayout) rootView, tvPosChanged, tvPosPaidInfo);
    }
    // The resource name lookup lets the message name the view instead of giving a raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
