/*
 * Binds the item_pos_price_info layout: a LinearLayout root with three required TextViews. The
 * tree is inflated unattached, optionally added to the parent, and passed to bind. bind finds each
 * TextView by id in order. The first one missing ends the search with a NullPointerException
 * naming its resource id; otherwise the binding is built.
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

public final class ItemPosPriceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPosItemProductName;

  @NonNull
  public final TextView tvPosItemProductPrice;

  @NonNull
  public final TextView tvPosItemQty;

  private ItemPosPriceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPosItemProductName, @NonNull TextView tvPosItemProductPrice,
      @NonNull TextView tvPosItemQty) {
    this.rootView = rootView;
    this.tvPosItemProductName = tvPosItemProductName;
    this.tvPosItemProductPrice = tvPosItemProductPrice;
    this.tvPosItemQty = tvPosItemQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is what bind receives; attaching afterwards requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_pos_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if tv_pos_item_qty is missing, the first two lookups succeed, id is left at
   * R.id.tv_pos_item_qty, and its resource name goes into the exception message.
   */
  @NonNull
  public static ItemPosPriceInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids use underscored names such as tv_pos_item_productName, which differ from the
      // camel-case fields; each reference must match the id declared in the layout.
      id = R.id.tv_pos_item_productName;
      TextView tvPosItemProductName = rootView.findViewById(id);
      if (tvPosItemProductName == null) {
        break missingId;
      }

      id = R.id.tv_pos_item_productPrice;
      TextView tvPosItemProductPrice = rootView.findViewById(id);
      if (tvPosItemProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_pos_item_qty;
      TextView tvPosItemQty = rootView.findViewById(id);
      if (tvPosItemQty == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPosPriceInfoBinding((LinearLayout) rootView, tvPosItemProductName,
          tvPosItemProductPrice, tvPosItemQty);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
