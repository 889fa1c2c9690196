/*
 * Binds the fragment_wish_list layout to a LinearLayout root plus five child views: an ImageView,
 * a RecyclerView and three TextViews. Inflation and binding are separate steps, so bind can also
 * be called directly on a tree inflated elsewhere. bind requires all five children and throws,
 * naming the first missing id.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class FragmentWishListBinding implements ViewBinding {
  /**
   * The same object that bind received; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconBackWishList;

  @NonNull
  public final RecyclerView rvWishList;

  @NonNull
  public final TextView tvClearWishList;

  @NonNull
  public final TextView tvNoWishListItem;

  @NonNull
  public final TextView tvTitleWishList;

  private FragmentWishListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconBackWishList, @NonNull RecyclerView rvWishList,
      @NonNull TextView tvClearWishList, @NonNull TextView tvNoWishListItem,
      @NonNull TextView tvTitleWishList) {
    this.rootView = rootView;
    this.iconBackWishList = iconBackWishList;
    this.rvWishList = rvWishList;
    this.tvClearWishList = tvClearWishList;
    this.tvNoWishListItem = tvNoWishListItem;
    this.tvTitleWishList = tvTitleWishList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflater creates no LayoutParams for the root
    // from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; a true attachToParent with a null
    // parent throws when addView is called.
    View root = inflater.inflate(R.layout.fragment_wish_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. Example: if rvWishList is missing, only iconBackWishList has been
   * found, id holds R.id.rvWishList, and the three TextViews are never searched for.
   */
  @NonNull
  public static FragmentWishListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconBackWishList;
      ImageView iconBackWishList = rootView.findViewById(id);
      if (iconBackWishList == null) {
        break missingId;
      }

      id = R.id.rvWishList;
      RecyclerView rvWishList = rootView.findViewById(id);
      if (rvWishList == null) {
        break missingId;
      }

      id = R.id.tvClearWishList;
      TextView tvClearWishList = rootView.findViewById(id);
      if (tvClearWishList == null) {
        break missingId;
      }

      id = R.id.tvNoWishListItem;
      TextView tvNoWishListItem = rootView.findViewById(id);
      if (tvNoWishListItem == null) {
        break missingId;
      }

      id = R.id.tvTitleWishList;
      TextView tvTitleWishList = rootView.findViewById(id);
      if (tvTitleWishList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentWishListBinding((LinearLayout) rootView, iconBackWishList, rvWishList,
          tvClearWishList, tvNoWishListItem, tvTitleWishList);
    }
    // Reached only after a break; the message names the missing view's full resource name rather
    // than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
