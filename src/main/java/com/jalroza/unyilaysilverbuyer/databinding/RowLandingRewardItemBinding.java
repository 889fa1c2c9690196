/*
 * Binds the widgets of a reward row under a ConstraintLayout root: an image inside a
 * RelativeLayout, a ConstraintLayout price block and four text views. Each inflate overload reads
 * R.layout.row_landing_reward_item and forwards the tree to bind. bind resolves the seven ids in
 * order and either returns the binding or throws a NullPointerException naming the first absent
 * id. The constructor is private, so bind is the single place where instances are built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class RowLandingRewardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRewardItem;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOriginalItemPrice;

  @NonNull
  public final TextView tvRewardItemName;

  @NonNull
  public final TextView tvRewardItemPrice;

  /**
   * Stores the views bind has already checked; the parameter order must match the call in bind.
   */
  private RowLandingRewardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRewardItem, @NonNull RelativeLayout layoutImage,
      @NonNull ConstraintLayout layoutPrice, @NonNull TextView tvDate,
      @NonNull TextView tvOriginalItemPrice, @NonNull TextView tvRewardItemName,
      @NonNull TextView tvRewardItemPrice) {
    this.rootView = rootView;
    this.ivRewardItem = ivRewardItem;
    this.layoutImage = layoutImage;
    this.layoutPrice = layoutPrice;
    this.tvDate = tvDate;
    this.tvOriginalItemPrice = tvOriginalItemPrice;
    this.tvRewardItemName = tvRewardItemName;
    this.tvRewardItemPrice = tvRewardItemPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLandingRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLandingRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row root. Attaching then
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_landing_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLandingRewardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found.
    // With layout_image missing, for instance, only ivRewardItem has been checked and the message
    // names layout_image.
    missingId: {
      id = R.id.ivRewardItem;
      ImageView ivRewardItem = rootView.findViewById(id);
      if (ivRewardItem == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_price;
      ConstraintLayout layoutPrice = rootView.findViewById(id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOriginalItemPrice;
      TextView tvOriginalItemPrice = rootView.findViewById(id);
      if (tvOriginalItemPrice == null) {
        break missingId;
      }

      id = R.id.tvRewardItemName;
      TextView tvRewardItemName = rootView.findViewById(id);
      if (tvRewardItemName == null) {
        break missingId;
      }

      id = R.id.tvRewardItemPrice;
      TextView tvRewardItemPrice = rootView.findViewById(id);
      if (tvRewardItemPrice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new RowLandingRewardItemBinding((ConstraintLayout) rootView, ivRewardItem, layoutImage,
          layoutPrice, tvDate, tvOriginalItemPrice, tvRewardItemName, tvRewardItemPrice);
    }
    // getResourceName turns the id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
