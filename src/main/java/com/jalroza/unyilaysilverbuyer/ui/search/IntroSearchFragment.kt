/*
 * Runs the search landing screen: past searches kept in Realm, a category grid and a short tag row
 * loaded from the view models, and live suggestions while the user types. Each keystroke updates
 * watcherText and, through afterTextChanged, asks for suggestions whose results refill
 * autoSuggestList, the list the suggestion adapter holds. Keyboard search, suggestion, recent and
 * tag clicks navigate to fragmentDetailSearch with a slash-separated string under key_category_id,
 * prefixed 1 for text and 3 for tags. The Realm instance is opened in onViewCreated and closed in
 * onDestroyView, and the recent list is rebuilt on resume and after clearing.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentIntroSearchBinding
import com.jalroza.unyilaysilverbuyer.model.response.CategoryItem
import com.jalroza.unyilaysilverbuyer.model.response.MainCategoryResponseItem
import com.jalroza.unyilaysilverbuyer.model.response.ProductSuggestionResponse
import com.jalroza.unyilaysilverbuyer.model.response.RecentData
import com.jalroza.unyilaysilverbuyer.model.response.RecentRealm
import com.jalroza.unyilaysilverbuyer.model.response.TagData
import com.jalroza.unyilaysilverbuyer.model.viewmodels.LandingViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ProductSearchViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.hideKeyboard
import com.jalroza.unyilaysilverbuyer.util.showToast
import io.realm.Realm
import io.realm.RealmResults
import io.realm.exceptions.RealmException
import kotlinx.android.synthetic.main.fragment_intro_search.*

class IntroSearchFragment : Fragment(), CategorySearchAdapter.ItemClickListener,
    RecentSearchAdapter.RecentItemClickListener, TagAdapter.ItemClickListener,
    ProductSearchResultListAdapter.SearchedItemClickListener {

    // Both view models are scoped to the activity, so values such as categoryID and
    // isSearchTextClearedInSearchDetail are shared with the other screens of that activity.
    private val viewModel: LandingViewModel by activityViewModels()
    private val searchViewModel: ProductSearchViewModel by activityViewModels()
    // Prefixes of the argument passed to the detail search screen
    private var textSearchType = 1
    private var categorySearchType = 2
    private var tagSearchType = 3
    // Rebuilt from scratch on every getRecentList call, ordered as the reversed query result.
    private lateinit var recentList: ArrayList<RecentData>
    private lateinit var recentAdapter: RecentSearchAdapter
    private lateinit var categoryAdapter: CategorySearchAdapter
    private lateinit var tagAdapter: TagAdapter
    private lateinit var realm: Realm
    private lateinit var results: RealmResults<RecentRealm>
    private lateinit var binding: FragmentIntroSearchBinding
    private lateinit var productSearchedListAdapter: ProductSearchResultListAdapter
    // The same list instance is given to each new productSearchedListAdapter; getAutoSuggest
    // changes it in place and then notifies the adapter, so the list is never reassigned after
    // onViewCreated.
    private lateinit var autoSuggestList: ArrayList<ProductSuggestionResponse>
    // Mirrors the latest text from onTextChanged; it is the text saved to Realm and sent on
    // keyboard search.
    private var watcherText = ""
    private lateinit var tagList: ArrayList<Int>
    // Items are appended on each SUCCESS emission of getSearchTag: up to four server tags followed
    // by the "More Tags" entry.
    private lateinit var tagItems: ArrayList<TagData>


    companion object {
        const val TAG = "IntroSearchFragment"
        fun newInstance(): IntroSearchFragment {
            return IntroSearchFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIntroSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back arrow finishes the host activity rather than popping the navigation stack.
        ivBackArrow.setOnClickListener { requireActivity().finish() }
        // The Realm instance is opened per view and used by getRecentList, saveToRealm and the
        // clear action; onDestroyView closes it.
        realm = Realm.getDefaultInstance()
        getRecentList()
        // deleteAll removes every object in the default Realm, not only RecentRealm rows; the list
        // is then rebuilt so the recent title hides.
        tvRemoveSearch.setOnClickListener {
            realm.beginTransaction()
            realm.deleteAll()
            realm.commitTransaction()
            getRecentList()
        }


        // Created before the watcher is attached, because afterTextChanged hands this list to the
        // adapter.
        autoSuggestList = ArrayList()
        tvSearchProducts.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        this@IntroSearchFragment.hideKeyboard()
                        tvSearchProducts.dismissDropDown()
                        // Saves the typed text as a recent entry with fixed image path and date
                        // strings, then navigates; typing "ring" sends "1/ring".
                        saveToRealm(watcherText, "image path", "2020 July")
                        val name = "$textSearchType/${watcherText}"
                        val bundle = bundleOf(getString(R.string.key_category_id) to name)
                        findNavController().navigate(R.id.fragmentDetailSearch, bundle)
                        return true
                    }
                }
                return false
            }
        })

        binding.ivClear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Clearing the text fires the watcher again: ivSearch comes back, ivClear hides
                // and a suggestion request is made for the empty string.
                binding.tvSearchProducts.text.clear()
                autoSuggestList.clear()
                productSearchedListAdapter.notifyDataSetChanged()
                binding.layoutIntroSearch.visibility = View.VISIBLE
            }
        })

        tvSearchProducts.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Empty text shows the search icon; any text shows the clear icon and hides the intro
            // layout.
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                watcherText = text.toString()
                if (text.isNullOrEmpty()) {
                    binding.ivSearch.visibility = View.VISIBLE
                    binding.ivClear.visibility = View.GONE
                } else {
                    binding.ivSearch.visibility = View.GONE
                    binding.ivClear.visibility = View.VISIBLE
                    binding.layoutIntroSearch.visibility = View.GONE
                }
            }

            // Runs on every edit: it starts a suggestion request and registers an observer on
            // whatever LiveData the view model returns. The isNotEmpty check sees results from
            // earlier responses, because the new result arrives later through that observer.
            override fun afterTextChanged(p0: Editable?) {
                getAutoSuggest(watcherText)
                if (autoSuggestList.isNotEmpty()) {
                    binding.layoutIntroSearchResult.visibility = View.VISIBLE
                }

                // A fresh adapter over the same autoSuggestList replaces the old one on every
                // edit.
                productSearchedListAdapter =
                    ProductSearchResultListAdapter(autoSuggestList, this@IntroSearchFragment)
                binding.rvIntroSearchList.layoutManager = LinearLayoutManager(requireContext())
                binding.rvIntroSearchList.adapter = productSearchedListAdapter
            }

        })

        tagList = ArrayList()
        tagItems = ArrayList()
        getSearchTag()
        getCategoryList()

    }

    // LOADING and ERROR toggle loadingLayout, the same view getAutoSuggest uses. SUCCESS maps each
    // main category to a CategoryItem with an empty first field plus id, name and url, and leaves
    // the grid without an adapter when the list is empty.
    private fun getCategoryList() {
        viewModel.getMainCategoryList().observe(
            viewLifecycleOwner,
            Observer<Resource<List<MainCategoryResponseItem>>> { response ->
                when (response.status) {
                    Resource.Status.LOADING -> {
                        loadingLayout.visibility = View.VISIBLE
                    }

                    // An error hides the loading layout and toasts.
                    Resource.Status.ERROR -> {
                        loadingLayout.visibility = View.GONE
                        context?.let {
                            showToast(it, "Server error")
                        }
                    }

                    Resource.Status.SUCCESS -> {
                        loadingLayout.visibility = View.GONE
                        response.data?.let { data ->
                            if (data.isNotEmpty()) {
                                categoryAdapter = CategorySearchAdapter(ArrayList(data.map { CategoryItem("", it.id, it.name, it.url) }), this)
                                rvProductsCategory.layoutManager =
                                    GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false)
                                rvProductsCategory.setHasFixedSize(true)
                                rvProductsCategory.adapter = categoryAdapter

                            }
                        }
                    }
                }
            })
    }

    // Only SUCCESS is handled, and null data counts as an empty list. With 7 tags the row holds
    // the first 4 plus "More Tags" (5 items); with none it holds only "More Tags".
    private fun getSearchTag() {
        searchViewModel.getSearchTag().observe(
            viewLifecycleOwner,
            Observer<Resource<List<TagData>>> { response ->
                when (response.status) {
                    Resource.Status.SUCCESS -> {

                        var tag = listOf<TagData>()
                        response.data?.let { tag = it }
                        if (tag.size > 4) {
                            tagItems.addAll(tag.take(4))

                        } else {
                            tagItems.addAll(tag)
                        }
                        // This entry, with id 0 and the name "More Tags", is the one
                        // onTagItemClick tests for.
                        tagItems.add(TagData(0, "More Tags"))

                        tagAdapter = TagAdapter(tagItems, this)
                        rvTagList.setHasFixedSize(true)
                        rvTagList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        rvTagList.adapter = tagAdapter

                    }
                    else -> {}
                }
            })
    }


    // The category id reaches the next screen through the activity-scoped view model, not through
    // a bundle.
    override fun onCategoryItemClick(position: Int, categoryId: Int, categoryName: String) {
        hideKeyboard()
        searchViewModel.categoryID = categoryId
        findNavController().navigate(R.id.action_fragmentIntroSearch_to_fragmentCategory)
    }

    // The transaction is opened before the try block, and commit is reached only when the object
    // is created and filled without a RealmException. On that exception the message is shown as a
    // toast.
    private fun saveToRealm(content: String, imagePath: String, dateTime: String) {
        realm.beginTransaction()
        try {
            val recentRealm = realm.createObject(RecentRealm::class.java)
            recentRealm.content = content
            recentRealm.imagePath = imagePath
            recentRealm.dateTime = dateTime
            realm.commitTransaction()
        } catch (e: RealmException) {
            context?.let { showToast(it, e.localizedMessage.toString()) }
        }

    }

    // Copies each RecentRealm into a plain RecentData, reverses the query order and shows at most
    // four entries. For example, six stored rows become the last four in query order, last one
    // first.
    private fun getRecentList() {
        results = realm.where(RecentRealm::class.java).findAll()
        recentList = ArrayList()
        for (recent in results) {
            val temp = RecentData()
            temp.content = recent.content
            temp.imagePath = recent.imagePath
            temp.dateTime = recent.dateTime
            recentList.add(temp)
        }
        recentList.reverse()
        if (recentList.isNotEmpty()) {
            // The recent title is shown only when at least one entry exists.
            binding.layoutTitleRecent.visibility = View.VISIBLE
        } else {
            binding.layoutTitleRecent.visibility = View.GONE
        }

        if (recentList.size > 4) {
            recentAdapter = RecentSearchAdapter(recentList.take(4) as ArrayList<RecentData>, this)
        } else {
            recentAdapter = RecentSearchAdapter(recentList, this)
        }

        rvRecentSearch.layoutManager = LinearLayoutManager(context)
        rvRecentSearch.setHasFixedSize(true)
        rvRecentSearch.adapter = recentAdapter
    }

    // Rebuilding here makes entries saved just before navigating to the detail screen appear when
    // the user returns.
    override fun onResume() {
        super.onResume()
        getRecentList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the instance opened in onViewCreated; the other Realm calls run between these two
        // points.
        realm.close()
    }

    // Reuses the text prefix, so a recent entry "ring" sends "1/ring". Nothing is saved to Realm
    // here.
    override fun onRecentItemClick(recentData: RecentData) {
        hideKeyboard()
        val name = "$textSearchType/${recentData.content}"
        val bundle = bundleOf(getString(R.string.key_category_id) to name)
        findNavController().navigate(R.id.fragmentDetailSearch, bundle)
    }

    // Both branches build the same "3/tagId/name/position" argument. The sentinel after four tags
    // gives "3/0/More Tags/4".
    override fun onTagItemClick(position: Int, tagId: Int, name: String) {
        hideKeyboard()
        if (tagId == 0 && name == "More Tags") {
            val argument = "$tagSearchType/${tagId}/${name}/${position}"
            val bundle = bundleOf(getString(R.string.key_category_id) to argument)
            findNavController().navigate(R.id.fragmentDetailSearch, bundle)

        } else {
            val argument = "$tagSearchType/${tagId}/${name}/${position}"
            val bundle = bundleOf(getString(R.string.key_category_id) to argument)
            findNavController().navigate(R.id.fragmentDetailSearch, bundle)
        }
    }

    // Sends searchText with the fixed values 1 and 10. SUCCESS asserts that data is non-null,
    // replaces the contents of autoSuggestList and notifies whichever adapter afterTextChanged set
    // last.
    private fun getAutoSuggest(searchText: String) {
        searchViewModel.getAutoSuggestText(
            searchText,
            1,
            10
        )
            .observe(
                viewLifecycleOwner,
                Observer<Resource<Array<ProductSuggestionResponse>>> { response ->
                    when (response.status) {
                        Resource.Status.LOADING -> {
                            loadingLayout.visibility = View.VISIBLE
                        }

                        Resource.Status.ERROR -> {
                            loadingLayout.visibility = View.GONE
                        }

                        Resource.Status.SUCCESS -> {
                            loadingLayout.visibility = View.GONE
                            val res: Array<ProductSuggestionResponse> = response.data!!
                            // Shows both result views whenever a response succeeds, even one with
                            // no items.
                            binding.tvSearchResult.visibility = View.VISIBLE
                            binding.layoutIntroSearchResult.visibility = View.VISIBLE
                            autoSuggestList.clear()
                            autoSuggestList.addAll(res)
                            productSearchedListAdapter.notifyDataSetChanged()
                        }
                    }
                })
    }

    // Saves watcherText, the typed text, to Realm but navigates with the clicked item, so the two
    // can differ.
    override fun searchItemClick(item: String) {
        hideKeyboard()
        saveToRealm(watcherText, "image path", "2020 July")
        val name = "$textSearchType/${item}"
        val bundle = bundleOf(getString(R.string.key_category_id) to name)
        findNavController().navigate(R.id.fragmentDetailSearch, bundle)
    }

    // The flag is read from the shared view model. When it is set, the screen goes back to its
    // intro state, and the flag is reset so this happens only once per set. Clearing the text also
    // fires the watcher.
    override fun onStart() {
        super.onStart()
        if(searchViewModel.isSearchTextClearedInSearchDetail){
            binding.tvSearchProducts.text.clear()
            autoSuggestList.clear()
            searchViewModel.isSearchTextClearedInSearchDetail = false
            binding.layoutIntroSearch.visibility = View.VISIBLE
            binding.layoutIntroSearchResult.visibility = View.GONE
        }
    }
}
