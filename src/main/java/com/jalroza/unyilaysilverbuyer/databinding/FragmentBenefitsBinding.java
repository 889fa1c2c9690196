/*
 * Holds typed references to the membership benefits screen: four image views, a grey FrameLayout,
 * a ConstraintLayout for the level range, a RecyclerView of member levels, a top RelativeLayout
 * and two text views. Both inflate methods build the view tree from fragment_benefits and defer to
 * bind. bind looks each ID up in declaration order and returns a binding only when all ten
 * resolve. Otherwise it throws a NullPointerException with the first missing ID's resource name.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class FragmentBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelivery;

  @NonNull
  public final ImageView ivDiscount;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ImageView ivMemberLevel;

  /**
   * Typed as FrameLayout; changing the XML widget for layoutBgGrey requires changing this type, or
   * bind fails on the assignment.
   */
  @NonNull
  public final FrameLayout layoutBgGrey;

  @NonNull
  public final ConstraintLayout layoutMLevelRange;

  @NonNull
  public final RecyclerView rvMemberLevelList;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvMemberLevel;

  @NonNull
  public final TextView tvPointLevelRange;

  /**
   * Private: only bind creates instances, and only after every lookup succeeded, so each public
   * field is non-null.
   */
  private FragmentBenefitsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelivery,
      @NonNull ImageView ivDiscount, @NonNull ImageView ivExchange,
      @NonNull ImageView ivMemberLevel, @NonNull FrameLayout layoutBgGrey,
      @NonNull ConstraintLayout layoutMLevelRange, @NonNull RecyclerView rvMemberLevelList,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvMemberLevel,
      @NonNull TextView tvPointLevelRange) {
    this.rootView = rootView;
    this.ivDelivery = ivDelivery;
    this.ivDiscount = ivDiscount;
    this.ivExchange = ivExchange;
    this.ivMemberLevel = ivMemberLevel;
    this.layoutBgGrey = layoutBgGrey;
    this.layoutMLevelRange = layoutMLevelRange;
    this.rvMemberLevelList = rvMemberLevelList;
    this.topLayout = topLayout;
    this.tvMemberLevel = tvMemberLevel;
    this.tvPointLevelRange = tvPointLevelRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing to attach to and no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the LinearLayout root that bind casts, not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block that either returns or breaks, so the code after it runs only when a view was
    // missing.
    missingId: {
      // IDs are checked in alphabetical order of field name; when several are absent, the earliest
      // in that order is reported.
      id = R.id.ivDelivery;
      ImageView ivDelivery = rootView.findViewById(id);
      if (ivDelivery == null) {
        break missingId;
      }

      id = R.id.ivDiscount;
      ImageView ivDiscount = rootView.findViewById(id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = R.id.ivExchange;
      ImageView ivExchange = rootView.findViewById(id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.ivMemberLevel;
      ImageView ivMemberLevel = rootView.findViewById(id);
      if (ivMemberLevel == null) {
        break missingId;
      }

      id = R.id.layoutBgGrey;
      FrameLayout layoutBgGrey = rootView.findViewById(id);
      if (layoutBgGrey == null) {
        break missingId;
      }

      id = R.id.layoutMLevelRange;
      ConstraintLayout layoutMLevelRange = rootView.findViewById(id);
      if (layoutMLevelRange == null) {
        break missingId;
      }

      // A RecyclerView is found like any other view; bind attaches no adapter to it.
      id = R.id.rvMemberLevelList;
      RecyclerView rvMemberLevelList = rootView.findViewById(id);
      if (rvMemberLevelList == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvMemberLevel;
      TextView tvMemberLevel = rootView.findViewById(id);
      if (tvMemberLevel == null) {
        break missingId;
      }

      id = R.id.tvPointLevelRange;
      TextView tvPointLevelRange = rootView.findViewById(id);
      if (tvPointLevelRange == null) {
        break missingId;
      }

      // All ten views resolved; the root must be a LinearLayout, or this cast throws a
      // ClassCastException.
      return new FragmentBenefitsBinding((LinearLayout) rootView, ivDelivery, ivDiscount, ivExchange,
          ivMemberLevel, layoutBgGrey, layoutMLevelRange, rvMemberLevelList, topLayout,
          tvMemberLevel, tvPointLevelRange);
    }
    // For example, if the first six views resolve but rvMemberLevelList does not, id was last set
    // to R.id.rvMemberLevelList and the message ends with package:id/rvMemberLevelList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
