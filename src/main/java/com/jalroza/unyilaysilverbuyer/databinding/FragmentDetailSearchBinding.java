/*
 * Holds direct references to the twenty-four named views of the fragment_detail_search layout and
 * to its LinearLayout root, so callers can use fields instead of repeated lookups. A caller gets
 * an instance in one of two ways: inflate builds the view tree and passes its root to bind, or the
 * caller passes an existing tree to bind. bind looks up every view by id before the private
 * constructor runs, so a finished instance never holds a null field. If a view is missing, bind
 * throws a NullPointerException that names its id instead. The fields are final and set once, so
 * an instance always reflects the one tree it was bound to.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.jalroza.unyilaysilverbuyer.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentDetailSearchBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and returned by getRoot. bind casts the view it receives to
   * LinearLayout only after every lookup succeeds, so a root of another type fails with
   * ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconBackDS;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchBackground;

  @NonNull
  public final ConstraintLayout layoutClose;

  @NonNull
  public final ConstraintLayout layoutDetailSearch;

  @NonNull
  public final ConstraintLayout layoutDetailSearchResult;

  @NonNull
  public final ConstraintLayout layoutSearchBox;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final GifImageView progressBar;

  @NonNull
  public final RecyclerView rvIntroSearchList;

  @NonNull
  public final RecyclerView rvProductSearchList;

  @NonNull
  public final FrameLayout spinnerLayout;

  @NonNull
  public final Spinner spinnerProduct;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvNoResultFound;

  @NonNull
  public final TextView tvSearchInfo;

  @NonNull
  public final AutoCompleteTextView tvSearchProducts;

  @NonNull
  public final TextView tvSearchResult;

  /**
   * Bound to R.id.view and typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor only stores each reference.
   */
  private FragmentDetailSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconBackDS,
      @NonNull ImageView ivBackArrow, @NonNull ImageView ivClear, @NonNull ImageView ivClose,
      @NonNull ImageView ivFilter, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearchBackground, @NonNull ConstraintLayout layoutClose,
      @NonNull ConstraintLayout layoutDetailSearch,
      @NonNull ConstraintLayout layoutDetailSearchResult,
      @NonNull ConstraintLayout layoutSearchBox, @NonNull LinearLayout loadingLayout,
      @NonNull GifImageView progressBar, @NonNull RecyclerView rvIntroSearchList,
      @NonNull RecyclerView rvProductSearchList, @NonNull FrameLayout spinnerLayout,
      @NonNull Spinner spinnerProduct, @NonNull ChipGroup tagGroup, @NonNull TextView tvClose,
      @NonNull TextView tvNoResultFound, @NonNull TextView tvSearchInfo,
      @NonNull AutoCompleteTextView tvSearchProducts, @NonNull TextView tvSearchResult,
      @NonNull View view) {
    this.rootView = rootView;
    this.iconBackDS = iconBackDS;
    this.ivBackArrow = ivBackArrow;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivFilter = ivFilter;
    this.ivSearch = ivSearch;
    this.ivSearchBackground = ivSearchBackground;
    this.layoutClose = layoutClose;
    this.layoutDetailSearch = layoutDetailSearch;
    this.layoutDetailSearchResult = layoutDetailSearchResult;
    this.layoutSearchBox = layoutSearchBox;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.rvIntroSearchList = rvIntroSearchList;
    this.rvProductSearchList = rvProductSearchList;
    this.spinnerLayout = spinnerLayout;
    this.spinnerProduct = spinnerProduct;
    this.tagGroup = tagGroup;
    this.tvClose = tvClose;
    this.tvNoResultFound = tvNoResultFound;
    this.tvSearchInfo = tvSearchInfo;
    this.tvSearchProducts = tvSearchProducts;
    this.tvSearchResult = tvSearchResult;
    this.view = view;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, which is the freshly inflated root
    // when inflate was used.
    return rootView;
  }

  @NonNull
  public static FragmentDetailSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params, but attachToRoot is
    // always false. With attaching done by hand below, the inflater returns the layout's own root
    // rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_detail_search, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found,
    // and reaching the return means every view exists. For example, if ivClear is absent,
    // iconBackDS and ivBackArrow are found, id is R.id.ivClear at the break, and the twenty-one
    // later lookups never run, so only the first missing view is reported.
    missingId: {
      id = R.id.iconBackDS;
      ImageView iconBackDS = rootView.findViewById(id);
      if (iconBackDS == null) {
        break missingId;
      }

      id = R.id.ivBackArrow;
      ImageView ivBackArrow = rootView.findViewById(id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      // Several id resources use underscores (iv_close, layout_close, tag_group) while the fields
      // use camel case. The error message reports the id's resource name, not the field name.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_background;
      ImageView ivSearchBackground = rootView.findViewById(id);
      if (ivSearchBackground == null) {
        break missingId;
      }

      id = R.id.layout_close;
      ConstraintLayout layoutClose = rootView.findViewById(id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layoutDetailSearch;
      ConstraintLayout layoutDetailSearch = rootView.findViewById(id);
      if (layoutDetailSearch == null) {
        break missingId;
      }

      id = R.id.layoutDetailSearchResult;
      ConstraintLayout layoutDetailSearchResult = rootView.findViewById(id);
      if (layoutDetailSearchResult == null) {
        break missingId;
      }

      id = R.id.layout_search_box;
      ConstraintLayout layoutSearchBox = rootView.findViewById(id);
      if (layoutSearchBox == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      GifImageView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvIntroSearchList;
      RecyclerView rvIntroSearchList = rootView.findViewById(id);
      if (rvIntroSearchList == null) {
        break missingId;
      }

      id = R.id.rvProductSearchList;
      RecyclerView rvProductSearchList = rootView.findViewById(id);
      if (rvProductSearchList == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      FrameLayout spinnerLayout = rootView.findViewById(id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.spinnerProduct;
      Spinner spinnerProduct = rootView.findViewById(id);
      if (spinnerProduct == null) {
        break missingId;
      }

      id = R.id.tag_group;
      ChipGroup tagGroup = rootView.findViewById(id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvNoResultFound;
      TextView tvNoResultFound = rootView.findViewById(id);
      if (tvNoResultFound == null) {
        break missingId;
      }

      id = R.id.tv_search_info;
      TextView tvSearchInfo = rootView.findViewById(id);
      if (tvSearchInfo == null) {
        break missingId;
      }

      id = R.id.tvSearchProducts;
      AutoCompleteTextView tvSearchProducts = rootView.findViewById(id);
      if (tvSearchProducts == null) {
        break missingId;
      }

      id = R.id.tvSearchResult;
      TextView tvSearchResult = rootView.findViewById(id);
      if (tvSearchResult == null) {
        break missingId;
      }

      id = R.id.view;
      // findViewById checks the root itself as well as its descendants, so an id on the root also
      // counts as found.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned non-null views.
      return new FragmentDetailSearchBinding((LinearLayout) rootView, iconBackDS, ivBackArrow,
          ivClear, ivClose, ivFilter, ivSearch, ivSearchBackground, layoutClose, layoutDetailSearch,
          layoutDetailSearchResult, layoutSearchBox, loadingLayout, progressBar, rvIntroSearchList,
          rvProductSearchList, spinnerLayout, spinnerProduct, tagGroup, tvClose, tvNoResultFound,
          tvSearchInfo, tvSearchProducts, tvSearchResult, view);
    }
    // getResourceName turns the recorded id into a readable name of the form package:id/entry, for
    // example ending in id/ivClear. The exception message then joins that name to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
