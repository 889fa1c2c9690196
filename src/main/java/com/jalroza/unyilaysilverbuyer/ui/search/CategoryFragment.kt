/*
 * Shows top-level categories as a row of checkable chips and, for the selected category, its sub
 * categories in a three-column grid. When the view is created, two LiveData observations start:
 * the full category list from the activity-scoped LandingViewModel, where each item becomes a
 * chip, and one category's details from ProductSearchViewModel, whose sub categories fill the
 * grid. Two readiness flags, cleared in onStart, keep the loading layout up until both have
 * succeeded. Checking a chip or clicking a category item reloads the grid and retitles it;
 * clicking a sub category opens the detail search. YouTube helpers load a video only while resumed
 * and draw thumbnails with Glide.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentCategorySearchBinding
import com.jalroza.unyilaysilverbuyer.model.response.MainCategoryResponseItem
import com.jalroza.unyilaysilverbuyer.model.response.SubCategory
import com.jalroza.unyilaysilverbuyer.model.viewmodels.LandingViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ProductSearchViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.getBitmapFromURL
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer
import java.util.regex.Pattern

class CategoryFragment : Fragment(), CategoryAdapter.ItemClickListener, SubCategoryAdapter.SubItemClickListener {
    companion object {
        const val TAG = "CategoryFragment"
        fun newInstance(): CategoryFragment {
            return CategoryFragment()
        }
    }

    private lateinit var binding: FragmentCategorySearchBinding
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var subcategoryAdapter: SubCategoryAdapter
    private val landingViewModel by activityViewModels<LandingViewModel>()

    /* Scoped to the activity, so every fragment of that activity receives the same instance. */
    private val searchViewModel by activityViewModels<ProductSearchViewModel>()
    /**
     * Written as the first segment of the slash-joined key passed to the detail search in
     * onSubItemClick.
     */
    private var subcategorySearchType = 6
    private lateinit var langSharedPref: LanguageSharedPreference
    /**
     * The three language flags are read once in onCreateView; title code checks them in the order
     * English, Unicode, Zawgyi, so the first true one wins, and with none set the title is left
     * unchanged.
     */
    private var isUnicode = false
    private var isZawgyi = false
    private var isEnglish = false

    /**
     * Each flag is set by its own observer on success; whichever observer finishes second sees
     * both true and swaps the loading layout for the content.
     */
    var isReadyToShowAllCategory = false
    var isReadyToShowCategoryData = false

    /**
     * Starts false, so every chip is visible until the arrow is first tapped.
     */
    private var isShowedLess = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCategorySearchBinding.inflate(inflater, container, false)

        langSharedPref = LanguageSharedPreference(requireContext())
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getAllCategoryList()
        when {
            isEnglish -> binding.subCategoryTitle.text = "Related categories for ${searchViewModel.name}"
            // The two non-English branches wrap the search name in fixed escaped text rather than
            // using a string resource.
            isUnicode -> binding.subCategoryTitle.text = "${searchViewModel.name} \u1014\u103e\u1004\u1037\u103a\u1015\u1010\u103a\u101e\u1010\u103a\u101e\u1031\u102c \u1021\u1001\u103c\u102c\u1038 Category \u1019\u103b\u102c\u1038"
            isZawgyi -> binding.subCategoryTitle.text = "${searchViewModel.name} \u108f\u103d\u1004\u1037\u1039\u1015\u1010\u1039\u101e\u1010\u1039\u1031\u101e\u102c \u1021\u103b\u1001\u102c\u1038 Category \u1019\u103a\u102c\u1038"
        }

        // Starts with the category stored in the shared search view model; chips and item clicks
        // later pass other ids.
        getCategoryData(searchViewModel.categoryID)
        requireView().findViewById<ImageView>(R.id.imgArrowBack).setOnClickListener {
            // A searchType of 10 closes the whole activity, while any other value pops one
            // navigation step.
            if (searchViewModel.searchType != 10){
                findNavController().navigateUp()
                return@setOnClickListener
            }
            requireActivity().finish()
        }

        requireView().findViewById<ImageView>(R.id.iv_seeMoreAndLessView)
            .setOnClickListener {
                isShowedLess = !isShowedLess
                // The selected state mirrors the flag, so the arrow image can show which way the
                // next tap will go.
                it.isSelected = isShowedLess
                val childCount = binding.chipMainCategory.childCount
                if (isShowedLess) {
                    // The first three chips (indices 0 to 2) always stay visible; with 8 chips,
                    // indices 3 to 7 are hidden or shown together.
                    for (i in 3 until childCount) {
                        binding.chipMainCategory.getChildAt(i).visibility = View.GONE
                    }
                } else {
                    for (i in 3 until childCount) {
                        binding.chipMainCategory.getChildAt(i).visibility = View.VISIBLE

                    }
                }
            }
    }

    /**
     * get category data by id and display data
     */
    private fun getCategoryData(categoryId: Int) {
        searchViewModel.getMainCategoryById(categoryId).observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                }
                Resource.Status.ERROR -> {
                    // Only the loading layout is hidden on error; the content layout keeps
                    // whatever visibility it had.
                    binding.loadingLayout.visibility = View.GONE
                }
                Resource.Status.SUCCESS -> {
                    isReadyToShowCategoryData = true
                    // This observer has just set its own flag, so checking the other flag is
                    // enough to know both loads are done.
                    if (isReadyToShowAllCategory
                    ) {
                        binding.loadingLayout.visibility = View.GONE
                        binding.layoutCategorySearch.visibility = View.VISIBLE
                    }
                    // The category's sub categories fill the related-category grid, and an empty
                    // list hides the related-category label instead.
                    if (it.data!!.subCategory.isNotEmpty())
                        setDataToAdapter(it.data.subCategory)
                    else {
                        binding.tvRelateCategory.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Builds one checkable chip for a category and adds it to the chip container; checking it
     * retitles the grid, reloads its sub categories and draws a primary-coloured stroke, and
     * unchecking turns the stroke white.
     */
    private fun makeChip(category: MainCategoryResponseItem) {
        val chip = Chip(context)


        // The icon bitmap is fetched synchronously from the category URL before the chip is
        // configured.
        val bitmapFromURL = getBitmapFromURL(category.url)

        chip.chipIcon = BitmapDrawable(resources, bitmapFromURL)
        chip.text = category.name
        chip.setBackgroundResource(R.drawable.rounded_background_grey)
        chip.isCheckable = true
        chip.isCheckedIconVisible = false
        chip.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                when {
                    isEnglish -> binding.subCategoryTitle.text = "Related categories for ${category.name}"
                    isUnicode -> binding.subCategoryTitle.text = "${category.name} \u1014\u103e\u1004\u1037\u103a\u1015\u1010\u103a\u101e\u1010\u103a\u101e\u1031\u102c \u1021\u1001\u103c\u102c\u1038 Category \u1019\u103b\u102c\u1038"
                    isZawgyi -> binding.subCategoryTitle.text = "${category.name} \u108f\u103d\u1004\u1037\u1039\u1015\u1010\u1039\u101e\u1010\u1039\u1031\u101e\u102c \u1021\u103b\u1001\u102c\u1038 Category \u1019\u103a\u102c\u1038"
                }

                getCategoryData(category.id)
                chip.setChipStrokeColorResource(R.color.colorPrimary)
                chip.chipStrokeWidth = 2f
            } else if (!isChecked) {
                chip.setChipStrokeColorResource(R.color.colorWhite)
            }
        }
        binding.chipMainCategory.addView(chip)

        // The checked state is set after the listener and addView, so the chip matching the stored
        // category id fires the listener at once and gets its stroke and a fresh getCategoryData
        // call.
        if (searchViewModel.categoryID == category.id)
            chip.isChecked = true
        else
            chip.isChecked = false
    }

    private fun getAllCategoryList() {
        landingViewModel.getMainCategoryList().observe(viewLifecycleOwner) {

            when (it.status) {
                Resource.Status.LOADING -> {
                    // Content stays hidden while the list loads, so chips appear only together
                    // with the loading layout being dismissed.
                    binding.layoutCategorySearch.visibility = View.GONE
                }
                Resource.Status.ERROR -> {
                    binding.loadingLayout.visibility = View.GONE
                }
                Resource.Status.SUCCESS -> {
                    isReadyToShowAllCategory = true
                    if (isReadyToShowAllCategory && isReadyToShowCategoryData) {
                        binding.loadingLayout.visibility = View.GONE
                        binding.layoutCategorySearch.visibility = View.VISIBLE
                    }
                    // Throws if a successful result has no payload; otherwise later uses can treat
                    // the data as non-null.
                    it.data!!

                    // Kept on the activity-scoped view model so other fragments of the same
                    // activity can read the list without refetching.
                    landingViewModel.categoryList = it.data

                    // Chips are appended in list order, which decides which first three stay
                    // visible when the list is collapsed.
                    for (category in it.data) {
                        makeChip(category)
                    }
                }
            }
        }
    }

    /**
     * Builds a new adapter on every call, so each successful category load replaces the grid
     * contents instead of merging them.
     */
    private fun setDataToAdapter(subCategoryList: List<SubCategory>) {
        subcategoryAdapter =
            SubCategoryAdapter(subCategoryList, this)
        requireView().findViewById<RecyclerView>(R.id.rvMainCategory).layoutManager =
            StaggeredGridLayoutManager(
                3,  // 3 items per row in a grid.
                StaggeredGridLayoutManager.VERTICAL
            )
        requireView().findViewById<RecyclerView>(R.id.rvMainCategory).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvMainCategory).adapter = subcategoryAdapter
    }

    /**
     * The grid reloads for the clicked categoryId, but the title is built from the name stored in
     * the search view model, not from the clicked name.
     */
    override fun onItemClick(position: Int, categoryId: Int, name: String) {
        when {
            isEnglish -> binding.subCategoryTitle.text = "Related categories for ${searchViewModel.name}"
            isUnicode -> binding.subCategoryTitle.text = "${searchViewModel.name} \u1014\u103e\u1004\u1037\u103a\u1015\u1010\u103a\u101e\u1010\u103a\u101e\u1031\u102c \u1021\u1001\u103c\u102c\u1038 Category \u1019\u103b\u102c\u1038"
            isZawgyi -> binding.subCategoryTitle.text = "${searchViewModel.name} \u108f\u103d\u1004\u1037\u1039\u1015\u1010\u1039\u101e\u1010\u1039\u1031\u101e\u102c \u1021\u103b\u1001\u102c\u1038 Category \u1019\u103a\u102c\u1038"
        }
        getCategoryData(categoryId)
    }

    override fun onSubItemClick(position: Int, subCategoryId: Int, name: String) {
        // The key value joins type, id and name with slashes; type 6, id 42 and name Rings give
        // "6/42/Rings".
        val bundle = bundleOf(
            getString(R.string.key_category_id) to
                    StringBuilder().append(subcategorySearchType).append("/")
                        .append(subCategoryId).append("/")
                        .append(name).toString()
        )

        findNavController().navigate(R.id.fragmentDetailSearch,bundle)
    }

    /**
     * Loads the video from its start (offset 0f) only when the lifecycle is RESUMED; in every
     * other state the request is dropped, and pause is called on the player afterwards in all
     * states.
     */
    fun loadVideo(
        youTubePlayer: YouTubePlayer,
        videoId: String
    ) {
        when (lifecycle.currentState) {
            Lifecycle.State.DESTROYED,
            Lifecycle.State.INITIALIZED,
            Lifecycle.State.CREATED,
            Lifecycle.State.STARTED,
            -> {
                // no-op; ignore request to load video when activity is temporarily paused or closed.
            }
            Lifecycle.State.RESUMED -> youTubePlayer.loadVideo(
                videoId,
                0f
            )
        }
        youTubePlayer.pause()
    }

    /**
     * A null or blank URL does nothing; otherwise the video id is placed into the img.youtube.com
     * pattern for frame 0.jpg, and Glide shows the broken-preview drawable if loading fails.
     */
    fun displayThumbnail(
        youtubeURL: String?,
        imageView: ImageView
    ) {
        youtubeURL?.let {
            if (it.isNotBlank()) {
                val url = "https://img.youtube.com/vi/${getYouTubeId(it)}/0.jpg"
                Glide.with(requireContext())
                    .load(url)
                    .error(R.drawable.ic_preview_broken)
                    .into(imageView)
            }
        }
    }

    private fun getYouTubeId(youTubeUrl: String): String {
        // The lookbehind skips past youtu.be/, watch?v=, /videos/ or embed/, and the match then
        // runs up to the first #, & or ?; for a watch URL ending in watch?v=abc123&t=5 the result
        // is abc123.
        val pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
        val compiledPattern = Pattern.compile(pattern)
        val matcher = compiledPattern.matcher(youTubeUrl)
        // When nothing matches, the literal text "error" is returned instead of an id.
        return if (matcher.find()) {
            matcher.group()
        } else "error"
    }

    override fun onStart() {
        super.onStart()
        // Both flags are cleared at every start, before the view lifecycle reaches STARTED and its
        // observers receive data, so the content is revealed again only after both loads report
        // success anew.
        isReadyToShowAllCategory = false
        isReadyToShowCategoryData = false
    }
}
