/*
 * Lists the brands from LandingViewModel.getBrand in a three-column grid, with a count and a
 * search box. onCreateView creates the binding that onViewCreated then uses. A successful load
 * stores the list in the activity-scoped view model and builds a new adapter. Each edit of the
 * search text is passed to that adapter's filter. Tapping a brand stores its id in the same view
 * model and then navigates to the detail screen, which reads it.
 */
package com.jalroza.unyilaysilverbuyer.ui.brand

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentViewAllBrandBinding
import com.jalroza.unyilaysilverbuyer.model.viewmodels.LandingViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource

/**
 * All brands of the shop as a logo grid, filtered by name prefix as the user types; a tap opens
 * that brand's products.
 */
class ViewAllBrandsFragment : Fragment(), BrandListAdapter.OnClickListener {

    private lateinit var binding: FragmentViewAllBrandBinding
    private val landingViewModel: LandingViewModel by activityViewModels()
    /**
     * Null until the first successful load, so search text typed before then reaches no filter.
     */
    private var brandAdapter: BrandListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentViewAllBrandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBackAllBrands.setOnClickListener { requireActivity().onBackPressed() }
        binding.rvAllBrandList.layoutManager = GridLayoutManager(context, 3)

        // Only SUCCESS changes the screen; loading and error statuses are ignored.
        landingViewModel.getBrand().observe(viewLifecycleOwner, { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    // Kept in the activity-scoped view model so it outlives this fragment; a null
                    // payload becomes an empty list and the count shows 0.
                    landingViewModel.brandList = resource.data ?: arrayListOf()
                    brandAdapter = BrandListAdapter(landingViewModel.brandList, 0, this, "all")
                    binding.rvAllBrandList.adapter = brandAdapter
                    binding.tvTotalBrandCount.text =
                        getString(R.string.brand_count_format, landingViewModel.brandList.size)
                }
                else -> {}
            }
        })

        binding.etSearchBrand.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An adapter built by a later success starts unfiltered; only edits made after it
                // exists call its filter.
                brandAdapter?.let {
                    it.filter(s.toString())
                    it.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onBrandClick(brandID: Int) {
        // Set before navigate so BrandDetailFragment reads this id when its view is created.
        landingViewModel.brandID = brandID
        findNavController().navigate(R.id.fragmentBrandDetail)
    }
}
