/*
 * Binds the lang_item_view layout: a RelativeLayout root with one required ImageView and one
 * required TextView. The inflate overloads create the tree and pass it to bind. bind finds both
 * children by id and throws a NullPointerException naming the first id it cannot find.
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

public final class LangItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActiveLangSign;

  @NonNull
  public final TextView tvLanguage;

  private LangItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActiveLangSign, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.ivActiveLangSign = ivActiveLangSign;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; when attachToParent is true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.lang_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ivActiveLangSign is looked up before tvLanguage, so if both are missing the error names only
   * ivActiveLangSign.
   */
  @NonNull
  public static LangItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivActiveLangSign;
      ImageView ivActiveLangSign = rootView.findViewById(id);
      if (ivActiveLangSign == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException even though both
      // children were found.
      return new LangItemViewBinding((RelativeLayout) rootView, ivActiveLangSign, tvLanguage);
    }
    // id holds whichever lookup failed, and getResourceName turns it into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
