/*
 * Gives typed access to the order-complete dialog's views: a close icon, a text view and a nested
 * RelativeLayout. Both inflate overloads lead into bind, which resolves the three children in a
 * fixed order. If one is absent, bind throws a NullPointerException naming the first missing ID;
 * otherwise it returns an instance whose getRoot is the RelativeLayout root.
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
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class DialogForOrderCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView tvODtxt;

  @NonNull
  public final RelativeLayout tvOkDialogPaymentComplete;

  /**
   * Only reachable through bind, after all three views have been found.
   */
  private DialogForOrderCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogClose, @NonNull TextView tvODtxt,
      @NonNull RelativeLayout tvOkDialogPaymentComplete) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.tvODtxt = tvODtxt;
    this.tvOkDialogPaymentComplete = tvOkDialogPaymentComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForOrderCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForOrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root, which bind then casts, instead of the
    // parent; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_for_order_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForOrderCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any missing view jumps past the constructor call straight to the error path
    // below.
    missingId: {
      id = R.id.dialogClose;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.tvODtxt;
      TextView tvODtxt = rootView.findViewById(id);
      if (tvODtxt == null) {
        break missingId;
      }

      id = R.id.tvOkDialogPaymentComplete;
      // Declared as RelativeLayout, so the widget under this ID must be one; a different class
      // fails the assignment with a ClassCastException.
      RelativeLayout tvOkDialogPaymentComplete = rootView.findViewById(id);
      if (tvOkDialogPaymentComplete == null) {
        break missingId;
      }

      return new DialogForOrderCompleteBinding((RelativeLayout) rootView, dialogClose, tvODtxt,
          tvOkDialogPaymentComplete);
    }
    // id still holds the last ID tried, so the message names the view that failed, for example
    // package:id/tvODtxt when only dialogClose was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
