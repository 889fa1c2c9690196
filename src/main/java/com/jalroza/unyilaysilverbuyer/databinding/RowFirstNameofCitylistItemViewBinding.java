/*
 * Binds the city list section row: a RelativeLayout with a divider, a first-letter text view and a
 * RecyclerView holding the cities and townships listed under that letter. inflate builds the tree
 * from R.layout.row_first_nameof_citylist_item_view. bind resolves the children by id in order and
 * throws a NullPointerException naming the first id that is absent. The root is exposed twice,
 * through getRoot and as mainLayoutAllFriend.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class RowFirstNameofCitylistItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerLineOne;

  @NonNull
  public final TextView firstLetter;

  /**
   * Refers to the same object as rootView, not to a child view.
   */
  @NonNull
  public final RelativeLayout mainLayoutAllFriend;

  @NonNull
  public final RecyclerView rvCityAndTownShipList;

  private RowFirstNameofCitylistItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerLineOne, @NonNull TextView firstLetter,
      @NonNull RelativeLayout mainLayoutAllFriend, @NonNull RecyclerView rvCityAndTownShipList) {
    this.rootView = rootView;
    this.dividerLineOne = dividerLineOne;
    this.firstLetter = firstLetter;
    this.mainLayoutAllFriend = mainLayoutAllFriend;
    this.rvCityAndTownShipList = rvCityAndTownShipList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFirstNameofCitylistItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFirstNameofCitylistItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The row is attached below when requested, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.row_first_nameof_citylist_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFirstNameofCitylistItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dividerLineOne;
      View dividerLineOne = rootView.findViewById(id);
      if (dividerLineOne == null) {
        break missingId;
      }

      id = R.id.firstLetter;
      TextView firstLetter = rootView.findViewById(id);
      if (firstLetter == null) {
        break missingId;
      }

      // The root is taken as mainLayoutAllFriend with no lookup, so this step can never break out.
      // id still holds R.id.firstLetter until the next assignment, and a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout mainLayoutAllFriend = (RelativeLayout) rootView;

      // A missing RecyclerView breaks to the throw, with id naming rvCityAndTownShipList.
      id = R.id.rvCityAndTownShipList;
      RecyclerView rvCityAndTownShipList = rootView.findViewById(id);
      if (rvCityAndTownShipList == null) {
        break missingId;
      }

      // The first argument and mainLayoutAllFriend are the same root object, so both fields hold
      // one reference.
      return new RowFirstNameofCitylistItemViewBinding((RelativeLayout) rootView, dividerLineOne,
          firstLetter, mainLayoutAllFriend, rvCityAndTownShipList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
