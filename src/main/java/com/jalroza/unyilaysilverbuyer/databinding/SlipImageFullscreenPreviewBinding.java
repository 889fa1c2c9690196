/*
 * Binds slip_image_fullscreen_preview: a LinearLayout root with a RelativeLayout, an ImageView and
 * a PhotoView from the PhotoView library, all found by ID. bind locates the three in order and
 * throws, naming the first one absent, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.jalroza.unyilaysilverbuyer.R;

/**
 * 伝票画像を全画面で表示するための画面構成のバインドを行うための自動生成クラス
 */
public final class SlipImageFullscreenPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageView iconCloseSlip;

  /**
   * This field is declared as PhotoView, so the view under this ID must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView imagePreview;

  private SlipImageFullscreenPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageView iconCloseSlip,
      @NonNull PhotoView imagePreview) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.iconCloseSlip = iconCloseSlip;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlipImageFullscreenPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlipImageFullscreenPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that attaching is explicit; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.slip_image_fullscreen_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlipImageFullscreenPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // RelativeLayout1 is checked first. If it is missing, neither icon_close_slip nor
      // imagePreview is searched, and the message names RelativeLayout1.
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = rootView.findViewById(id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.icon_close_slip;
      ImageView iconCloseSlip = rootView.findViewById(id);
      if (iconCloseSlip == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      PhotoView imagePreview = rootView.findViewById(id);
      if (imagePreview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a LinearLayout.
      return new SlipImageFullscreenPreviewBinding((LinearLayout) rootView, RelativeLayout1,
          iconCloseSlip, imagePreview);
    }
    // The ID left in id after the break is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
