/*
 * Binds six views of the fragment_view_all_brand layout to final fields under a NestedScrollView
 * root. inflate builds the tree without attaching, optionally adds it to the given parent, and
 * then calls bind. bind looks up each view by id in field order, throws on the first one that is
 * missing, and constructs the binding only when all six are found.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class FragmentViewAllBrandBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etSearchBrand;

  @NonNull
  public final ImageView ivBackAllBrands;

  @NonNull
  public final RelativeLayout layoutToolbarViewAllBrands;

  @NonNull
  public final RecyclerView rvAllBrandList;

  @NonNull
  public final TextView tvBrandNameBD;

  @NonNull
  public final TextView tvTotalBrandCount;

  private FragmentViewAllBrandBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etSearchBrand, @NonNull ImageView ivBackAllBrands,
      @NonNull RelativeLayout layoutToolbarViewAllBrands, @NonNull RecyclerView rvAllBrandList,
      @NonNull TextView tvBrandNameBD, @NonNull TextView tvTotalBrandCount) {
    this.rootView = rootView;
    this.etSearchBrand = etSearchBrand;
    this.ivBackAllBrands = ivBackAllBrands;
    this.layoutToolbarViewAllBrands = layoutToolbarViewAllBrands;
    this.rvAllBrandList = rvAllBrandList;
    this.tvBrandNameBD = tvBrandNameBD;
    this.tvTotalBrandCount = tvTotalBrandCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewAllBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewAllBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent; a
    // parent, if one is given, still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_view_all_brand, parent, false);
    // A true flag with a null parent throws NullPointerException here, because addView is called
    // on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants. Example: if tvBrandNameBD is absent, the
   * four lookups before it succeed, id stays at R.id.tvBrandNameBD, the thrown message carries
   * that id's resource name, and tvTotalBrandCount is never looked up.
   */
  @NonNull
  public static FragmentViewAllBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etSearchBrand;
      EditText etSearchBrand = rootView.findViewById(id);
      if (etSearchBrand == null) {
        break missingId;
      }

      id = R.id.ivBackAllBrands;
      ImageView ivBackAllBrands = rootView.findViewById(id);
      if (ivBackAllBrands == null) {
        break missingId;
      }

      id = R.id.layoutToolbarViewAllBrands;
      RelativeLayout layoutToolbarViewAllBrands = rootView.findViewById(id);
      if (layoutToolbarViewAllBrands == null) {
        break missingId;
      }

      id = R.id.rvAllBrandList;
      RecyclerView rvAllBrandList = rootView.findViewById(id);
      if (rvAllBrandList == null) {
        break missingId;
      }

      id = R.id.tvBrandNameBD;
      TextView tvBrandNameBD = rootView.findViewById(id);
      if (tvBrandNameBD == null) {
        break missingId;
      }

      id = R.id.tvTotalBrandCount;
      TextView tvTotalBrandCount = rootView.findViewById(id);
      if (tvTotalBrandCount == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentViewAllBrandBinding((NestedScrollView) rootView, etSearchBrand,
          ivBackAllBrands, layoutToolbarViewAllBrands, rvAllBrandList, tvBrandNameBD,
          tvTotalBrandCount);
    }
    // Reached only through a break, and every break follows an assignment to id, so id holds the
    // id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
