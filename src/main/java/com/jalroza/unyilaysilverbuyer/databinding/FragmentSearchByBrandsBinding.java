/*
 * Binds the views of the fragment_search_by_brands layout to typed fields so calling code can
 * reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and passes its root to bind, or bind can be called directly on a tree that already
 * exists. bind looks up seventeen child views by resource id in a fixed order and stops at the
 * first one it cannot find, throwing with that id's resource name. Only when every lookup succeeds
 * does it cast the root to NestedScrollView and call the private constructor. The resulting object
 * holds only final references to the tree it was bound to.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.innovattic.rangeseekbar.RangeSeekBar;
import com.jalroza.unyilaysilverbuyer.R;

public final class FragmentSearchByBrandsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is the same view
   * object that was passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AutoCompleteTextView etSearchProductByBrands;

  @NonNull
  public final ImageView iconBackSearchByBrands;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final RelativeLayout layoutActionBar;

  @NonNull
  public final FrameLayout layoutReset;

  @NonNull
  public final FrameLayout layoutSearchNow;

  @NonNull
  public final ConstraintLayout layoutTitleRecent;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final RecyclerView rvRecentSearch;

  @NonNull
  public final RecyclerView rvSearchBrandList;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMinValue;

  @NonNull
  public final TextView tvRecentSearch;

  @NonNull
  public final TextView tvRemoveSearch;

  @NonNull
  public final TextView tvTitleWishList;

  /**
   * Private, so instances are created only by bind, which has already checked that every argument
   * was found; the constructor just stores the references.
   */
  private FragmentSearchByBrandsBinding(@NonNull NestedScrollView rootView,
      @NonNull AutoCompleteTextView etSearchProductByBrands,
      @NonNull ImageView iconBackSearchByBrands, @NonNull ImageView ivClearText,
      @NonNull ImageView ivSearch, @NonNull ConstraintLayout layoutAction,
      @NonNull RelativeLayout layoutActionBar, @NonNull FrameLayout layoutReset,
      @NonNull FrameLayout layoutSearchNow, @NonNull ConstraintLayout layoutTitleRecent,
      @NonNull RangeSeekBar rangeSeekBar, @NonNull RecyclerView rvRecentSearch,
      @NonNull RecyclerView rvSearchBrandList, @NonNull TextView tvMaxValue,
      @NonNull TextView tvMinValue, @NonNull TextView tvRecentSearch,
      @NonNull TextView tvRemoveSearch, @NonNull TextView tvTitleWishList) {
    this.rootView = rootView;
    this.etSearchProductByBrands = etSearchProductByBrands;
    this.iconBackSearchByBrands = iconBackSearchByBrands;
    this.ivClearText = ivClearText;
    this.ivSearch = ivSearch;
    this.layoutAction = layoutAction;
    this.layoutActionBar = layoutActionBar;
    this.layoutReset = layoutReset;
    this.layoutSearchNow = layoutSearchNow;
    this.layoutTitleRecent = layoutTitleRecent;
    this.rangeSeekBar = rangeSeekBar;
    this.rvRecentSearch = rvRecentSearch;
    this.rvSearchBrandList = rvSearchBrandList;
    this.tvMaxValue = tvMaxValue;
    this.tvMinValue = tvMinValue;
    this.tvRecentSearch = tvRecentSearch;
    this.tvRemoveSearch = tvRemoveSearch;
    this.tvTitleWishList = tvTitleWishList;
  }

  /**
   * Returns the root typed as NestedScrollView, narrowing the View return type of the ViewBinding
   * interface so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment; with no parent, the inflater creates no
   * LayoutParams for the root from its layout attributes.
   */
  @NonNull
  public static FragmentSearchByBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchByBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so it returns
    // the layout root rather than the parent; the parent is still passed so the root gets
    // LayoutParams built by that parent.
    View root = inflater.inflate(R.layout.fragment_search_by_brands, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true the parent must
    // not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child with findViewById, which searches rootView and all its
   * descendants, and returns a binding only if all seventeen exist. Example: if rvRecentSearch is
   * absent, the ten lookups before it succeed, id is left at R.id.rvRecentSearch, the block is
   * exited, and the exception message ends with that id's full resource name.
   */
  @NonNull
  public static FragmentSearchByBrandsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; because it is assigned just before each
    // findViewById, after a break it names exactly the view that was missing.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks out to the shared error path
    // below, while full success returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.etSearchProductByBrands;
      AutoCompleteTextView etSearchProductByBrands = rootView.findViewById(id);
      if (etSearchProductByBrands == null) {
        break missingId;
      }

      id = R.id.iconBackSearchByBrands;
      ImageView iconBackSearchByBrands = rootView.findViewById(id);
      if (iconBackSearchByBrands == null) {
        break missingId;
      }

      id = R.id.ivClearText;
      ImageView ivClearText = rootView.findViewById(id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      ConstraintLayout layoutAction = rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layoutActionBar;
      RelativeLayout layoutActionBar = rootView.findViewById(id);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.layoutReset;
      FrameLayout layoutReset = rootView.findViewById(id);
      if (layoutReset == null) {
        break missingId;
      }

      id = R.id.layoutSearchNow;
      FrameLayout layoutSearchNow = rootView.findViewById(id);
      if (layoutSearchNow == null) {
        break missingId;
      }

      // The resource id uses the underscored name layout_title_recent while the field is
      // layoutTitleRecent; this reference must match the id declared in the layout.
      id = R.id.layout_title_recent;
      ConstraintLayout layoutTitleRecent = rootView.findViewById(id);
      if (layoutTitleRecent == null) {
        break missingId;
      }

      // The result of findViewById is cast to the declared type on assignment, so a view under
      // this id that is not a RangeSeekBar from com.innovattic.rangeseekbar fails with a
      // ClassCastException.
      id = R.id.rangeSeekBar;
      RangeSeekBar rangeSeekBar = rootView.findViewById(id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.rvRecentSearch;
      RecyclerView rvRecentSearch = rootView.findViewById(id);
      if (rvRecentSearch == null) {
        break missingId;
      }

      id = R.id.rvSearchBrandList;
      RecyclerView rvSearchBrandList = rootView.findViewById(id);
      if (rvSearchBrandList == null) {
        break missingId;
      }

      id = R.id.tvMaxValue;
      TextView tvMaxValue = rootView.findViewById(id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tvMinValue;
      TextView tvMinValue = rootView.findViewById(id);
      if (tvMinValue == null) {
        break missingId;
      }

      id = R.id.tvRecentSearch;
      TextView tvRecentSearch = rootView.findViewById(id);
      if (tvRecentSearch == null) {
        break missingId;
      }

      id = R.id.tvRemoveSearch;
      TextView tvRemoveSearch = rootView.findViewById(id);
      if (tvRemoveSearch == null) {
        break missingId;
      }

      id = R.id.tvTitleWishList;
      TextView tvTitleWishList = rootView.findViewById(id);
      if (tvTitleWishList == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root itself is cast to NestedScrollView, so
      // a tree with a different root type throws ClassCastException here even though all children
      // were found.
      return new FragmentSearchByBrandsBinding((NestedScrollView) rootView,
          etSearchProductByBrands, iconBackSearchByBrands, ivClearText, ivSearch, layoutAction,
          layoutActionBar, layoutReset, layoutSearchNow, layoutTitleRecent, rangeSeekBar,
          rvRecentSearch, rvSearchBrandList, tvMaxValue, tvMinValue, tvRecentSearch, tvRemoveSearch,
          tvTitleWishList);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
