/*
 * Shows product search results for one of eight search kinds, chosen either from a slash-separated
 * fragment argument or, when there is none, from the activity-scoped ProductSearchViewModel.
 * onViewCreated parses that input, runs a first query through getData and wires up the text box,
 * filter icon, sort spinner, tag chips and list scrolling. Each of those controls resets paging
 * with changeToDefault and calls getData again, while reaching the end of the list calls
 * getDataPaging for the next page. Both query methods observe LiveData from the ViewModel and fill
 * the one itemList shown by SearchProductAdapter. Typed and suggested searches are written as
 * history through a Realm instance that lives as long as the view.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentDetailSearchBinding
import com.jalroza.unyilaysilverbuyer.model.response.Product
import com.jalroza.unyilaysilverbuyer.model.response.ProductSuggestionResponse
import com.jalroza.unyilaysilverbuyer.model.response.RecentRealm
import com.jalroza.unyilaysilverbuyer.model.response.TagData
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ProductSearchViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.hideKeyboard
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast
import io.realm.Realm
import io.realm.exceptions.RealmException

/**
 * Serves as the click listener for both of its adapters. onSearchItemFavClick and searchItemClick
 * are the overrides that those adapters call back into.
 */
class DetailSearchFragment : Fragment(), SearchProductAdapter.ItemClickListener,
    ProductSearchResultListAdapter.SearchedItemClickListener {

    private lateinit var binding: FragmentDetailSearchBinding
    /**
     * Holds spinner icons, filled in onViewCreated with four entries. Each icon sits at the same
     * position as its text in productStatusArray.
     */
    private var imageArray = ArrayList<Int>()
    /**
     * Scoped to the host activity, so it carries searchType, categoryID, name and tagIDList set by
     * other screens of that activity. It also receives searchResultList from here.
     */
    private val searchViewModel by activityViewModels<ProductSearchViewModel>()
    /**
     * These three flags are read from LanguageSharedPreference. Every language choice checks
     * isEnglish first, then isUnicode, then isZawgyi, and falls back to the unicode resources when
     * none is set.
     */
    private var isZawgyi = false
    private var isUnicode = false
    private var isEnglish = false
    private lateinit var sharedPref: AppSharedPreference
    private lateinit var langSharedPref: LanguageSharedPreference
    private lateinit var productSearchedListAdapter: ProductSearchResultListAdapter
    private lateinit var realm: Realm
    private lateinit var searchAdapter: SearchProductAdapter
    /**
     * The single list the result adapter shows. getData replaces its contents with a first page
     * and getDataPaging appends later pages, so adapter positions run across all loaded pages.
     */
    private lateinit var itemList: ArrayList<Product>
    private lateinit var manager: LinearLayoutManager
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Tags loaded by getSearchTag. Chip index i stands for tagItemList[i], so this list must not
     * change while its chips are shown.
     */
    private lateinit var tagItemList: ArrayList<TagData>
    /**
     * Tag ids sent with every query. A chip check change clears it and rebuilds it from
     * tagChipsList.
     */
    private lateinit var tagIdsList: ArrayList<Int>
    /**
     * Assigned only when a query succeeds, so the scroll listener relies on a first page having
     * arrived before it reads this.
     */
    private lateinit var checkingList: ArrayList<Product>
    private lateinit var autoSuggestList: ArrayList<ProductSuggestionResponse>
    private lateinit var autoSuggestAdapter: ArrayAdapter<String>
    /**
     * The latest text seen by onTextChanged. The keyboard Done action and searchItemClick save
     * this text to history.
     */
    private var watcherText = ""
    /**
     * Holds one of the *SearchType codes below. Every handler branches on it to pick the query it
     * repeats.
     */
    private var searchType = 0
    private var categoryId = 0
    private var tagId = 0
    /**
     * Comes from the fourth argument segment of a tag search. makeChip marks the chip whose index
     * equals it, and with no argument it stays 0, so the first chip is marked.
     */
    private var tagPosition = 0
    private var itemsCount = 0
    /**
     * changeToDefault sets these back to 1 and 10. The scroll listener raises pageNumber, and a
     * failed page lowers it again.
     */
    private var pageNumber = 1
    private var pageSize = 10
    /**
     * These are a snapshot of the layout manager taken on each scroll state change and used only
     * for the end-of-list test.
     */
    private var currentItems = 0
    private var totalItems = 0
    private var scrollOutItems = 0
    var isClearSearch = false
    /**
     * Set when the user starts dragging and cleared as soon as the end is reached. One drag
     * therefore asks for at most one new page.
     */
    private var isScrolling = false
    private var productStatusArray = listOf<String>()
    private var data = ""
    private var dataText = ""
    /**
     * The sort code sent as choose. The filter icon sets 0 to 2, a spinner item at position p sets
     * p + 1 (position 2 sends 3), and changeToDefault sets 1.
     */
    private var chooseValue = 0
    /**
     * Holds the 1-based indices of the checked chips, in the order they were checked. For example,
     * checking chips 0 and then 2 gives [1, 3].
     */
    private lateinit var tagChipsList: MutableList<Int>
    /**
     * Search kind codes 1 to 8. The first argument segment and searchViewModel.searchType are
     * compared against these.
     */
    private var textSearchType = 1
    private var categorySearchType = 2
    private var tagSearchType = 3
    private var latestSearchType = 4
    private var promoSearchType = 5
    private var subcategorySearchType = 6
    private var bestsellingSearchType = 7
    private var brandSearchType = 8

    companion object {
        const val TAG = "DetailSearchFragment"
        /**
         * Builds the fragment without an arguments bundle, so data stays empty and the search
         * state comes from the ViewModel.
         */
        fun newInstance(): DetailSearchFragment{
            return DetailSearchFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentDetailSearchBinding.inflate(inflater, container, false)
        loadingDialog = LoadingDialog(requireActivity())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finishes the whole host activity rather than popping the navigation stack.
        binding.iconBackDS.setOnClickListener{
            requireActivity().finish()
        }

        // Lives in the listener's closure, so it keeps its value between taps. Starting at 0 means
        // the first tap gives 1 with the lowest-to-highest icon, and the spinner never resets it.
        var position = 0
        binding.ivFilter.setOnClickListener {
            // cycles 0 -> 1 -> 2 -> 0
            if (position < 2) position++ else position = 0
            when(position) {
                0 -> { binding.ivFilter.setImageResource(R.drawable.ic_normal_filter)}
                1 -> { binding.ivFilter.setImageResource(R.drawable.ic_lowest_to_highest_filter)}
                2 -> {binding.ivFilter.setImageResource(R.drawable.ic_highest_to_lowest_filter)}
            }

            // In each branch chooseValue is assigned after changeToDefault, because
            // changeToDefault sets it to 1. For example, a third tap wraps position to 0 and sends
            // chooseValue 0 with page 1 of 10.
            when(searchType) {
                textSearchType -> {
                    changeToDefault()
                    chooseValue = position
                    getData(searchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                }
                categorySearchType -> {
                    changeToDefault()
                    chooseValue = position
                    getData(searchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                }

                // With no tag selected there is nothing to filter by, so the list is emptied
                // instead of queried. Category 0 is sent so that the tags alone select the
                // products.
                tagSearchType -> {
                    if (tagIdsList.isNotEmpty()) {
                        changeToDefault()
                        chooseValue = position
                        getData(tagSearchType, dataText, 0, tagIdsList, chooseValue, pageNumber, pageSize)
                    } else {
                        itemList.clear()
                        searchAdapter.notifyDataSetChanged()
                    }
                }
                latestSearchType -> {
                    changeToDefault()
                    chooseValue = position
                    getData(searchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                }

                promoSearchType -> {
                    changeToDefault()
                    chooseValue = position
                    getData(searchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                }

                subcategorySearchType -> {
                    changeToDefault()
                    chooseValue = position
                    getData(subcategorySearchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                }

                brandSearchType -> {
                    changeToDefault()
                    chooseValue = position
                    getData(brandSearchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                }

                bestsellingSearchType -> {
                    changeToDefault()
                    chooseValue = position
                    getData(bestsellingSearchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                }

            }
        }

        // One Realm instance is opened for each created view, and saveToRealm writes search
        // history through it; onDestroyView closes it.
        realm = Realm.getDefaultInstance()
        sharedPref = AppSharedPreference(requireContext())
        langSharedPref = LanguageSharedPreference(requireContext())

        // A missing key reads as false, so a device with no saved language has all three flags
        // false and gets the unicode fallbacks.
        isUnicode = langSharedPref.getValueBoolean("unicode",false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi",false)
        isEnglish = langSharedPref.getValueBoolean("english",false)

        // The argument is looked up under a key held in a string resource. A missing or empty
        // value gives "", and the search state is then taken from the ViewModel.
        data = if (!arguments?.getString(getString(R.string.key_category_id)).isNullOrEmpty())
            arguments?.getString(getString(R.string.key_category_id))!!
        else
            ""

        if (data.isNotEmpty()){
            // The first segment is the kind code. For example, "3/12/Rings/2" gives tagId 12, text
            // "Rings" and tagPosition 2, and "2/5/Necklace" gives category 5. A non-numeric number
            // segment throws NumberFormatException, and too few segments throw
            // IndexOutOfBoundsException.
            searchType = data.split("/")[0].toInt()
            when(searchType) {
                categorySearchType -> {
                    categoryId = data.split("/")[1].toInt()
                    dataText = data.split("/")[2]
                }
                tagSearchType  -> {
                    tagId = data.split("/")[1].toInt()
                    dataText = data.split("/")[2]
                    tagPosition = data.split("/")[3].toInt()
                }
                subcategorySearchType -> {
                    categoryId = data.split("/")[1].toInt()
                    dataText = data.split("/")[2]
                }

                else -> {
                    // Every other kind, such as "1/silver", carries only a text in segment 1 and
                    // searches across all categories.
                    dataText = data.split("/")[1]
                    categoryId = 0
                }
            }

            // "More Tags" marks a browse-all-tags request, so that label is kept out of the text
            // box.
            if (dataText != "More Tags"){
                // This runs before the TextWatcher is added further down, so it triggers no
                // suggestions. The icons are switched by hand just below for the same reason.
                binding.tvSearchProducts.setText(dataText)
            } else {
                binding.tvSearchProducts.setText("")
            }
        } else {
            // Here the text box is not filled, so dataText is used only for queries and messages.
            searchType = searchViewModel.searchType
            categoryId = searchViewModel.categoryID
            dataText = searchViewModel.name
        }

        if (binding.tvSearchProducts.text.isNotEmpty()) {
            binding.ivClear.visibility = View.VISIBLE
            binding.ivSearch.visibility = View.GONE
        }

        // These lists must exist before any query result or handler touches them. The filter icon
        // listener above is registered earlier but can only run after a tap, by which time they
        // are set.
        itemList = arrayListOf()
        manager = LinearLayoutManager(context)
        tagItemList = arrayListOf()
        tagIdsList = arrayListOf()
        tagChipsList = arrayListOf()
        searchAdapter = SearchProductAdapter(itemList, this)

       // Runs the first query. Category and subcategory kinds query only with a non-zero
       // categoryId, and every other listed kind always queries.
       when(searchType) {

           textSearchType -> {
               getData(searchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
           }

           categorySearchType -> {
               if (categoryId != 0) {
                   getData(searchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
               }
           }

           tagSearchType -> {
               tagItemList.clear()
               binding.tagGroup.removeAllViews()
               changeToDefault()
               // For "More Tags" the tag list is loaded as chips. tagIdsList was created empty
               // just above and getSearchTag fills only tagItemList, so results come once the user
               // checks a chip.
               if (tagId == 0 && dataText == "More Tags") {
                   getSearchTag()
                   if (tagIdsList.isNotEmpty()) {
                       getData(tagSearchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                   }
               } else {
                   // Tag ids prepared by the ViewModel take precedence over the single tagId from
                   // the argument.
                   if (searchViewModel.tagIDList.isNullOrEmpty()) {
                       tagIdsList.add(tagId)
                       getData(tagSearchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                   } else {
                       tagIdsList = searchViewModel.tagIDList!!
                       getData(tagSearchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                   }
               }
           }

           latestSearchType -> {
               getData(searchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
           }

           promoSearchType -> {
               getData(searchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
           }

           subcategorySearchType -> {
               if (categoryId != 0) {
                   getData(subcategorySearchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
               }
           }

           bestsellingSearchType -> {
               getData(bestsellingSearchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
           }

           brandSearchType -> {
               getData(brandSearchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
           }
       }

        autoSuggestList = arrayListOf()

        // The Done key turns any state into a text search for the typed text, with paging reset.
        // categoryId and tagIdsList are passed on unchanged. It returns true only for Done, so
        // other editor actions keep their default handling.
        binding.tvSearchProducts.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                binding.layoutDetailSearchResult.visibility = View.GONE
                binding.tagGroup.visibility = View.GONE
                binding.layoutDetailSearch.visibility = View.VISIBLE
                changeToDefault()
                searchType = textSearchType
                dataText = watcherText
                binding.tvSearchProducts.dismissDropDown()
                // Writes history before the query is sent. A Realm failure shows a toast but does
                // not stop the search.
                saveToRealm(watcherText, "image path", "2020 July")
                getData(searchType, watcherText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)

                handled = true
            }
            handled
        }

       // Leaves this screen and records in the ViewModel that the text was cleared here. Clearing
       // the text box also fires the TextWatcher with empty text.
       binding.ivClear.setOnClickListener {
           findNavController().navigateUp()
           searchViewModel.isSearchTextClearedInSearchDetail = true
           isClearSearch = true
           binding.tvSearchProducts.text.clear()
           itemList.clear()
           searchAdapter.notifyDataSetChanged()
           binding.layoutDetailSearch.visibility = View.GONE
       }

        binding.tvSearchProducts.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // When the text is non-empty, the suggestion panel is shown. When it is empty, the
            // tags and the result list are shown again and the suggestion panel is hidden.
            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                watcherText = charSequence.toString()

                if (charSequence!!.isNotEmpty()) {
                    binding.layoutDetailSearchResult.visibility = View.VISIBLE
                    binding.layoutDetailSearch.visibility = View.GONE
                    binding.ivSearch.visibility = View.GONE
                    binding.ivClear.visibility = View.VISIBLE
                } else {
                    binding.layoutDetailSearchResult.visibility = View.GONE
                    binding.layoutDetailSearch.visibility = View.VISIBLE
                    binding.ivSearch.visibility = View.VISIBLE
                    binding.ivClear.visibility = View.GONE
                    binding.tagGroup.visibility = View.VISIBLE
                    binding.tvSearchResult.visibility = View.GONE
                }
            }

            // Each edit requests suggestions and attaches a fresh adapter over the same
            // autoSuggestList. getAutoSuggest's observer notifies productSearchedListAdapter when
            // data arrives, which by then is the adapter assigned here.
            override fun afterTextChanged(charSequence: Editable?) {
                getAutoSuggest(watcherText)
                productSearchedListAdapter = ProductSearchResultListAdapter(autoSuggestList , this@DetailSearchFragment)
                binding.rvIntroSearchList.layoutManager = LinearLayoutManager(requireContext())
                binding.rvIntroSearchList.adapter = productSearchedListAdapter
            }
        })

        // manager becomes this list's layout manager only once getData gets a non-empty first
        // page, so before that its counts describe an empty list.
        binding.rvProductSearchList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            // End-of-list test: the number of visible rows plus the first visible index equals the
            // total. For example, with 4 rows visible from index 6 of 10 loaded, 4 + 6 = 10
            // triggers a request. Requiring a drag first keeps layout passes from loading pages.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    isScrolling = true
                }
                currentItems = manager.childCount
                totalItems = manager.itemCount
                scrollOutItems = manager.findFirstVisibleItemPosition()

                if(isScrolling && (currentItems + scrollOutItems == totalItems)){
                    isScrolling = false

                    // Every kind asks for another page only when the last page was full. For
                    // example, pages of 10, 10 and then 7 stop after the third page.
                    when(searchType) {
                        textSearchType -> {
                            if (checkingList.size == pageSize) {
                                pageNumber += 1
                                getDataPaging(searchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                            }
                        }
                        categorySearchType -> {
                            if (checkingList.size == pageSize) {
                                pageNumber += 1
                                getDataPaging(searchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                            }
                        }
                        tagSearchType  ->  {
                            if (checkingList.size == pageSize) {
                                pageNumber += 1
                                getDataPaging(tagSearchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                            }
                        }

                        latestSearchType -> {
                            if (checkingList.size == pageSize) {
                                pageNumber += 1
                                getDataPaging(latestSearchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                            }
                        }

                        promoSearchType -> {
                            if (checkingList.size == pageSize) {
                                pageNumber += 1
                                getDataPaging(promoSearchType, dataText, categoryId,tagIdsList,  chooseValue, pageNumber, pageSize)
                            }
                        }

                        subcategorySearchType -> {
                            if (checkingList.size == pageSize) {
                                pageNumber += 1
                                getDataPaging(subcategorySearchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                            }
                        }

                        bestsellingSearchType -> {
                            if (checkingList.size == pageSize) {
                                pageNumber += 1
                                getDataPaging(bestsellingSearchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                            }
                        }

                        brandSearchType -> {
                            if (checkingList.size == pageSize) {
                                pageNumber += 1
                                getDataPaging(brandSearchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                            }
                        }
                    }
                }
            }
        })

        binding.ivBackArrow.setOnClickListener {
            // A category or tag listing opened from another search screen goes back to it.
            if ((searchType==categorySearchType || searchType==tagSearchType) && findNavController().previousBackStackEntry != null) {
                findNavController().navigateUp()
            } else {
                requireActivity().finish()
            }

        }

        // This button is made visible only when getSearchTag has loaded at least one tag.
        binding.layoutClose.setOnClickListener {
            findNavController().navigateUp()
        }

        // Product Status Filter
        productStatusArray = if (isEnglish) {
            // The same language precedence as the messages applies here: English, then the unicode
            // array, then the zawgyi array, with the unicode array as the fallback.
            resources.getStringArray(R.array.productStatus_eng).toMutableList()
        } else if (isUnicode) {
            resources.getStringArray(R.array.productStatus_uni).toMutableList()
        } else if (isZawgyi) {
            resources.getStringArray(R.array.productStatus_zg).toMutableList()
        } else {
            resources.getStringArray(R.array.productStatus_uni).toMutableList()
        }

        // Because a spinner item at position p sends chooseValue p + 1, this order fixes the
        // codes: the first icon sends 1 and the fourth sends 4.
        imageArray.add(R.drawable.ic_low_to_height)
        imageArray.add(R.drawable.ic_height_to_low)
        imageArray.add(R.drawable.ic_latest)
        imageArray.add(R.drawable.ic_best_selling)

        val filterAdapter = PriceFilterAdapter(imageArray, productStatusArray,requireContext())

        binding.spinnerProduct.adapter = filterAdapter

        // An Android Spinner normally reports its initial selection too, so this can run once at
        // start with position 0. It then repeats the current query with chooseValue 1.
        binding.spinnerProduct.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                id: Long
            ) {
                when(searchType) {
                    textSearchType -> {
                        changeToDefault()
                        // Assigned after changeToDefault so that the reset value of 1 does not
                        // overwrite it.
                        chooseValue = position + 1
                        getData(searchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                    }
                    categorySearchType -> {
                        changeToDefault()
                        chooseValue = position + 1
                        getData(searchType, dataText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
                    }
                    tagSearchType  -> {
                        if (tagIdsList.isNotEmpty()) {
                            changeToDefault()
                            chooseValue = position + 1
                            getData(tagSearchType, dataText, 0, tagIdsList, chooseValue, pageNumber, pageSize)
                        } else {
                            itemList.clear()
                            searchAdapter.notifyDataSetChanged()
                        }
                    }
                    latestSearchType -> {
                        changeToDefault()
                        chooseValue = position + 1
                        getData(searchType, dataText, categoryId,tagIdsList, chooseValue, pageNumber, pageSize)
                    }

                    promoSearchType -> {
                        changeToDefault()
                        chooseValue = position + 1
                        getData(searchType, dataText, categoryId,tagIdsList, chooseValue, pageNumber, pageSize)
                    }

                    subcategorySearchType -> {
                        changeToDefault()
                        chooseValue = position + 1
                        getData(subcategorySearchType, dataText, categoryId,tagIdsList, chooseValue, pageNumber, pageSize)
                    }

                    brandSearchType -> {
                        changeToDefault()
                        chooseValue = position + 1
                        getData(brandSearchType, dataText, categoryId,tagIdsList, chooseValue, pageNumber, pageSize)
                    }

                    bestsellingSearchType -> {
                        changeToDefault()
                        chooseValue = position + 1
                        getData(bestsellingSearchType, dataText, categoryId,tagIdsList, chooseValue, pageNumber, pageSize)
                    }
                }
            }
            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    /**
     * Loads a first page and replaces the whole list with it. The observer is bound to
     * viewLifecycleOwner, so results that arrive after the view is destroyed are not delivered.
     */
    private fun getData(searchType: Int, productName: String, productCategoryId: Int, tagIds: ArrayList<Int>, choose: Int, pageNumber: Int, pageSize: Int) {

        // only text searches send the product name to the server
        val searchName = if(searchType==textSearchType) productName else ""

        searchViewModel.getSearchItem(searchType, searchName, productCategoryId, tagIds, choose, pageNumber, pageSize)
            .observe(viewLifecycleOwner,  Observer {
                // LOADING covers the screen with loadingLayout. ERROR only hides it, leaving the
                // list and message as they were and showing no error text.
                when (it.status) {
                    Resource.Status.LOADING -> binding.loadingLayout.visibility = View.VISIBLE

                    Resource.Status.ERROR -> binding.loadingLayout.visibility = View.GONE

                    Resource.Status.SUCCESS -> {
                        binding.loadingLayout.visibility = View.GONE

                        // A zero count shows a no-result message, shows the background image and
                        // hides the sort spinner. The message quotes a real name, while an empty
                        // name or "More Tags" gets the generic string.
                        if (it.data?.count == 0){
                            binding.tvSearchInfo.visibility = View.VISIBLE
                            if (productName != "More Tags") {
                                if (productName.isNotEmpty()){
                                    // English gets its own sentence. Every other language setting
                                    // gets the same escaped text.
                                    if (isEnglish) {
                                        binding.tvSearchInfo.text = "No Result found for \" $productName \"!"
                                    } else {
                                        if (isEnglish) {
                                            binding.tvSearchInfo.text = "\" $productName \" \u1021\u1010\u103d\u1000\u103a \u101b\u103e\u102c\u1016\u103d\u1031\u1010\u103d\u1031\u1037\u101b\u103e\u102d\u1001\u103b\u1000\u103a\u1019\u101b\u103e\u102d\u1015\u102b\u104b"
                                        } else {
                                            if (isEnglish) {
                                                binding.tvSearchInfo.text = "\" $productName \" \u1021\u1010\u103d\u1000\u103a \u101b\u103e\u102c\u1016\u103d\u1031\u1010\u103d\u1031\u1037\u101b\u103e\u102d\u1001\u103b\u1000\u103a\u1019\u101b\u103e\u102d\u1015\u102b\u104b"
                                            } else {
                                                binding.tvSearchInfo.text = "\" $productName \" \u1021\u1010\u103d\u1000\u103a \u101b\u103e\u102c\u1016\u103d\u1031\u1010\u103d\u1031\u1037\u101b\u103e\u102d\u1001\u103b\u1000\u103a\u1019\u101b\u103e\u102d\u1015\u102b\u104b"
                                            }
                                        }
                                    }
                                }  else {
                                    if (isEnglish) {
                                        binding.tvSearchInfo.text = getString(R.string.noResultFound_eng)
                                    } else if (isUnicode){
                                        binding.tvSearchInfo.text = getString(R.string.noResultFound_uni)
                                    }else if (isZawgyi){
                                        binding.tvSearchInfo.text = getString(R.string.noResultFound_zg)
                                    } else {
                                        binding.tvSearchInfo.text = getString(R.string.noResultFound_uni)
                                    }
                                }
                            } else {
                                if (isEnglish) {
                                    binding.tvSearchInfo.text = getString(R.string.noResultFound_eng)
                                } else if (isUnicode){
                                    binding.tvSearchInfo.text = getString(R.string.noResultFound_uni)
                                }else if (isZawgyi){
                                    binding.tvSearchInfo.text = getString(R.string.noResultFound_zg)
                                } else {
                                    binding.tvSearchInfo.text = getString(R.string.noResultFound_uni)
                                }
                            }

                            binding.ivSearchBackground.visibility = View.VISIBLE
                            binding.spinnerLayout.visibility = View.GONE
                        } else {
                            // itemsCount is taken from the response count and printed in the
                            // messages below.
                            itemsCount = it.data?.count!!

                            binding.tvSearchInfo.visibility = if (productName == "More Tags") View.GONE else View.VISIBLE

                            // When the ViewModel holds tag ids, the message names both
                            // searchViewModel.productName and this search's name.
                            if(!searchViewModel.tagIDList.isNullOrEmpty()){

                                if (isEnglish) {
                                    binding.tvSearchInfo.text = "Total search item for \"${searchViewModel.productName} and $productName - $itemsCount "
                                } else if (isUnicode){
                                    binding.tvSearchInfo.text = " \"${searchViewModel.productName}"  + " \u1014\u103e\u1004\u103a\u1037 $productName \u1021\u1010\u103d\u1000\u103a \u101b\u103e\u102c\u1016\u103d\u1031\u1010\u103d\u1031\u1037\u101b\u103e\u102d\u1001\u103b\u1000\u103a $itemsCount \u1001\u102f"
                                } else if (isZawgyi){
                                    binding.tvSearchInfo.text = " \"${searchViewModel.productName}"  + " \u1014\u103e\u1004\u103a\u1037 $productName \u1021\u1010\u103d\u1000\u103a \u101b\u103e\u102c\u1016\u103d\u1031\u1010\u103d\u1031\u1037\u101b\u103e\u102d\u1001\u103b\u1000\u103a $itemsCount \u1001\u102f"
                                } else {
                                    binding.tvSearchInfo.text = " \"${searchViewModel.productName}"  + " \u1014\u103e\u1004\u103a\u1037 $productName \u1021\u1010\u103d\u1000\u103a \u101b\u103e\u102c\u1016\u103d\u1031\u1010\u103d\u1031\u1037\u101b\u103e\u102d\u1001\u103b\u1000\u103a $itemsCount \u1001\u102f"
                                }
                            } else {
                                if (productName.isNotEmpty()) {
                                    if (isEnglish) {
                                        binding.tvSearchInfo.text = "Total search item for \" $productName \" - $itemsCount "
                                    } else if (isUnicode){
                                        binding.tvSearchInfo.text = "\" $productName \" \u1021\u1010\u103d\u1000\u103a \u101b\u103e\u102c\u1016\u103d\u1031\u1010\u103d\u1031\u1037\u101b\u103e\u102d\u1001\u103b\u1000\u103a $itemsCount \u1001\u102f"
                                    } else if (isZawgyi){
                                        binding.tvSearchInfo.text = "\" $productName \" \u1021\u1010\u103d\u1000\u103a \u101b\u103e\u102c\u1016\u103d\u1031\u1010\u103d\u1031\u1037\u101b\u103e\u102d\u1001\u103b\u1000\u103a $itemsCount \u1001\u102f"
                                    } else {
                                        binding.tvSearchInfo.text = "\" $productName \" \u1021\u1010\u103d\u1000\u103a \u101b\u103e\u102c\u1016\u103d\u1031\u1010\u103d\u1031\u1037\u101b\u103e\u102d\u1001\u103b\u1000\u103a $itemsCount \u1001\u102f"
                                    }
                                }
                                else {
                                    // Only the three flags are handled here. With none of them
                                    // set, tvSearchInfo keeps its previous text.
                                    if (isEnglish) {
                                        binding.tvSearchInfo.text = "Total search items result - $itemsCount"
                                    } else if (isUnicode){
                                        binding.tvSearchInfo.text = "\u101b\u103e\u102c\u1016\u103d\u1031\u1010\u103d\u1031\u1037\u101b\u103e\u102d\u1001\u103b\u1000\u103a - $itemsCount \u1001\u102f"
                                    }else if (isZawgyi){
                                        binding.tvSearchInfo.text = "\u101b\u103d\u102c\u1031\u1016\u103c\u1031\u1010\u103c\u1095\u101b\u103d\u102d\u1001\u103a\u1000\u1039 - $itemsCount  \u1001\u102f"
                                    }
                                }
                            }
                            binding.ivSearchBackground.visibility = View.GONE
                            binding.spinnerLayout.visibility = View.VISIBLE
                        }

                        // A null product list is treated as an empty page.
                        val list = it.data?.productList as ArrayList<Product>? ?: arrayListOf()

                        itemList.clear()
                        itemList.addAll(list)
                        searchAdapter.notifyDataSetChanged()

                        // onSearchItemFavClick indexes searchResultList by adapter position to
                        // flip a product's favourite state.
                        searchViewModel.searchResultList = itemList

                        // checkingList keeps only the latest page, not the whole list. The scroll
                        // listener compares its size with pageSize to decide whether another page
                        // exists.
                        checkingList = list

                        if (itemList.isNotEmpty()) {
                            // A new adapter is attached on every non-empty first page, so the list
                            // starts again from the top. An empty result keeps the previous
                            // adapter, which now shows no rows.
                            searchAdapter = SearchProductAdapter(
                                itemList,
                                this
                            )
                            binding.rvProductSearchList.layoutManager = manager
                            binding.rvProductSearchList.setHasFixedSize(true)
                            binding.rvProductSearchList.adapter = searchAdapter
                            binding.rvProductSearchList.visibility = View.VISIBLE
                        }
                    }
                }
            })
    }

    /**
     * Appends the next page and uses the small progressBar instead of the full loading layout. The
     * local productName shadows the parameter so that only text searches send a name.
     */
    private fun getDataPaging(searchType: Int, productName: String, productCategoryId: Int, tagIds: ArrayList<Int>, choose: Int, pageNumber: Int, pageSize: Int) {
        val productName = if(searchType==textSearchType) productName else ""
        searchViewModel.getSearchItem(searchType, productName, productCategoryId, tagIds, choose, pageNumber, pageSize)
            .observe(viewLifecycleOwner,  Observer {
                when (it.status) {
                    Resource.Status.LOADING -> binding.progressBar.visibility = View.VISIBLE

                    Resource.Status.SUCCESS -> {
                        binding.progressBar.visibility = View.GONE
                        val list = it.data?.productList as ArrayList<Product>? ?: arrayListOf()
                        itemList.addAll(list)

                        // A page shorter than pageSize here ends paging for this search.
                        checkingList = list
                        searchAdapter.notifyDataSetChanged()
                    }
                    Resource.Status.ERROR -> {
                        binding.progressBar.visibility = View.GONE
                        // The page was not loaded, so the next scroll asks for it again.
                        this@DetailSearchFragment.pageNumber -= 1
                        binding.root.showSnackBar(it.errorMsg.toString())
                    }
                }
            })
    }

    /**
     * Sends the opposite of the current favourite state for productId. On success it flips isFav
     * on the item at position and redraws. Any error shows the login toast, whatever its cause.
     */
    override fun onSearchItemFavClick(position: Int, productId: Int, isFav: Boolean){
        val value = if (isFav) false else true
        searchViewModel.updateWishList(productId, value).observe(viewLifecycleOwner, Observer {
            when(it.status){
                Resource.Status.LOADING -> {}
                Resource.Status.SUCCESS -> {
                    view!!.findViewById<LinearLayout>(R.id.loadingLayout).visibility = View.GONE
                    searchViewModel.searchResultList[position].isFav = value
                    searchAdapter.notifyDataSetChanged()
                }
                Resource.Status.ERROR -> {
                    view!!.findViewById<LinearLayout>(R.id.loadingLayout).visibility = View.GONE
                    requireContext().showToast("Please login first!")
                }
            }
        })
    }

    /**
     * Runs inside one Realm transaction and commits only after all three fields are set. Realm
     * instances are bound to the thread that opened them, and both callers run on the main thread,
     * as onViewCreated does.
     */
    private fun saveToRealm(content: String, imagePath: String, dateTime: String) {
        realm.beginTransaction()
        try {
            val recentRealm = realm.createObject(RecentRealm::class.java)
            recentRealm.content = content
            recentRealm.imagePath = imagePath
            recentRealm.dateTime = dateTime
            realm.commitTransaction()

        } catch (error: RealmException) {
            context?.showToast(error.localizedMessage.toString())
        }
    }

    /**
     * Resets to the first page of 10 with sort code 1. Callers that want another sort code set it
     * after this call.
     */
    private fun changeToDefault(){
        itemsCount = 0
        pageNumber = 1
        pageSize = 10
        chooseValue = 1
    }

    /**
     * Adds one chip per loaded tag and passes its index, which makeChip stores 1-based. The tag
     * group is shown even when no tags came back, and statuses other than SUCCESS are ignored.
     */
    private fun getSearchTag(){
        searchViewModel.getSearchTag().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    val list = it.data ?: arrayListOf()

                    tagItemList.clear()
                    tagItemList.addAll(list)

                    val tagSize = tagItemList.size

                    for (i in 0 until tagSize) {
                        makeChip(tagItemList[i].name.trim(), i)
                    }

                    binding.tagGroup.visibility = View.VISIBLE

                    if (tagItemList.isNotEmpty()) {
                        binding.layoutClose.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Asks for page 1 of 10 suggestions. The list is refilled in place, so every adapter built
     * over autoSuggestList sees the new rows.
     */
    private fun getAutoSuggest(searchText: String) {
        searchViewModel.getAutoSuggestText(searchText, 1, 10).observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    val list = it.data!!
                    autoSuggestList.clear()
                    autoSuggestList.addAll(list)

                    productSearchedListAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        })
    }

    /**
     * Builds a checkable chip for one tag. Each check change clears the text and message, resets
     * paging and rebuilds tagIdsList from tagChipsList before querying.
     */
    private fun makeChip(chipText : String, position: Int) {

        val chip = Chip(context)
        chip.text = chipText
        chip.setChipBackgroundColorResource(R.color.bg_chip_state_list)
        chip.isCheckable = true
        chip.isClickable = true
        chip.isCheckedIconVisible = false
        chip.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.bg_chip_text_color_change))

        chip.setOnCheckedChangeListener { _, isChecked ->

            binding.tvSearchProducts.text.clear()
            binding.tvSearchInfo.text = ""
            if(isChecked) {
                changeToDefault()
                tagIdsList.clear()
                tagChipsList.add(position+1)
                for (number in tagChipsList) {
                    // Numbers are stored 1-based, hence number - 1. For example, with tags A, B
                    // and C, checking chips 0 and 2 gives [1, 3] and the ids of A and C.
                    tagIdsList.add(tagItemList[number-1].id)
                }
                getData(tagSearchType, dataText, 0, tagIdsList, chooseValue, pageNumber, pageSize)
            } else if (!isChecked) {
                changeToDefault()
                tagIdsList.clear()
                // Kotlin's MutableList.remove removes by value, not by index. Unchecking chip 0
                // from [1, 3] therefore leaves [3] and only C's id.
                tagChipsList.remove(position+1)
                for (number in tagChipsList) {
                    tagIdsList.add(tagItemList[number-1].id)
                }
                // When the last chip is unchecked, no query is sent. The list empties and the sort
                // spinner is hidden.
                if (tagIdsList.isNotEmpty()) {
                    getData(tagSearchType, dataText, 0, tagIdsList, chooseValue, pageNumber, pageSize)
                } else {
                    itemList.clear()
                    searchAdapter.notifyDataSetChanged()
                    binding.spinnerLayout.visibility = View.GONE
                }
            }
        }
        // This sets only the view's selected state. The chip is not checked, so the listener does
        // not run and tagChipsList stays empty.
        if(tagPosition == position){
            chip.isSelected = true
        }
        binding.tagGroup.addView(chip)
    }

    /**
     * A picked suggestion becomes a text search for searchText with paging reset. The history
     * entry stores watcherText, the text typed so far, not the suggestion.
     */
    override fun searchItemClick(searchText: String) {
        hideKeyboard()
        saveToRealm(watcherText, "image path", "2020 July")
        binding.layoutDetailSearchResult.visibility = View.GONE
        binding.layoutDetailSearch.visibility = View.VISIBLE
        binding.tagGroup.visibility = View.GONE
        changeToDefault()
        searchType = textSearchType
        dataText = searchText
        getData(searchType, searchText, categoryId, tagIdsList, chooseValue, pageNumber, pageSize)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the Realm opened in onViewCreated. saveToRealm cannot run again until a new view
        // opens another instance.
        realm.close()
    }
}
