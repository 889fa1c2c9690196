/*
 * Binds the fragment_wave_pay layout, whose root is a LinearLayout, to four typed fields, one of
 * them an android.webkit.WebView. The inflate overloads build the tree and pass its root to bind.
 * bind finds each child by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find; otherwise it builds the binding.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class FragmentWavePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackWavePay;

  @NonNull
  public final TextView tvErrWavePayProcess;

  @NonNull
  public final TextView tvPaymentHeader;

  @NonNull
  public final WebView webView;

  private FragmentWavePayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackWavePay, @NonNull TextView tvErrWavePayProcess,
      @NonNull TextView tvPaymentHeader, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBackWavePay = ivBackWavePay;
    this.tvErrWavePayProcess = tvErrWavePayProcess;
    this.tvPaymentHeader = tvPaymentHeader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWavePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWavePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned and handed to bind; attaching,
    // if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wave_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a tree that has every view except the WebView gets through three lookups, leaves id
   * at R.id.webView, and throws with that resource name.
   */
  @NonNull
  public static FragmentWavePayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBackWavePay;
      ImageView ivBackWavePay = rootView.findViewById(id);
      if (ivBackWavePay == null) {
        break missingId;
      }

      id = R.id.tvErrWavePayProcess;
      TextView tvErrWavePayProcess = rootView.findViewById(id);
      if (tvErrWavePayProcess == null) {
        break missingId;
      }

      // The id is tv_payment_header while the field is tvPaymentHeader; this reference must match
      // the id declared in the layout.
      id = R.id.tv_payment_header;
      TextView tvPaymentHeader = rootView.findViewById(id);
      if (tvPaymentHeader == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentWavePayBinding((LinearLayout) rootView, ivBackWavePay, tvErrWavePayProcess,
          tvPaymentHeader, webView);
    }
    // getResourceName turns whichever id failed into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
