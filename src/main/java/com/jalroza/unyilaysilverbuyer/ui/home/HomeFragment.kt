/*
 * Drives the app's home screen: a fragment that fires several independent LiveData requests from
 * onViewCreated (two banner lists, categories, promotion, new and popular items, brands) and fills
 * a list or carousel as each result arrives. The activity-scoped view models hold the fetched
 * lists and the selected main and subcategory ids, so adapter click callbacks can read and update
 * them later. Ready flags keep a loading overlay in place until the category, promotion and new
 * item results have succeeded. The category item grid is paged locally, ten items to a page and
 * four pages to a slide. Item, banner and view-more taps open search, brand, product or cart
 * screens with extras, and cart count and rewards are fetched from onStart and onResume after the
 * stored login flags are read again.
 */
package com.jalroza.unyilaysilverbuyer.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.Glide
import com.jama.carouselview.CarouselView
import com.jama.carouselview.enums.IndicatorAnimationType
import com.jama.carouselview.enums.OffsetType
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.BannerItem
import com.jalroza.unyilaysilverbuyer.model.response.Brand
import com.jalroza.unyilaysilverbuyer.model.response.CartResponseData
import com.jalroza.unyilaysilverbuyer.model.response.MainCategory
import com.jalroza.unyilaysilverbuyer.model.response.RewardItem
import com.jalroza.unyilaysilverbuyer.model.response.SubAndMainCategoryResponseItem
import com.jalroza.unyilaysilverbuyer.model.viewmodels.BannerViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.CartViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.LandingViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.brand.BrandActivity
import com.jalroza.unyilaysilverbuyer.ui.brand.BrandListAdapter
import com.jalroza.unyilaysilverbuyer.ui.cart.CartActivity
import com.jalroza.unyilaysilverbuyer.ui.login.LoginActivity
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.unyilaysilverbuyer.ui.search.SearchActivity
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.getImage
import com.jalroza.unyilaysilverbuyer.util.showToast
import java.util.Timer
import java.util.TimerTask
import kotlin.properties.Delegates

/**
 * Implements the item callback interface of each adapter itself and passes this to every adapter,
 * so clicks from all the lists end up in the override methods further down.
 */
