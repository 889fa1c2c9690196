/*
 * Binds the delivery slot row: a ConstraintLayout with an included date selector, seven image
 * views, a RelativeLayout and a LinearLayout. inflate builds the tree from
 * R.layout.row_delivery_slot_item_view and passes it to bind. bind checks the children in order:
 * include first, then rad1 to rad7, radio1 and radioGroup. The included part is wrapped in its own
 * ViewDateSelectorBinding, so its children are reached through include rather than directly. The
 * first missing id stops the lookups and is reported by name in a NullPointerException.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class RowDeliverySlotItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a view; its root is the view with id include found inside this
   * row.
   */
  @NonNull
  public final ViewDateSelectorBinding include;

  /**
   * rad1 through rad7 are seven separate fields with no array holding them, so any code that walks
   * them must name each one.
   */
  @NonNull
  public final ImageView rad1;

  @NonNull
  public final ImageView rad2;

  @NonNull
  public final ImageView rad3;

  @NonNull
  public final ImageView rad4;

  @NonNull
  public final ImageView rad5;

  @NonNull
  public final ImageView rad6;

  @NonNull
  public final ImageView rad7;

  @NonNull
  public final RelativeLayout radio1;

  @NonNull
  public final LinearLayout radioGroup;

  private RowDeliverySlotItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewDateSelectorBinding include, @NonNull ImageView rad1, @NonNull ImageView rad2,
      @NonNull ImageView rad3, @NonNull ImageView rad4, @NonNull ImageView rad5,
      @NonNull ImageView rad6, @NonNull ImageView rad7, @NonNull RelativeLayout radio1,
      @NonNull LinearLayout radioGroup) {
    this.rootView = rootView;
    this.include = include;
    this.rad1 = rad1;
    this.rad2 = rad2;
    this.rad3 = rad3;
    this.rad4 = rad4;
    this.rad5 = rad5;
    this.rad6 = rad6;
    this.rad7 = rad7;
    this.radio1 = radio1;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDeliverySlotItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDeliverySlotItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row; parent only shapes layout params, and attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_delivery_slot_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDeliverySlotItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include;
      // The included root is fetched as a plain View because its concrete type is left to the
      // nested binding.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Binds the included subtree before any rad lookup, so an exception from
      // ViewDateSelectorBinding.bind leaves this method before rad1 is searched and never reaches
      // the missing-id message below.
      ViewDateSelectorBinding binding_include = ViewDateSelectorBinding.bind(include);

      // From here on, each missing view breaks to the throw with id set to it; for example, a
      // layout lacking rad4 reports R.id.rad4 after rad1 to rad3 were found.
      id = R.id.rad1;
      ImageView rad1 = rootView.findViewById(id);
      if (rad1 == null) {
        break missingId;
      }

      id = R.id.rad2;
      ImageView rad2 = rootView.findViewById(id);
      if (rad2 == null) {
        break missingId;
      }

      id = R.id.rad3;
      ImageView rad3 = rootView.findViewById(id);
      if (rad3 == null) {
        break missingId;
      }

      id = R.id.rad4;
      ImageView rad4 = rootView.findViewById(id);
      if (rad4 == null) {
        break missingId;
      }

      id = R.id.rad5;
      ImageView rad5 = rootView.findViewById(id);
      if (rad5 == null) {
        break missingId;
      }

      id = R.id.rad6;
      ImageView rad6 = rootView.findViewById(id);
      if (rad6 == null) {
        break missingId;
      }

      id = R.id.rad7;
      ImageView rad7 = rootView.findViewById(id);
      if (rad7 == null) {
        break missingId;
      }

      id = R.id.radio1;
      RelativeLayout radio1 = rootView.findViewById(id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      LinearLayout radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new RowDeliverySlotItemViewBinding((ConstraintLayout) rootView, binding_include, rad1,
          rad2, rad3, rad4, rad5, rad6, rad7, radio1, radioGroup);
    }
    // Only reached through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
