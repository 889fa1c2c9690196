/*
 * Binds the registration-complete dialog, whose only required child is the close icon under a
 * RelativeLayout root. Inflating goes through bind, which either wraps the root and icon or throws
 * a NullPointerException naming dialogClose's resource.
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

public final class DialogForRegisterCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Constructed only from bind, once dialogClose has been found.
   */
  private DialogForRegisterCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogClose) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForRegisterCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForRegisterCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the attachToParent flag alone decides whether addView runs,
    // and the view is never added twice.
    View root = inflater.inflate(R.layout.dialog_for_register_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForRegisterCompleteBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path below can only report dialogClose.
    missingId: {
      id = R.id.dialogClose;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new DialogForRegisterCompleteBinding((RelativeLayout) rootView, dialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
