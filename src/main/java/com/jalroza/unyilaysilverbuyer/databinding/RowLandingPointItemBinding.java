/*
 * Binds the widgets of a points row: one image view and six text views under a ConstraintLayout
 * root. Both inflate overloads read R.layout.row_landing_point_item and pass the tree to bind.
 * bind looks up all seven ids in declaration order and returns a binding only if every one is
 * present; otherwise it throws a NullPointerException naming the first missing id. Callers read
 * the final fields and attach getRoot where needed.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class RowLandingPointItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPointItem;

  @NonNull
  public final TextView tvEqualityPoints;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvPromoteRewardAmount;

  @NonNull
  public final TextView tvRewardItemName;

  @NonNull
  public final TextView tvRewardPercent;

  @NonNull
  public final TextView tvRewardValidateDate;

  /**
   * Only bind calls this, so every argument has already passed a null check.
   */
  private RowLandingPointItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPointItem, @NonNull TextView tvEqualityPoints,
      @NonNull TextView tvProductPrice, @NonNull TextView tvPromoteRewardAmount,
      @NonNull TextView tvRewardItemName, @NonNull TextView tvRewardPercent,
      @NonNull TextView tvRewardValidateDate) {
    this.rootView = rootView;
    this.ivPointItem = ivPointItem;
    this.tvEqualityPoints = tvEqualityPoints;
    this.tvProductPrice = tvProductPrice;
    this.tvPromoteRewardAmount = tvPromoteRewardAmount;
    this.tvRewardItemName = tvRewardItemName;
    this.tvRewardPercent = tvRewardPercent;
    this.tvRewardValidateDate = tvRewardValidateDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLandingPointItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no LayoutParams for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLandingPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the returned root is the row itself. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_landing_point_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLandingPointItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a lookup returns null, the block ends at once and id keeps that lookup's value. For
    // example, if only tvRewardValidateDate is absent, the six earlier views are found and the
    // error names tvRewardValidateDate.
    missingId: {
      id = R.id.ivPointItem;
      ImageView ivPointItem = rootView.findViewById(id);
      if (ivPointItem == null) {
        break missingId;
      }

      id = R.id.tvEqualityPoints;
      TextView tvEqualityPoints = rootView.findViewById(id);
      if (tvEqualityPoints == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = rootView.findViewById(id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvPromoteRewardAmount;
      TextView tvPromoteRewardAmount = rootView.findViewById(id);
      if (tvPromoteRewardAmount == null) {
        break missingId;
      }

      id = R.id.tvRewardItemName;
      TextView tvRewardItemName = rootView.findViewById(id);
      if (tvRewardItemName == null) {
        break missingId;
      }

      id = R.id.tvRewardPercent;
      TextView tvRewardPercent = rootView.findViewById(id);
      if (tvRewardPercent == null) {
        break missingId;
      }

      id = R.id.tvRewardValidateDate;
      TextView tvRewardValidateDate = rootView.findViewById(id);
      if (tvRewardValidateDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RowLandingPointItemBinding((ConstraintLayout) rootView, ivPointItem,
          tvEqualityPoints, tvProductPrice, tvPromoteRewardAmount, tvRewardItemName,
          tvRewardPercent, tvRewardValidateDate);
    }
    // Resolves the numeric id to its package:type/name string, or throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
