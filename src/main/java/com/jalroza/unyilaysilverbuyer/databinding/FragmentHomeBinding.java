/*
 * Binds the views of the fragment_home layout to typed fields, so callers reach them without their
 * own findViewById calls. Callers get an instance either from inflate, which inflates the layout
 * and then passes its root to bind, or by calling bind directly on a root they already hold. bind
 * looks up each view in a fixed order inside one labeled block. The first lookup that returns null
 * jumps out of the block and ends in a NullPointerException naming that id, so a returned binding
 * has every field non-null. The root must be a NestedScrollView, and getRoot and nestedScrollHome
 * return that same object.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jama.carouselview.CarouselView;
import com.jalroza.unyilaysilverbuyer.R;

/**
 * Implements the androidx ViewBinding contract, whose only method is getRoot. All other access is
 * through the public final fields, which the constructor sets once and nothing reassigns.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind fills it with a cast of its argument, so it is the
   * same object that nestedScrollHome holds.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout discountCarouselOne;

  /**
   * Typed as CarouselView from the imported carousel package. If the view under this id has
   * another class, bind throws a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final CarouselView discountCarouselTwo;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final LinearLayout imageSliderDots;

  @NonNull
  public final ImageView imgCart;

  @NonNull
  public final ImageView ivGoToLeft;

  @NonNull
  public final ImageView ivGoToRight;

  /**
   * Filled from R.id.iv_it_baby. Several fields, like this one, are camel-case forms of snake-case
   * ids, so search the layout for the underscored form when tracing a field back to its XML.
   */
  @NonNull
  public final ImageView ivItBaby;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivViewMoreNew;

  @NonNull
  public final ImageView ivViewMorePopular;

  @NonNull
  public final ImageView ivViewMorePromo;

  @NonNull
  public final TextView labelAboutUs;

  @NonNull
  public final TextView labelBlog;

  @NonNull
  public final TextView labelContactUs;

  @NonNull
  public final TextView labelFAQs;

  @NonNull
  public final ConstraintLayout layoutActionBar;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutContactInfo;

  @NonNull
  public final FrameLayout layoutCustomerCare;

  @NonNull
  public final LinearLayout layoutEachCategory;

  @NonNull
  public final ConstraintLayout layoutLanding;

  @NonNull
  public final ConstraintLayout layoutNew;

  @NonNull
  public final ConstraintLayout layoutPopular;

  @NonNull
  public final ConstraintLayout layoutPromotion;

  @NonNull
  public final ConstraintLayout layoutReward;

  @NonNull
  public final LinearLayout layoutRewardTitle;

  @NonNull
  public final ConstraintLayout layoutViewByBrands;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Holds the same reference as rootView, because bind fills it by casting the root instead of
   * calling findViewById. A change made through either field affects the one view.
   */
  @NonNull
  public final NestedScrollView nestedScrollHome;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView rvBrandList;

  @NonNull
  public final RecyclerView rvEachCategory;

  @NonNull
  public final RecyclerView rvImageListOne;

  @NonNull
  public final RecyclerView rvMainCategory;

  @NonNull
  public final RecyclerView rvNewBabyItems;

  @NonNull
  public final RecyclerView rvPagingList;

  @NonNull
  public final RecyclerView rvPopularItems;

  @NonNull
  public final RecyclerView rvPromoItems;

  @NonNull
  public final RecyclerView rvRewardItems;

  @NonNull
  public final RecyclerView rvSubCategory;

  @NonNull
  public final Spinner spinnerLanguage;

  @NonNull
  public final FrameLayout spinnerLayout;

  @NonNull
  public final TextView titleBrand;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNoItems;

  @NonNull
  public final TextView tvPopular;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvRewardChange;

  @NonNull
  public final TextView tvViewMoreNew;

  @NonNull
  public final TextView tvViewMorePopular;

  @NonNull
  public final TextView tvViewMorePromo;

  @NonNull
  public final TextView tvViewMoreReward;

  @NonNull
  public final TextView viewMoreBrand;

  /**
   * Declared as plain View, so only View methods are available on it without a cast. bind checks
   * only that some view with id view_one exists, whatever its class.
   */
  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewPopular;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewTwo;

  /**
   * Private, so bind is the only way to create an instance, which keeps the guarantee that every
   * argument was found in the layout. The argument order must match the call in bind. Many
   * neighbouring parameters share a type, so a swap would still compile and silently wire the
   * wrong views.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout discountCarouselOne, @NonNull CarouselView discountCarouselTwo,
      @NonNull LinearLayout dotsLayout, @NonNull LinearLayout imageSliderDots,
      @NonNull ImageView imgCart, @NonNull ImageView ivGoToLeft, @NonNull ImageView ivGoToRight,
      @NonNull ImageView ivItBaby, @NonNull ImageView ivMenu, @NonNull ImageView ivReward,
      @NonNull ImageView ivViewMoreNew, @NonNull ImageView ivViewMorePopular,
      @NonNull ImageView ivViewMorePromo, @NonNull TextView labelAboutUs,
      @NonNull TextView labelBlog, @NonNull TextView labelContactUs, @NonNull TextView labelFAQs,
      @NonNull ConstraintLayout layoutActionBar, @NonNull LinearLayout layoutCategory,
      @NonNull LinearLayout layoutContactInfo, @NonNull FrameLayout layoutCustomerCare,
      @NonNull LinearLayout layoutEachCategory, @NonNull ConstraintLayout layoutLanding,
      @NonNull ConstraintLayout layoutNew, @NonNull ConstraintLayout layoutPopular,
      @NonNull ConstraintLayout layoutPromotion, @NonNull ConstraintLayout layoutReward,
      @NonNull LinearLayout layoutRewardTitle, @NonNull ConstraintLayout layoutViewByBrands,
      @NonNull LinearLayout loadingLayout, @NonNull NestedScrollView nestedScrollHome,
      @NonNull ConstraintLayout parentLayout, @NonNull RecyclerView rvBrandList,
      @NonNull RecyclerView rvEachCategory, @NonNull RecyclerView rvImageListOne,
      @NonNull RecyclerView rvMainCategory, @NonNull RecyclerView rvNewBabyItems,
      @NonNull RecyclerView rvPagingList, @NonNull RecyclerView rvPopularItems,
      @NonNull RecyclerView rvPromoItems, @NonNull RecyclerView rvRewardItems,
      @NonNull RecyclerView rvSubCategory, @NonNull Spinner spinnerLanguage,
      @NonNull FrameLayout spinnerLayout, @NonNull TextView titleBrand, @NonNull TextView tvNew,
      @NonNull TextView tvNoItems, @NonNull TextView tvPopular, @NonNull TextView tvProductCount,
      @NonNull TextView tvPromotion, @NonNull TextView tvRewardChange,
      @NonNull TextView tvViewMoreNew, @NonNull TextView tvViewMorePopular,
      @NonNull TextView tvViewMorePromo, @NonNull TextView tvViewMoreReward,
      @NonNull TextView viewMoreBrand, @NonNull View viewOne, @NonNull View viewPopular,
      @NonNull View viewThree, @NonNull View viewTwo) {
    // Plain assignments with no checks. The non-null guarantee comes from bind, which never
    // reaches this constructor while any lookup is null.
    this.rootView = rootView;
    this.discountCarouselOne = discountCarouselOne;
    this.discountCarouselTwo = discountCarouselTwo;
    this.dotsLayout = dotsLayout;
    this.imageSliderDots = imageSliderDots;
    this.imgCart = imgCart;
    this.ivGoToLeft = ivGoToLeft;
    this.ivGoToRight = ivGoToRight;
    this.ivItBaby = ivItBaby;
    this.ivMenu = ivMenu;
    this.ivReward = ivReward;
    this.ivViewMoreNew = ivViewMoreNew;
    this.ivViewMorePopular = ivViewMorePopular;
    this.ivViewMorePromo = ivViewMorePromo;
    this.labelAboutUs = labelAboutUs;
    this.labelBlog = labelBlog;
    this.labelContactUs = labelContactUs;
    this.labelFAQs = labelFAQs;
    this.layoutActionBar = layoutActionBar;
    this.layoutCategory = layoutCategory;
    this.layoutContactInfo = layoutContactInfo;
    this.layoutCustomerCare = layoutCustomerCare;
    this.layoutEachCategory = layoutEachCategory;
    this.layoutLanding = layoutLanding;
    this.layoutNew = layoutNew;
    this.layoutPopular = layoutPopular;
    this.layoutPromotion = layoutPromotion;
    this.layoutReward = layoutReward;
    this.layoutRewardTitle = layoutRewardTitle;
    this.layoutViewByBrands = layoutViewByBrands;
    this.loadingLayout = loadingLayout;
    this.nestedScrollHome = nestedScrollHome;
    this.parentLayout = parentLayout;
    this.rvBrandList = rvBrandList;
    this.rvEachCategory = rvEachCategory;
    this.rvImageListOne = rvImageListOne;
    this.rvMainCategory = rvMainCategory;
    this.rvNewBabyItems = rvNewBabyItems;
    this.rvPagingList = rvPagingList;
    this.rvPopularItems = rvPopularItems;
    this.rvPromoItems = rvPromoItems;
    this.rvRewardItems = rvRewardItems;
    this.rvSubCategory = rvSubCategory;
    this.spinnerLanguage = spinnerLanguage;
    this.spinnerLayout = spinnerLayout;
    this.titleBrand = titleBrand;
    this.tvNew = tvNew;
    this.tvNoItems = tvNoItems;
    this.tvPopular = tvPopular;
    this.tvProductCount = tvProductCount;
    this.tvPromotion = tvPromotion;
    this.tvRewardChange = tvRewardChange;
    this.tvViewMoreNew = tvViewMoreNew;
    this.tvViewMorePopular = tvViewMorePopular;
    this.tvViewMorePromo = tvViewMorePromo;
    this.tvViewMoreReward = tvViewMoreReward;
    this.viewMoreBrand = viewMoreBrand;
    this.viewOne = viewOne;
    this.viewPopular = viewPopular;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
  }

  /**
   * Returns the NestedScrollView root that bind received. The narrowed return type spares callers
   * a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. The returned root stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives LayoutInflater no parent to build layout params from. The root's
    // own layout_ attributes may therefore have no effect.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_home and binds it. When attachToParent is true, parent must be non-null,
   * because the view is added with parent.addView and a null parent makes that call throw a
   * NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, even when attachToParent is true, so inflate returns
    // the layout's own root rather than parent. A non-null parent still lets LayoutInflater build
    // layout params that fit it. Attaching here would return parent instead, and bind would then
    // cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Added after inflation so the binding still wraps the layout root. The single-argument
      // addView places the view after the parent's existing children.
      parent.addView(root);
    }
    // bind runs after any attachment. If a view is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a fragment_home root obtained by any means. If rootView is not a NestedScrollView, the
   * cast before the parentLayout lookup throws a ClassCastException. Each findViewById searches
   * rootView and its descendants, so views outside that subtree are never found.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The block ends with a return, so control reaches the code after it only through a break,
    // with id holding the id that was not found. For example, if loadingLayout is missing, id is
    // R.id.loadingLayout when the break runs, and every later lookup is skipped.
    missingId: {
      id = R.id.discountCarouselOne;
      // findViewById is generic, so this assignment casts to RelativeLayout. A view of an
      // unrelated class under this id throws a ClassCastException before the null check is
      // reached.
      RelativeLayout discountCarouselOne = rootView.findViewById(id);
      if (discountCarouselOne == null) {
        break missingId;
      }

      id = R.id.discountCarouselTwo;
      CarouselView discountCarouselTwo = rootView.findViewById(id);
      if (discountCarouselTwo == null) {
        break missingId;
      }

      id = R.id.dotsLayout;
      LinearLayout dotsLayout = rootView.findViewById(id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.imageSliderDots;
      LinearLayout imageSliderDots = rootView.findViewById(id);
      if (imageSliderDots == null) {
        break missingId;
      }

      id = R.id.imgCart;
      ImageView imgCart = rootView.findViewById(id);
      if (imgCart == null) {
        break missingId;
      }

      id = R.id.ivGoToLeft;
      ImageView ivGoToLeft = rootView.findViewById(id);
      if (ivGoToLeft == null) {
        break missingId;
      }

      id = R.id.ivGoToRight;
      ImageView ivGoToRight = rootView.findViewById(id);
      if (ivGoToRight == null) {
        break missingId;
      }

      id = R.id.iv_it_baby;
      ImageView ivItBaby = rootView.findViewById(id);
      if (ivItBaby == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = rootView.findViewById(id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.iv_view_more_new;
      ImageView ivViewMoreNew = rootView.findViewById(id);
      if (ivViewMoreNew == null) {
        break missingId;
      }

      id = R.id.iv_view_more_popular;
      ImageView ivViewMorePopular = rootView.findViewById(id);
      if (ivViewMorePopular == null) {
        break missingId;
      }

      id = R.id.iv_view_more_promo;
      ImageView ivViewMorePromo = rootView.findViewById(id);
      if (ivViewMorePromo == null) {
        break missingId;
      }

      id = R.id.labelAboutUs;
      TextView labelAboutUs = rootView.findViewById(id);
      if (labelAboutUs == null) {
        break missingId;
      }

      id = R.id.labelBlog;
      TextView labelBlog = rootView.findViewById(id);
      if (labelBlog == null) {
        break missingId;
      }

      id = R.id.labelContactUs;
      TextView labelContactUs = rootView.findViewById(id);
      if (labelContactUs == null) {
        break missingId;
      }

      id = R.id.labelFAQs;
      TextView labelFAQs = rootView.findViewById(id);
      if (labelFAQs == null) {
        break missingId;
      }

      // The id here mixes underscore and camel case (layout_actionBar). Keep the exact spelling
      // when renaming the id in XML, or this constant stops matching.
      id = R.id.layout_actionBar;
      ConstraintLayout layoutActionBar = rootView.findViewById(id);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.layoutCategory;
      LinearLayout layoutCategory = rootView.findViewById(id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layoutContactInfo;
      LinearLayout layoutContactInfo = rootView.findViewById(id);
      if (layoutContactInfo == null) {
        break missingId;
      }

      id = R.id.layoutCustomerCare;
      FrameLayout layoutCustomerCare = rootView.findViewById(id);
      if (layoutCustomerCare == null) {
        break missingId;
      }

      id = R.id.layout_each_category;
      LinearLayout layoutEachCategory = rootView.findViewById(id);
      if (layoutEachCategory == null) {
        break missingId;
      }

      id = R.id.layoutLanding;
      ConstraintLayout layoutLanding = rootView.findViewById(id);
      if (layoutLanding == null) {
        break missingId;
      }

      id = R.id.layout_new;
      ConstraintLayout layoutNew = rootView.findViewById(id);
      if (layoutNew == null) {
        break missingId;
      }

      id = R.id.layout_popular;
      ConstraintLayout layoutPopular = rootView.findViewById(id);
      if (layoutPopular == null) {
        break missingId;
      }

      id = R.id.layout_promotion;
      ConstraintLayout layoutPromotion = rootView.findViewById(id);
      if (layoutPromotion == null) {
        break missingId;
      }

      id = R.id.layout_reward;
      ConstraintLayout layoutReward = rootView.findViewById(id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.layout_reward_title;
      LinearLayout layoutRewardTitle = rootView.findViewById(id);
      if (layoutRewardTitle == null) {
        break missingId;
      }

      id = R.id.layoutViewByBrands;
      ConstraintLayout layoutViewByBrands = rootView.findViewById(id);
      if (layoutViewByBrands == null) {
        break missingId;
      }

      // This is the last lookup before the root cast. A failure up to this point reports a missing
      // view. A failure at the cast reports a wrong root class instead.
      id = R.id.loadingLayout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root view itself is the nestedScrollHome view.
      NestedScrollView nestedScrollHome = (NestedScrollView) rootView;

      // Lookups resume after the root cast. From here on, rootView is known to be a
      // NestedScrollView, so only missing ids or mismatched view classes can stop the binding.
      id = R.id.parentLayout;
      ConstraintLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.rvBrandList;
      RecyclerView rvBrandList = rootView.findViewById(id);
      if (rvBrandList == null) {
        break missingId;
      }

      id = R.id.rvEachCategory;
      RecyclerView rvEachCategory = rootView.findViewById(id);
      if (rvEachCategory == null) {
        break missingId;
      }

      id = R.id.rvImageListOne;
      RecyclerView rvImageListOne = rootView.findViewById(id);
      if (rvImageListOne == null) {
        break missingId;
      }

      id = R.id.rvMainCategory;
      RecyclerView rvMainCategory = rootView.findViewById(id);
      if (rvMainCategory == null) {
        break missingId;
      }

      id = R.id.rvNewBabyItems;
      RecyclerView rvNewBabyItems = rootView.findViewById(id);
      if (rvNewBabyItems == null) {
        break missingId;
      }

      id = R.id.rvPagingList;
      RecyclerView rvPagingList = rootView.findViewById(id);
      if (rvPagingList == null) {
        break missingId;
      }

      id = R.id.rvPopularItems;
      RecyclerView rvPopularItems = rootView.findViewById(id);
      if (rvPopularItems == null) {
        break missingId;
      }

      id = R.id.rvPromoItems;
      RecyclerView rvPromoItems = rootView.findViewById(id);
      if (rvPromoItems == null) {
        break missingId;
      }

      id = R.id.rvRewardItems;
      RecyclerView rvRewardItems = rootView.findViewById(id);
      if (rvRewardItems == null) {
        break missingId;
      }

      id = R.id.rvSubCategory;
      RecyclerView rvSubCategory = rootView.findViewById(id);
      if (rvSubCategory == null) {
        break missingId;
      }

      // Only the Spinner's presence and class are checked. Its adapter and entries are not set
      // here.
      id = R.id.spinnerLanguage;
      Spinner spinnerLanguage = rootView.findViewById(id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      FrameLayout spinnerLayout = rootView.findViewById(id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.titleBrand;
      TextView titleBrand = rootView.findViewById(id);
      if (titleBrand == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvNoItems;
      TextView tvNoItems = rootView.findViewById(id);
      if (tvNoItems == null) {
        break missingId;
      }

      id = R.id.tvPopular;
      TextView tvPopular = rootView.findViewById(id);
      if (tvPopular == null) {
        break missingId;
      }

      id = R.id.tvProductCount;
      TextView tvProductCount = rootView.findViewById(id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tvPromotion;
      TextView tvPromotion = rootView.findViewById(id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tvRewardChange;
      TextView tvRewardChange = rootView.findViewById(id);
      if (tvRewardChange == null) {
        break missingId;
      }

      id = R.id.tv_view_more_new;
      TextView tvViewMoreNew = rootView.findViewById(id);
      if (tvViewMoreNew == null) {
        break missingId;
      }

      id = R.id.tv_view_more_popular;
      TextView tvViewMorePopular = rootView.findViewById(id);
      if (tvViewMorePopular == null) {
        break missingId;
      }

      id = R.id.tv_view_more_promo;
      TextView tvViewMorePromo = rootView.findViewById(id);
      if (tvViewMorePromo == null) {
        break missingId;
      }

      id = R.id.tv_view_more_reward;
      TextView tvViewMoreReward = rootView.findViewById(id);
      if (tvViewMoreReward == null) {
        break missingId;
      }

      id = R.id.viewMoreBrand;
      TextView viewMoreBrand = rootView.findViewById(id);
      if (viewMoreBrand == null) {
        break missingId;
      }

      // From here on, views are typed as plain View, so any view class under these ids passes.
      // Only an absent id makes bind fail.
      id = R.id.view_one;
      View viewOne = rootView.findViewById(id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view_popular;
      View viewPopular = rootView.findViewById(id);
      if (viewPopular == null) {
        break missingId;
      }

      id = R.id.view_three;
      View viewThree = rootView.findViewById(id);
      if (viewThree == null) {
        break missingId;
      }

      // Last check. Once it passes, every local holds a non-null view and the constructor call can
      // run.
      id = R.id.view_two;
      View viewTwo = rootView.findViewById(id);
      if (viewTwo == null) {
        break missingId;
      }

      // Passes the root twice, once cast as rootView and once as nestedScrollHome, so both fields
      // point to one object. The argument order mirrors the constructor's parameter list and must
      // be changed together with it.
      return new FragmentHomeBinding((NestedScrollView) rootView, discountCarouselOne,
          discountCarouselTwo, dotsLayout, imageSliderDots, imgCart, ivGoToLeft, ivGoToRight,
          ivItBaby, ivMenu, ivReward, ivViewMoreNew, ivViewMorePopular, ivViewMorePromo,
          labelAboutUs, labelBlog, labelContactUs, labelFAQs, layoutActionBar, layoutCategory,
          layoutContactInfo, layoutCustomerCare, layoutEachCategory, layoutLanding, layoutNew,
          layoutPopular, layoutPromotion, layoutReward, layoutRewardTitle, layoutViewByBrands,
          loadingLayout, nestedScrollHome, parentLayout, rvBrandList, rvEachCategory, rvImageListOne,
          rvMainCategory, rvNewBabyItems, rvPagingList, rvPopularItems, rvPromoItems, rvRewardItems,
          rvSubCategory, spinnerLanguage, spinnerLayout, titleBrand, tvNew, tvNoItems, tvPopular,
          tvProductCount, tvPromotion, tvRewardChange, tvViewMoreNew, tvViewMorePopular,
          tvViewMorePromo, tvViewMoreReward, viewMoreBrand, viewOne, viewPopular, viewThree,
          viewTwo);
    }
    // Reached only through a break, with id set to the first view not found. getResourceName turns
    // it into a full name of the form package:type/entry, for example one ending in
    // id/loadingLayout, so the message names the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created on this path. Callers see either a fully populated instance or this
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
