/*
 * Binds the payment-service choice dialog, whose LinearLayout root holds two image views. inflate
 * creates the layout and optionally adds it to a parent, then bind checks ivPayManualOrGateway1
 * and then ivPayManualOrGateway2. bind either returns the binding or throws a NullPointerException
 * carrying the missing ID's resource name.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class DialogForPaymentServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayManualOrGateway1;

  @NonNull
  public final ImageView ivPayManualOrGateway2;

  /**
   * Fields are assigned once here and are final, so a binding keeps pointing at the views it was
   * built with.
   */
  private DialogForPaymentServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPayManualOrGateway1, @NonNull ImageView ivPayManualOrGateway2) {
    this.rootView = rootView;
    this.ivPayManualOrGateway1 = ivPayManualOrGateway1;
    this.ivPayManualOrGateway2 = ivPayManualOrGateway2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForPaymentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone layout: with no parent, the root's own layout_ attributes are not
    // turned into layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForPaymentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_for_payment_service, parent, false);
    // A true flag with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForPaymentServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource names are the camel-case field names, as the dialog's callers look them up.
      id = R.id.ivPayManualOrGateway1;
      ImageView ivPayManualOrGateway1 = rootView.findViewById(id);
      if (ivPayManualOrGateway1 == null) {
        break missingId;
      }

      id = R.id.ivPayManualOrGateway2;
      ImageView ivPayManualOrGateway2 = rootView.findViewById(id);
      if (ivPayManualOrGateway2 == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout for this cast to succeed.
      return new DialogForPaymentServiceBinding((LinearLayout) rootView, ivPayManualOrGateway1,
          ivPayManualOrGateway2);
    }
    // If ivPayManualOrGateway1 is missing, the second lookup never runs, so the message names
    // ivPayManualOrGateway1 even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
