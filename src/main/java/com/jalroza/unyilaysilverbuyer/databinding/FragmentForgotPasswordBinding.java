/*
 * Binds the forgot password layout: inflate builds the tree and hands its root to bind, which
 * finds five views by id and then builds the holder with its final fields. relativeContainer is
 * not looked up; it is the RelativeLayout root itself, so it and getRoot return the same object.
 * If a view is absent from the tree, bind throws a NullPointerException that names the first
 * missing id.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalroza.unyilaysilverbuyer.R;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText emailOrPhoneNoEditText;

  @NonNull
  public final TextInputLayout emailOrPhoneNoTIL;

  @NonNull
  public final TextView forgetPasswordButton;

  @NonNull
  public final ImageView imgArrowBack;

  /**
   * Always the same object as rootView, because bind assigns the root itself here instead of doing
   * a lookup.
   */
  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView tvPhoneCode;

  private FragmentForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText emailOrPhoneNoEditText,
      @NonNull TextInputLayout emailOrPhoneNoTIL, @NonNull TextView forgetPasswordButton,
      @NonNull ImageView imgArrowBack, @NonNull RelativeLayout relativeContainer,
      @NonNull TextView tvPhoneCode) {
    this.rootView = rootView;
    this.emailOrPhoneNoEditText = emailOrPhoneNoEditText;
    this.emailOrPhoneNoTIL = emailOrPhoneNoTIL;
    this.forgetPasswordButton = forgetPasswordButton;
    this.imgArrowBack = imgArrowBack;
    this.relativeContainer = relativeContainer;
    this.tvPhoneCode = tvPhoneCode;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below so that the inflated root,
    // not the parent, reaches bind. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves the block with id set to the missing view's id. Later lookups are
    // skipped, so only the first gap is reported.
    missingId: {
      id = R.id.emailOrPhoneNoEditText;
      TextInputEditText emailOrPhoneNoEditText = rootView.findViewById(id);
      if (emailOrPhoneNoEditText == null) {
        break missingId;
      }

      id = R.id.emailOrPhoneNoTIL;
      TextInputLayout emailOrPhoneNoTIL = rootView.findViewById(id);
      if (emailOrPhoneNoTIL == null) {
        break missingId;
      }

      id = R.id.forgetPasswordButton;
      TextView forgetPasswordButton = rootView.findViewById(id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      id = R.id.imgArrowBack;
      ImageView imgArrowBack = rootView.findViewById(id);
      if (imgArrowBack == null) {
        break missingId;
      }

      // This cast neither updates id nor checks for null. A root that is not a RelativeLayout
      // fails here with ClassCastException, before tvPhoneCode is looked up.
      RelativeLayout relativeContainer = (RelativeLayout) rootView;

      id = R.id.tvPhoneCode;
      TextView tvPhoneCode = rootView.findViewById(id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      return new FragmentForgotPasswordBinding((RelativeLayout) rootView, emailOrPhoneNoEditText,
          emailOrPhoneNoTIL, forgetPasswordButton, imgArrowBack, relativeContainer, tvPhoneCode);
    }
    // If tvPhoneCode alone is missing, id still holds R.id.tvPhoneCode, and the message ends in
    // its resource name of the form package:id/tvPhoneCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
