/*
 * Holds typed references to the twenty child views of one payment row inflated from
 * row_payment_info_item_view, so callers use fields instead of searching the view tree each time.
 * Both inflate overloads pass the inflated view to bind, and bind is the only caller of the
 * private constructor. bind finds every child by resource id under the given root, stops at the
 * first one that is absent and throws, so an instance exists only when every view was found. The
 * fields are final and set once, so a binding stays tied to the same views for its whole life.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class RowPaymentInfoItemViewBinding implements ViewBinding {
  /**
   * Holds the exact object passed to bind, after bind has cast it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPayAgain;

  @NonNull
  public final ImageView iconPaymentBy;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final LinearLayout layoutPaymentAgain;

  @NonNull
  public final LinearLayout layoutPaymentDate;

  @NonNull
  public final RelativeLayout layoutPaymentHistory;

  @NonNull
  public final LinearLayout layoutPaymentInfo;

  @NonNull
  public final LinearLayout layoutPaymentService;

  @NonNull
  public final LinearLayout layoutPaymentStatus;

  @NonNull
  public final LinearLayout layoutPhNum;

  /**
   * Bound to the id rd_cod, so the Java name differs from the layout id; search the layout for
   * rd_cod, not rdCod.
   */
  @NonNull
  public final RadioButton rdCod;

  @NonNull
  public final CheckBox rowExpand;

  @NonNull
  public final RecyclerView rvPaymentTypePayAgain;

  @NonNull
  public final TextView tvPaidWithCashOnDeli;

  @NonNull
  public final TextView tvPaymentName;

  @NonNull
  public final TextView tvPaymentPhoneNo;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvPhNoTitle;

  /**
   * Declared as EditText rather than TextView, so unlike the other tv fields its text can be
   * edited in place.
   */
  @NonNull
  public final EditText tvRemark;

  @NonNull
  public final TextView tvTransactionDate;

  /**
   * Private, so the non-null promise of every field rests on bind having checked each view before
   * this call.
   */
  private RowPaymentInfoItemViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnPayAgain,
      @NonNull ImageView iconPaymentBy, @NonNull ImageView imgPhoto,
      @NonNull LinearLayout layoutPaymentAgain, @NonNull LinearLayout layoutPaymentDate,
      @NonNull RelativeLayout layoutPaymentHistory, @NonNull LinearLayout layoutPaymentInfo,
      @NonNull LinearLayout layoutPaymentService, @NonNull LinearLayout layoutPaymentStatus,
      @NonNull LinearLayout layoutPhNum, @NonNull RadioButton rdCod, @NonNull CheckBox rowExpand,
      @NonNull RecyclerView rvPaymentTypePayAgain, @NonNull TextView tvPaidWithCashOnDeli,
      @NonNull TextView tvPaymentName, @NonNull TextView tvPaymentPhoneNo,
      @NonNull TextView tvPaymentStatus, @NonNull TextView tvPhNoTitle, @NonNull EditText tvRemark,
      @NonNull TextView tvTransactionDate) {
    this.rootView = rootView;
    this.btnPayAgain = btnPayAgain;
    this.iconPaymentBy = iconPaymentBy;
    this.imgPhoto = imgPhoto;
    this.layoutPaymentAgain = layoutPaymentAgain;
    this.layoutPaymentDate = layoutPaymentDate;
    this.layoutPaymentHistory = layoutPaymentHistory;
    this.layoutPaymentInfo = layoutPaymentInfo;
    this.layoutPaymentService = layoutPaymentService;
    this.layoutPaymentStatus = layoutPaymentStatus;
    this.layoutPhNum = layoutPhNum;
    this.rdCod = rdCod;
    this.rowExpand = rowExpand;
    this.rvPaymentTypePayAgain = rvPaymentTypePayAgain;
    this.tvPaidWithCashOnDeli = tvPaidWithCashOnDeli;
    this.tvPaymentName = tvPaymentName;
    this.tvPaymentPhoneNo = tvPaymentPhoneNo;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvPhNoTitle = tvPhNoTitle;
    this.tvRemark = tvRemark;
    this.tvTransactionDate = tvTransactionDate;
  }

  /**
   * Narrows the return type to LinearLayout, so callers can use layout-specific methods without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentInfoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams built from a parent, and the returned
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaymentInfoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with attach true would return parent
    // instead of the row; parent, when given, still supplies matching LayoutParams, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.row_payment_info_item_view, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap any view already inflated from this layout; findViewById searches rootView and all
   * its descendants, and the final cast requires rootView itself to be a LinearLayout.
   */
  @NonNull
  public static RowPaymentInfoItemViewBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets each failed lookup jump to the error code below with id still
    // holding the id that failed; the return inside the block runs only when all twenty lookups
    // succeed.
    missingId: {
      // Lookups run in field order, which decides which id is named when several are absent: if
      // btnPayAgain exists but iconPaymentBy and imgPhoto are both missing, the break leaves id =
      // R.id.iconPaymentBy and imgPhoto is never searched.
      id = R.id.btnPayAgain;
      Button btnPayAgain = rootView.findViewById(id);
      if (btnPayAgain == null) {
        break missingId;
      }

      id = R.id.iconPaymentBy;
      ImageView iconPaymentBy = rootView.findViewById(id);
      if (iconPaymentBy == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.layoutPaymentAgain;
      LinearLayout layoutPaymentAgain = rootView.findViewById(id);
      if (layoutPaymentAgain == null) {
        break missingId;
      }

      id = R.id.layoutPaymentDate;
      LinearLayout layoutPaymentDate = rootView.findViewById(id);
      if (layoutPaymentDate == null) {
        break missingId;
      }

      id = R.id.layoutPaymentHistory;
      RelativeLayout layoutPaymentHistory = rootView.findViewById(id);
      if (layoutPaymentHistory == null) {
        break missingId;
      }

      id = R.id.layoutPaymentInfo;
      LinearLayout layoutPaymentInfo = rootView.findViewById(id);
      if (layoutPaymentInfo == null) {
        break missingId;
      }

      id = R.id.layoutPaymentService;
      LinearLayout layoutPaymentService = rootView.findViewById(id);
      if (layoutPaymentService == null) {
        break missingId;
      }

      id = R.id.layoutPaymentStatus;
      LinearLayout layoutPaymentStatus = rootView.findViewById(id);
      if (layoutPaymentStatus == null) {
        break missingId;
      }

      id = R.id.layoutPhNum;
      LinearLayout layoutPhNum = rootView.findViewById(id);
      if (layoutPhNum == null) {
        break missingId;
      }

      id = R.id.rd_cod;
      RadioButton rdCod = rootView.findViewById(id);
      if (rdCod == null) {
        break missingId;
      }

      id = R.id.rowExpand;
      CheckBox rowExpand = rootView.findViewById(id);
      if (rowExpand == null) {
        break missingId;
      }

      id = R.id.rvPaymentTypePayAgain;
      RecyclerView rvPaymentTypePayAgain = rootView.findViewById(id);
      if (rvPaymentTypePayAgain == null) {
        break missingId;
      }

      id = R.id.tvPaidWithCashOnDeli;
      TextView tvPaidWithCashOnDeli = rootView.findViewById(id);
      if (tvPaidWithCashOnDeli == null) {
        break missingId;
      }

      id = R.id.tvPaymentName;
      TextView tvPaymentName = rootView.findViewById(id);
      if (tvPaymentName == null) {
        break missingId;
      }

      id = R.id.tvPaymentPhoneNo;
      TextView tvPaymentPhoneNo = rootView.findViewById(id);
      if (tvPaymentPhoneNo == null) {
        break missingId;
      }

      id = R.id.tvPaymentStatus;
      TextView tvPaymentStatus = rootView.findViewById(id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tvPhNoTitle;
      TextView tvPhNoTitle = rootView.findViewById(id);
      if (tvPhNoTitle == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      EditText tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvTransactionDate;
      TextView tvTransactionDate = rootView.findViewById(id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, so each argument meets its @NonNull
      // contract; a root that is not a LinearLayout fails here with ClassCastException.
      return new RowPaymentInfoItemViewBinding((LinearLayout) rootView, btnPayAgain, iconPaymentBy,
          imgPhoto, layoutPaymentAgain, layoutPaymentDate, layoutPaymentHistory, layoutPaymentInfo,
          layoutPaymentService, layoutPaymentStatus, layoutPhNum, rdCod, rowExpand,
          rvPaymentTypePayAgain, tvPaidWithCashOnDeli, tvPaymentName, tvPaymentPhoneNo,
          tvPaymentStatus, tvPhNoTitle, tvRemark, tvTransactionDate);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // view, for example ending in id/tvRemark, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and therefore also from both inflate overloads; no partly filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
