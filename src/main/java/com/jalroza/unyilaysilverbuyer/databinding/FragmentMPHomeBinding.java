/*
 * Wraps an inflated fragment_m_p_home layout and exposes a back icon, two MaterialButtons and a
 * MaterialButtonToggleGroup. bind checks the four ids in order with findViewById and throws at the
 * first one missing. The inflate overloads create the view tree and call bind, the only caller of
 * the private constructor.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * View binding for the member point home screen, with its points/history toggle.
 */
public final class FragmentMPHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackMemberPoint;

  @NonNull
  public final MaterialButton mbMemberPoints;

  @NonNull
  public final MaterialButton mbMPHistory;

  /**
   * Found by its own id, separately from the two buttons; bind does not check how these views are
   * nested.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleButtonMP;

  private FragmentMPHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackMemberPoint, @NonNull MaterialButton mbMemberPoints, @NonNull MaterialButton mbMPHistory, @NonNull MaterialButtonToggleGroup toggleButtonMP) {
    this.rootView = rootView;
    this.ivBackMemberPoint = ivBackMemberPoint;
    this.mbMemberPoints = mbMemberPoints;
    this.mbMPHistory = mbMPHistory;
    this.toggleButtonMP = toggleButtonMP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMPHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMPHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a LinearLayout for the cast in bind to succeed.
    View root = inflater.inflate(R.layout.fragment_m_p_home, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMPHomeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks to the throw below, leaving id set to the missing
    // view's id.
    missingId: {
      id = R.id.ivBackMemberPoint;
      ImageView ivBackMemberPoint = rootView.findViewById(id);
      if (ivBackMemberPoint == null) {
        break missingId;
      }

      id = R.id.mbMemberPoints;
      MaterialButton mbMemberPoints = rootView.findViewById(id);
      if (mbMemberPoints == null) {
        break missingId;
      }

      id = R.id.mbMPHistory;
      MaterialButton mbMPHistory = rootView.findViewById(id);
      if (mbMPHistory == null) {
        break missingId;
      }

      id = R.id.toggleButtonMP;
      MaterialButtonToggleGroup toggleButtonMP = rootView.findViewById(id);
      if (toggleButtonMP == null) {
        break missingId;
      }

      // Reached only when all four views are found.
      return new FragmentMPHomeBinding((LinearLayout) rootView, ivBackMemberPoint, mbMemberPoints, mbMPHistory, toggleButtonMP);
    }
    // Resolves id to package:type/entry text for the message; for example, a missing toggle group
    // gives a name ending in id/toggleButtonMP.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
