/*
 * Wraps an inflated fragment_payment layout and exposes eleven child views as final fields. bind
 * looks up each id in declaration order with findViewById and breaks out at the first null, so the
 * thrown NullPointerException names that id. Only after all eleven lookups succeed does it call
 * the private constructor with the LinearLayout root. Both inflate overloads create the view tree
 * and pass its root to bind, so every instance carries only non-null fields.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for the transfer payment screen: account to pay, sender phone, remark and receipt image.
 */
public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageView, so the layout's btnBack must be an ImageView or a subclass, or bind's
   * implicit cast throws ClassCastException.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final TextInputEditText etPaymentPhone;

  @NonNull
  public final EditText etPaymentRemark;

  @NonNull
  public final ImageView ivPaymentBrand;

  @NonNull
  public final ImageView ivPaymentReceipt;

  /**
   * Looked up by its own id, separately from etPaymentPhone; bind does not check that one is
   * nested in the other.
   */
  @NonNull
  public final TextInputLayout paymentPhoneTIL;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvPaymentAccountType;

  @NonNull
  public final TextView tvPaymentHeader;

  @NonNull
  public final TextView tvTotal;

  private FragmentPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull Button btnPay, @NonNull TextInputEditText etPaymentPhone, @NonNull EditText etPaymentRemark, @NonNull ImageView ivPaymentBrand, @NonNull ImageView ivPaymentReceipt, @NonNull TextInputLayout paymentPhoneTIL, @NonNull TextView tvAccountNumber, @NonNull TextView tvPaymentAccountType, @NonNull TextView tvPaymentHeader, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.etPaymentPhone = etPaymentPhone;
    this.etPaymentRemark = etPaymentRemark;
    this.ivPaymentBrand = ivPaymentBrand;
    this.ivPaymentReceipt = ivPaymentReceipt;
    this.paymentPhoneTIL = paymentPhoneTIL;
    this.tvAccountNumber = tvAccountNumber;
    this.tvPaymentAccountType = tvPaymentAccountType;
    this.tvPaymentHeader = tvPaymentHeader;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind casts; with true it
    // would return parent.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this labeled block skips the return and lands on the throw, with id set to
    // the view that failed.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      // The implicit cast needs a TextInputEditText here; a plain EditText with this id throws
      // ClassCastException instead of being reported missing.
      id = R.id.etPaymentPhone;
      TextInputEditText etPaymentPhone = rootView.findViewById(id);
      if (etPaymentPhone == null) {
        break missingId;
      }

      id = R.id.etPaymentRemark;
      EditText etPaymentRemark = rootView.findViewById(id);
      if (etPaymentRemark == null) {
        break missingId;
      }

      id = R.id.ivPaymentBrand;
      ImageView ivPaymentBrand = rootView.findViewById(id);
      if (ivPaymentBrand == null) {
        break missingId;
      }

      id = R.id.ivPaymentReceipt;
      ImageView ivPaymentReceipt = rootView.findViewById(id);
      if (ivPaymentReceipt == null) {
        break missingId;
      }

      id = R.id.paymentPhoneTIL;
      TextInputLayout paymentPhoneTIL = rootView.findViewById(id);
      if (paymentPhoneTIL == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      TextView tvAccountNumber = rootView.findViewById(id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvPaymentAccountType;
      TextView tvPaymentAccountType = rootView.findViewById(id);
      if (tvPaymentAccountType == null) {
        break missingId;
      }

      id = R.id.tvPaymentHeader;
      TextView tvPaymentHeader = rootView.findViewById(id);
      if (tvPaymentHeader == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded; the cast requires a LinearLayout
      // root.
      return new FragmentPaymentBinding((LinearLayout) rootView, btnBack, btnPay, etPaymentPhone, etPaymentRemark, ivPaymentBrand, ivPaymentReceipt, paymentPhoneTIL, tvAccountNumber, tvPaymentAccountType, tvPaymentHeader, tvTotal);
    }
    // For example, if only tvTotal is absent, id is R.id.tvTotal and the message ends with
    // id/tvTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
