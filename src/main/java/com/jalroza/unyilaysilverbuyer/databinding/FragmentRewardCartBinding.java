/*
 * Holds direct references to the sixteen views of the reward cart layout, next to its LinearLayout
 * root, so a screen can reach them without its own lookups. A caller can inflate the layout
 * through either inflate overload, or pass an already inflated tree to bind. Both paths end in
 * bind, which looks up every id under the root in a fixed order. If all are found, the private
 * constructor stores them in the public fields. Otherwise bind stops at the first absent id and
 * throws, and the object keeps no other state.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * Binding for the reward cart screen, under a LinearLayout root. The delivery and payment ids are
 * the same as those of the cart screen.
 */
public final class FragmentRewardCartBinding implements ViewBinding {
  /**
   * The same object bind received, typed by the cast in bind; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRedeemPoint;

  @NonNull
  public final View dividerChoosePService;

  /**
   * This field and the next two are typed TextView, so only TextView members are reachable through
   * them whatever their names suggest.
   */
  @NonNull
  public final TextView etDeliveryDuration;

  @NonNull
  public final TextView etDeliveryFee;

  @NonNull
  public final TextView etNetAmount;

  @NonNull
  public final EditText etRemarkSC;

  @NonNull
  public final ImageView icEditAddressSC;

  @NonNull
  public final ImageView icEditDeliveryDate;

  /**
   * Looked up by R.id.rd_cod, whose spelling differs from the field name, so renaming the id in
   * the layout means changing the lookup in bind too.
   */
  @NonNull
  public final CheckBox rdCod;

  @NonNull
  public final RecyclerView rvGetRewardItemList;

  @NonNull
  public final RecyclerView rvPaymentType;

  @NonNull
  public final TextView tvChoosePaymentService;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final TextView tvDeliveryAddressSC;

  @NonNull
  public final TextView tvOrRewcart;

  @NonNull
  public final TextView tvPhoneNumSC;

  /**
   * Private so that instances come only from bind, after every lookup returned a view; it just
   * stores the references.
   */
  private FragmentRewardCartBinding(@NonNull LinearLayout rootView, @NonNull Button btnRedeemPoint,
      @NonNull View dividerChoosePService, @NonNull TextView etDeliveryDuration,
      @NonNull TextView etDeliveryFee, @NonNull TextView etNetAmount, @NonNull EditText etRemarkSC,
      @NonNull ImageView icEditAddressSC, @NonNull ImageView icEditDeliveryDate,
      @NonNull CheckBox rdCod, @NonNull RecyclerView rvGetRewardItemList,
      @NonNull RecyclerView rvPaymentType, @NonNull TextView tvChoosePaymentService,
      @NonNull TextView tvDeliveryDate, @NonNull TextView tvDeliveryAddressSC,
      @NonNull TextView tvOrRewcart, @NonNull TextView tvPhoneNumSC) {
    this.rootView = rootView;
    this.btnRedeemPoint = btnRedeemPoint;
    this.dividerChoosePService = dividerChoosePService;
    this.etDeliveryDuration = etDeliveryDuration;
    this.etDeliveryFee = etDeliveryFee;
    this.etNetAmount = etNetAmount;
    this.etRemarkSC = etRemarkSC;
    this.icEditAddressSC = icEditAddressSC;
    this.icEditDeliveryDate = icEditDeliveryDate;
    this.rdCod = rdCod;
    this.rvGetRewardItemList = rvGetRewardItemList;
    this.rvPaymentType = rvPaymentType;
    this.tvChoosePaymentService = tvChoosePaymentService;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvDeliveryAddressSC = tvDeliveryAddressSC;
    this.tvOrRewcart = tvOrRewcart;
    this.tvPhoneNumSC = tvPhoneNumSC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentRewardCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off here even when requested, so the call returns the layout's own root
    // rather than the parent and bind receives that root; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_reward_cart, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so the sixteen ids may sit at any
   * depth below a LinearLayout root.
   */
  @NonNull
  public static FragmentRewardCartBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the first view that was not
    // found.
    int id;
    // Each failed lookup leaves this labelled block with break, and falling out of it reaches the
    // throw below. Example: if etNetAmount and tvPhoneNumSC are both absent, the block exits at
    // the fifth check and the message names etNetAmount.
    missingId: {
      id = R.id.btnRedeemPoint;
      Button btnRedeemPoint = rootView.findViewById(id);
      if (btnRedeemPoint == null) {
        break missingId;
      }

      id = R.id.dividerChoosePService;
      View dividerChoosePService = rootView.findViewById(id);
      if (dividerChoosePService == null) {
        break missingId;
      }

      id = R.id.et_delivery_duration;
      TextView etDeliveryDuration = rootView.findViewById(id);
      if (etDeliveryDuration == null) {
        break missingId;
      }

      id = R.id.et_delivery_fee;
      TextView etDeliveryFee = rootView.findViewById(id);
      if (etDeliveryFee == null) {
        break missingId;
      }

      id = R.id.etNetAmount;
      TextView etNetAmount = rootView.findViewById(id);
      if (etNetAmount == null) {
        break missingId;
      }

      id = R.id.etRemarkSC;
      EditText etRemarkSC = rootView.findViewById(id);
      if (etRemarkSC == null) {
        break missingId;
      }

      id = R.id.icEditAddressSC;
      ImageView icEditAddressSC = rootView.findViewById(id);
      if (icEditAddressSC == null) {
        break missingId;
      }

      id = R.id.icEditDeliveryDate;
      ImageView icEditDeliveryDate = rootView.findViewById(id);
      if (icEditDeliveryDate == null) {
        break missingId;
      }

      id = R.id.rd_cod;
      CheckBox rdCod = rootView.findViewById(id);
      if (rdCod == null) {
        break missingId;
      }

      id = R.id.rvGetRewardItemList;
      RecyclerView rvGetRewardItemList = rootView.findViewById(id);
      if (rvGetRewardItemList == null) {
        break missingId;
      }

      id = R.id.rvPaymentType;
      RecyclerView rvPaymentType = rootView.findViewById(id);
      if (rvPaymentType == null) {
        break missingId;
      }

      id = R.id.tvChoosePaymentService;
      TextView tvChoosePaymentService = rootView.findViewById(id);
      if (tvChoosePaymentService == null) {
        break missingId;
      }

      id = R.id.tv_delivery_date;
      TextView tvDeliveryDate = rootView.findViewById(id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAddressSC;
      TextView tvDeliveryAddressSC = rootView.findViewById(id);
      if (tvDeliveryAddressSC == null) {
        break missingId;
      }

      id = R.id.tvOrRewcart;
      TextView tvOrRewcart = rootView.findViewById(id);
      if (tvOrRewcart == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumSC;
      TextView tvPhoneNumSC = rootView.findViewById(id);
      if (tvPhoneNumSC == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other view type, even if every id
      // was found.
      return new FragmentRewardCartBinding((LinearLayout) rootView, btnRedeemPoint,
          dividerChoosePService, etDeliveryDuration, etDeliveryFee, etNetAmount, etRemarkSC,
          icEditAddressSC, icEditDeliveryDate, rdCod, rvGetRewardItemList, rvPaymentType,
          tvChoosePaymentService, tvDeliveryDate, tvDeliveryAddressSC, tvOrRewcart, tvPhoneNumSC);
    }
    // getResourceName turns the numeric id into its package:type/entry name, ending in
    // id/etNetAmount for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
