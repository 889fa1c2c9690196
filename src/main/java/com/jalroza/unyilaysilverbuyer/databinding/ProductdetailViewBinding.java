/*
 * Wraps the view tree of the productdetail_view layout and exposes each id'd child as a final,
 * typed field, so callers skip repeated findViewById calls. Both inflate overloads inflate the
 * layout without attaching it, optionally add the root to the given parent, then hand the root to
 * bind. bind looks up every id beneath the root in a fixed order and leaves a labeled block at the
 * first null. It then throws a NullPointerException naming that id. Only when all lookups succeed
 * does it call the private constructor, which stores the references unchanged; no field changes
 * after that.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.jalroza.unyilaysilverbuyer.R;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

/**
 * Implements ViewBinding through getRoot; an instance holds only view references, with no
 * listeners or other state.
 */
public final class ProductdetailViewBinding implements ViewBinding {
/**
 * Private because getRoot exposes it. It is the very view passed to bind, cast to LinearLayout, so
 * the layout's top element must be a LinearLayout or bind fails with ClassCastException.
 */
@NonNull
private final LinearLayout rootView;

/**
 * Looked up by R.id.ImagePD. Like every public field here it is final and non-null, because bind
 * builds the binding only after this view's null check passes.
 */
@NonNull
public final ImageView ImagePD;

/**
 * Material ChipGroup found by R.id.chipTagList. The binding adds no chips, and whatever the group
 * contains is left to callers.
 */
@NonNull
public final ChipGroup chipTagList;

@NonNull
public final ImageView iconBackPD;

@NonNull
public final ImageView iconCategoryPD;

@NonNull
public final ImageView iconMoreMatchProduct;

@NonNull
public final ImageView iconMoreRelatedProduct;

@NonNull
public final ImageView iconProductDesPD;

@NonNull
public final ImageView iconShareProduct;

@NonNull
public final ImageView iconTagPD;

@NonNull
public final ImageView imgCart;

@NonNull
public final ImageView imgMainCategory;

@NonNull
public final ImageView imgSubCategory;

@NonNull
public final ImageView ivAddWishList;

@NonNull
public final ImageView ivPreview;

@NonNull
public final ImageView ivThumbnail;

@NonNull
public final RelativeLayout layoutCartPD;

@NonNull
public final RelativeLayout layoutProductSubCategPD;

/**
 * layoutSpinner1 to layoutSpinner6 are looked up separately from spinner1SKU to spinner6SKU. bind
 * does not check that a spinner sits inside the matching frame, only that every id resolves
 * somewhere below the root.
 */
@NonNull
public final FrameLayout layoutSpinner1;

@NonNull
public final FrameLayout layoutSpinner2;

@NonNull
public final FrameLayout layoutSpinner3;

@NonNull
public final FrameLayout layoutSpinner4;

@NonNull
public final FrameLayout layoutSpinner5;

@NonNull
public final FrameLayout layoutSpinner6;

/**
 * The three row layouts are independent references too. Changing a row's visibility through this
 * field affects whatever children the XML places in it, which this class does not track.
 */
@NonNull
public final LinearLayout layoutSpinnerRow1;

@NonNull
public final LinearLayout layoutSpinnerRow2;

@NonNull
public final LinearLayout layoutSpinnerRow3;

@NonNull
public final RelativeLayout layoutTitleMatchProduct;

@NonNull
public final RelativeLayout layoutTitleRelatedProduct;

@NonNull
public final RelativeLayout layoutTitleTagPD;

@NonNull
public final RelativeLayout layoutVideo;

/**
 * Found by id anywhere in the subtree, since findViewById searches descendants, so it need not be
 * a direct child of the root.
 */
@NonNull
public final NestedScrollView nestedScrollViewPD;

/**
 * Recycler views are handed over with no adapter or layout manager set by this class. Callers must
 * attach both before any items can appear.
 */
@NonNull
public final RecyclerView rvProductListByCategoryPD;

@NonNull
public final RecyclerView rvProductListByTagPD;

@NonNull
public final RecyclerView rvTAGListPD;

@NonNull
public final RecyclerView rvproductSubImageListPD;

/**
 * Spinners arrive with no adapter set here; items and selection listeners are for callers to
 * supply.
 */
@NonNull
public final Spinner spinner1SKU;

@NonNull
public final Spinner spinner2SKU;

@NonNull
public final Spinner spinner3SKU;

@NonNull
public final Spinner spinner4SKU;

@NonNull
public final Spinner spinner5SKU;

@NonNull
public final Spinner spinner6SKU;

@NonNull
public final TextView tvAboutProductTitlePD;

@NonNull
public final TextView tvCartCount;

@NonNull
public final TextView tvCategoryTitlePD;

@NonNull
public final TextView tvMainCategoryName;

@NonNull
public final TextView tvMatchProductTitle;

@NonNull
public final TextView tvMoreProductByCategory;

@NonNull
public final TextView tvMoreProductTAG;

@NonNull
public final TextView tvProductDescPD;

@NonNull
public final TextView tvProductDescTitlePD;

@NonNull
public final TextView tvProductNamePD;

@NonNull
public final TextView tvProductPricePD;

@NonNull
public final TextView tvPromotePercent;

@NonNull
public final TextView tvPromotionPricePD;

/**
 * A view hidden with GONE in the layout is still found by findViewById. This field and tvReadMore
 * are therefore non-null even when not shown.
 */
@NonNull
public final TextView tvReadLess;

@NonNull
public final TextView tvReadMore;

@NonNull
public final TextView tvRelatedProductTitle;

@NonNull
public final TextView tvSubCategoryName;

@NonNull
public final TextView tvTagTitlePD;

@NonNull
public final TextView tvfullDescPD;

/**
 * View type from the com.pierfrancescosoffritti youtubeplayer library. The binding only stores the
 * reference and does nothing with its lifecycle.
 */
@NonNull
public final YouTubePlayerView youtubePlayerPD;

/**
 * Private, so bind is the only way to get an instance. Parameters arrive in field order, and no
 * null checks are repeated here because bind has already rejected every null.
 */
private ProductdetailViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImagePD,
    @NonNull ChipGroup chipTagList, @NonNull ImageView iconBackPD,
    @NonNull ImageView iconCategoryPD, @NonNull ImageView iconMoreMatchProduct,
    @NonNull ImageView iconMoreRelatedProduct, @NonNull ImageView iconProductDesPD,
    @NonNull ImageView iconShareProduct, @NonNull ImageView iconTagPD, @NonNull ImageView imgCart,
    @NonNull ImageView imgMainCategory, @NonNull ImageView imgSubCategory,
    @NonNull ImageView ivAddWishList, @NonNull ImageView ivPreview, @NonNull ImageView ivThumbnail,
    @NonNull RelativeLayout layoutCartPD, @NonNull RelativeLayout layoutProductSubCategPD,
    @NonNull FrameLayout layoutSpinner1, @NonNull FrameLayout layoutSpinner2,
    @NonNull FrameLayout layoutSpinner3, @NonNull FrameLayout layoutSpinner4,
    @NonNull FrameLayout layoutSpinner5, @NonNull FrameLayout layoutSpinner6,
    @NonNull LinearLayout layoutSpinnerRow1, @NonNull LinearLayout layoutSpinnerRow2,
    @NonNull LinearLayout layoutSpinnerRow3, @NonNull RelativeLayout layoutTitleMatchProduct,
    @NonNull RelativeLayout layoutTitleRelatedProduct, @NonNull RelativeLayout layoutTitleTagPD,
    @NonNull RelativeLayout layoutVideo, @NonNull NestedScrollView nestedScrollViewPD,
    @NonNull RecyclerView rvProductListByCategoryPD,
    @NonNull RecyclerView rvProductListByTagPD, @NonNull RecyclerView rvTAGListPD,
    @NonNull RecyclerView rvproductSubImageListPD, @NonNull Spinner spinner1SKU,
    @NonNull Spinner spinner2SKU, @NonNull Spinner spinner3SKU, @NonNull Spinner spinner4SKU,
    @NonNull Spinner spinner5SKU, @NonNull Spinner spinner6SKU,
    @NonNull TextView tvAboutProductTitlePD, @NonNull TextView tvCartCount,
    @NonNull TextView tvCategoryTitlePD, @NonNull TextView tvMainCategoryName,
    @NonNull TextView tvMatchProductTitle, @NonNull TextView tvMoreProductByCategory,
    @NonNull TextView tvMoreProductTAG, @NonNull TextView tvProductDescPD,
    @NonNull TextView tvProductDescTitlePD, @NonNull TextView tvProductNamePD,
    @NonNull TextView tvProductPricePD, @NonNull TextView tvPromotePercent,
    @NonNull TextView tvPromotionPricePD, @NonNull TextView tvReadLess,
    @NonNull TextView tvReadMore, @NonNull TextView tvRelatedProductTitle,
    @NonNull TextView tvSubCategoryName, @NonNull TextView tvTagTitlePD,
    @NonNull TextView tvfullDescPD, @NonNull YouTubePlayerView youtubePlayerPD) {
        // Plain assignments with no copying or validation. The binding shares the live views with
        // the hierarchy, so changes made through a field show in that hierarchy.
        this.rootView = rootView;
        this.ImagePD = ImagePD;
        this.chipTagList = chipTagList;
        this.iconBackPD = iconBackPD;
        this.iconCategoryPD = iconCategoryPD;
        this.iconMoreMatchProduct = iconMoreMatchProduct;
        this.iconMoreRelatedProduct = iconMoreRelatedProduct;
        this.iconProductDesPD = iconProductDesPD;
        this.iconShareProduct = iconShareProduct;
        this.iconTagPD = iconTagPD;
        this.imgCart = imgCart;
        this.imgMainCategory = imgMainCategory;
        this.imgSubCategory = imgSubCategory;
        this.ivAddWishList = ivAddWishList;
        this.ivPreview = ivPreview;
        this.ivThumbnail = ivThumbnail;
        this.layoutCartPD = layoutCartPD;
        this.layoutProductSubCategPD = layoutProductSubCategPD;
        this.layoutSpinner1 = layoutSpinner1;
        this.layoutSpinner2 = layoutSpinner2;
        this.layoutSpinner3 = layoutSpinner3;
        this.layoutSpinner4 = layoutSpinner4;
        this.layoutSpinner5 = layoutSpinner5;
        this.layoutSpinner6 = layoutSpinner6;
        this.layoutSpinnerRow1 = layoutSpinnerRow1;
        this.layoutSpinnerRow2 = layoutSpinnerRow2;
        this.layoutSpinnerRow3 = layoutSpinnerRow3;
        this.layoutTitleMatchProduct = layoutTitleMatchProduct;
        this.layoutTitleRelatedProduct = layoutTitleRelatedProduct;
        this.layoutTitleTagPD = layoutTitleTagPD;
        this.layoutVideo = layoutVideo;
        this.nestedScrollViewPD = nestedScrollViewPD;
        this.rvProductListByCategoryPD = rvProductListByCategoryPD;
        this.rvProductListByTagPD = rvProductListByTagPD;
        this.rvTAGListPD = rvTAGListPD;
        this.rvproductSubImageListPD = rvproductSubImageListPD;
        this.spinner1SKU = spinner1SKU;
        this.spinner2SKU = spinner2SKU;
        this.spinner3SKU = spinner3SKU;
        this.spinner4SKU = spinner4SKU;
        this.spinner5SKU = spinner5SKU;
        this.spinner6SKU = spinner6SKU;
        this.tvAboutProductTitlePD = tvAboutProductTitlePD;
        this.tvCartCount = tvCartCount;
        this.tvCategoryTitlePD = tvCategoryTitlePD;
        this.tvMainCategoryName = tvMainCategoryName;
        this.tvMatchProductTitle = tvMatchProductTitle;
        this.tvMoreProductByCategory = tvMoreProductByCategory;
        this.tvMoreProductTAG = tvMoreProductTAG;
        this.tvProductDescPD = tvProductDescPD;
        this.tvProductDescTitlePD = tvProductDescTitlePD;
        this.tvProductNamePD = tvProductNamePD;
        this.tvProductPricePD = tvProductPricePD;
        this.tvPromotePercent = tvPromotePercent;
        this.tvPromotionPricePD = tvPromotionPricePD;
        this.tvReadLess = tvReadLess;
        this.tvReadMore = tvReadMore;
        this.tvRelatedProductTitle = tvRelatedProductTitle;
        this.tvSubCategoryName = tvSubCategoryName;
        this.tvTagTitlePD = tvTagTitlePD;
        this.tvfullDescPD = tvfullDescPD;
        this.youtubePlayerPD = youtubePlayerPD;
    }

    /**
     * Returns the same LinearLayout handed to bind, typed narrowly so callers can use LinearLayout
     * methods without casting, for example when passing it to setContentView or adding it to a
     * parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attachment. With a null parent, LayoutInflater cannot build
     * layout params for the root, so the root's layout_width and layout_height attributes are
     * dropped until the view is added somewhere.
     */
    @NonNull
    public static ProductdetailViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets LayoutInflater build layout params that suit the parent's type, while
     * the false flag keeps it from attaching. Attachment is done separately below so that bind
     * always receives the inflated root and not the parent, which LayoutInflater would return on
     * attach.
     */
    @NonNull
    public static ProductdetailViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.productdetail_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. The root is added before bind runs, so a failed lookup throws with the view
        // already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view inflated elsewhere, as long as rootView is this layout's LinearLayout root.
     * Lookups run in field order and stop at the first failure, so each call reports only one
     * missing id even when several are absent.
     */
    @NonNull
    public static ProductdetailViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // The labeled block stands in for a chain of nested ifs. Any break skips the constructor
        // call and falls through to the throw below, with id still holding the id whose lookup
        // returned null.
        missingId: {
            // id is set before each lookup. For example, if ImagePD is found but chipTagList is
            // not, id holds R.id.chipTagList at the break and the error message names that entry.
            id = R.id.ImagePD;
            ImageView ImagePD = rootView.findViewById(R.id.ImagePD);
            if (ImagePD == null) {
                break missingId;
            }

            id = R.id.chipTagList;
            ChipGroup chipTagList = rootView.findViewById(R.id.chipTagList);
            if (chipTagList == null) {
                break missingId;
            }

            id = R.id.iconBackPD;
            ImageView iconBackPD = rootView.findViewById(R.id.iconBackPD);
            if (iconBackPD == null) {
                break missingId;
            }

            id = R.id.iconCategoryPD;
            ImageView iconCategoryPD = rootView.findViewById(R.id.iconCategoryPD);
            if (iconCategoryPD == null) {
                break missingId;
            }

            id = R.id.iconMoreMatchProduct;
            ImageView iconMoreMatchProduct = rootView.findViewById(R.id.iconMoreMatchProduct);
            if (iconMoreMatchProduct == null) {
                break missingId;
            }

            id = R.id.iconMoreRelatedProduct;
            ImageView iconMoreRelatedProduct = rootView.findViewById(R.id.iconMoreRelatedProduct);
            if (iconMoreRelatedProduct == null) {
                break missingId;
            }

            id = R.id.iconProductDesPD;
            ImageView iconProductDesPD = rootView.findViewById(R.id.iconProductDesPD);
            if (iconProductDesPD == null) {
                break missingId;
            }

            id = R.id.iconShareProduct;
            ImageView iconShareProduct = rootView.findViewById(R.id.iconShareProduct);
            if (iconShareProduct == null) {
                break missingId;
            }

            id = R.id.iconTagPD;
            ImageView iconTagPD = rootView.findViewById(R.id.iconTagPD);
            if (iconTagPD == null) {
                break missingId;
            }

            id = R.id.imgCart;
            ImageView imgCart = rootView.findViewById(R.id.imgCart);
            if (imgCart == null) {
                break missingId;
            }

            id = R.id.imgMainCategory;
            ImageView imgMainCategory = rootView.findViewById(R.id.imgMainCategory);
            if (imgMainCategory == null) {
                break missingId;
            }

            id = R.id.imgSubCategory;
            ImageView imgSubCategory = rootView.findViewById(R.id.imgSubCategory);
            if (imgSubCategory == null) {
                break missingId;
            }

            id = R.id.ivAddWishList;
            ImageView ivAddWishList = rootView.findViewById(R.id.ivAddWishList);
            if (ivAddWishList == null) {
                break missingId;
            }

            id = R.id.ivPreview;
            ImageView ivPreview = rootView.findViewById(R.id.ivPreview);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            ImageView ivThumbnail = rootView.findViewById(R.id.ivThumbnail);
            if (ivThumbnail == null) {
                break missingId;
            }

            // Layout containers follow the same pattern. A view whose id exists but whose class is
            // not RelativeLayout is not caught by the null check: the generic findViewById result
            // is cast on assignment and throws ClassCastException instead of breaking.
            id = R.id.layoutCartPD;
            RelativeLayout layoutCartPD = rootView.findViewById(R.id.layoutCartPD);
            if (layoutCartPD == null) {
                break missingId;
            }

            id = R.id.layoutProductSubCategPD;
            RelativeLayout layoutProductSubCategPD = rootView.findViewById(R.id.layoutProductSubCategPD);
            if (layoutProductSubCategPD == null) {
                break missingId;
            }

            // The six spinner frames are checked before the rows and the spinners themselves.
            // Reordering these steps changes only which id is reported first when several are
            // missing.
            id = R.id.layoutSpinner1;
            FrameLayout layoutSpinner1 = rootView.findViewById(R.id.layoutSpinner1);
            if (layoutSpinner1 == null) {
                break missingId;
            }

            id = R.id.layoutSpinner2;
            FrameLayout layoutSpinner2 = rootView.findViewById(R.id.layoutSpinner2);
            if (layoutSpinner2 == null) {
                break missingId;
            }

            id = R.id.layoutSpinner3;
            FrameLayout layoutSpinner3 = rootView.findViewById(R.id.layoutSpinner3);
            if (layoutSpinner3 == null) {
                break missingId;
            }

            id = R.id.layoutSpinner4;
            FrameLayout layoutSpinner4 = rootView.findViewById(R.id.layoutSpinner4);
            if (layoutSpinner4 == null) {
                break missingId;
            }

            id = R.id.layoutSpinner5;
            FrameLayout layoutSpinner5 = rootView.findViewById(R.id.layoutSpinner5);
            if (layoutSpinner5 == null) {
                break missingId;
            }

            id = R.id.layoutSpinner6;
            FrameLayout layoutSpinner6 = rootView.findViewById(R.id.layoutSpinner6);
            if (layoutSpinner6 == null) {
                break missingId;
            }

            id = R.id.layoutSpinnerRow1;
            LinearLayout layoutSpinnerRow1 = rootView.findViewById(R.id.layoutSpinnerRow1);
            if (layoutSpinnerRow1 == null) {
                break missingId;
            }

            id = R.id.layoutSpinnerRow2;
            LinearLayout layoutSpinnerRow2 = rootView.findViewById(R.id.layoutSpinnerRow2);
            if (layoutSpinnerRow2 == null) {
                break missingId;
            }

            id = R.id.layoutSpinnerRow3;
            LinearLayout layoutSpinnerRow3 = rootView.findViewById(R.id.layoutSpinnerRow3);
            if (layoutSpinnerRow3 == null) {
                break missingId;
            }

            id = R.id.layoutTitleMatchProduct;
            RelativeLayout layoutTitleMatchProduct = rootView.findViewById(R.id.layoutTitleMatchProduct);
            if (layoutTitleMatchProduct == null) {
                break missingId;
            }

            id = R.id.layoutTitleRelatedProduct;
            RelativeLayout layoutTitleRelatedProduct = rootView.findViewById(R.id.layoutTitleRelatedProduct);
            if (layoutTitleRelatedProduct == null) {
                break missingId;
            }

            id = R.id.layoutTitleTagPD;
            RelativeLayout layoutTitleTagPD = rootView.findViewById(R.id.layoutTitleTagPD);
            if (layoutTitleTagPD == null) {
                break missingId;
            }

            id = R.id.layoutVideo;
            RelativeLayout layoutVideo = rootView.findViewById(R.id.layoutVideo);
            if (layoutVideo == null) {
                break missingId;
            }

            // Checked before the recycler views; like every lookup in this block it is required,
            // with no optional path.
            id = R.id.nestedScrollViewPD;
            NestedScrollView nestedScrollViewPD = rootView.findViewById(R.id.nestedScrollViewPD);
            if (nestedScrollViewPD == null) {
                break missingId;
            }

            id = R.id.rvProductListByCategoryPD;
            RecyclerView rvProductListByCategoryPD = rootView.findViewById(R.id.rvProductListByCategoryPD);
            if (rvProductListByCategoryPD == null) {
                break missingId;
            }

            id = R.id.rvProductListByTagPD;
            RecyclerView rvProductListByTagPD = rootView.findViewById(R.id.rvProductListByTagPD);
            if (rvProductListByTagPD == null) {
                break missingId;
            }

            id = R.id.rvTAGListPD;
            RecyclerView rvTAGListPD = rootView.findViewById(R.id.rvTAGListPD);
            if (rvTAGListPD == null) {
                break missingId;
            }

            id = R.id.rvproductSubImageListPD;
            RecyclerView rvproductSubImageListPD = rootView.findViewById(R.id.rvproductSubImageListPD);
            if (rvproductSubImageListPD == null) {
                break missingId;
            }

            // Every spinner id is required, so a layout that lacks any of spinner1SKU to
            // spinner6SKU makes bind throw instead of returning a partial binding.
            id = R.id.spinner1SKU;
            Spinner spinner1SKU = rootView.findViewById(R.id.spinner1SKU);
            if (spinner1SKU == null) {
                break missingId;
            }

            id = R.id.spinner2SKU;
            Spinner spinner2SKU = rootView.findViewById(R.id.spinner2SKU);
            if (spinner2SKU == null) {
                break missingId;
            }

            id = R.id.spinner3SKU;
            Spinner spinner3SKU = rootView.findViewById(R.id.spinner3SKU);
            if (spinner3SKU == null) {
                break missingId;
            }

            id = R.id.spinner4SKU;
            Spinner spinner4SKU = rootView.findViewById(R.id.spinner4SKU);
            if (spinner4SKU == null) {
                break missingId;
            }

            id = R.id.spinner5SKU;
            Spinner spinner5SKU = rootView.findViewById(R.id.spinner5SKU);
            if (spinner5SKU == null) {
                break missingId;
            }

            id = R.id.spinner6SKU;
            Spinner spinner6SKU = rootView.findViewById(R.id.spinner6SKU);
            if (spinner6SKU == null) {
                break missingId;
            }

            // Text views follow in field order; a null from any of them ends the block at once,
            // and the later lookups never run.
            id = R.id.tvAboutProductTitlePD;
            TextView tvAboutProductTitlePD = rootView.findViewById(R.id.tvAboutProductTitlePD);
            if (tvAboutProductTitlePD == null) {
                break missingId;
            }

            id = R.id.tvCartCount;
            TextView tvCartCount = rootView.findViewById(R.id.tvCartCount);
            if (tvCartCount == null) {
                break missingId;
            }

            id = R.id.tvCategoryTitlePD;
            TextView tvCategoryTitlePD = rootView.findViewById(R.id.tvCategoryTitlePD);
            if (tvCategoryTitlePD == null) {
                break missingId;
            }

            id = R.id.tvMainCategoryName;
            TextView tvMainCategoryName = rootView.findViewById(R.id.tvMainCategoryName);
            if (tvMainCategoryName == null) {
                break missingId;
            }

            id = R.id.tvMatchProductTitle;
            TextView tvMatchProductTitle = rootView.findViewById(R.id.tvMatchProductTitle);
            if (tvMatchProductTitle == null) {
                break missingId;
            }

            id = R.id.tvMoreProductByCategory;
            TextView tvMoreProductByCategory = rootView.findViewById(R.id.tvMoreProductByCategory);
            if (tvMoreProductByCategory == null) {
                break missingId;
            }

            id = R.id.tvMoreProductTAG;
            TextView tvMoreProductTAG = rootView.findViewById(R.id.tvMoreProductTAG);
            if (tvMoreProductTAG == null) {
                break missingId;
            }

            id = R.id.tvProductDescPD;
            TextView tvProductDescPD = rootView.findViewById(R.id.tvProductDescPD);
            if (tvProductDescPD == null) {
                break missingId;
            }

            id = R.id.tvProductDescTitlePD;
            TextView tvProductDescTitlePD = rootView.findViewById(R.id.tvProductDescTitlePD);
            if (tvProductDescTitlePD == null) {
                break missingId;
            }

            id = R.id.tvProductNamePD;
            TextView tvProductNamePD = rootView.findViewById(R.id.tvProductNamePD);
            if (tvProductNamePD == null) {
                break missingId;
            }

            id = R.id.tvProductPricePD;
            TextView tvProductPricePD = rootView.findViewById(R.id.tvProductPricePD);
            if (tvProductPricePD == null) {
                break missingId;
            }

            id = R.id.tvPromotePercent;
            TextView tvPromotePercent = rootView.findViewById(R.id.tvPromotePercent);
            if (tvPromotePercent == null) {
                break missingId;
            }

            id = R.id.tvPromotionPricePD;
            TextView tvPromotionPricePD = rootView.findViewById(R.id.tvPromotionPricePD);
            if (tvPromotionPricePD == null) {
                break missingId;
            }

            id = R.id.tvReadLess;
            TextView tvReadLess = rootView.findViewById(R.id.tvReadLess);
            if (tvReadLess == null) {
                break missingId;
            }

            id = R.id.tvReadMore;
            TextView tvReadMore = rootView.findViewById(R.id.tvReadMore);
            if (tvReadMore == null) {
                break missingId;
            }

            id = R.id.tvRelatedProductTitle;
            TextView tvRelatedProductTitle = rootView.findViewById(R.id.tvRelatedProductTitle);
            if (tvRelatedProductTitle == null) {
                break missingId;
            }

            id = R.id.tvSubCategoryName;
            TextView tvSubCategoryName = rootView.findViewById(R.id.tvSubCategoryName);
            if (tvSubCategoryName == null) {
                break missingId;
            }

            id = R.id.tvTagTitlePD;
            TextView tvTagTitlePD = rootView.findViewById(R.id.tvTagTitlePD);
            if (tvTagTitlePD == null) {
                break missingId;
            }

            id = R.id.tvfullDescPD;
            TextView tvfullDescPD = rootView.findViewById(R.id.tvfullDescPD);
            if (tvfullDescPD == null) {
                break missingId;
            }

            // Last lookup. Reaching the constructor below means every earlier check passed, so no
            // argument passed to it can be null.
            id = R.id.youtubePlayerPD;
            YouTubePlayerView youtubePlayerPD = rootView.findViewById(R.id.youtubePlayerPD);
            if (youtubePlayerPD == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups. A missing child is therefore
            // reported before a wrong root type would raise ClassCastException.
            return new ProductdetailViewBinding((LinearLayout) rootView, ImagePD, chipTagList,
                iconBackPD, iconCategoryPD, iconMoreMatchProduct, iconMoreRelatedProduct,
                iconProductDesPD, iconShareProduct, iconTagPD, imgCart, imgMainCategory,
                imgSubCategory, ivAddWishList, ivPreview, ivThumbnail, layoutCartPD,
                layoutProductSubCategPD, layoutSpinner1, layoutSpinner2, layoutSpinner3,
                layoutSpinner4, layoutSpinner5, layoutSpinner6, layoutSpinnerRow1,
                layoutSpinnerRow2, layoutSpinnerRow3, layoutTitleMatchProduct,
                layoutTitleRelatedProduct, layoutTitleTagPD, layoutVideo, nestedScrollViewPD,
                rvProductListByCategoryPD, rvProductListByTagPD, rvTAGListPD, rvproductSubImageListPD,
                spinner1SKU, spinner2SKU, spinner3SKU, spinner4SKU, spinner5SKU, spinner6SKU,
                tvAboutProductTitlePD, tvCartCount, tvCategoryTitlePD, tvMainCategoryName,
                tvMatchProductTitle, tvMoreProductByCategory, tvMoreProductTAG, tvProductDescPD,
                tvProductDescTitlePD, tvProductNamePD, tvProductPricePD, tvPromotePercent,
                tvPromotionPricePD, tvReadLess, tvReadMore, tvRelatedProductTitle,
                tvSubCategoryName, tvTagTitlePD, tvfullDescPD, youtubePlayerPD);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for a
        // readable message. It uses the root's Resources, so the id must belong to those
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers are not forced to catch it. The
        // message carries the entry name resolved above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