class HomeFragment : Fragment(), SubCategoryListAdapter.ItemClickListener,
    PromotionItemAdapter.ItemClickListener, NewItemAdapter.ItemClickListener,
    EachCategoryAdapter.ItemClickListener, PopularItemAdapter.ItemClickListener, BrandListAdapter.OnClickListener,
    MainCategoryListAdapter.MainItemClickListener,
    ItemListAdapter.ItemClickListener, PagingListAdapter.ItemClickListener {
    /**
     * Rebuilt rather than updated whenever the selected main category changes, because the
     * selected id is a constructor argument.
     */
    private lateinit var categoryAdapter: MainCategoryListAdapter
    private var requireCategoryList: ArrayList<MainCategory>? = null
    private lateinit var subCategoryAdapter: SubCategoryListAdapter
    /**
     * Activity-scoped, so the lists and selected ids stored in it outlive this fragment's view and
     * are shared with any fragment of the same activity that asks for the same view model.
     */
    private val landingViewModel: LandingViewModel by activityViewModels()
    private val bannerViewModel: BannerViewModel by activityViewModels()
    /**
     * Created in onViewCreated; onStart reads it too, which works because onViewCreated runs
     * before onStart in the fragment lifecycle.
     */
    private lateinit var sharedPref: AppSharedPreference
    private lateinit var langSharedPref: LanguageSharedPreference
    private lateinit var rewardAdapter: RewardItemAdapter
    private lateinit var popularAdapter: PopularItemAdapter
    private lateinit var brandAdapter: BrandListAdapter
    private lateinit var newAdapter: NewItemAdapter
    private lateinit var promotionAdapter: PromotionItemAdapter
    private lateinit var eachCategoryAdapter: EachCategoryAdapter
    private lateinit var itemAdapter: ItemListAdapter
    private lateinit var pageListAdapter: PagingListAdapter
    private val cartViewModel: CartViewModel by activityViewModels()
    /**
     * Codes sent to SearchActivity as the searchType extra; this screen sends latestSearchType,
     * promoSearchType and bestSellingType, and 0 from the menu icon.
     */
    private var textSearchType = 1
    private var categorySearchType = 2
    private var tagSearchType = 3
    private var latestSearchType = 4
    private var promoSearchType = 5
    private var bestSellingType = 7

    /**
     * Set by the category, promotion, new and popular success handlers. The category, promotion
     * and new item handlers check the first three; the popular handler checks all four. Whichever
     * passing handler runs last hides the overlay, and the flags are never reset, so later
     * successes pass the check again.
     */
    private var isReadyDataForGetAllCategory = false
    private var isReadyDataForPromotedItemList = false
    private var isReadyDataForNewItemList = false
    private var isReadyDataForPopularItemList = false

    /**
     * Brand id marked as selected in the brand grid; 0 until a brand is tapped.
     */
    private var selectBrandID = 0
    /**
     * Sum of quantities from the last cart result, written by calculateTotalCount.
     */
    private var totalCountInCart = 0
    /**
     * Cart badge, looked up once in onCreateView and shown only when the count is non-zero.
     */
    private lateinit var countTextView: TextView

    /**
     * Page number and page size for the reward request in getRewardList.
     */
    private val rewardPageNumber = 1
    private val rewardPageSize = 10

    /**
     * Banner type ids passed to getBannerList; type one feeds the RecyclerView slider and type two
     * the CarouselView.
     */
    private val bannerTypeOne = 1
    private val bannerTypeTwo = 2
    /**
     * Language flags read from the language preferences. The spinner listener always saves exactly
     * one of them as true, and the first true one in the order English, Unicode, Zawgyi picks the
     * spinner position.
     */
    private var isEnglish = false
    private var isUnicode = false
    private var isZawgyi = false

    /**
     * Spinner position matching the stored language: 0 Unicode, 1 Zawgyi, 2 English. A selection
     * that differs from it restarts the screen.
     */
    var langSelectedPosition = 0
    private lateinit var langFilterAdapter: LanguageFilterAdapter

    /**
     * Delegates.notNull throws IllegalStateException if read before assignment; both flags are
     * assigned in onViewCreated, before any listener that reads them is attached, and again in
     * onStart.
     */
    private var IS_LOGIN: Boolean by Delegates.notNull()
    private var IS_FACEBOOK_LOGIN: Boolean by Delegates.notNull()

    /**
     * Index the slideshow scrolls banner one to on its next tick; it wraps to 0 when it reaches
     * the list size.
     */
    private var currentPosition = 0
    private lateinit var handler: Handler
    private lateinit var handlerTwo: Handler
    private lateinit var timer: Timer
    private lateinit var timerTwo: Timer


    /**
     * Adapter for the first banner slider, rebuilt on each non-empty banner one result.
     */
    private lateinit var bannerImageAdapter: BannerImageListAdapter

    /**
     * Settles each swipe of the first banner slider on a single banner.
     */
    private val snapHelper: SnapHelper = PagerSnapHelper()
    /**
     * One indicator ImageView per banner one item, rebuilt by setUpSliderOneDots; dotscount
     * mirrors its length.
     */
    private var dots: Array<ImageView?>? = null
    private var dotscount = 0
    /**
     * Layout manager of the first banner slider; the dots scroll listener reads this field to find
     * the first visible banner.
     */
    private lateinit var layoutManager: LinearLayoutManager


    /**
     * Backing lists for the two banner views. Each is created fresh when its request starts and
     * refilled on success, and the carousel and slideshow callbacks index into them.
     */
    private lateinit var bannerListTwo: ArrayList<BannerItem>
    private lateinit var bannerListOne: ArrayList<BannerItem>

    /**
     * Paging state for the category item grid: the total number of pages of ten items, the current
     * slide of four pages (0-based) and the number of slides.
     */
    var itemTotalPageNo = 0
    var movingSlidePosition = 0
    var itemTotalPageSlide = 0

    /**
     * Inflates the home layout and caches the cart badge; all other views are looked up through
     * requireView when needed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var view: View = inflater.inflate(R.layout.fragment_home, container, false)
        countTextView = view.findViewById(R.id.tvProductCount)
        return view
    }

    /**
     * Reads the stored login and language state, wires the spinner and click listeners, then
     * starts every home screen request. Each observer fills only its own section, and the loading
     * overlay depends on the ready flags rather than on the order of these calls.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Landing content stays hidden until the ready flags show that the category, promotion and
        // new item results have arrived.
        requireView().findViewById<ConstraintLayout>(R.id.layoutLanding).visibility = View.GONE

        sharedPref = AppSharedPreference(requireContext())
        langSharedPref = LanguageSharedPreference(requireContext())

        // Either flag counts as signed in for the cart icon below.
        IS_LOGIN = sharedPref.getValueBoolean(getString(R.string.key_is_login), false)
        IS_FACEBOOK_LOGIN =
            sharedPref.getValueBoolean(getString(R.string.key_is_facebook_register), false)
        isEnglish = langSharedPref.getValueBoolean("english", false)
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)


        // Spinner rows come from the language string array; positions 0, 1 and 2 are handled as
        // Unicode, Zawgyi and English below.
        val languageArray = resources.getStringArray(R.array.language)
        langFilterAdapter = LanguageFilterAdapter(languageArray)
        val spinnerLang = requireView().findViewById<Spinner>(R.id.spinnerLanguage)
        spinnerLang.adapter = langFilterAdapter

        // The selection is set before the listener is attached and langSelectedPosition is set to
        // match, so the first selection callback the spinner reports sees an unchanged position
        // and does not restart. With no flag stored, both stay at position 0.
        if (isEnglish) {
            requireView().findViewById<Spinner>(R.id.spinnerLanguage).setSelection(2)
            langSelectedPosition = 2
        } else if (isUnicode) {
            requireView().findViewById<Spinner>(R.id.spinnerLanguage).setSelection(0)
            langSelectedPosition = 0
        } else if (isZawgyi) {
            requireView().findViewById<Spinner>(R.id.spinnerLanguage).setSelection(1)
            langSelectedPosition = 1
        }
        // Every selection, including the one the spinner reports after its first layout, rewrites
        // the stored flags for that position.
        spinnerLang.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                // Each branch stores exactly one true flag plus a language name; positions 0 and 2
                // both store the name unicode, and position 1 stores zawgyi.
                when (position) {
                    0 -> {
                        langSharedPref.save("english", false)
                        langSharedPref.save("unicode", true)
                        langSharedPref.save("zawgyi", false)
                        langSharedPref.save("language", "unicode")

                    }
                    1 -> {
                        langSharedPref.save("zawgyi", true)
                        langSharedPref.save("unicode", false)
                        langSharedPref.save("english", false)
                        langSharedPref.save("language", "zawgyi")
                    }
                    2 -> {
                        langSharedPref.save("zawgyi", false)
                        langSharedPref.save("unicode", false)
                        langSharedPref.save("english", true)
                        langSharedPref.save("language", "unicode")
                    }
                }
                // Only a real change restarts: it records the new position, launches MainActivity
                // and finishes the current activity, so the home screen is built again from the
                // newly stored values. For example, going from Unicode (0) to English (2)
                // restarts, while picking 0 again only saves the same values.
                if (position != langSelectedPosition) {
                    langSelectedPosition = position
                    startActivity(Intent(requireActivity(), MainActivity::class.java))
                    requireActivity().finish()
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // The about, contact and FAQ labels only show a toast.
        requireView().findViewById<TextView>(R.id.labelAboutUs).setOnClickListener {
            showToast(requireContext(), "coming soon")
        }

        requireView().findViewById<TextView>(R.id.labelContactUs).setOnClickListener {
            showToast(requireContext(), "coming soon")
        }

        requireView().findViewById<TextView>(R.id.labelFAQs).setOnClickListener {
            showToast(requireContext(), "coming soon")
        }

        requireView().findViewById<TextView>(R.id.labelAboutUs).setOnClickListener {
            showToast(requireContext(), "coming soon")
        }


        // Signed-out users go to LoginActivity; otherwise CartActivity opens with callFor set to
        // cart. The flags are the ones read in onViewCreated or refreshed in onStart.
        requireView().findViewById<ImageView>(R.id.imgCart).setOnClickListener {
            if (!IS_LOGIN && !IS_FACEBOOK_LOGIN) {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(context, CartActivity::class.java)
                intent.putExtra("callFor", "cart")
                startActivity(intent)
            }
        }

        // The banner, category, item list and brand requests all start here; each observer is
        // bound to viewLifecycleOwner, so it stops when the view is destroyed.
        getDiscountBannerOne()
        getDiscountBannerTwo()

        getMainAndSubCategoryList()

        getPromotionItemList()
        getNewItemList()
        getPopularItemList()
        getBrand()

        requireView().findViewById<TextView>(R.id.viewMoreBrand).setOnClickListener {
            val intent = BrandActivity.newIntent(requireContext())
            intent.putExtra("brandType", "all")
            startActivity(intent)
        }

        // The menu icon opens a plain search, with searchType 0, an empty name and no categoryID
        // extra.
        requireView().findViewById<ImageView>(R.id.ivMenu).setOnClickListener {
            val intent = SearchActivity.newIntent(requireContext())
            intent.putExtra("searchType", 0)
            intent.putExtra("Name", "")
            startActivity(intent)
        }

        /// click events for each view more
        requireView().findViewById<TextView>(R.id.tv_view_more_promo).setOnClickListener {
            val intent = SearchActivity.newIntent(requireContext())
            intent.putExtra("searchType", promoSearchType)
            intent.putExtra("categoryID", 0)
            intent.putExtra(
                "Name",
                resources.getString(R.string.promotionItems_uni)
            )
            startActivity(intent)
        }


        requireView().findViewById<TextView>(R.id.tv_view_more_new).setOnClickListener {
            val intent = SearchActivity.newIntent(requireContext())
            intent.putExtra("searchType", latestSearchType)
            intent.putExtra("categoryID", 0)
            intent.putExtra(
                "Name",
                resources.getString(R.string.newItem_uni)
            )
            startActivity(intent)
        }

        requireView().findViewById<TextView>(R.id.tv_view_more_popular).setOnClickListener {
            val intent = SearchActivity.newIntent(requireContext())
            intent.putExtra("searchType", bestSellingType)
            intent.putExtra("categoryID", 0)
            intent.putExtra(
                "Name",
                resources.getString(R.string.popularItem_uni)
            )
            startActivity(intent)
        }

        requireView().findViewById<TextView>(R.id.tv_view_more_reward).setOnClickListener {
            showToast(requireContext(), "coming soon")
        }

        // Moves to the next slide of four pages and shows that slide's first page. For example, 9
        // pages give 3 slides; from slide 0, two taps reach slide 2, where the right arrow is
        // hidden. The left arrow is shown first because any slide after the first can step back.
        requireView().findViewById<ImageView>(R.id.ivGoToRight).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.ivGoToLeft).visibility = View.VISIBLE
            if (movingSlidePosition < itemTotalPageSlide - 1) {
                movingSlidePosition += 1
                setUPItemListToAdapter(0)
                if (movingSlidePosition == itemTotalPageSlide - 1) {
                    requireView().findViewById<ImageView>(R.id.ivGoToRight).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rvPagingList).visibility =
                        View.VISIBLE
                }
            }
        }

        // Mirror of the right arrow: steps back one slide and shows its first page. On reaching
        // slide 0 it hides the left arrow and shows the right one.
        requireView().findViewById<ImageView>(R.id.ivGoToLeft).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.ivGoToRight).visibility = View.VISIBLE

            if (movingSlidePosition > 0) {
                movingSlidePosition -= 1
                setUPItemListToAdapter(0)
                if (movingSlidePosition == 0) {
                    requireView().findViewById<ImageView>(R.id.ivGoToLeft).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ivGoToRight).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvPagingList).visibility =
                        View.VISIBLE
                }
            }
        }

    }

    /**
     * Requests page 1 of popular items with size 10. The popular section is hidden while loading
     * and shown again only for a non-empty result.
     */
    private fun getPopularItemList() {
        landingViewModel.getPopularItemList(1, 10).observe(viewLifecycleOwner, { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    requireView().findViewById<ConstraintLayout>(R.id.layout_popular).visibility =
                        View.GONE
                }

                Resource.Status.SUCCESS -> {
                    isReadyDataForPopularItemList = true

                    // Unlike the other three handlers, this check also needs the popular flag, so
                    // this handler can lift the overlay only after all four results have
                    // succeeded.
                    if (isReadyDataForGetAllCategory && isReadyDataForPromotedItemList
                        && isReadyDataForNewItemList && isReadyDataForPopularItemList
                    ) {
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.layoutLanding).visibility =
                            View.VISIBLE
                    }

                    // SUCCESS is expected to carry non-null data; the !! throws
                    // NullPointerException otherwise.
                    requireView().findViewById<View>(R.id.view_popular).visibility =
                        if (resource.data!!.isNotEmpty()) View.VISIBLE else View.GONE
                    if (!resource.data.isNullOrEmpty()) {

                        requireView().findViewById<ConstraintLayout>(R.id.layout_popular).visibility =
                            View.VISIBLE
                        // Kept in the view model so updateWishList can later flip isFav by adapter
                        // position.
                        landingViewModel.popularItemList = resource.data
                        popularAdapter = PopularItemAdapter(resource.data, this)
                        requireView().findViewById<RecyclerView>(R.id.rvPopularItems).layoutManager =
                            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        requireView().findViewById<RecyclerView>(R.id.rvPopularItems)
                            .setHasFixedSize(true)
                        requireView().findViewById<RecyclerView>(R.id.rvPopularItems).adapter =
                            popularAdapter
                    }
                }
                // On error only the overlay is removed; the landing layout is not made visible
                // here.
                Resource.Status.ERROR -> {
                    requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                        View.GONE
                }
            }
        })
    }

    /**
     * Loads all brands, stores them in the view model for onBrandClick to reuse, and passes them
     * to setUpBrand. An error result changes nothing on screen.
     */
    private fun getBrand() {
        landingViewModel.getBrand().observe(viewLifecycleOwner, { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    requireView().findViewById<ConstraintLayout>(R.id.layoutViewByBrands).visibility =
                        View.GONE
                }
                Resource.Status.SUCCESS -> {

                    landingViewModel.brandList = resource.data!!
                    setUpBrand(resource.data)
                }
                Resource.Status.ERROR -> {}
            }
        })
    }

    /**
     * Shows the brand section and builds a three-column grid with selectBrandID marked; a null or
     * empty list leaves the section as it is. It is called again with the same list whenever the
     * selected brand changes.
     */
    private fun setUpBrand(data: ArrayList<Brand>?) {
        if (!data.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutViewByBrands).visibility =
                View.VISIBLE
            brandAdapter = BrandListAdapter(data, selectBrandID, this, "home")
            requireView().findViewById<RecyclerView>(R.id.rvBrandList).layoutManager =
                GridLayoutManager(context, 3)
            requireView().findViewById<RecyclerView>(R.id.rvBrandList).adapter = brandAdapter
        }
    }

    /**
     * Feeds the first banner slider. A non-empty result refills bannerListOne, sets up a
     * horizontal snapping RecyclerView, builds the dots and starts the auto-scroll timer; an empty
     * result hides the slider.
     */
    private fun getDiscountBannerOne() {
        bannerListOne = ArrayList()
        bannerViewModel.getBannerList(bannerTypeOne)
            .observe(viewLifecycleOwner, { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> {}
                    Resource.Status.SUCCESS -> {
                        if (!resource.data.isNullOrEmpty()) {
                            requireView().findViewById<RelativeLayout>(R.id.discountCarouselOne).visibility =
                                View.VISIBLE
                            // Refilled in place; the adapter built below and the slideshow
                            // Runnable both read this same list.
                            bannerListOne.clear()
                            bannerListOne.addAll(resource.data)


                            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                            bannerImageAdapter = BannerImageListAdapter(bannerListOne)
                            requireView().findViewById<RecyclerView>(R.id.rvImageListOne).layoutManager = layoutManager
                            requireView().findViewById<RecyclerView>(R.id.rvImageListOne).adapter = bannerImageAdapter
                            snapHelper.attachToRecyclerView(requireView().findViewById(R.id.rvImageListOne))

                            // The dots are built before the timer starts, and the scroll listener
                            // installed with them updates the indicator on each automatic scroll.
                            setUpSliderOneDots(bannerListOne.size)
                            createMenuImageSlideShow()
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.discountCarouselOne).visibility =
                                View.GONE
                        }
                    }
                    Resource.Status.ERROR -> {}
                }
            })
    }

    /**
     * A Timer runs on its own background thread and cannot touch views, so each tick posts the
     * scroll to a Handler created on the main thread. onDestroyView cancels it; the next view's
     * banner result starts a new one.
     */
    private fun createMenuImageSlideShow() {
        handler = Handler()
        val update = Runnable {
            try {
                // Wrap-around example: with 3 banners the ticks scroll to 0, 1 and 2, then
                // currentPosition reaches 3, is reset to 0, and the cycle repeats. Because of the
                // post-increment, currentPosition always holds the next index to show.
                if (currentPosition == bannerListOne.size) {
                    currentPosition = 0
                }

                // requireView throws once the view is gone, and the catch absorbs that if a posted
                // tick runs after onDestroyView.
                requireView().findViewById<RecyclerView>(R.id.rvImageListOne)
                    .scrollToPosition(currentPosition++)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        timer = Timer()
        // The first tick comes after 3000 ms, then one every 2000 ms.
        timer.schedule(object : TimerTask() {
            override fun run() {
                handler.post(update)
            }
        }, 3000, 2000)
    }

    /**
     * Builds one indicator dot per banner, marks the first as active, and installs a scroll
     * listener that lights the dot of the first visible banner. size must be at least 1 because
     * dots[0] is read without a bounds check; the only caller passes the size of a non-empty list.
     */
    private fun setUpSliderOneDots(size: Int) {
        dotscount = size
        dots = arrayOfNulls(dotscount)

        // Dots from an earlier result are removed before the new ones are added, so the dot count
        // matches size.
        if (requireView().findViewById<LinearLayout>(R.id.imageSliderDots).parent != null) {
            requireView().findViewById<LinearLayout>(R.id.imageSliderDots).removeAllViews()
        }
        for (i in 0 until dotscount) {
            dots?.set(i, ImageView(requireContext()))
            dots?.get(i)?.setImageResource(R.drawable.non_active_dot)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so the 8 px gap on each side is not scaled by screen
            // density.
            params.setMargins(8, 0, 8, 0)
            requireView().findViewById<LinearLayout>(R.id.imageSliderDots).addView(dots?.get(i), params)
        }


        dots!![0]?.setImageResource(R.drawable.active_dot)

        // setOnScrollListener replaces any listener set before, so repeated banner results do not
        // stack listeners.
        requireView().findViewById<RecyclerView>(R.id.rvImageListOne).setOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // All dots are reset, then the dot at the first visible position is set active.
                // The position comes from the layoutManager field, which is set in the same banner
                // one result that attaches it to this RecyclerView.
                val position: Int = layoutManager.findFirstVisibleItemPosition()
                for (i in 0 until dotscount) {
                    dots!![i]?.setImageResource(R.drawable.non_active_dot)
                }

                dots!![position]?.setImageResource(R.drawable.active_dot)
            }
        })
    }

    /**
     * Fills the second discount carousel from a banner list result and routes banner taps to
     * SearchActivity. Only SUCCESS is handled; other statuses leave the carousel as it is.
     */
    private fun getDiscountBannerTwo() {
        bannerListTwo = ArrayList()
        bannerViewModel.getBannerList(bannerTypeTwo)
            .observe(viewLifecycleOwner, { resourceResponse ->
            when (resourceResponse.status) {
                Resource.Status.SUCCESS -> {
                    // The !! means a SUCCESS with null data throws; an empty list hides the
                    // carousel in the else branch.
                    if (resourceResponse.data!!.size > 0) {
                        // view is assumed non-null, so this must run while the fragment's
                        // view exists.
                        requireView().findViewById<CarouselView>(R.id.discountCarouselTwo).visibility = View.VISIBLE
                        resourceResponse.data.let {
                            bannerListTwo.clear()
                            bannerListTwo.addAll(it)
                        }


                        // The carousel makes a page from row_banner_item_two_view for each index
                        // below size and calls the listener to bind it. show() is called last,
                        // after size, layout, autoplay and listener are set.
                        requireView().findViewById<CarouselView>(R.id.discountCarouselTwo)
                                .apply {
                                    size = bannerListTwo.size
                                    resource = R.layout.row_banner_item_two_view
                                    setAutoPlay(true)
                                    indicatorAnimationType = IndicatorAnimationType.THIN_WORM
                                    carouselOffset = OffsetType.CENTER

                                    setCarouselViewListener { view, position ->
                                        if(bannerListTwo[position].url == null || bannerListTwo[position].url!!.isEmpty()){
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
                                            Glide
                                                    .with(context)
                                                    .load(bannerListTwo[position].url)
                                                    .placeholder(R.drawable.ic_landing_item_background)
                                                    .into(view.findViewById<ImageView>(R.id.iv_banner_item))
                                        }

                                        // The click listener is set each time the carousel binds
                                        // the page, and it reads the banner at that position when
                                        // tapped; link ids outside 1 to 3 do nothing.
                                        view.findViewById<ImageView>(R.id.iv_banner_item)
                                                .setOnClickListener(object:View.OnClickListener{
                                                    override fun onClick(p0: View?) {
                                                        // Link ids: 1 promotions, 2 new items, 3 best sellers
                                                        when(bannerListTwo[position].bannerLinkId){
                                                            1->{
                                                                SearchActivity.newIntent(
                                                                    requireContext()
                                                                ).run {
                                                                    this.putExtra(
                                                                        "searchType",
                                                                        promoSearchType
                                                                    )
                                                                    this.putExtra(
                                                                        "categoryID",
                                                                        0
                                                                    )
                                                                    this.putExtra(
                                                                            "Name",
                                                                            resources.getString(R.string.promotionItems_uni)
                                                                    )
                                                                    startActivity(this)
                                                                }
                                                            }
                                                            2->{
                                                                SearchActivity.newIntent(
                                                                    requireContext()
                                                                ).run {
                                                                    this.putExtra(
                                                                        "searchType",
                                                                        latestSearchType
                                                                    )
                                                                    this.putExtra(
                                                                        "categoryID",
                                                                        0
                                                                    )
                                                                    this.putExtra(
                                                                            "Name",
                                                                            resources.getString(R.string.newItem_uni)
                                                                    )
                                                                    startActivity(this)
                                                                }
                                                            }
                                                            3->{
                                                                SearchActivity.newIntent(
                                                                    requireContext()
                                                                ).run {
                                                                    this.putExtra(
                                                                        "searchType",
                                                                        bestSellingType
                                                                    )
                                                                    this.putExtra(
                                                                        "categoryID",
                                                                        0
                                                                    )
                                                                    this.putExtra(
                                                                            "Name",
                                                                            resources.getString(R.string.bestSellingItem_uni)
                                                                    )
                                                                    startActivity(this)
                                                                }
                                                            }
                                                        }
                                                    }

                                                })

                                    }
                                    show()
                                }


                    }else{
                        requireView().findViewById<CarouselView>(R.id.discountCarouselTwo).visibility = View.GONE
                    }


                }
                else -> {}
            }
            })
    }

    /**
     * Loads the main categories with their subcategories and stores them. It then selects the
     * first main category and its first subcategory by default and builds both category rows and
     * the item grid through setUpDataToView.
     */
    private fun getMainAndSubCategoryList() {
        landingViewModel.getMainCategoryList().observe(viewLifecycleOwner, { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {}
                Resource.Status.SUCCESS -> {

                    // for loading
                    isReadyDataForGetAllCategory = true
                    // Stored with !!, so SUCCESS must carry non-null data.
                    landingViewModel.mainCategoryList = resource.data!!
                    if (isReadyDataForGetAllCategory && isReadyDataForPromotedItemList
                        && isReadyDataForNewItemList
                    ) {
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.layoutLanding).visibility =
                            View.VISIBLE
                    }
                    // finish loading

                    if (!resource.data.isNullOrEmpty()) {
                        // Default selection example: for categories [A with subcategories X and Y,
                        // B], this picks A and X. When A has no subcategories,
                        // selectedSubcategoryId and subCatList keep whatever the view model
                        // already held.
                        landingViewModel.selectedMainCategoryId = resource.data[0].id
                        if (!resource.data[0].subCategory.isNullOrEmpty()) {
                            landingViewModel.selectedSubcategoryId = resource.data[0].subCategory[0].id
                            landingViewModel.subCatList = resource.data[0].subCategory
                        }
                        setUpDataToView()
                    }
                }
                Resource.Status.ERROR -> {
                    requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                        View.GONE
                }
            }
        })
    }

    /**
     * Builds the main and subcategory rows from the view model with their selected ids
     * highlighted, then fetches items for the selected subcategory. It relies on
     * getMainAndSubCategoryList having already set mainCategoryList and the selected ids.
     */
    private fun setUpDataToView() {
        categoryAdapter = MainCategoryListAdapter(
            landingViewModel.mainCategoryList,
            this@HomeFragment,
            landingViewModel.selectedMainCategoryId
        )
        requireView().findViewById<RecyclerView>(R.id.rvMainCategory).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvMainCategory).adapter = categoryAdapter

        subCategoryAdapter = SubCategoryListAdapter(
            landingViewModel.subCatList, this, landingViewModel.selectedSubcategoryId
        )
        requireView().findViewById<RecyclerView>(R.id.rvSubCategory).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvSubCategory).adapter = subCategoryAdapter

        getItemListForSubAndMain(landingViewModel.selectedSubcategoryId)
    }

    /**
     * Fetches all items for the selected main category and the given subcategory in one response,
     * then pages them locally: it resets to slide 0, rebuilds the page number row and shows page
     * 0. An empty result hides the grid, both arrows and the page row and shows the no-items text
     * instead.
     */
    private fun getItemListForSubAndMain(selectedSubID: Int) {
        landingViewModel.getSubAndMainCategoryItemList(
            landingViewModel.selectedMainCategoryId, selectedSubID
        ).observe(viewLifecycleOwner, { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {}
                Resource.Status.SUCCESS -> {
                    if (resource.data!!.isNotEmpty()) {
                        landingViewModel.subAndMainCategoryItemList = resource.data
                        // Page count is one page per 10 items, rounded up. For example, 35 items
                        // give 4 pages and 20 items give 2 pages.
                        itemTotalPageNo = (resource.data.size + 9) / 10

                        // The slide count is derived the same way from groups of four pages. For
                        // example, 4 pages give 1 slide and 5 pages give 2 slides.
                        itemTotalPageSlide = (itemTotalPageNo + 3) / 4
                        // Each new result starts from the first slide, so the left arrow is
                        // hidden.
                        movingSlidePosition = 0
                        requireView().findViewById<ImageView>(R.id.ivGoToLeft).visibility = View.GONE

                        // Builds a first paging adapter; setUPItemListToAdapter(0) below replaces
                        // it with one built from the same values.
                        pageListAdapter =
                            PagingListAdapter(itemTotalPageNo, 0, 0, this)
                        requireView().findViewById<RecyclerView>(R.id.rvPagingList).layoutManager =
                            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        requireView().findViewById<RecyclerView>(R.id.rvPagingList).adapter =
                            pageListAdapter
                        requireView().findViewById<RecyclerView>(R.id.rvPagingList).visibility = View.VISIBLE

                        setUPItemListToAdapter(0)

                        // The right arrow appears only when there are more than 4 pages.
                        requireView().findViewById<ImageView>(R.id.ivGoToRight).visibility =
                            if (itemTotalPageNo > 4) View.VISIBLE else View.GONE

                    } else {
                        requireView().findViewById<RecyclerView>(R.id.rvEachCategory).visibility =
                            View.GONE
                        requireView().findViewById<ImageView>(R.id.ivGoToLeft).visibility =
                            View.GONE
                        requireView().findViewById<ImageView>(R.id.ivGoToRight).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rvPagingList).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.tvNoItems).visibility =
                            View.VISIBLE
                    }
                }
                // On error only the overlay is removed, and the grid keeps its previous contents.
                Resource.Status.ERROR -> {
                    requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                        View.GONE
                }
            }
        })
    }

    /**
     * Shows one page of the locally paged item list. selectedPagePosition is the page within the
     * current slide (0 to 3) and movingSlidePosition picks the slide, so the first item index is
     * movingSlidePosition * 40 + selectedPagePosition * 10, and up to ten items are copied from
     * there. The paging row is rebuilt each time so it highlights the chosen page on the current
     * slide.
     */
    private fun setUPItemListToAdapter(selectedPagePosition: Int) {
        val data = landingViewModel.subAndMainCategoryItemList
        pageListAdapter =
            PagingListAdapter(
                itemTotalPageNo,
                selectedPagePosition,
                movingSlidePosition,
                this
            )
        requireView().findViewById<RecyclerView>(R.id.rvPagingList).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvPagingList).adapter = pageListAdapter

        val list = ArrayList<SubAndMainCategoryResponseItem>()
        val size = data.size

        // For example, page 2 on slide 1 copies indices 60 to 69; with only 64 items it copies 60
        // to 63, because coerceAtMost caps the end at size. A start at or beyond size gives an
        // empty range, so the grid shows no items. Only slides 0 to 3 and pages 0 to 3 have a
        // branch here.
        when (selectedPagePosition) {
            0 -> {
                when (movingSlidePosition) {
                    0 -> {
                        for (i in 0 until 10.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                    1 -> {
                        for (i in 40 until 50.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                    2 -> {
                        for (i in 80 until 90.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                    3 -> {
                        for (i in 120 until 130.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                }
            }
            1 -> {
                when (movingSlidePosition) {
                    0 -> {
                        for (i in 10 until 20.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                    1 -> {
                        for (i in 50 until 60.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                    2 -> {
                        for (i in 90 until 100.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                    3 -> {
                        for (i in 130 until 140.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                }
            }
            2 -> {
                when (movingSlidePosition) {
                    0 -> {
                        for (i in 20 until 30.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                    1 -> {
                        for (i in 60 until 70.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                    2 -> {
                        for (i in 100 until 110.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                    3 -> {
                        for (i in 140 until 150.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                }
            }
            3 -> {
                when (movingSlidePosition) {
                    0 -> {
                        for (i in 30 until 40.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                    1 -> {
                        for (i in 70 until 80.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                    2 -> {
                        for (i in 110 until 120.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                    3 -> {
                        for (i in 150 until 160.coerceAtMost(size)) {
                            list.add(data[i])
                        }
                    }
                }
            }
        }

        // The grid adapter gets the page slice, not the full list, so its positions are relative
        // to the page; for this reason updateWishList finds items by productId for this adapter.
        itemAdapter = ItemListAdapter(list, this)
        requireView().findViewById<RecyclerView>(R.id.rvEachCategory).layoutManager =
            GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.rvEachCategory).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvEachCategory).adapter =
            itemAdapter

        // Showing the grid and page row and hiding the no-items text undoes what an earlier empty
        // result set.
        requireView().findViewById<RecyclerView>(R.id.rvEachCategory).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rvPagingList).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.tvNoItems).visibility = View.GONE
    }

    /**
     * Requests page 1 of promotion items with size 10. A non-empty result is stored for wishlist
     * updates and fills a horizontal row; an empty result hides the promotion section.
     */
    private fun getPromotionItemList() {
        landingViewModel.getPromotionItemList(1, 10)
            .observe(viewLifecycleOwner, { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> {}
                    Resource.Status.SUCCESS -> {
                        // loading
                        isReadyDataForPromotedItemList = true
                        if (isReadyDataForGetAllCategory && isReadyDataForPromotedItemList
                            && isReadyDataForNewItemList
                        ) {
                            requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                                View.GONE
                            requireView().findViewById<ConstraintLayout>(R.id.layoutLanding).visibility =
                                View.VISIBLE
                        }
                        // finish
                        if (resource.data!!.isNotEmpty()) {
                            landingViewModel.promoItemList = resource.data
                            promotionAdapter = PromotionItemAdapter(resource.data, this)
                            requireView().findViewById<RecyclerView>(R.id.rvPromoItems).layoutManager =
                                LinearLayoutManager(
                                    activity, LinearLayoutManager.HORIZONTAL, false
                                )
                            requireView().findViewById<RecyclerView>(R.id.rvPromoItems)
                                .setHasFixedSize(true)
                            requireView().findViewById<RecyclerView>(R.id.rvPromoItems).adapter =
                                promotionAdapter
                        } else {
                            requireView().findViewById<ConstraintLayout>(R.id.layout_promotion).visibility =
                                View.GONE
                        }
                    }
                    Resource.Status.ERROR -> {
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.GONE
                    }
                }
            })
    }

    /**
     * Requests page 1 of new items with size 6 and fills the horizontal new item row; null or
     * empty data leaves the row unset.
     */
    private fun getNewItemList() {
        landingViewModel.getNewItemList(1, 6).observe(viewLifecycleOwner, { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {}
                Resource.Status.SUCCESS -> {
                    // for loading

                    isReadyDataForNewItemList = true
                    if (isReadyDataForGetAllCategory && isReadyDataForPromotedItemList
                        && isReadyDataForNewItemList
                    ) {
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.layoutLanding).visibility =
                            View.VISIBLE
                    }
                    // finish loading

                    if (!resource.data.isNullOrEmpty()) {
                        landingViewModel.newItemsList = resource.data
                        newAdapter = NewItemAdapter(resource.data, this)
                        requireView().findViewById<RecyclerView>(R.id.rvNewBabyItems).layoutManager =
                            LinearLayoutManager(
                                activity, LinearLayoutManager.HORIZONTAL, false
                            )
                        requireView().findViewById<RecyclerView>(R.id.rvNewBabyItems).setHasFixedSize(true)
                        requireView().findViewById<RecyclerView>(R.id.rvNewBabyItems).adapter = newAdapter
                    }
                }
                Resource.Status.ERROR -> {
                    requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                        View.GONE
                }
            }
        })
    }

    /**
     * Fetches page rewardPageNumber of rewards with size rewardPageSize and fills a two-column
     * grid. It is called from onStart when signed in and from every onResume, and each call adds
     * another observer on viewLifecycleOwner.
     */
    private fun getRewardList() {

        landingViewModel.getRewardList(rewardPageNumber, rewardPageSize)
            .observe(viewLifecycleOwner, { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> {}
                    Resource.Status.SUCCESS -> {
                        if (isReadyDataForGetAllCategory && isReadyDataForPromotedItemList
                            && isReadyDataForNewItemList
                        ) {
                            requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                                View.GONE
                        }
                        // A non-empty result also makes the landing layout visible, even when the
                        // ready flags are not all set.
                        if (resource.data!!.isNotEmpty()) {
                            requireView().findViewById<ConstraintLayout>(R.id.layout_reward).visibility =
                                View.VISIBLE
                            requireView().findViewById<ConstraintLayout>(R.id.layoutLanding).visibility =
                                View.VISIBLE
                        }
                        // The unchecked cast needs the response data to be an ArrayList at
                        // runtime; the adapter is set even when the list is empty.
                        rewardAdapter = RewardItemAdapter(resource.data as ArrayList<RewardItem>)
                        requireView().findViewById<RecyclerView>(R.id.rvRewardItems).layoutManager =
                            GridLayoutManager(activity, 2)
                        requireView().findViewById<RecyclerView>(R.id.rvRewardItems)
                            .setHasFixedSize(true)
                        requireView().findViewById<RecyclerView>(R.id.rvRewardItems).adapter =
                            rewardAdapter
                    }
                    Resource.Status.ERROR -> {}
                }
            })
    }

    /**
     * Favorite taps from each list are passed to updateWishList with a tag naming the list whose
     * local copy must be updated.
     */
    override fun onEachItemFavClick(position: Int, productID: Int, isFav: Boolean) {
        updateWishList(productID, isFav, "item", position)
    }

    override fun onPromoItemFavClick(position: Int, productID: Int, isFav: Boolean) {
        updateWishList(productID, isFav, "promotionItems", position)

    }

    override fun onNewItemFavClick(position: Int, productID: Int, isFav: Boolean) {
        updateWishList(productID, isFav, "newItems", position)
    }

    /**
     * Opens ProductDetailActivity for the tapped product, with from set to productDetail.
     */
    override fun onEachCategoryItemClick(position: Int, productID: Int) {
        val intent = ProductDetailActivity.newIntent(requireContext())
        intent.putExtra("from", "productDetail")
        intent.putExtra("productID", productID)
        requireContext().startActivity(intent)
    }

    /**
     * Observed with the view as owner, so the observer goes with this fragment's view. Each call
     * in onStart adds another one on a new request.
     */
    private fun loadCartData() {
        cartViewModel.getCartDetail().observe(viewLifecycleOwner, { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {}
                Resource.Status.SUCCESS -> {
                    // SUCCESS must carry non-null data; the badge then shows the summed quantity,
                    // or is hidden when the sum is zero.
                    calculateTotalCount(resource.data!!.productInfo)
                    if (totalCountInCart != 0) {
                        countTextView.text = totalCountInCart.toString()
                        countTextView.visibility = View.VISIBLE
                    } else {
                        countTextView.visibility = View.GONE
                    }
                }
                Resource.Status.ERROR -> {
                    requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                        View.GONE
                }
            }
        })
    }

    /**
     * Sums qty over all cart lines, so quantities 2, 1 and 3 give a badge of 6 and an empty list
     * gives 0. The field is reset first so repeated results do not accumulate.
     */
    private fun calculateTotalCount(productInfo: ArrayList<CartResponseData.ProductInfo>) {
        totalCountInCart = 0
        if (productInfo.size == 0) {
            totalCountInCart = 0
        } else {
            for (i in productInfo.indices) {
                totalCountInCart += productInfo[i].qty
            }
        }
    }

    /**
     * Reads the login flags again, so a sign-in done in another activity is picked up when this
     * fragment starts again; cart count and rewards are requested only when either flag is set.
     */
    override fun onStart() {
        super.onStart()
        IS_LOGIN = sharedPref.getValueBoolean(getString(R.string.key_is_login), false)
        IS_FACEBOOK_LOGIN =
            sharedPref.getValueBoolean(getString(R.string.key_is_facebook_register), false)
        if (IS_LOGIN || IS_FACEBOOK_LOGIN) {
            loadCartData()
            getRewardList()
        }
    }

    /**
     * Requests rewards on every resume, whether or not the user is signed in; for a signed-in user
     * this comes right after the request made in onStart.
     */
    override fun onResume() {
        super.onResume()
        getRewardList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // timer is only initialized after a non-empty banner one result, so the isInitialized
        // check avoids UninitializedPropertyAccessException when no slideshow was ever started.
        if (::timer.isInitialized) timer.cancel()
    }

    /**
     * Marks the tapped brand as selected, rebuilds the brand grid to show the selection, and opens
     * BrandActivity in detail mode for that brand id.
     */
    override fun onBrandClick(brandID: Int) {
        selectBrandID = brandID
        setUpBrand(landingViewModel.brandList)
        val intent = BrandActivity.newIntent(requireContext())
        intent.putExtra("brandType", "detail")
        intent.putExtra("brandID", brandID)
        startActivity(intent)
    }

    /**
     * Selects a main category. It rebuilds the main row with the new selection and scrolls it to
     * the tapped position, replaces subCatList with that category's subcategories, selects the
     * first one and loads its items.
     */
    override fun onMainCategoryItemClick(position: Int, mainCategoryId: Int) {
        landingViewModel.selectedMainCategoryId = mainCategoryId
        categoryAdapter = MainCategoryListAdapter(
            landingViewModel.mainCategoryList, this, landingViewModel.selectedMainCategoryId
        )
        // A new layout manager is created along with the new adapter, so it is scrolled explicitly
        // to bring the tapped position into view.
        val linearLayoutManagerMCL = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false
        )
        requireView().findViewById<RecyclerView>(R.id.rvMainCategory).layoutManager =
            linearLayoutManagerMCL
        requireView().findViewById<RecyclerView>(R.id.rvMainCategory).adapter = categoryAdapter
        linearLayoutManagerMCL.scrollToPosition(position)

        if (!landingViewModel.mainCategoryList.isNullOrEmpty()) {
            // A linear search by id; if several categories share the id, the last match wins.
            for (i in 0 until landingViewModel.mainCategoryList.size) {
                if (mainCategoryId == landingViewModel.mainCategoryList[i].id) {
                    landingViewModel.subCatList = landingViewModel.mainCategoryList[i].subCategory
                    if (!landingViewModel.subCatList.isNullOrEmpty()) {
                        landingViewModel.selectedSubcategoryId =
                            landingViewModel.mainCategoryList[i].subCategory[0].id
                    } else {
                        showToast(requireContext(), "No sub category")
                    }
                }
            }
        }
        // When the chosen category has no subcategories, the toast above is shown, and the
        // subcategory row and item grid keep the previous category's data.
        if (landingViewModel.subCatList.isNotEmpty()) {
            subCategoryAdapter = SubCategoryListAdapter(
                landingViewModel.subCatList, this, landingViewModel.selectedSubcategoryId
            )
            requireView().findViewById<RecyclerView>(R.id.rvSubCategory).layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.rvSubCategory).adapter = subCategoryAdapter
            // Items load for the first subcategory, which is also the one selectedSubcategoryId
            // was set to above.
            getItemListForSubAndMain(landingViewModel.subCatList[0].id)
        }
    }

    /**
     * Marks the tapped subcategory as selected, rebuilds the subcategory row to highlight it, and
     * reloads the item grid for it under the current main category.
     */
    override fun onSubCategoryClick(position: Int, subCategoryId: Int) {
        landingViewModel.selectedSubcategoryId = subCategoryId
        subCategoryAdapter = SubCategoryListAdapter(
            landingViewModel.subCatList, this, landingViewModel.selectedSubcategoryId
        )
        requireView().findViewById<RecyclerView>(R.id.rvSubCategory).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvSubCategory).adapter = subCategoryAdapter
        getItemListForSubAndMain(subCategoryId)
    }

    override fun onPopularItemFavClick(position: Int, productID: Int, isFav: Boolean) {
        updateWishList(productID, isFav, "popularItems", position)
    }

    /**
     * Sends the opposite of the current favorite state for productID. On success it flips isFav in
     * the matching view model list and refreshes that list's adapter. position indexes the
     * promotion, popular and new lists directly, and every error is reported as a prompt to log
     * in.
     */
    private fun updateWishList(productID: Int, isFav: Boolean, adapterName: String, position: Int) {
        landingViewModel.updateWishList(productID, !isFav)
            .observe(viewLifecycleOwner, { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> {}
                    Resource.Status.SUCCESS -> {
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.GONE
                        when (adapterName) {
                            "item" -> {
                                // Example: tapping the third item on the second page (page index
                                // 1) gives position 2, but the item sits at index 12 in the full
                                // list, so it is found by productId instead of by position.
                                landingViewModel.subAndMainCategoryItemList.firstOrNull { it.productId == productID }?.isFav = !isFav
                                itemAdapter.notifyDataSetChanged()
                            }
                            "promotionItems" -> {
                                landingViewModel.promoItemList[position].isFav = !isFav
                                promotionAdapter.notifyDataSetChanged()
                            }
                            "popularItems" -> {
                                landingViewModel.popularItemList[position].isFav = !isFav
                                popularAdapter.notifyDataSetChanged()
                            }
                            "newItems" -> {
                                landingViewModel.newItemsList[position].isFav = !isFav
                                newAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.GONE
                        showToast(requireContext(), "Please login first!")
                    }
                }
            })
    }

    /**
     * pagePosition is the page within the current slide; the grid is rebuilt for that page and the
     * home scroll view jumps back to the top.
     */
    override fun onPageItemClick(pagePosition: Int) {
        setUPItemListToAdapter(pagePosition)
        requireView().findViewById<NestedScrollView>(R.id.nestedScrollHome).scrollTo(0,0)

    }


}
