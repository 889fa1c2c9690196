/*
 * A search screen where the user narrows a product search by typed text, one brand from a
 * horizontal list and a price range from a two-thumb seek bar, then opens SearchActivity with
 * those choices as intent extras. Brand and price-range data come from an activity-scoped view
 * model through LiveData observers, and the fetched maximum price turns seek bar percentages into
 * amounts. Typed terms are stored as RecentRealm rows in the default Realm and listed as recent
 * searches, and tapping one reruns the search with the current brand and price. The Realm is
 * opened in onViewCreated and closed in onDestroyView, so every read and write must fall between
 * them.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.innovattic.rangeseekbar.RangeSeekBar
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentSearchByBrandsBinding
import com.jalroza.unyilaysilverbuyer.model.response.Brand
import com.jalroza.unyilaysilverbuyer.model.response.RecentData
import com.jalroza.unyilaysilverbuyer.model.response.RecentRealm
import com.jalroza.unyilaysilverbuyer.model.viewmodels.SearchByBrandsViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.showToast

import io.realm.Realm
import io.realm.RealmResults
import io.realm.exceptions.RealmException

import java.util.ArrayList

class SearchByBrandsFragment : Fragment(), SearchBrandListAdapter.OnClickListener,
    RecentSearchAdapter.RecentItemClickListener {

    private lateinit var binding: FragmentSearchByBrandsBinding
    private val viewModel: SearchByBrandsViewModel by activityViewModels()
    /**
     * True only after a brand tap and false again after reset; it decides both the search type
     * extra and whether the adapter draws a highlight.
     */
    private var isBrandSelected = false
    private var minPercent = 0
    private var maxPercent = 0
    private lateinit var brandAdapter: SearchBrandListAdapter
    /**
     * Index into viewModel.brandList, not a brand id; it is left unchanged by reset, so only
     * isBrandSelected says whether it counts.
     */
    private var selectedBrandPosition = 0
    /**
     * Stays 0 until the price-range observer succeeds, and while it is 0 every seek bar position
     * yields a price of 0.
     */
    private var maxAmount = 0.0
    /**
     * Prices are sent in the search intent exactly as last derived from the seek bar, so they stay
     * 0.0 if the bar is never moved.
     */
    private var fromPrice = 0.0
    private var toPrice = 0.0
    private lateinit var recentAdapter: RecentSearchAdapter
    private lateinit var recentList: ArrayList<RecentData>
    /**
     * Opened in onViewCreated and closed in onDestroyView; it is only valid for the life of the
     * view.
     */
    private lateinit var realm: Realm
    private lateinit var results: RealmResults<RecentRealm>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchByBrandsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.iconBackSearchByBrands.setOnClickListener { requireActivity().finish() }
        realm = Realm.getDefaultInstance()
        getRecentList()
        binding.tvRemoveSearch.setOnClickListener {
            realm.apply {
                beginTransaction()
                // deleteAll removes every object in the default Realm, not only RecentRealm rows,
                // and the list is then rebuilt so the recent section hides.
                deleteAll()
                commitTransaction()
            }
            getRecentList()
        }
        getBrand()
        getPriceRange()
        binding.rangeSeekBar.setSeekBarChangeListener(object : RangeSeekBar.SeekBarChangeListener {
            override fun onValueChanged(minValue: Int, maxValue: Int) {
                // Seek bar values are percentages of the maximum price
                fromPrice = (minValue * maxAmount) / 100
                // Example: with maxAmount 50000 and thumbs at 20 and 80, fromPrice is 10000 and
                // toPrice is 40000.
                toPrice = (maxValue * maxAmount) / 100
                binding.apply {
                    tvMinValue.text = "${decimalSeparator(fromPrice.toLong())} Ks"
                    tvMaxValue.text = "${decimalSeparator(toPrice.toLong())} Ks"
                }
            }

            override fun onStoppedSeeking() {

            }

            override fun onStartedSeeking() {
                binding.apply {
                    // Any interaction with the filters shows the action bar holding search and
                    // reset.
                    layoutAction.visibility = View.VISIBLE
                }
            }
        })
        binding.apply {
            etSearchProductByBrands.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    layoutAction.visibility = View.VISIBLE
                    // The clear icon replaces the search icon only once text exists; deleting back
                    // to empty does not swap them back, only the clear button does.
                    if (s!!.isNotEmpty()) {
                        ivSearch.visibility = View.GONE
                        ivClearText.visibility = View.VISIBLE
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            ivClearText.setOnClickListener {
                etSearchProductByBrands.text.clear()
                ivSearch.visibility = View.VISIBLE
                ivClearText.visibility = View.GONE
            }
        }
        binding.layoutSearchNow.setOnClickListener {
            val name = binding.etSearchProductByBrands.text.toString()
            if (name.isNotEmpty()) {
                // Only non-empty terms are stored as recent searches, but the search still starts
                // with an empty name.
                saveToRealm(name, "image path", "2020 July")
            }
            SearchActivity.newIntent(requireContext()).apply {
                // A selected brand sends searchType 8 with that brand's id; otherwise searchType 1
                // with brandID 0 is sent.
                if (isBrandSelected) {
                    putExtra("searchType", 8)
                    putExtra("brandID", viewModel.brandList[selectedBrandPosition].id)
                } else {
                    putExtra("searchType", 1)
                    putExtra("brandID", 0)
                }
                putExtra("Name", name)
                putExtra("fromPrice", fromPrice)
                putExtra("toPrice", toPrice)
                startActivity(this)
            }
        }
        binding.layoutReset.setOnClickListener {
            isBrandSelected = false
            requireView().findViewById<AutoCompleteTextView>(R.id.etSearchProductByBrands).text.clear()
            // The adapter is rebuilt rather than notified because selection state is passed only
            // through its constructor, and with isBrandSelected false no brand is highlighted.
            brandAdapter = SearchBrandListAdapter(
                viewModel.brandList,
                isBrandSelected,
                selectedBrandPosition,
                this@SearchByBrandsFragment
            )
            binding.rvSearchBrandList.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                adapter = brandAdapter
            }
            fromPrice = 0.0
            toPrice = 0.0
            binding.apply {
                // Thumbs go back to the full 0–100 range, while the labels and prices are reset by
                // hand.
                rangeSeekBar.setMaxThumbValue(100)
                rangeSeekBar.setMinThumbValue(0)
                tvMinValue.text = "0 Ks"
                tvMaxValue.text = decimalSeparator(maxAmount.toLong()) + " Ks"
            }
        }
    }

    private fun saveToRealm(content: String, imagePath: String, dateTime: String) {
        // The transaction is begun outside the try, and the commit only runs when createObject
        // succeeds.
        realm.beginTransaction()
        try {
            realm.apply {
                createObject(RecentRealm::class.java).apply {
                    this.content = content
                    this.imagePath = imagePath
                    this.dateTime = dateTime
                }
                commitTransaction()
            }
        } catch (e: RealmException) {
            // A RealmException is shown as a toast instead of reaching the caller.
            context?.showToast(e.localizedMessage.toString())
        }
    }

    private fun getRecentList() {
        // findAll loads the rows before they are iterated on the next line.
        this.results = realm.where(RecentRealm::class.java).findAll()
        val tempList = arrayListOf<RecentData>()
        // Each managed row is copied into a plain RecentData so the adapter does not hold live
        // Realm objects.
        results.forEach { realmData ->
            tempList.add(
                RecentData().apply {
                    content = realmData.content
                    imagePath = realmData.imagePath
                    dateTime = realmData.dateTime
                }
            )
        }
        this.recentList = tempList
        // The list is reversed before display, so rows appear in the opposite order to the query.
        this.recentList.reverse()
        binding.layoutTitleRecent.visibility = if (recentList.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With seven or more rows only the first five after reversal are shown; six or fewer are
        // shown in full.
        if (recentList.size > 6) {
            recentAdapter = RecentSearchAdapter(recentList.take(5) as ArrayList<RecentData>, this@SearchByBrandsFragment)
        } else {
            recentAdapter = RecentSearchAdapter(recentList, this@SearchByBrandsFragment)
        }
        binding.rvRecentSearch.layoutManager = LinearLayoutManager(context)
        binding.rvRecentSearch.setHasFixedSize(true)
        binding.rvRecentSearch.adapter = recentAdapter
    }

    private fun getBrand() {
        viewModel.brand.observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    // The list is kept on the view model so click handlers can look up a brand id
                    // by position.
                    viewModel.brandList = resource.data!!
                    setUpBrand(resource.data)
                }
                else -> {}
            }
        })
    }

    private fun getPriceRange() {
        viewModel.priceRange.observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    // The price maximum scales every later seek bar reading.
                    maxAmount = resource.data!!.maxPrice
                    binding.tvMaxValue.text = "${decimalSeparator(maxAmount.toLong())} Ks"
                }
                else -> {}
            }
        })
    }

    private fun setUpBrand(data: ArrayList<Brand>?) {
        // A null or empty list leaves the brand list without an adapter.
        if (!data.isNullOrEmpty()) {
            brandAdapter = SearchBrandListAdapter(
                data,
                isBrandSelected,
                selectedBrandPosition,
                this@SearchByBrandsFragment
            )
            binding.rvSearchBrandList.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                adapter = brandAdapter
            }
        }
    }

    override fun onBrandClick(position: Int) {
        isBrandSelected = true
        this@SearchByBrandsFragment.selectedBrandPosition = position
        binding.apply {
            layoutAction.visibility = View.VISIBLE
        }
        // The adapter is recreated with the new position so the tapped brand is drawn as selected.
        brandAdapter = SearchBrandListAdapter(
            viewModel.brandList,
            isBrandSelected,
            selectedBrandPosition,
            this@SearchByBrandsFragment
        )
        binding.rvSearchBrandList.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = brandAdapter
        }
    }

    override fun onRecentItemClick(recentData: RecentData) {
        // The saved term is reused as the name while brand and price come from the current filter
        // state, not from when the term was saved.
        SearchActivity.newIntent(requireContext()).apply {
            if (isBrandSelected) {
                putExtra("searchType", 8)
                putExtra(
                    "brandID",
                    viewModel.brandList[selectedBrandPosition].id
                )
            } else {
                putExtra("searchType", 1)
                putExtra("brandID", 0)
            }
            putExtra("Name", recentData.content)
            putExtra("fromPrice", fromPrice)
            putExtra("toPrice", toPrice)
            startActivity(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs again on return from SearchActivity so rows saved before leaving appear; on first
        // show it repeats the load from onViewCreated.
        getRecentList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing here pairs with the open in onViewCreated; any Realm call after this point would
        // use a closed instance.
        realm.close()
    }
}
