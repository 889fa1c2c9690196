/*
 * Holds references to eleven views of the fragment_get_reward layout under a ConstraintLayout
 * root. inflate builds the tree and passes its root to bind. bind looks each view up by id in a
 * fixed order and builds the instance only when all are found, so every public field is non-null.
 * At the first missing view it stops checking and throws a NullPointerException naming that view's
 * id.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class FragmentGetRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  /**
   * Typed as RelativeLayout, so the view found under R.id.btnSaveQr must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnSaveQr;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View dividerToolbar;

  @NonNull
  public final ImageView ivQR;

  @NonNull
  public final RelativeLayout layoutMemberLevelAndRewardPoint;

  @NonNull
  public final FrameLayout layoutRewardQR;

  @NonNull
  public final RelativeLayout layoutToolbarGetRewardPoint;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvMemberLevel;

  @NonNull
  public final TextView tvToAcceptPointLabel;

  @NonNull
  public final TextView tvTotalRewardPoints;

  /**
   * Private, so instances come only from bind after all eleven views are found. It only stores the
   * references.
   */
  private FragmentGetRewardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull RelativeLayout btnSaveQr, @NonNull View dividerToolbar, @NonNull ImageView ivQR,
      @NonNull RelativeLayout layoutMemberLevelAndRewardPoint,
      @NonNull FrameLayout layoutRewardQR, @NonNull RelativeLayout layoutToolbarGetRewardPoint,
      @NonNull TextView tvAccountName, @NonNull TextView tvMemberLevel,
      @NonNull TextView tvToAcceptPointLabel, @NonNull TextView tvTotalRewardPoints) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSaveQr = btnSaveQr;
    this.dividerToolbar = dividerToolbar;
    this.ivQR = ivQR;
    this.layoutMemberLevelAndRewardPoint = layoutMemberLevelAndRewardPoint;
    this.layoutRewardQR = layoutRewardQR;
    this.layoutToolbarGetRewardPoint = layoutToolbarGetRewardPoint;
    this.tvAccountName = tvAccountName;
    this.tvMemberLevel = tvMemberLevel;
    this.tvToAcceptPointLabel = tvToAcceptPointLabel;
    this.tvTotalRewardPoints = tvTotalRewardPoints;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, which is the inflated root when inflate was
    // used.
    return rootView;
  }

  @NonNull
  public static FragmentGetRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root. The parent,
    // when present, only supplies layout params until addView below attaches the root by hand.
    View root = inflater.inflate(R.layout.fragment_get_reward, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; otherwise
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: the return is reached only if every lookup succeeds. For example, if
    // btnSaveQr is missing, btnOk has been found, id is R.id.btnSaveQr when the block is left, and
    // the nine lookups after it are skipped.
    missingId: {
      // Ids mix naming forms, btn_ok here and camel case below. The error message shows the id's
      // resource name, not the field name.
      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnSaveQr;
      RelativeLayout btnSaveQr = rootView.findViewById(id);
      if (btnSaveQr == null) {
        break missingId;
      }

      id = R.id.dividerToolbar;
      View dividerToolbar = rootView.findViewById(id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.ivQR;
      ImageView ivQR = rootView.findViewById(id);
      if (ivQR == null) {
        break missingId;
      }

      id = R.id.layoutMemberLevelAndRewardPoint;
      RelativeLayout layoutMemberLevelAndRewardPoint = rootView.findViewById(id);
      if (layoutMemberLevelAndRewardPoint == null) {
        break missingId;
      }

      id = R.id.layoutRewardQR;
      FrameLayout layoutRewardQR = rootView.findViewById(id);
      if (layoutRewardQR == null) {
        break missingId;
      }

      id = R.id.layoutToolbarGetRewardPoint;
      RelativeLayout layoutToolbarGetRewardPoint = rootView.findViewById(id);
      if (layoutToolbarGetRewardPoint == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvMemberLevel;
      TextView tvMemberLevel = rootView.findViewById(id);
      if (tvMemberLevel == null) {
        break missingId;
      }

      id = R.id.tvToAcceptPointLabel;
      TextView tvToAcceptPointLabel = rootView.findViewById(id);
      if (tvToAcceptPointLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalRewardPoints;
      TextView tvTotalRewardPoints = rootView.findViewById(id);
      if (tvTotalRewardPoints == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a root of another type gives
      // ClassCastException rather than the missing-view message.
      return new FragmentGetRewardBinding((ConstraintLayout) rootView, btnOk, btnSaveQr,
          dividerToolbar, ivQR, layoutMemberLevelAndRewardPoint, layoutRewardQR,
          layoutToolbarGetRewardPoint, tvAccountName, tvMemberLevel, tvToAcceptPointLabel,
          tvTotalRewardPoints);
    }
    // getResourceName yields a name of the form package:id/entry, for example ending in id/btn_ok
    // when that view is absent. It throws Resources.NotFoundException if the id is unknown to the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
