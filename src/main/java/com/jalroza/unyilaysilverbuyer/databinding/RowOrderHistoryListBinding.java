/*
 * Holds references to sixteen child views of an order history row whose top view is a CardView:
 * five ImageViews, five layouts and six TextViews. inflate builds the row from
 * R.layout.row_order_history_list and passes it to bind. bind searches the tree for each id in
 * turn and either builds the holder or throws a NullPointerException carrying the resource name of
 * the first absent view. Fields are final, so each holder stays tied to one row's views.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class RowOrderHistoryListBinding implements ViewBinding {
  /**
   * Top view returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconPrint;

  @NonNull
  public final ImageView imageDollarSign;

  @NonNull
  public final ImageView imageOrder;

  @NonNull
  public final ImageView imagePayment;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final LinearLayout layoutCancelOrder;

  /**
   * Looked up with findViewById inside this row only, so sharing the id name layoutItemImg with
   * other row layouts causes no clash.
   */
  @NonNull
  public final FrameLayout layoutItemImg;

  @NonNull
  public final LinearLayout layoutItemsPrice;

  @NonNull
  public final LinearLayout layoutOrderInfo;

  @NonNull
  public final LinearLayout layoutOrderStatus;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrderedDate;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVoucherNumber;

  /**
   * Only stores the views. Many parameters share a type, so swapping two arguments of the same
   * type in bind's call would still compile and would silently wire the wrong view to a field.
   */
  private RowOrderHistoryListBinding(@NonNull CardView rootView, @NonNull ImageView iconPrint,
      @NonNull ImageView imageDollarSign, @NonNull ImageView imageOrder,
      @NonNull ImageView imagePayment, @NonNull ImageView imageProduct,
      @NonNull LinearLayout layoutCancelOrder, @NonNull FrameLayout layoutItemImg,
      @NonNull LinearLayout layoutItemsPrice, @NonNull LinearLayout layoutOrderInfo,
      @NonNull LinearLayout layoutOrderStatus, @NonNull TextView tvItemCount,
      @NonNull TextView tvOrder, @NonNull TextView tvOrderedDate, @NonNull TextView tvPaymentStatus,
      @NonNull TextView tvPrice, @NonNull TextView tvVoucherNumber) {
    this.rootView = rootView;
    this.iconPrint = iconPrint;
    this.imageDollarSign = imageDollarSign;
    this.imageOrder = imageOrder;
    this.imagePayment = imagePayment;
    this.imageProduct = imageProduct;
    this.layoutCancelOrder = layoutCancelOrder;
    this.layoutItemImg = layoutItemImg;
    this.layoutItemsPrice = layoutItemsPrice;
    this.layoutOrderInfo = layoutOrderInfo;
    this.layoutOrderStatus = layoutOrderStatus;
    this.tvItemCount = tvItemCount;
    this.tvOrder = tvOrder;
    this.tvOrderedDate = tvOrderedDate;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvPrice = tvPrice;
    this.tvVoucherNumber = tvVoucherNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static RowOrderHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater derive the root's layout params from
    // parent; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.row_order_history_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView is called on null and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderHistoryListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // id is set before each search so the throw can name the view that failed. For example, if the
    // five images are found but layoutCancelOrder is not, the break leaves id equal to
    // R.id.layoutCancelOrder. Lookups run in field order, and only the first missing view is
    // reported.
    missingId: {
      id = R.id.iconPrint;
      ImageView iconPrint = rootView.findViewById(id);
      if (iconPrint == null) {
        break missingId;
      }

      id = R.id.imageDollarSign;
      ImageView imageDollarSign = rootView.findViewById(id);
      if (imageDollarSign == null) {
        break missingId;
      }

      id = R.id.imageOrder;
      ImageView imageOrder = rootView.findViewById(id);
      if (imageOrder == null) {
        break missingId;
      }

      id = R.id.imagePayment;
      ImageView imagePayment = rootView.findViewById(id);
      if (imagePayment == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      ImageView imageProduct = rootView.findViewById(id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.layoutCancelOrder;
      LinearLayout layoutCancelOrder = rootView.findViewById(id);
      if (layoutCancelOrder == null) {
        break missingId;
      }

      id = R.id.layoutItemImg;
      FrameLayout layoutItemImg = rootView.findViewById(id);
      if (layoutItemImg == null) {
        break missingId;
      }

      id = R.id.layoutItemsPrice;
      LinearLayout layoutItemsPrice = rootView.findViewById(id);
      if (layoutItemsPrice == null) {
        break missingId;
      }

      id = R.id.layoutOrderInfo;
      LinearLayout layoutOrderInfo = rootView.findViewById(id);
      if (layoutOrderInfo == null) {
        break missingId;
      }

      id = R.id.layoutOrderStatus;
      LinearLayout layoutOrderStatus = rootView.findViewById(id);
      if (layoutOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      TextView tvItemCount = rootView.findViewById(id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvOrderedDate;
      TextView tvOrderedDate = rootView.findViewById(id);
      if (tvOrderedDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentStatus;
      TextView tvPaymentStatus = rootView.findViewById(id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvVoucherNumber;
      TextView tvVoucherNumber = rootView.findViewById(id);
      if (tvVoucherNumber == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a CardView.
      return new RowOrderHistoryListBinding((CardView) rootView, iconPrint, imageDollarSign,
          imageOrder, imagePayment, imageProduct, layoutCancelOrder, layoutItemImg, layoutItemsPrice,
          layoutOrderInfo, layoutOrderStatus, tvItemCount, tvOrder, tvOrderedDate, tvPaymentStatus,
          tvPrice, tvVoucherNumber);
    }
    // Runs only after a break; the numeric id is converted to its package:type/entry name so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
