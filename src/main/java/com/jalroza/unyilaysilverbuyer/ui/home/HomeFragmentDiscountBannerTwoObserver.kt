package com.jalroza.unyilaysilverbuyer.ui.home

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.jama.carouselview.CarouselView
import com.jama.carouselview.enums.IndicatorAnimationType
import com.jama.carouselview.enums.OffsetType
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.BannerItem
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.search.SearchActivity
import com.jalroza.unyilaysilverbuyer.util.getImage

/**
 * Fills the second discount carousel from a banner list result and routes banner taps to
 * SearchActivity.
 */
private class HomeFragmentDiscountBannerTwoObserver<T>(
        private val fragment: HomeFragment
) : Observer<Resource<List<BannerItem>>> {

    /**
     * Only SUCCESS is handled; other statuses leave the carousel as it is.
     */
    override fun onChanged(t: Resource<List<BannerItem>>) {
        t.let { resourceResponse ->



            when (resourceResponse.status) {
                Resource.Status.SUCCESS -> {
                    // data is assumed non-null on SUCCESS; a null list throws here.
                    if (resourceResponse.data!!.size > 0) {
                        // fragment.view is assumed non-null, so this must run while the fragment's
                        // view exists.
                        fragment.view!!.findViewById<CarouselView>(R.id.discountCarouselTwo).visibility = View.VISIBLE
                        (resourceResponse.data as ArrayList<BannerItem>).let {
                            // Clear before addAll so the list is replaced, not appended, on every
                            // new result; the page callbacks index into it by position.
                            fragment.bannerListTwo.clear()
                            fragment.bannerListTwo.addAll(it)
                        }


                        fragment.view!!.findViewById<CarouselView>(R.id.discountCarouselTwo)
                                .apply {
                                    // The page count must equal the list size, or a position could
                                    // point past the end of bannerListTwo.
                                    size = fragment.bannerListTwo.size
                                    resource = R.layout.row_banner_item_two_view
                                    setAutoPlay(true)
                                    indicatorAnimationType = IndicatorAnimationType.THIN_WORM
                                    carouselOffset = OffsetType.CENTER

                                    // Called for each page with its inflated view and position;
                                    // the image and click target are rebound every time.
                                    setCarouselViewListener { view, position ->
                                        if(fragment.bannerListTwo[position].url == null || fragment.bannerListTwo[position].url!!.isEmpty()){
                                            // Glide resolves the local drawable found by getImage.
                                            Glide
                                                    .with(context)
                                                    .load(
                                                            getImage(
                                                                    "ic_landing_item_background",
                                                                    context
                                                            )
                                                    )
                                                    .into(view.findViewById<ImageView>(R.id.iv_banner_item))
                                        }else{
                                            // The placeholder shows the same background while the
                                            // remote image loads or if it is not shown yet.
                                            Glide
                                                    .with(context)
                                                    .load(fragment.bannerListTwo[position].url)
                                                    .placeholder(R.drawable.ic_landing_item_background)
                                                    .into(view.findViewById<ImageView>(R.id.iv_banner_item))
                                        }

                                        // Setting the listener again on rebind replaces the old
                                        // one, so a reused view never keeps a stale position.
                                        view.findViewById<ImageView>(R.id.iv_banner_item)
                                                .setOnClickListener(object:View.OnClickListener{
                                                    override fun onClick(p0: View?) {
                                                        // Link ids: 1 promotions, 2 new items, 3 best sellers
                                                        when(fragment.bannerListTwo[position].bannerLinkId){
                                                            1->{
                                                                // Each branch starts the search screen with
                                                                // categoryID 0 and a title taken from resources.
                                                                SearchActivity.newIntent(
                                                                    fragment.requireContext()
                                                                ).run {
                                                                    // The search type comes from the fragment, so the
                                                                    // banner and the fragment's own entry points use the
                                                                    // same value.
                                                                    this.putExtra(
                                                                        "searchType",
                                                                        fragment.promoSearchType
                                                                    )
                                                                    // A category of 0 is sent with every banner search.
                                                                    this.putExtra(
                                                                        "categoryID",
                                                                        0
                                                                    )
                                                                    this.putExtra(
                                                                            "Name",
                                                                            resources.getString(R.string.promotionItems_uni)
                                                                    )
                                                                    fragment.startActivity(this)
                                                                }
                                                            }
                                                            2->{
                                                                SearchActivity.newIntent(
                                                                    fragment.requireContext()
                                                                ).run {
                                                                    this.putExtra(
                                                                        "searchType",
                                                                        fragment.latestSearchType
                                                                    )
                                                                    this.putExtra(
                                                                        "categoryID",
                                                                        0
                                                                    )
                                                                    this.putExtra(
                                                                            "Name",
                                                                            resources.getString(R.string.newItem_uni)
                                                                    )
                                                                    fragment.startActivity(this)
                                                                }
                                                            }
                                                            3->{
                                                                SearchActivity.newIntent(
                                                                    fragment.requireContext()
                                                                ).run {
                                                                    this.putExtra(
                                                                        "searchType",
                                                                        fragment.bestSellingType
                                                                    )
                                                                    this.putExtra(
                                                                        "categoryID",
                                                                        0
                                                                    )
                                                                    this.putExtra(
                                                                            "Name",
                                                                            resources.getString(R.string.bestSellingItem_uni).toString()
                                                                    )
                                                                    fragment.startActivity(this)
                                                                }
                                                            }
                                                        }
                                                    }

                                                })

                                    }
                                    // show() comes last so the carousel is built with the size,
                                    // layout and listener set above.
                                    show()
                                }


                    }else{
                        fragment.view!!.findViewById<CarouselView>(R.id.discountCarouselTwo).visibility = View.VISIBLE
                    }


                }
            }
        }
    }
}
