/*
 * Binds the item_cart_payment layout: a RelativeLayout root that holds one required ImageView.
 * inflate creates the tree unattached, optionally adds it to a parent, and then calls bind. bind
 * finds the ImageView by id and throws a NullPointerException naming R.id.ivPaymentType if it is
 * absent.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class ItemCartPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPaymentType;

  private ItemCartPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPaymentType) {
    this.rootView = rootView;
    this.ivPaymentType = ivPaymentType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, is returned; a true attachToParent
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_cart_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required view, the labeled block has one break, so the error path can only
   * report ivPaymentType.
   */
  @NonNull
  public static ItemCartPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPaymentType;
      ImageView ivPaymentType = rootView.findViewById(id);
      if (ivPaymentType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemCartPaymentBinding((RelativeLayout) rootView, ivPaymentType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
