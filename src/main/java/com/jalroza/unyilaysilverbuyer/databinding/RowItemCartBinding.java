/*
 * Holds references to the cart row's widgets so callers read them as fields instead of repeating
 * lookups. Both inflate overloads build the tree from R.layout.row_item_cart and pass it to bind.
 * bind finds twenty-one child ids and hands them, with the root, to the private constructor. Only
 * bind creates instances and every field is final, so a binding always points at one tree whose
 * views were all found. bind can also wrap a tree inflated elsewhere, provided its root is a
 * RelativeLayout and it contains every id.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class RowItemCartBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it with its concrete RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDecrease;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnIncrease;

  @NonNull
  public final ImageView btnclose;

  @NonNull
  public final ImageView iconErr;

  @NonNull
  public final LinearLayout itemlayout;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final FrameLayout layoutItemCart;

  @NonNull
  public final RelativeLayout layoutItemContainer;

  @NonNull
  public final ConstraintLayout layoutoutofstock;

  @NonNull
  public final TextView tvAttribute;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView txtOutofSTOCK;

  @NonNull
  public final TextView txtOutofStock1;

  @NonNull
  public final TextView txtOutofStock2;

  @NonNull
  public final TextView txtStockLeft;

  /**
   * Typed as plain View, so bind accepts any widget class carrying this id, and callers must cast
   * to use anything beyond View methods.
   */
  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout viewProductDetail;

  /**
   * Private so every instance passes through bind's null checks first; the parameter order must
   * match the argument order in bind.
   */
  private RowItemCartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDecrease,
      @NonNull ImageView btnDelete, @NonNull ImageView btnIncrease, @NonNull ImageView btnclose,
      @NonNull ImageView iconErr, @NonNull LinearLayout itemlayout, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout layoutCount, @NonNull FrameLayout layoutItemCart,
      @NonNull RelativeLayout layoutItemContainer, @NonNull ConstraintLayout layoutoutofstock,
      @NonNull TextView tvAttribute, @NonNull TextView tvName, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvQty, @NonNull TextView txtOutofSTOCK, @NonNull TextView txtOutofStock1,
      @NonNull TextView txtOutofStock2, @NonNull TextView txtStockLeft, @NonNull View view,
      @NonNull LinearLayout viewProductDetail) {
    this.rootView = rootView;
    this.btnDecrease = btnDecrease;
    this.btnDelete = btnDelete;
    this.btnIncrease = btnIncrease;
    this.btnclose = btnclose;
    this.iconErr = iconErr;
    this.itemlayout = itemlayout;
    this.ivPhoto = ivPhoto;
    this.layoutCount = layoutCount;
    this.layoutItemCart = layoutItemCart;
    this.layoutItemContainer = layoutItemContainer;
    this.layoutoutofstock = layoutoutofstock;
    this.tvAttribute = tvAttribute;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvQty = tvQty;
    this.txtOutofSTOCK = txtOutofSTOCK;
    this.txtOutofStock1 = txtOutofStock1;
    this.txtOutofStock2 = txtOutofStock2;
    this.txtStockLeft = txtStockLeft;
    this.view = view;
    this.viewProductDetail = viewProductDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the root, so the root element's layout
   * attributes are not applied.
   */
  @NonNull
  public static RowItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets LayoutParams of the parent's type.
   * When attachToParent is true, parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static RowItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root. With true, the inflater would return
    // the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.row_item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either all twenty-one lookups succeed and a binding is returned, or a NullPointerException
   * names the first absent id. A non-RelativeLayout root passes every lookup but then fails the
   * cast with ClassCastException.
   */
  @NonNull
  public static RowItemCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the id that failed. For
    // example, if btn_decrease and btn_delete are found but btn_increase is not, the message names
    // btn_increase and no later id is checked.
    missingId: {
      id = R.id.btn_decrease;
      // findViewById checks rootView itself and then its descendants, so a duplicated id binds
      // only the first match.
      ImageView btnDecrease = rootView.findViewById(id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_increase;
      ImageView btnIncrease = rootView.findViewById(id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.btnclose;
      ImageView btnclose = rootView.findViewById(id);
      if (btnclose == null) {
        break missingId;
      }

      id = R.id.icon_err;
      ImageView iconErr = rootView.findViewById(id);
      if (iconErr == null) {
        break missingId;
      }

      id = R.id.itemlayout;
      LinearLayout itemlayout = rootView.findViewById(id);
      if (itemlayout == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.layoutCount;
      LinearLayout layoutCount = rootView.findViewById(id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.layoutItemCart;
      FrameLayout layoutItemCart = rootView.findViewById(id);
      if (layoutItemCart == null) {
        break missingId;
      }

      id = R.id.layoutItemContainer;
      RelativeLayout layoutItemContainer = rootView.findViewById(id);
      if (layoutItemContainer == null) {
        break missingId;
      }

      id = R.id.layoutoutofstock;
      ConstraintLayout layoutoutofstock = rootView.findViewById(id);
      if (layoutoutofstock == null) {
        break missingId;
      }

      id = R.id.tv_attribute;
      TextView tvAttribute = rootView.findViewById(id);
      if (tvAttribute == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.txtOutofSTOCK;
      TextView txtOutofSTOCK = rootView.findViewById(id);
      if (txtOutofSTOCK == null) {
        break missingId;
      }

      id = R.id.txtOutofStock1;
      TextView txtOutofStock1 = rootView.findViewById(id);
      if (txtOutofStock1 == null) {
        break missingId;
      }

      id = R.id.txtOutofStock2;
      TextView txtOutofStock2 = rootView.findViewById(id);
      if (txtOutofStock2 == null) {
        break missingId;
      }

      id = R.id.txtStockLeft;
      TextView txtStockLeft = rootView.findViewById(id);
      if (txtStockLeft == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_product_detail;
      LinearLayout viewProductDetail = rootView.findViewById(id);
      if (viewProductDetail == null) {
        break missingId;
      }

      return new RowItemCartBinding((RelativeLayout) rootView, btnDecrease, btnDelete, btnIncrease,
          btnclose, iconErr, itemlayout, ivPhoto, layoutCount, layoutItemCart, layoutItemContainer,
          layoutoutofstock, tvAttribute, tvName, tvOriginalPrice, tvQty, txtOutofSTOCK,
          txtOutofStock1, txtOutofStock2, txtStockLeft, view, viewProductDetail);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
