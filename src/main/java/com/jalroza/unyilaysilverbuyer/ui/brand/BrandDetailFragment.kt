/*
 * Shows the products of the brand whose id the activity-scoped LandingViewModel holds, with the
 * brand's name and logo above a two-column grid. onCreateView inflates the layout, and
 * onViewCreated hooks up the back icon and observes the product request for the view's lifetime.
 * Every status of the result sets the loading layout's visibility. Only a success with data fills
 * the title, logo, empty-state text and list.
 */
package com.jalroza.unyilaysilverbuyer.ui.brand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.viewmodels.LandingViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource

/**
 * One brand's page: its logo and name above a grid of its products. The brand is the one stored
 * in the activity's LandingViewModel.
 */
class BrandDetailFragment : Fragment() {

    /**
     * Scoped to the activity, so brandID here is whatever was set before navigating, for example
     * by ViewAllBrandsFragment.onBrandClick.
     */
    private val landingViewModel: LandingViewModel by activityViewModels()
    /**
     * Page 1 with size 100: only the first 100 products of a brand are requested, and no later
     * page is fetched.
     */
    private val pageNumber = 1
    private val pageSize = 100

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_brand_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.ivBackBrandDetail)
            .setOnClickListener { requireActivity().onBackPressed() }

        // Observed with viewLifecycleOwner, so updates only arrive while this view exists and
        // requireView() inside the observer has a view to return.
        landingViewModel.getProductListByBrand(landingViewModel.brandID, pageNumber, pageSize)
            .observe(viewLifecycleOwner, { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.VISIBLE
                    }
                    Resource.Status.SUCCESS -> {
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.GONE
                        // A success without data leaves the loading layout hidden and every other
                        // view as the layout set it.
                        val data = resource.data ?: return@observe
                        requireView().findViewById<TextView>(R.id.tvBrandTitle).text = data.brandName
                        // With a null or empty logo no load starts and the ImageView keeps its
                        // layout content.
                        if (!data.brandLogo.isNullOrEmpty()) {
                            Glide.with(requireContext()).load(data.brandLogo)
                                .into(requireView().findViewById<ImageView>(R.id.ivBrandLogo))
                        }
                        // Null and empty product lists both show the no-items text; the grid then
                        // gets an adapter over an empty list.
                        requireView().findViewById<TextView>(R.id.tvNoBrandItems).visibility =
                            if (data.products.isNullOrEmpty()) View.VISIBLE else View.GONE
                        val rvBrandItems = requireView().findViewById<RecyclerView>(R.id.rvBrandItemList)
                        // A new layout manager and adapter are set on each success, replacing any
                        // earlier ones.
                        rvBrandItems.layoutManager = GridLayoutManager(context, 2)
                        rvBrandItems.adapter = BrandItemListAdapter(data.products ?: listOf())
                    }
                    // An error only hides the loading layout; no message is shown here.
                    Resource.Status.ERROR -> {
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.GONE
                    }
                }
            })
    }
}
