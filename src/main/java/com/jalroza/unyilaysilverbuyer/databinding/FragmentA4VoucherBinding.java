/*
 * Binds the A4 voucher layout, whose root is a ZoomLayout from the otaliastudios zoom library, to
 * typed fields for a table, two containers and four included sub-layouts. Each included section is
 * found by its include ID and handed to that section's own binding class. The resulting object
 * therefore nests four child bindings rather than raw views. bind works top to bottom through the
 * IDs and stops at the first absent one. Because the nested bind calls run in between, a missing
 * view inside an included layout is reported by that child binding before later IDs here are
 * checked.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;
import com.otaliastudios.zoom.ZoomLayout;

public final class FragmentA4VoucherBinding implements ViewBinding {
  @NonNull
  private final ZoomLayout rootView;

  /**
   * Child binding for the include tagged include_costInfo; the included views are reached through
   * its fields, not through this class.
   */
  @NonNull
  public final ViewVoucherCostInfoBinding includeCostInfo;

  @NonNull
  public final ViewVoucherCustomerInfoBinding includeCustomerInfo;

  @NonNull
  public final ViewVoucherSignBinding includeSignInfo;

  @NonNull
  public final VoucherImagesBinding includeVoucherImages;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final ConstraintLayout voucherContainer;

  @NonNull
  public final LinearLayout voucherFooterCotainer;

  /**
   * Receives the child bindings already built by bind, not the raw included views.
   */
  private FragmentA4VoucherBinding(@NonNull ZoomLayout rootView,
      @NonNull ViewVoucherCostInfoBinding includeCostInfo,
      @NonNull ViewVoucherCustomerInfoBinding includeCustomerInfo,
      @NonNull ViewVoucherSignBinding includeSignInfo,
      @NonNull VoucherImagesBinding includeVoucherImages, @NonNull TableLayout tableLayout,
      @NonNull ConstraintLayout voucherContainer, @NonNull LinearLayout voucherFooterCotainer) {
    this.rootView = rootView;
    this.includeCostInfo = includeCostInfo;
    this.includeCustomerInfo = includeCustomerInfo;
    this.includeSignInfo = includeSignInfo;
    this.includeVoucherImages = includeVoucherImages;
    this.tableLayout = tableLayout;
    this.voucherContainer = voucherContainer;
    this.voucherFooterCotainer = voucherFooterCotainer;
  }

  @Override
  @NonNull
  public ZoomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentA4VoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentA4VoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fragment_a4_voucher layout is inflated with its ZoomLayout root as the view that is
    // returned and bound.
    View root = inflater.inflate(R.layout.fragment_a4_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentA4VoucherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_costInfo;
      // Only the included layout's root is fetched here, typed as plain View because its class is
      // set by the included XML.
      View includeCostInfo = rootView.findViewById(id);
      if (includeCostInfo == null) {
        break missingId;
      }
      // Delegates to the child binding, which checks the include's own children and can throw for
      // one of them before this method goes on.
      ViewVoucherCostInfoBinding binding_includeCostInfo = ViewVoucherCostInfoBinding.bind(includeCostInfo);

      id = R.id.include_customerInfo;
      View includeCustomerInfo = rootView.findViewById(id);
      if (includeCustomerInfo == null) {
        break missingId;
      }
      ViewVoucherCustomerInfoBinding binding_includeCustomerInfo = ViewVoucherCustomerInfoBinding.bind(includeCustomerInfo);

      id = R.id.include_signInfo;
      View includeSignInfo = rootView.findViewById(id);
      if (includeSignInfo == null) {
        break missingId;
      }
      ViewVoucherSignBinding binding_includeSignInfo = ViewVoucherSignBinding.bind(includeSignInfo);

      id = R.id.include_voucherImages;
      View includeVoucherImages = rootView.findViewById(id);
      if (includeVoucherImages == null) {
        break missingId;
      }
      VoucherImagesBinding binding_includeVoucherImages = VoucherImagesBinding.bind(includeVoucherImages);

      // Plain views are checked after all four includes, so if both an include's child and
      // tableLayout are missing, the include's child is reported.
      id = R.id.tableLayout;
      TableLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.voucherContainer;
      ConstraintLayout voucherContainer = rootView.findViewById(id);
      if (voucherContainer == null) {
        break missingId;
      }

      id = R.id.voucherFooterCotainer;
      LinearLayout voucherFooterCotainer = rootView.findViewById(id);
      if (voucherFooterCotainer == null) {
        break missingId;
      }

      // The root must be a ZoomLayout for this cast; the child bindings are passed in the order of
      // the constructor's parameters.
      return new FragmentA4VoucherBinding((ZoomLayout) rootView, binding_includeCostInfo,
          binding_includeCustomerInfo, binding_includeSignInfo, binding_includeVoucherImages,
          tableLayout, voucherContainer, voucherFooterCotainer);
    }
    // For example, if all includes bind but voucherContainer is absent, id is
    // R.id.voucherContainer and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
