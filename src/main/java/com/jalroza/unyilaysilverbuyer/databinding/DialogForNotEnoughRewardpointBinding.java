/*
 * Wraps the reward-points dialog layout so callers get its close icon, animated GIF view and two
 * text views as typed fields instead of repeated lookups. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated view to bind. Both paths end
 * in bind, which finds every required child and fails with a NullPointerException naming the first
 * one it cannot find. getRoot then returns the RelativeLayout root to hand to a dialog or parent.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogForNotEnoughRewardpointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final GifImageView ivRewardNotEnough;

  @NonNull
  public final TextView tvCloseDialog;

  @NonNull
  public final TextView tvNotEnoughReward;

  /**
   * Private, so instances come only from bind, which calls this only after all four children have
   * been found non-null.
   */
  private DialogForNotEnoughRewardpointBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogClose, @NonNull GifImageView ivRewardNotEnough,
      @NonNull TextView tvCloseDialog, @NonNull TextView tvNotEnoughReward) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.ivRewardNotEnough = ivRewardNotEnough;
    this.tvCloseDialog = tvCloseDialog;
    this.tvNotEnoughReward = tvNotEnoughReward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForNotEnoughRewardpointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForNotEnoughRewardpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent; the
    // parent, when given, only lets the root's layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.dialog_for_not_enough_rewardpoint, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForNotEnoughRewardpointBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it holds the ID of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.dialogClose;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.ivRewardNotEnough;
      GifImageView ivRewardNotEnough = rootView.findViewById(id);
      if (ivRewardNotEnough == null) {
        break missingId;
      }

      id = R.id.tvCloseDialog;
      TextView tvCloseDialog = rootView.findViewById(id);
      if (tvCloseDialog == null) {
        break missingId;
      }

      id = R.id.tvNotEnoughReward;
      TextView tvNotEnoughReward = rootView.findViewById(id);
      if (tvNotEnoughReward == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type raises a
      // ClassCastException here.
      return new DialogForNotEnoughRewardpointBinding((RelativeLayout) rootView, dialogClose,
          ivRewardNotEnough, tvCloseDialog, tvNotEnoughReward);
    }
    // Reached only by a break. For example, if dialogClose and ivRewardNotEnough are found but
    // tvCloseDialog is not, id is R.id.tvCloseDialog and the message ends with its resource name,
    // package:id/tvCloseDialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
