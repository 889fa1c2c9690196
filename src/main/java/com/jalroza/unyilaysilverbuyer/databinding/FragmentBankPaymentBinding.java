/*
 * Gives typed handles to the bank-payment screen: back and pay controls, phone and remark inputs,
 * a receipt image, a bank list RecyclerView and several text views for account details and the
 * total. The layout is inflated from fragment_bank_payment and passed to bind, which checks
 * thirteen IDs in a fixed order. bind builds the binding only when all thirteen are present.
 * Otherwise the first absent ID is turned into its resource name and thrown inside a
 * NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.jalroza.unyilaysilverbuyer.R;

public final class FragmentBankPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPay;

  /**
   * A Material TextInputEditText, whereas etPaymentRemark is a plain EditText; each declared type
   * must match the XML widget, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextInputEditText etPaymentPhone;

  @NonNull
  public final EditText etPaymentRemark;

  @NonNull
  public final ImageView ivPaymentReceipt;

  @NonNull
  public final RecyclerView rvBankList;

  @NonNull
  public final TextView tvBankAccountName;

  @NonNull
  public final TextView tvBankAccountNumberHolder;

  @NonNull
  public final TextView tvBankTypeHolder;

  @NonNull
  public final TextView tvPaymentHeader;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView txtBankAccName;

  @NonNull
  public final TextView txtBankAccNum;

  /**
   * Fourteen arguments, in the same order as the fields; bind passes them by position, so
   * reordering the parameters means reordering that call too.
   */
  private FragmentBankPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnPay, @NonNull TextInputEditText etPaymentPhone,
      @NonNull EditText etPaymentRemark, @NonNull ImageView ivPaymentReceipt,
      @NonNull RecyclerView rvBankList, @NonNull TextView tvBankAccountName,
      @NonNull TextView tvBankAccountNumberHolder, @NonNull TextView tvBankTypeHolder,
      @NonNull TextView tvPaymentHeader, @NonNull TextView tvTotal, @NonNull TextView txtBankAccName,
      @NonNull TextView txtBankAccNum) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.etPaymentPhone = etPaymentPhone;
    this.etPaymentRemark = etPaymentRemark;
    this.ivPaymentReceipt = ivPaymentReceipt;
    this.rvBankList = rvBankList;
    this.tvBankAccountName = tvBankAccountName;
    this.tvBankAccountNumberHolder = tvBankAccountNumberHolder;
    this.tvBankTypeHolder = tvBankTypeHolder;
    this.tvPaymentHeader = tvPaymentHeader;
    this.tvTotal = tvTotal;
    this.txtBankAccName = txtBankAccName;
    this.txtBankAccNum = txtBankAccNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout root, not the parent, comes back and is bound.
    View root = inflater.inflate(R.layout.fragment_bank_payment, parent, false);
    // The parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ID names mix snake_case (btn_back) and camelCase (rvBankList); the field is the camel-case
      // form either way, so btn_back becomes btnBack.
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.et_payment_phone;
      TextInputEditText etPaymentPhone = rootView.findViewById(id);
      if (etPaymentPhone == null) {
        break missingId;
      }

      id = R.id.et_payment_remark;
      EditText etPaymentRemark = rootView.findViewById(id);
      if (etPaymentRemark == null) {
        break missingId;
      }

      id = R.id.iv_payment_receipt;
      ImageView ivPaymentReceipt = rootView.findViewById(id);
      if (ivPaymentReceipt == null) {
        break missingId;
      }

      // Only the RecyclerView itself is checked; bind sets no adapter or layout manager on it.
      id = R.id.rvBankList;
      RecyclerView rvBankList = rootView.findViewById(id);
      if (rvBankList == null) {
        break missingId;
      }

      id = R.id.tvBankAccountName;
      TextView tvBankAccountName = rootView.findViewById(id);
      if (tvBankAccountName == null) {
        break missingId;
      }

      id = R.id.tvBankAccountNumberHolder;
      TextView tvBankAccountNumberHolder = rootView.findViewById(id);
      if (tvBankAccountNumberHolder == null) {
        break missingId;
      }

      id = R.id.tvBankTypeHolder;
      TextView tvBankTypeHolder = rootView.findViewById(id);
      if (tvBankTypeHolder == null) {
        break missingId;
      }

      id = R.id.tv_payment_header;
      TextView tvPaymentHeader = rootView.findViewById(id);
      if (tvPaymentHeader == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, so when several views are absent the
      // earliest in that order is the one reported.
      id = R.id.txtBankAccName;
      TextView txtBankAccName = rootView.findViewById(id);
      if (txtBankAccName == null) {
        break missingId;
      }

      id = R.id.txtBankAccNum;
      TextView txtBankAccNum = rootView.findViewById(id);
      if (txtBankAccNum == null) {
        break missingId;
      }

      // All thirteen children were found; the root cast requires a LinearLayout.
      return new FragmentBankPaymentBinding((LinearLayout) rootView, btnBack, btnPay, etPaymentPhone,
          etPaymentRemark, ivPaymentReceipt, rvBankList, tvBankAccountName,
          tvBankAccountNumberHolder, tvBankTypeHolder, tvPaymentHeader, tvTotal, txtBankAccName,
          txtBankAccNum);
    }
    // For example, with btn_back and btn_pay present but et_payment_phone absent, id equals
    // R.id.et_payment_phone and the message ends with package:id/et_payment_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
