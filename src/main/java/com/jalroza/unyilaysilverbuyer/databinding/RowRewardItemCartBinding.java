/*
 * Holds nine child views of a row inflated from row_reward_item_cart: several TextViews, two
 * ImageViews and a LinearLayout, all under a RelativeLayout root. inflate creates the row and
 * passes it to bind. bind looks each child up by id and throws at the first one absent, so the
 * private constructor only ever receives views already found. The fields are final and keep the
 * same views for the binding's life.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class RowRewardItemCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Keeps the capitalised name PlusSign to match the id R.id.PlusSign exactly, while ids such as
   * btn_delete and iv_photo become camelCase fields.
   */
  @NonNull
  public final TextView PlusSign;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView rewardItemCost;

  @NonNull
  public final TextView rewardItemOriginalCost;

  @NonNull
  public final TextView rewardItemPoint;

  @NonNull
  public final TextView tvAttribute;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout viewProductDetail;

  /**
   * Private; bind is its only caller and passes views already checked to be non-null.
   */
  private RowRewardItemCartBinding(@NonNull RelativeLayout rootView, @NonNull TextView PlusSign,
      @NonNull ImageView btnDelete, @NonNull ImageView ivPhoto, @NonNull TextView rewardItemCost,
      @NonNull TextView rewardItemOriginalCost, @NonNull TextView rewardItemPoint,
      @NonNull TextView tvAttribute, @NonNull TextView tvName,
      @NonNull LinearLayout viewProductDetail) {
    this.rootView = rootView;
    this.PlusSign = PlusSign;
    this.btnDelete = btnDelete;
    this.ivPhoto = ivPhoto;
    this.rewardItemCost = rewardItemCost;
    this.rewardItemOriginalCost = rewardItemOriginalCost;
    this.rewardItemPoint = rewardItemPoint;
    this.tvAttribute = tvAttribute;
    this.tvName = tvName;
    this.viewProductDetail = viewProductDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRewardItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRewardItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row itself for bind; the addView below attaches only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_reward_item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRewardItemCartBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: with PlusSign present and both btn_delete and
      // iv_photo missing, id ends as R.id.btn_delete and iv_photo is never searched.
      id = R.id.PlusSign;
      TextView PlusSign = rootView.findViewById(id);
      if (PlusSign == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.rewardItemCost;
      TextView rewardItemCost = rootView.findViewById(id);
      if (rewardItemCost == null) {
        break missingId;
      }

      id = R.id.rewardItemOriginalCost;
      TextView rewardItemOriginalCost = rootView.findViewById(id);
      if (rewardItemOriginalCost == null) {
        break missingId;
      }

      id = R.id.rewardItemPoint;
      TextView rewardItemPoint = rootView.findViewById(id);
      if (rewardItemPoint == null) {
        break missingId;
      }

      id = R.id.tv_attribute;
      TextView tvAttribute = rootView.findViewById(id);
      if (tvAttribute == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_product_detail;
      LinearLayout viewProductDetail = rootView.findViewById(id);
      if (viewProductDetail == null) {
        break missingId;
      }

      // Requires rootView itself to be a RelativeLayout; otherwise ClassCastException is raised
      // even after all nine lookups pass.
      return new RowRewardItemCartBinding((RelativeLayout) rootView, PlusSign, btnDelete, ivPhoto,
          rewardItemCost, rewardItemOriginalCost, rewardItemPoint, tvAttribute, tvName,
          viewProductDetail);
    }
    // The message carries the resource name of the first missing id, such as one ending in
    // id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
