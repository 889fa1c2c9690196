/*
 * Wraps the image_arrow_back layout, whose only view is an ImageView that is also the root, so no
 * child lookups are needed. bind casts the given view directly, and both fields end up referring
 * to the same ImageView.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class ImageArrowBackBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgArrowBack;

  private ImageArrowBackBinding(@NonNull ImageView rootView, @NonNull ImageView imgArrowBack) {
    this.rootView = rootView;
    this.imgArrowBack = imgArrowBack;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageArrowBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageArrowBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_arrow_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageArrowBackBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of id lookups. Without it a null root would pass both
    // casts and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // The root is the image itself, so it is cast rather than searched for; a root of any other
    // type throws ClassCastException.
    ImageView imgArrowBack = (ImageView) rootView;

    return new ImageArrowBackBinding((ImageView) rootView, imgArrowBack);
  }
}
