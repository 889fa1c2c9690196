/*
 * Runs a product detail screen: it fetches one product through the activity-scoped
 * ProductDetailViewModel, fills prices, description, images, video, categories, tags and up to
 * four variant spinners, and handles quantity, wish list and add-to-cart taps.
 * productDetailAPICall resets all per-product state, and on success setUpView builds the views and
 * spinners and calls updateSKUValue, which joins the spinner texts and matches them against the
 * product's skuValue entries to set skuID, availableQty and the price. Picking a value in one
 * spinner starts a variant-value fetch (getVariantValueAPICall, then processAPICall) that refills
 * the next spinner and installs that spinner's own listener. An add runs a fly animation first and
 * sends the request only when it ends, then subtracts the sent count from the local stock. Related
 * products by tag and by category load after the detail, and tapping one reloads this same
 * fragment through productDetailAPICall.
 */
package com.jalroza.unyilaysilverbuyer.ui.productdetail

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.interfaces.ProductClickListener
import com.jalroza.unyilaysilverbuyer.model.request.AddToCartRequestData
import com.jalroza.unyilaysilverbuyer.model.response.ProductDetailResponse
import com.jalroza.unyilaysilverbuyer.model.response.SkuValue
import com.jalroza.unyilaysilverbuyer.model.response.Tags
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ProductDetailViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.cart.CartActivity
import com.jalroza.unyilaysilverbuyer.ui.login.LoginActivity
import com.jalroza.unyilaysilverbuyer.ui.productdetail.adapter.ProductImageListAdapter
import com.jalroza.unyilaysilverbuyer.ui.productdetail.adapter.RVProductCategoryListAdapter
import com.jalroza.unyilaysilverbuyer.ui.productdetail.adapter.RVProductListByCategoryAdapter
import com.jalroza.unyilaysilverbuyer.ui.productdetail.adapter.RVProductListByTAGAdapter
import com.jalroza.unyilaysilverbuyer.ui.search.SearchActivity
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.CircleAnimationUtil
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.showToast
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView

import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.properties.Delegates

class ProductDetailFragment : Fragment(), ProductImageListAdapter.ItemClickListener,
    ProductClickListener {

    /**
     * Scoped to the host activity, so its fields outlive this view; viewModel.productId must
     * already be set when onViewCreated starts the first fetch.
     */
    private val viewModel by activityViewModels<ProductDetailViewModel>()
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var productByCategoryAdapter: RVProductListByCategoryAdapter
    private lateinit var productByTAGAdapter: RVProductListByTAGAdapter
    private lateinit var sharedPref: AppSharedPreference

    /**
     * Quantity the add request sends. The plus and minus buttons keep it between 1 and
     * availableQty, updateSKUValue sets it to 1 for a stocked SKU or 0 for an empty one, and
     * addToCartAPICall lowers it to the stock left.
     */
    private var productCount = 1
    /**
     * Stock of the currently matched SKU, copied from skuValue.qty in updateSKUValue and lowered
     * by each successful add; 0 blocks the count buttons and the add.
     */
    private var availableQty = 0
    /**
     * Number shown on the cart badge. It starts at 0 for each fragment instance, grows only by
     * adds made here, and productDetailAPICall does not reset it.
     */
    private var totalCountInCart = 0
    /**
     * Units of the current product added from this screen; productDetailAPICall resets it to 0 for
     * each product.
     */
    private var productCountInCart: Int = 0
    private var productCost = 0

    /**
     * Delegates.notNull throws if these are read before onViewCreated first assigns them; the
     * add-to-cart button treats either one being true as logged in.
     */
    private var IS_LOGIN by Delegates.notNull<Boolean>()
    private var IS_FACEBOOK_LOGIN by Delegates.notNull<Boolean>()

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var imageAdapter: ProductImageListAdapter
    private lateinit var categoryAdapter: RVProductCategoryListAdapter

    private var dotscount = 0
    private lateinit var dots: Array<ImageView>
    /**
     * A single PagerSnapHelper for the fragment; setUpDataToView attaches it to the thumbnail list
     * after each rebuild.
     */
    private val snapHelper: SnapHelper = PagerSnapHelper()
    /**
     * Index of the highlighted thumbnail. Each new ProductImageListAdapter gets it, and
     * onSubImageSelected updates it.
     */
    var selectedImgPosition = 0

    /**
     * True while the add-to-cart button is locked. The add tap sets it, and updateSKUValue also
     * sets it when the matched SKU has no stock or the product has no skuValue list.
     */
    private var isClicked = false

    /**
     * Record whether the variant prompt has already been shown from the plus button or from the
     * add button. Both tap handlers check both flags, so the long prompt appears once and later
     * taps get the short one. Nothing in this class sets them back to false, so they stay true
     * across products loaded through onItemClick.
     */
    private var isSkuPromptShownForCount = false
    private var isSkuPromptShownForAddToCart = false
    /**
     * Backing lists of the four spinner adapters. An ArrayAdapter keeps the list it is given, so
     * these lists are cleared and refilled in place and then the adapter is notified. In name1List
     * the variant title comes first and the values follow.
     */
    private val name1List = mutableListOf<String>()
    private val name2List = mutableListOf<String>()
    private var name3List: MutableList<String> = mutableListOf()
    private var name4List: MutableList<String> = mutableListOf()

    /**
     * Rebuilt in setUpView for every loaded product; processAPICall notifies the adapters for
     * spinners 2 to 4 after refilling their lists.
     */
    private lateinit var spinner1Adapter: ArrayAdapter<String>
    private lateinit var spinner2Adapter: ArrayAdapter<String>
    private lateinit var spinner3Adapter: ArrayAdapter<String>
    private lateinit var spinner4Adapter: ArrayAdapter<String>

    /**
     * Language flags are read once in onViewCreated. Every message picks the first true flag in
     * the order isEnglish, isUnicode, isZawgyi, and shows nothing if none is true.
     */
    private lateinit var langSharedPref: LanguageSharedPreference
    private var isUnicode: Boolean = false
    private var isZawgyi: Boolean = false
    private var isEnglish: Boolean = false

    /**
     * Tag ids of the loaded product, filled in setUpView and sent to SearchActivity by the
     * more-by-tag link.
     */
    private var tagIdList: ArrayList<Int> = arrayListOf()

    /**
     * The LoadingDialog is created here so that it exists before onViewCreated starts the fetch
     * whose LOADING state shows it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_product_detail, container, false).also {
        loadingDialog = LoadingDialog(requireActivity())
    }

    /**
     * Reads the login and language flags, wires the fixed click listeners, and starts the detail
     * fetch. The listeners set here for spinners 2 to 4 only recompute the SKU text;
     * doS2SelectedListener, doS3SelectedListener and doS4SelectedListener later replace them for
     * products with enough variants.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedPref = AppSharedPreference(requireContext())
        langSharedPref = LanguageSharedPreference(requireContext())

        // onResume reads these two flags again, so a login finished in LoginActivity counts when
        // this screen comes back.
        IS_LOGIN = sharedPref.getValueBoolean(getString(R.string.key_is_login), false)
        IS_FACEBOOK_LOGIN =
            sharedPref.getValueBoolean(getString(R.string.key_is_facebook_register), false)

        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)

        requireView().findViewById<ImageView>(R.id.iconBackPD).setOnClickListener {
            requireActivity().onBackPressed()
        }

        requireView().findViewById<ImageView>(R.id.ivAddWishList).setOnClickListener {
            // Passes the current isFav; updateWishList sends the opposite value.
            updateWishList(viewModel.productId, viewModel.productDetailData.isFav)
        }

        // LiveData observed on viewLifecycleOwner only delivers once the view is started, so the
        // listeners wired below are in place before any result is handled.
        productDetailAPICall(viewModel.productId)

        requireView().findViewById<ImageView>(R.id.iconShareProduct).setOnClickListener {
            // Shares a plain-text link made from viewModel.productId through the system chooser.
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, "https://www.shop.example/productdetails?productId=" + viewModel.productId)
            intent.type = "text/plain"
            startActivity(Intent.createChooser(intent, "Share"))
        }

        // A tap on the main image opens the product's images full size.
        requireView().findViewById<ImageView>(R.id.ImagePD).setOnClickListener {
            // Sends the view model's productImageList, which setUpView fills from the loaded
            // product's images.
            val intent = ProductImageListActivity.newIntent(requireContext())
            intent.putStringArrayListExtra("productImgList", viewModel.productImageList)
            startActivity(intent)
        }

        // Builds the SKU from the text of all four spinners, and does so only for products that
        // have a skuValue list. Spinners 1 and 2 are read without a null check, so both must hold
        // an item when this fires.
        requireView().findViewById<Spinner>(R.id.spinner2SKU)
            .onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                if (!viewModel.productDetailData.skuValue.isNullOrEmpty()) {
                    val sku1 = requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItem.toString()
                    val sku2 = requireView().findViewById<Spinner>(R.id.spinner2SKU).selectedItem.toString()
                    // The spinners of variants the product lacks are empty: they give "".
                    val sku3 = requireView().findViewById<Spinner>(R.id.spinner3SKU).selectedItem?.toString() ?: ""
                    val sku4 = requireView().findViewById<Spinner>(R.id.spinner4SKU).selectedItem?.toString() ?: ""

                    // updateSKUValue uses only as many of the four values as the product has
                    // variants, so trailing empty strings do not matter for smaller variant
                    // counts.
                    updateSKUValue(sku1, sku2, sku3, sku4)
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

        // Same SKU refresh as spinner 2. For four-variant products doS3SelectedListener later
        // replaces it with a listener that fetches spinner 4's values.
        requireView().findViewById<Spinner>(R.id.spinner3SKU)
            .onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                if (!viewModel.productDetailData.skuValue.isNullOrEmpty()) {
                    val sku1 = requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItem.toString()
                    val sku2 = requireView().findViewById<Spinner>(R.id.spinner2SKU).selectedItem.toString()
                    val sku3 = requireView().findViewById<Spinner>(R.id.spinner3SKU).selectedItem?.toString() ?: ""
                    val sku4 = requireView().findViewById<Spinner>(R.id.spinner4SKU).selectedItem?.toString() ?: ""

                    updateSKUValue(sku1, sku2, sku3, sku4)
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

        // Same SKU refresh for spinner 4; doS4SelectedListener installs an equivalent listener
        // once spinner 4 has been filled.
        requireView().findViewById<Spinner>(R.id.spinner4SKU)
            .onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                if (!viewModel.productDetailData.skuValue.isNullOrEmpty()) {
                    val sku1 = requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItem.toString()
                    val sku2 = requireView().findViewById<Spinner>(R.id.spinner2SKU).selectedItem.toString()
                    val sku3 = requireView().findViewById<Spinner>(R.id.spinner3SKU).selectedItem?.toString() ?: ""
                    val sku4 = requireView().findViewById<Spinner>(R.id.spinner4SKU).selectedItem?.toString() ?: ""

                    updateSKUValue(sku1, sku2, sku3, sku4)
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

        // Opens SearchActivity with searchType 3, the tag ids collected in setUpView, the main
        // category id and the product name.
        requireView().findViewById<TextView>(R.id.tvMoreProductTAG).setOnClickListener {
            val intent =  SearchActivity.newIntent(requireContext())
            intent.putExtra("searchType", 3)
            intent.putExtra("categoryID", viewModel.mainCategoryID)
            intent.putExtra("Name", resources.getString(R.string.relatedProductByTag_uni))
            intent.putExtra("pName", viewModel.productDetailData.name)
            intent.putExtra("tagIDList", tagIdList)
            startActivity(intent)
        }

        // searchType 2 carries only the main category id, which productByRelatedCategoryAPICall
        // stores on the view model.
        requireView().findViewById<TextView>(R.id.tvMoreProductByCategory).setOnClickListener {

            val intent =  SearchActivity.newIntent(requireContext())
            intent.putExtra("searchType", 2)
            intent.putExtra("categoryID", viewModel.mainCategoryID)
            intent.putExtra("Name", resources.getString(R.string.relatedProductByCategory_uni))

            requireContext().startActivity(intent)
        }

        // Works in three stages. While spinner 1 is still at position 0 and the first variant is
        // not "Default", a prompt shows instead of counting. Then a zero availableQty refuses the
        // tap. Last, the count goes up until it reaches availableQty. Example: availableQty 3 with
        // productCount 2 gives 3; the next tap disables the icon and shows the no-more message.
        requireView().findViewById<ImageView>(R.id.btnAddProductCount).setOnClickListener {
            // in case of single SKU and default SKU
            if (requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItemPosition == 0
                && !isSkuPromptShownForCount
                && !isSkuPromptShownForAddToCart
                && viewModel.productDetailData.variant[0].name != "Default"
            ){
                // One variant names only variant[0]; two or more name the first two, so products
                // with three or four variants still name only two.
                if (viewModel.productDetailData.variant.size == 1){
                    if (isEnglish){
                        showToast(requireContext(), "Select ${viewModel.productDetailData.variant[0].name}")
                    }else if (isUnicode){
                        showToast(requireContext(), "${viewModel.productDetailData.variant[0].name} \u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b")
                    }else if (isZawgyi){
                        showToast(requireContext(), "${viewModel.productDetailData.variant[0].name} \u1031\u1090\u103c\u1038\u1001\u103a\u101a\u1039\u1015\u102b")
                    }
                }else{
                    if (isEnglish){
                        showToast(requireContext(), "Select ${viewModel.productDetailData.variant[0].name} \u104a ${viewModel.productDetailData.variant[1].name}")
                    }else if (isUnicode){
                        showToast(requireContext(), "${viewModel.productDetailData.variant[0].name} \u104a ${viewModel.productDetailData.variant[1].name} \u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b")
                    }else if (isZawgyi){
                        showToast(requireContext(), "${viewModel.productDetailData.variant[0].name} \u104a ${viewModel.productDetailData.variant[1].name} \u1031\u1090\u103c\u1038\u1001\u103a\u101a\u1039\u1015\u102b")
                    }

                }
                // Later taps fall into the shorter branch below, which names only variant[0].
                isSkuPromptShownForCount = true
                return@setOnClickListener
            }else if (requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItemPosition == 0 && isSkuPromptShownForCount
                || requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItemPosition == 0 && isSkuPromptShownForAddToCart && viewModel.productDetailData.variant[0].name != "Default"){
                // A later tap while spinner 1 is still at position 0 repeats a short prompt naming
                // variant[0]. After a count prompt, the first clause does not check for "Default".
                if (isEnglish){
                    showToast(requireActivity(), "Select ${viewModel.productDetailData.variant[0].name}")
                }else if (isUnicode){
                    showToast(requireActivity(), "${viewModel.productDetailData.variant[0].name} \u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b")
                }else if (isZawgyi){
                    showToast(requireActivity(), "${viewModel.productDetailData.variant[0].name} \u1031\u1090\u103c\u1038\u1001\u103a\u101a\u1039\u1015\u102b")
                }
                return@setOnClickListener
            }
            // availableQty 0 means no SKU was matched or the matched SKU is out of stock, so
            // counting is refused.
            if (availableQty != 0){

                // At the stock limit the tap only disables the plus icon and warns; productCount
                // stays unchanged.
                if (productCount == availableQty) {
                    requireView().findViewById<ImageView>(R.id.btnAddProductCount)
                        .setImageResource(R.drawable.ic_add_count_disable)
                    if (isEnglish){
                       showToast(requireContext(), "No more products!")
                    }else if (isUnicode){
                        showToast(requireContext(), "\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1021\u101b\u1031\u1021\u1010\u103d\u1000\u103a \u1011\u1015\u103a\u1019\u101b\u103e\u102d\u1010\u1031\u102c\u1037\u1015\u102b")
                    }else if (isZawgyi){
                        showToast(requireContext(), "\u1015\u1005\u1065\u100a\u1039\u1038\u1021\u1031\u101b\u1021\u1010\u103c\u1000\u1039 \u1011\u1015\u1039\u1019\u101b\u103d\u102d\u1031\u1010\u102c\u1037\u1015\u102b")
                    }
                    return@setOnClickListener
                }
                // Leaving 1 enables the minus icon again.
                if (productCount == 1)
                    requireView().findViewById<ImageView>(R.id.btnReduceProductCount)
                        .setImageResource(R.drawable.ic_decrese_count)
                // The EditText only displays the count; the add request reads productCount.
                productCount += 1
                requireView().findViewById<EditText>(R.id.etProductCountPDetail)
                    .setText(productCount.toString(), TextView.BufferType.EDITABLE)
            }else{
                if (isEnglish){
                    showToast(requireActivity(), "Can not order!")
                }else if (isUnicode){
                    showToast(requireActivity(), "\u1019\u103e\u102c\u101a\u1030\u104d \u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1015\u102b")
                }else if (isZawgyi){
                    showToast(requireActivity(), "\u1019\u103d\u102c\u101a\u1030\u104d \u1019\u101b\u108f\u102d\u102f\u1004\u1039\u1015\u102b")
                }
                return@setOnClickListener
            }
        }

        // Always shows the plus icon as enabled first. Example: 3 becomes 2; at 1 the count stays
        // 1 and the minus icon turns disabled. When availableQty is 0 nothing else changes.
        requireView().findViewById<ImageView>(R.id.btnReduceProductCount).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.btnAddProductCount).setImageResource(R.drawable.ic_increse_count)
            if (availableQty != 0){
                if (productCount > 1) {
                    productCount -= 1
                    requireView().findViewById<EditText>(R.id.etProductCountPDetail)
                        .setText(productCount.toString(), TextView.BufferType.EDITABLE)
                }else if (productCount == 1){
                    requireView().findViewById<EditText>(R.id.etProductCountPDetail)
                        .setText("1", TextView.BufferType.EDITABLE)
                    requireView().findViewById<ImageView>(R.id.btnReduceProductCount)
                        .setImageResource(R.drawable.ic_reduce_count_disable)
                }
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.layoutAddToCart).setOnClickListener {
            // With neither login flag set, the tap opens LoginActivity and nothing is added.
            if (!IS_LOGIN && !IS_FACEBOOK_LOGIN) {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                startActivity(intent)
            } else {

                // The first tap with no variant chosen only shows a prompt and sets
                // isSkuPromptShownForAddToCart; the next branch handles later taps. A product whose only
                // variant is "Default" skips the prompt.
                if (requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItemPosition == 0
                    && !isSkuPromptShownForAddToCart && !isSkuPromptShownForCount
                    && viewModel.productDetailData.variant[0].name != "Default"){

                    // Here the long prompt names two variants when there are more than one, the
                    // reverse test of the plus button's size check.
                    if (viewModel.productDetailData.variant.size > 1){
                        if (isEnglish){
                            showToast(requireContext(), "Select ${viewModel.productDetailData.variant[0].name} \u104a ${viewModel.productDetailData.variant[1].name}")
                        }else if (isUnicode){
                            showToast(requireContext(), "${viewModel.productDetailData.variant[0].name} \u104a ${viewModel.productDetailData.variant[1].name} \u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b")
                        }else if (isZawgyi){
                            showToast(requireContext(), "${viewModel.productDetailData.variant[0].name} \u104a ${viewModel.productDetailData.variant[1].name} \u1031\u1090\u103c\u1038\u1001\u103a\u101a\u1039\u1015\u102b")
                        }

                    }else{
                        if (isEnglish){
                            showToast(requireContext(), "Select ${viewModel.productDetailData.variant[0].name}")
                        }else if (isUnicode){
                            showToast(requireContext(), "${viewModel.productDetailData.variant[0].name} \u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b")
                        }else if (isZawgyi){
                            showToast(requireContext(), "${viewModel.productDetailData.variant[0].name} \u1031\u1090\u103c\u1038\u1001\u103a\u101a\u1039\u1015\u102b")
                        }
                    }
                    isSkuPromptShownForAddToCart = true
                    return@setOnClickListener
                }else if (requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItemPosition == 0 && isSkuPromptShownForAddToCart
                    || requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItemPosition == 0 && isSkuPromptShownForCount && viewModel.productDetailData.variant[0].name != "Default"){
                    if (isEnglish){
                        showToast(requireContext(), "Select ${viewModel.productDetailData.variant[0].name}")
                    }else if (isUnicode){
                        showToast(requireContext(), "${viewModel.productDetailData.variant[0].name} \u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b")
                    }else if (isZawgyi){
                        showToast(requireContext(), "${viewModel.productDetailData.variant[0].name} \u1031\u1090\u103c\u1038\u1001\u103a\u101a\u1039\u1015\u102b")
                    }
                    return@setOnClickListener
                }
                // isClicked blocks repeated taps while an add is in progress. It is cleared when
                // the add ends (or is not sent), on a successful variant fetch, or when a stocked
                // SKU is selected.
                if (!isClicked) {
                    // The button is locked and shown disabled before the animation, so repeated
                    // taps do nothing until isClicked is cleared.
                    isClicked = true
                    requireView().findViewById<RelativeLayout>(R.id.layoutAddToCart).setBackgroundResource(R.drawable.rounded_pink_disable_bg)
                    // Both clauses require availableQty > 0, and together they cover every value
                    // of productCountInCart, so this branch runs exactly when availableQty is
                    // positive. Example: availableQty 5 animates whatever productCountInCart is;
                    // availableQty 0 shows the no-more message.
                    if (productCountInCart <= availableQty && availableQty > 0 || productCountInCart != availableQty && availableQty > 0 ){
                        // No request is sent here; makeFlyAnimation sends it from its animation
                        // end callback.
                        makeFlyAnimation(requireView().findViewById(R.id.iconCart1))
                    }else{
                        if (isEnglish){
                            showToast(requireContext(), "No more products!")
                        }else if (isUnicode){
                            showToast(requireContext(), "\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1021\u101b\u1031\u1021\u1010\u103d\u1000\u103a \u1011\u1015\u103a\u1019\u101b\u103e\u102d\u1010\u1031\u102c\u1037\u1015\u102b")
                        }else if (isZawgyi){
                            showToast(requireContext(), "\u1015\u1005\u1065\u100a\u1039\u1038\u1021\u1031\u101b\u1021\u1010\u103c\u1000\u1039 \u1011\u1015\u1039\u1019\u101b\u103d\u102d\u1031\u1010\u102c\u1037\u1015\u102b")
                        }
                        // isClicked stays true in this branch, so the button stays locked until
                        // updateSKUValue or a successful variant fetch clears it.
                        requireView().findViewById<ImageView>(R.id.btnAddProductCount).setImageResource(R.drawable.ic_add_count_disable)
                    }
                }
            }
        }

        // Opens CartActivity with callFor "cart" and finishes the host activity, which removes
        // this screen from the back stack.
        requireView().findViewById<ImageView>(R.id.imgCart).setOnClickListener {
            val intent = Intent(requireContext(), CartActivity::class.java)
            intent.putExtra("callFor", "cart")
            startActivity(intent)
            requireActivity().finish()
        }

    }

    private fun updateWishList(productId: Int, fav: Boolean) {
        // The request asks for the opposite of the current favourite state. The icon
        // and productDetailData.isFav are updated only on success.
        val favValue = !fav
        // Each call observes a new LiveData from the view model; LOADING shows nothing.
        viewModel.updateWishList(productId, favValue).observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    requireView().findViewById<ImageView>(R.id.ivAddWishList).isSelected = favValue
                    viewModel.productDetailData.isFav = favValue
                }
                Resource.Status.ERROR -> {
                    // Every error shows the same login message, whatever the server returned.
                    showToast(requireContext(), "Please login first!")
                }
                Resource.Status.LOADING -> {

                }
            }
        })
    }

    /**
     * Moves targetView, which setUpView loads with the first product image, onto the cart icon
     * over 1000 ms. All add-to-cart work happens in onAnimationEnd, so the request waits for the
     * animation to finish.
     */
    private fun makeFlyAnimation(targetView: ImageView) {

        CircleAnimationUtil()
            .attachActivity(requireActivity())!!.setTargetView(targetView)!!
            .setMoveDuration(1000)?.setDestView(requireView().findViewById(R.id.imgCart))
            ?.setAnimationListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {

                    // The request takes productCount and viewModel.skuID as they are when the
                    // animation ends, not as they were when the button was tapped.
                    val requestAddToCart = AddToCartRequestData()
                    requestAddToCart.productId = viewModel.productId
                    requestAddToCart.qty = productCount
                    requestAddToCart.skuId = viewModel.skuID

                    // skuID 0 means updateSKUValue has not matched any skuValue entry since
                    // productDetailAPICall reset it.
                    if (viewModel.skuID != 0) {
                        addToCartAPICall(requestAddToCart)
                    }else{
                        // Joins every variant name, each followed by the same separator, for the
                        // not-selected message.
                        var name = ""
                        for (i in 0 until viewModel.productDetailData.variant.size){

                            name += "${viewModel.productDetailData.variant[i].name} \u104a "

                        }
                        // No request goes out in this branch, so the lock and the disabled
                        // background are released here.
                        isClicked = false
                        requireView().findViewById<RelativeLayout>(R.id.layoutAddToCart).setBackgroundResource(R.drawable.border_line_grey)
                        if (isEnglish){
                            showToast(requireActivity(), "Not selected $name")
                        }else if (isUnicode){
                            showToast(requireActivity(), "$name \u1019\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u101b\u101e\u1031\u1038\u1015\u102b\u104b")
                        }else if (isZawgyi){
                            showToast(requireActivity(), "$name \u1019\u1031\u1090\u103c\u1038\u1001\u103a\u101a\u1039\u101b\u1031\u101e\u1038\u1015\u102b\u104b")
                        }

                    }

                    // This check runs after either branch. addToCartAPICall answers later, so it
                    // sees availableQty from before the current add. With no stock the count
                    // becomes 0 and both count icons show disabled.
                    if (availableQty == 0){
                        requireView().findViewById<EditText>(R.id.etProductCountPDetail).setText("0", TextView.BufferType.EDITABLE)
                        requireView().findViewById<ImageView>(R.id.btnAddProductCount).setImageResource(R.drawable.ic_add_count_disable)
                        requireView().findViewById<ImageView>(R.id.btnReduceProductCount).setImageResource(R.drawable.ic_reduce_count_disable)
                        productCount = 0
                    }

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })?.startAnimation()
    }

    /**
     * Stores the id of the category flagged isMainCategory (the last one if several are flagged),
     * then fetches page 1 with 10 items. The id is not passed to the call; it is only stored on
     * the view model before it.
     */
    private fun productByRelatedCategoryAPICall() {

        for (i in viewModel.productDetailData.productCategory) {
            if (i.isMainCategory) {
                viewModel.mainCategoryID = i.productCategoryId
            }
        }
        viewModel.getProductByRelatedCategory(1, 10).observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {

                    // A non-empty result gets a new horizontal adapter on every call; an empty
                    // result hides the section title instead.
                    if (it.data!!.size != 0) {
                        productByCategoryAdapter =
                            RVProductListByCategoryAdapter(it.data, this)
                        requireView().findViewById<RecyclerView>(R.id.rvProductListByCategoryPD)
                            .layoutManager = LinearLayoutManager(
                            requireContext(),
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        requireView().findViewById<RecyclerView>(R.id.rvProductListByCategoryPD)
                            .adapter = productByCategoryAdapter

                    } else {
                        //hide related product layout

                        requireView().findViewById<RelativeLayout>(R.id.layoutTitleRelatedProduct).visibility =
                            View.GONE
                    }
                }
                Resource.Status.ERROR -> {

                    // Errors only show a toast; the section keeps whatever it showed before.
                    showToast(requireContext(), "${it.errorMsg}")

                }
                Resource.Status.LOADING -> {

                }
            }
        })
    }

    /**
     * Clears all per-product state before fetching, so onItemClick can reuse this method for a
     * related product. On success it stores the response, calls setUpView, then starts the tag and
     * category fetches. LOADING hides rootLayout behind the dialog, and SUCCESS shows it again.
     */
    private fun productDetailAPICall(productID: Int) {

        viewModel.productDetailData = ProductDetailResponse()
        // Stays 0 until SUCCESS stores the response id.
        viewModel.productId = 0
        viewModel.selectedVariantId = 0
        viewModel.skuValue = ""
        viewModel.skuID = 0
        viewModel.selectedValueId = 0
        viewModel.currentVariantId = 0

        // Removes the previous product's chips and tag ids, so setUpView adds only this product's
        // tags.
        requireView().findViewById<ChipGroup>(R.id.chipTagList).removeAllViews()
        tagIdList.clear()
        viewModel.productImageList.clear()
        if (viewModel.s1variantValueList.isNotEmpty())
            viewModel.s1variantValueList.clear()
        if (viewModel.s2variantValueList.isNotEmpty())
            viewModel.s2variantValueList.clear()

        // Cleared in place because the spinner adapters hold these same list objects until
        // setUpView builds new adapters.
        if (name1List.isNotEmpty())
            name1List.clear()
        if (name2List.isNotEmpty())
            name2List.clear()
        if (name3List.isNotEmpty())
            name3List.clear()
        if (name4List.isNotEmpty())
            name4List.clear()

        // totalCountInCart is left alone, so the cart badge keeps counting across products.
        productCountInCart = 0

        viewModel.getProductDetail(productID)
            .observe(viewLifecycleOwner, Observer {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        loadingDialog.hideDialog()
                        requireView().findViewById<RelativeLayout>(R.id.rootLayout).visibility = View.VISIBLE
                        // Must be stored before setUpView, because updateSKUValue and the spinner
                        // listeners read productDetailData rather than the argument.
                        viewModel.productDetailData = it.data!!
                        viewModel.productId = it.data.id

                        setUpView(it.data)

                        // This local list hides the tagIdList field of the same name and is used
                        // only for the tag fetch; setUpView has already filled the field.
                        val tagIdList = arrayListOf<Int>()
                        if (!it.data.tagsList.isNullOrEmpty()) {
                            for (i in 0 until it.data.tagsList.size) {
                                tagIdList.add(it.data.tagsList[i].id)
                            }
                        }
                        if (tagIdList.size > 0) {
                            productByTAGAPICall(tagIdList)
                        } else {
                            // no tags, hide the matching product title
                            requireView().findViewById<RelativeLayout>(R.id.layoutTitleMatchProduct).visibility = View.GONE

                        }
                        // Runs after setUpView, and reads productCategory from the
                        // productDetailData stored above.
                        productByRelatedCategoryAPICall()
                    }
                    Resource.Status.ERROR -> {
                        loadingDialog.hideDialog()
                        showToast(requireContext(), it.errorMsg.toString())
                    }
                    // The root layout stays hidden until SUCCESS; on ERROR it stays hidden and
                    // only a toast shows.
                    Resource.Status.LOADING -> {
                        loadingDialog.showDialog()
                        requireView().findViewById<RelativeLayout>(R.id.rootLayout).visibility = View.GONE

                    }
                }
            })
    }

    /**
     * Fetches page 1 with 10 items for the given tag ids. An empty result hides the
     * matching-products title, the same view hidden when the product has no tags.
     */
    private fun productByTAGAPICall(tagList: ArrayList<Int>) {
        viewModel.getProductByRelatedTag(tagList, 1, 10).observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {

                    if (!it.data.isNullOrEmpty()) {
                        productByTAGAdapter =
                            RVProductListByTAGAdapter(it.data, this)
                        requireView().findViewById<RecyclerView>(R.id.rvProductListByTagPD)
                            .layoutManager = LinearLayoutManager(
                            requireContext(),
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        requireView().findViewById<RecyclerView>(R.id.rvProductListByTagPD)
                            .adapter = productByTAGAdapter

                    } else {
                        //hide related product layout
                        requireView().findViewById<RelativeLayout>(R.id.layoutTitleMatchProduct).visibility = View.GONE
                    }

                }

                Resource.Status.ERROR -> {

                    showToast(requireContext(), "${it.errorMsg}")
                }

                Resource.Status.LOADING -> {}
            }
        })
    }

    /**
     * Observes with the fragment as owner rather than its view. On success it moves productCount
     * from local stock into the cart counters. Example: availableQty 5 and productCount 2 give
     * availableQty 3, productCountInCart and the badge both rise by 2, and the matching skuValue
     * qty falls by 2, so a later updateSKUValue for that SKU reads the reduced stock.
     */
    private fun addToCartAPICall(requestAddToCart: AddToCartRequestData) {

        viewModel.addToCart(requestAddToCart).observe(this, Observer {
            when (it.status) {
                Resource.Status.LOADING -> {
                    loadingDialog.showDialog()
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    isClicked = false

                    requireView().findViewById<RelativeLayout>(R.id.layoutAddToCart).setBackgroundResource(R.drawable.border_line_grey)

                    // availableQty and the skuValue entry are both lowered, so the screen and a
                    // later SKU lookup agree.
                    availableQty -= productCount
                    productCountInCart += productCount
                    requireView().findViewById<TextView>(R.id.tvCartCount).visibility =
                        View.VISIBLE
                    totalCountInCart += productCount
                    requireView().findViewById<TextView>(R.id.tvCartCount).text =
                        totalCountInCart.toString()

                    // Only the entry whose skuId equals the one sent is changed.
                    for (i in 0 until viewModel.productDetailData.skuValue.size) {
                        if (viewModel.productDetailData.skuValue[i].skuId == requestAddToCart.skuId) {
                            viewModel.productDetailData.skuValue[i].qty -= productCount
                        }
                    }
                    // The count comes down to what stock is left, so it can't pass it.
                    if (productCount > availableQty) {
                        // Example: stock 3 with count 2 leaves stock 1 after the add, so the count
                        // becomes 1; when stock reaches 0 the count becomes 0.
                        productCount = availableQty
                        requireView().findViewById<EditText>(R.id.etProductCountPDetail)
                            .setText(productCount.toString(), TextView.BufferType.EDITABLE)
                    }

                }
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    isClicked = false
                    requireView().findViewById<RelativeLayout>(R.id.layoutAddToCart).setBackgroundResource(R.drawable.border_line_grey)
                    showToast(requireContext(), "${it.errorMsg}")
                }
            }
        })
    }

    /**
     * Fills every view from one response: prices, description with read-more, video, images,
     * variant spinners, categories and tags. The spinner rows are reset to a known state, the
     * title entries are added, all four adapters are rebuilt and spinner 1's listener is replaced.
     * productCategory[0] is read without a check, so the response needs at least one category.
     */
    private fun setUpView(data: ProductDetailResponse) {
        //            PD-UI
        requireView().findViewById<ImageView>(R.id.ivAddWishList).isSelected = data.isFav
        // A non-zero promotePercent shows the percent text, promotePrice in tvPromotionPricePD,
        // and the normal price struck through in the default text colour.
        if (data.promotePercent != 0) {
            requireView().findViewById<TextView>(R.id.tvPromotePercent).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvPromotePercent).text =
                "${data.promotePercent} % Off"
            requireView().findViewById<TextView>(R.id.tvPromotionPricePD).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvPromotionPricePD).text =
                "${decimalSeparator(data.promotePrice)} Ks"

            requireView().findViewById<TextView>(R.id.tvProductPricePD)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.default_text_color))
            requireView().findViewById<TextView>(R.id.tvProductPricePD).paintFlags =
                requireView().findViewById<TextView>(R.id.tvProductPricePD).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.tvProductPricePD).text = decimalSeparator(data.price) + " " + "Ks"

        } else {
            // Clears the strike-through and promotion views that a previous product may have left.
            dropPromotion()
            requireView().findViewById<TextView>(R.id.tvProductPricePD).text = "${decimalSeparator(data.price)} Ks"
        }

        requireView().findViewById<TextView>(R.id.tvProductNamePD).text = data.name
        requireView().findViewById<TextView>(R.id.tvProductDescPD).text = data.description
        requireView().findViewById<TextView>(R.id.tvfullDescPD).text = data.description

        // Descriptions of 240 or more characters get a Read more toggle. Example: 239 characters
        // show no toggle, 240 show it.
        val isMoreTextViewVisible: Boolean = data.description.length >= 240
        requireView().findViewById<TextView>(R.id.tvReadMore).visibility = if (isMoreTextViewVisible) View.VISIBLE else View.GONE

        // The short and full description views swap visibility, and Read more and Read less swap
        // with them.
        requireView().findViewById<TextView>(R.id.tvReadMore).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvfullDescPD).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvReadLess).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvProductDescPD).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvReadMore).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tvReadLess).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvfullDescPD).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvReadMore).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvReadLess).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvProductDescPD).visibility = View.VISIBLE
        }

        // The title takes the first true language flag; when none is set it keeps its previous
        // text.
        if (isEnglish){
            requireView().findViewById<TextView>(R.id.tvAboutProductTitlePD).text = "About ${data.name}"
        }else if (isUnicode){
            requireView().findViewById<TextView>(R.id.tvAboutProductTitlePD).text = "${data.name} \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038"
        }else if (isZawgyi){
            requireView().findViewById<TextView>(R.id.tvAboutProductTitlePD).text = "${data.name} \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038"
        }

        // Registers the player view as an observer of this fragment's lifecycle.
        lifecycle.addObserver(requireView().findViewById<YouTubePlayerView>(R.id.youtubePlayerPD))

        // The listener loads the clip once the player reports it is ready.
        requireView().findViewById<YouTubePlayerView>(R.id.youtubePlayerPD).initialize(
            YouTubePlayerInitListener { initializedPlayer ->
                initializedPlayer.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady() {
                        // Reads the clip path from the view model when the player becomes ready.
                        // getYouTubeId returns the text "error" if the path has no id.
                        loadVideo(initializedPlayer, getYouTubeId(viewModel.productDetailData.productClip.clipPath))
                    }
                })
            }, true
        )

        // show video section only when a clip link exists
        val link = data.productClip.clipPath
        requireView().findViewById<TextView>(R.id.tvAboutProductTitlePD).visibility = if (link.isNotEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<RelativeLayout>(R.id.layoutVideo).visibility = if (link.isNotEmpty()) View.VISIBLE else View.GONE
        // displayThumbnail does nothing for a blank link, so the thumbnail keeps whatever it
        // showed before.
        displayThumbnail(link, requireView().findViewById<ImageView>(R.id.ivThumbnail))
        // A tap on an empty link does nothing; otherwise VideoPlayerActivity gets the raw link as
        // "url".
        requireView().findViewById<ImageView>(R.id.ivPreview).setOnClickListener {
            if (link.isNotEmpty()){
                val intent = Intent(requireContext(), VideoPlayerActivity::class.java)
                intent.putExtra("url",link)
                startActivity(intent)
            }
        }
        // The image list is filled before setUpDataToView builds its adapter over
        // viewModel.productImageList.
        for (i in 0 until data.productImage.size) {
            viewModel.productImageList.add(data.productImage[i].url)
        }
        setUpDataToView()

        // The same first image fills the main image and iconCart1, the view that makeFlyAnimation
        // moves to the cart. A product with no images leaves both as they were.
        if (data.productImage.isNotEmpty()) {
            Glide.with(this).load(data.productImage[0].url)
                .centerCrop().into(requireView().findViewById(R.id.ImagePD))
            Glide.with(this)
                .load(data.productImage[0].url)
                .centerCrop()
                .into(requireView().findViewById(R.id.iconCart1)) // make fly animation
        }

        // The spinner rows start as the layout has them, so each product shows only its own.
        requireView().findViewById<LinearLayout>(R.id.layoutSpinnerRow1).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.layoutSpinner1).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.layoutSpinner2).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layoutSpinnerRow2).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.layoutSpinner3).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.layoutSpinner4).visibility = View.GONE

        // A product with or without images gets its variant spinner setup.
        if (data.variant.isNotEmpty()) {
            //re setup sku spinner if have

            when (data.variant.size) {
                // One variant: "Default" means there is no choice to make, so the row is hidden
                // and the SKU "Default" is looked up at once. Any other name becomes the title
                // entry of spinner 1.
                1 -> {
                    // having no sku

                    if (data.variant[0].name == "Default") {
                        requireView().findViewById<FrameLayout>(R.id.layoutSpinner1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.layoutSpinnerRow1).visibility = View.GONE

                        updateSKUValue(data.variant[0].name, "", "", "")

                    } else {
                        //having sku 1
                        requireView().findViewById<LinearLayout>(R.id.layoutSpinnerRow1).visibility =
                            View.VISIBLE
                        name1List.add(data.variant[0].name)
                    }
                }
                // Two variants: a first variant named "Default" looks up "Default,Default" at
                // once, because the same name is passed twice and joined with a comma. Otherwise
                // both names become spinner titles, and spinner 2's values come from the s1 fetch.
                2 -> {
                    //check item one is default or not
                    if (data.variant[0].name != "Default") {
                        //having sku1 , sku2
                        requireView().findViewById<FrameLayout>(R.id.layoutSpinner2).visibility =
                            View.VISIBLE
                        name1List.add(data.variant[0].name)
                        name2List.add(data.variant[1].name)
                    } else {
                        //just only SKU exists
                        requireView().findViewById<FrameLayout>(R.id.layoutSpinner2).visibility =
                            View.GONE
                        updateSKUValue(
                            data.variant[0].name,
                            data.variant[0].name,
                            "",
                            ""
                        )
                    }
                }
                // Three variants show the second row and spinners 2 and 3. Those two hold only
                // their titles until processAPICall replaces the lists with fetched values.
                3 -> {
                    //having sku1, sku2 and sku3
                    requireView().findViewById<LinearLayout>(R.id.layoutSpinnerRow2).visibility =
                        View.VISIBLE

                    requireView().findViewById<FrameLayout>(R.id.layoutSpinner2).visibility =
                        View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.layoutSpinner3).visibility =
                        View.VISIBLE

                    name1List.add(data.variant[0].name)
                    name2List.add(data.variant[1].name)
                    name3List.add(data.variant[2].name)
                }
                // Four variants show all four spinners, each holding only its title until the
                // chain of fetches fills it.
                4 -> {
                    //having sku1 ,sku2 and sku3,sku4

                    requireView().findViewById<LinearLayout>(R.id.layoutSpinnerRow2).visibility =
                        View.VISIBLE

                    requireView().findViewById<FrameLayout>(R.id.layoutSpinner2).visibility =
                        View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.layoutSpinner3).visibility =
                        View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.layoutSpinner4).visibility =
                        View.VISIBLE

                    name1List.add(data.variant[0].name)
                    name2List.add(data.variant[1].name)
                    name3List.add(data.variant[2].name)
                    name4List.add(data.variant[3].name)
                }
            }
        }

        // Values of the first variant follow its title in spinner 1, so value i sits at position i
        // + 1; getVariantValueAPICall undoes this with position - 1.
        for (i in 0 until data.variantValues.size) {
            name1List.add(data.variantValues[i].valueName)
        }

        // New adapters are made over the same name lists for each product, so the spinners show
        // the entries added above.
        spinner1Adapter =
            ArrayAdapter<String>(
                requireContext(),
                R.layout.row_custom_spinner_text_view,
                name1List
            )
        requireView().findViewById<Spinner>(R.id.spinner1SKU).adapter = spinner1Adapter

        spinner2Adapter =
            ArrayAdapter<String>(
                requireContext(),
                R.layout.row_custom_spinner_text_view,
                name2List
            )
        requireView().findViewById<Spinner>(R.id.spinner2SKU).adapter = spinner2Adapter

        spinner3Adapter =
            ArrayAdapter<String>(
                requireContext(),
                R.layout.row_custom_spinner_text_view,
                name3List
            )
        requireView().findViewById<Spinner>(R.id.spinner3SKU).adapter = spinner3Adapter

        spinner4Adapter =
            ArrayAdapter<String>(
                requireContext(),
                R.layout.row_custom_spinner_text_view,
                name4List
            )
        requireView().findViewById<Spinner>(R.id.spinner4SKU).adapter = spinner4Adapter

        // Position 0 is the title, so nothing happens until a real value is picked. A pick fetches
        // the next spinner's values (when there is a next spinner) and looks up the SKU from
        // spinner 1 alone, which completes the SKU for a single-variant product.
        requireView().findViewById<Spinner>(R.id.spinner1SKU).onItemSelectedListener =
            object : OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    if (p2 != 0) {
                        getVariantValueAPICall(p2, "s1")
                        updateSKUValue(
                            requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItem.toString(),
                            "",
                            "",
                            ""
                        )
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }

        // main category

        requireView().findViewById<TextView>(R.id.tvMainCategoryName).text =
            data.productCategory[0].productCategoryName
        // The time-based signature gives each load a new Glide cache key, so the category image is
        // fetched again instead of coming from cache.
        Glide.with(this).load(data.productCategory[0].url).signature(
            ObjectKey(System.currentTimeMillis().toString())
        ).centerCrop().into(requireView().findViewById(R.id.imgMainCategory))

        // sub category
        if (data.productCategory.size >= 2){
            // Only the second category is shown as the sub category; further entries are not
            // displayed.
            requireView().findViewById<RelativeLayout>(R.id.layoutProductSubCategPD).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvSubCategoryName).text =
                data.productCategory[1].productCategoryName
            Glide.with(this).load(data.productCategory[1].url).signature(
                ObjectKey(System.currentTimeMillis().toString())
            ).centerCrop().into(requireView().findViewById(R.id.imgSubCategory))
        }
        // tag
        if (data.tagsList.isNotEmpty()) {
            // Each tag becomes one non-clickable chip.
            for (i in data.tagsList.indices) {
                makeChip(data.tagsList[i])
                // The field is cleared in productDetailAPICall, so it holds this product's tags.
                this.tagIdList.add(data.tagsList[i].id)
            }
        } else {
            // hide title layout
            requireView().findViewById<RelativeLayout>(R.id.layoutTitleTagPD).visibility = View.GONE
        }
    }

    /**
     * Builds a new vertical adapter over productImageList with the current selectedImgPosition. It
     * runs after setUpView fills the list and again after each thumbnail tap.
     */
    private fun setUpDataToView() {

        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        imageAdapter = ProductImageListAdapter(
            viewModel.productImageList,
            this, selectedImgPosition
        )

        requireView().findViewById<RecyclerView>(R.id.rvproductSubImageListPD).layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.rvproductSubImageListPD).adapter =
            imageAdapter
        // Attaching again to the same RecyclerView leaves the snap helper attached only once.
        snapHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rvproductSubImageListPD))

    }

    /**
     * Adds one white-text, non-clickable chip to chipTagList; productDetailAPICall empties the
     * group before each product loads.
     */
    private fun makeChip(tags: Tags) {
        val chip = Chip(requireContext())
        chip.text = tags.name
        chip.setTextColor(Color.WHITE)
        chip.setChipBackgroundColorResource(R.color.chipColor)
        chip.isClickable = false
        requireView().findViewById<ChipGroup>(R.id.chipTagList).addView(chip)
    }

    /**
     * Joins the first N values with commas, N being the product's variant count, and finds the
     * skuValue entry whose value equals that text. Example: two variants with "Red" and "M" give
     * "Red,M". A match sets availableQty, price and skuID, then resets the count to 1, or to 0
     * with the button locked when stock is empty. No match changes none of them.
     */
    private fun updateSKUValue(v1: String, v2: String, v3: String, v4: String) {

        // A variant count outside 1 to 4 leaves viewModel.skuValue as it was.
        when (viewModel.productDetailData.variant.size) {
            1 -> {
                viewModel.skuValue = v1
            }
            2 -> {
                viewModel.skuValue = v1 + "," + v2
            }
            3 -> {
                viewModel.skuValue = v1 + "," + v2 + "," + v3
            }
            4 -> {
                viewModel.skuValue = v1 + "," + v2 + "," + v3 + "," + v4
            }
        }

        // A null or empty skuValue list means nothing can be bought: the count shows 0 and the add
        // button is locked.
        if (!viewModel.productDetailData.skuValue.isNullOrEmpty()) {
            for (i in viewModel.productDetailData.skuValue.indices) {
                if (viewModel.productDetailData.skuValue[i].value == viewModel.skuValue) {
                    availableQty = viewModel.productDetailData.skuValue[i].qty
                    updatePrice(viewModel.productDetailData.skuValue[i])
                    viewModel.skuID = viewModel.productDetailData.skuValue[i].skuId
                    // Only a positive qty allows buying; 0 or a negative qty goes to the
                    // out-of-stock branch.
                    if (availableQty != 0 && availableQty > 0) {

                        requireView().findViewById<EditText>(R.id.etProductCountPDetail)
                            .setText("1", TextView.BufferType.EDITABLE)
                        productCount = 1
                        requireView().findViewById<ImageView>(R.id.btnAddProductCount)
                            .setImageResource(R.drawable.ic_increse_count)
                        requireView().findViewById<ImageView>(R.id.btnReduceProductCount)
                            .setImageResource(R.drawable.ic_decrese_count)
                        // A stocked match unlocks the add button even if an earlier add or an
                        // out-of-stock SKU had locked it.
                        isClicked = false
                        requireView().findViewById<RelativeLayout>(R.id.layoutAddToCart).setBackgroundResource(R.drawable.border_line_grey)

                    } else {

                        // Both productCount and the field go to 0, so the plus button's stock
                        // check refuses taps for this SKU.
                        productCount = 0
                        requireView().findViewById<EditText>(R.id.etProductCountPDetail)
                            .setText("0", TextView.BufferType.EDITABLE)
                        requireView().findViewById<ImageView>(R.id.btnAddProductCount)
                            .setImageResource(R.drawable.ic_add_count_disable)
                        requireView().findViewById<ImageView>(R.id.btnReduceProductCount)
                            .setImageResource(R.drawable.ic_decrese_count)

                        if (isEnglish){
                            showToast(requireContext(), "No more products!")
                        }else if (isUnicode){
                            showToast(requireContext(), "\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1021\u101b\u1031\u1021\u1010\u103d\u1000\u103a \u1011\u1015\u103a\u1019\u101b\u103e\u102d\u1010\u1031\u102c\u1037\u1015\u102b")
                        }else if (isZawgyi){
                            showToast(requireContext(), "\u1015\u1005\u1065\u100a\u1039\u1038\u1021\u1031\u101b\u1021\u1010\u103c\u1000\u1039 \u1011\u1015\u1039\u1019\u101b\u103d\u102d\u1031\u1010\u102c\u1037\u1015\u102b")
                        }
                        // The lock makes add taps do nothing until another stocked SKU or a
                        // successful variant fetch clears isClicked.
                        isClicked = true
                        requireView().findViewById<RelativeLayout>(R.id.layoutAddToCart).setBackgroundResource(R.drawable.rounded_pink_disable_bg)
                    }
                }
            }
        } else {
            // productCount is not changed on this path; only the field and the icons are.
            requireView().findViewById<EditText>(R.id.etProductCountPDetail)
                .setText("0", TextView.BufferType.EDITABLE)
            requireView().findViewById<ImageView>(R.id.btnAddProductCount)
                .setImageResource(R.drawable.ic_add_count_disable)
            requireView().findViewById<ImageView>(R.id.btnReduceProductCount)
                .setImageResource(R.drawable.ic_decrese_count)

            if (isEnglish){
                showToast(requireContext(), "No more products!")
            }else if (isUnicode){
                showToast(requireContext(), "\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1021\u101b\u1031\u1021\u1010\u103d\u1000\u103a \u1011\u1015\u103a\u1019\u101b\u103e\u102d\u1010\u1031\u102c\u1037\u1015\u102b")
            }else if (isZawgyi){
                showToast(requireContext(), "\u1015\u1005\u1065\u100a\u1039\u1038\u1021\u1031\u101b\u1021\u1010\u103c\u1000\u1039 \u1011\u1015\u1039\u1019\u101b\u103d\u102d\u1031\u1010\u102c\u1037\u1015\u102b")
            }

            isClicked = true
            requireView().findViewById<RelativeLayout>(R.id.layoutAddToCart)
                .setBackgroundResource(R.drawable.rounded_pink_disable_bg)
        }

    }

    /** A product or SKU without promotion drops the promotion shown before it. */
    private fun dropPromotion() {
        requireView().findViewById<TextView>(R.id.tvPromotePercent).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvPromotionPricePD).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvProductPricePD)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.product_accent))
        requireView().findViewById<TextView>(R.id.tvProductPricePD).paintFlags =
            requireView().findViewById<TextView>(R.id.tvProductPricePD).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    /**
     * Same price layout as setUpView but from the SKU: originalPrice replaces the product price,
     * and both prices are converted to Long for decimalSeparator.
     */
    private fun updatePrice(skuValue: SkuValue) {

        // A non-zero SKU promotion shows the percent and promotePrice and strikes through
        // originalPrice; otherwise dropPromotion clears those views.
        if (skuValue.promotePercent != 0) {
            requireView().findViewById<TextView>(R.id.tvPromotePercent).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvPromotePercent).text =
                "${skuValue.promotePercent} % Off"
            requireView().findViewById<TextView>(R.id.tvPromotionPricePD).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvPromotionPricePD).text =
                "${decimalSeparator(skuValue.promotePrice.toLong())} Ks"
            requireView().findViewById<TextView>(R.id.tvProductPricePD)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.default_text_color))
            requireView().findViewById<TextView>(R.id.tvProductPricePD).paintFlags =
                requireView().findViewById<TextView>(R.id.tvProductPricePD).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.tvProductPricePD).text = decimalSeparator(
                skuValue.originalPrice.toLong()
            ) + " Ks"

        } else {
            dropPromotion()
            requireView().findViewById<TextView>(R.id.tvProductPricePD).text =
                "${decimalSeparator(skuValue.originalPrice.toLong())} Ks"
        }
    }

    /**
     * Stores the chosen variant and value and which variant's values to fetch next, then calls
     * processAPICall with the same tag. "s1" takes the value from productDetailData.variantValues,
     * while "s2" and "s3" take it from the list the previous fetch stored. Example: spinner 1 at
     * position 3 gives variantValues[2]. Any other tag does nothing.
     */
    private fun getVariantValueAPICall(position: Int, spinnerTag: String?) {
        when (spinnerTag) {
            "s1" -> {
                viewModel.selectedVariantId = viewModel.productDetailData.variant[0].variantId
                // first entry of spinner 1 is the variant name, so values start at position 1
                viewModel.selectedValueId =
                    viewModel.productDetailData.variantValues[position - 1].valueId
                // A single-variant product has no next spinner, so only the selection is stored
                // and nothing is fetched.
                if (viewModel.productDetailData.variant.size != 1) {
                    viewModel.currentVariantId = viewModel.productDetailData.variant[1].variantId
                    processAPICall("s1")
                }
            }
            "s2" -> {
                viewModel.selectedVariantId = viewModel.productDetailData.variant[1].variantId
                // Spinner 2 holds exactly the s1 fetch results with no title, so its position
                // indexes s1variantValueList directly.
                viewModel.selectedValueId = viewModel.s1variantValueList[position]!!.valueId
                // Needs a third variant; this path is reached only from doS2SelectedListener,
                // which processAPICall installs for three or more variants.
                viewModel.currentVariantId = viewModel.productDetailData.variant[2].variantId
                processAPICall("s2")
            }
            "s3" -> {
                viewModel.selectedVariantId = viewModel.productDetailData.variant[2].variantId
                viewModel.selectedValueId = viewModel.s2variantValueList[position].valueId
                // Needs a fourth variant; doS3SelectedListener, the only caller, is installed only
                // for four-variant products.
                viewModel.currentVariantId = viewModel.productDetailData.variant[3].variantId
                processAPICall("s3")
            }
        }
    }

    /**
     * getVariantValue takes no arguments, so it reads selectedVariantId, selectedValueId and
     * currentVariantId set just before by getVariantValueAPICall. On success it unlocks the add
     * button, fills the next spinner with the returned names, stores the data for the next step,
     * recomputes the SKU and installs the following spinner's listener when one is needed.
     */
    private fun processAPICall(spinnerTag: String) {
        // Each call observes a new LiveData with the fragment as owner.
        viewModel.getVariantValue().observe(this, Observer {
            when (it.status) {
                Resource.Status.LOADING -> {
                    loadingDialog.showDialog()
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    // A successful fetch unlocks the add button even if the current SKU was out of
                    // stock; the updateSKUValue call below may lock it again.
                    isClicked = false
                    requireView().findViewById<RelativeLayout>(R.id.layoutAddToCart).setBackgroundResource(R.drawable.border_line_grey)

                    when (spinnerTag) {
                        "s1" -> {
                            name2List.clear()
                            for (i in it.data!!.indices) {
                                name2List.add(it.data[i]!!.valueName)
                            }
                            // Needed because name2List was changed in place behind the adapter.
                            spinner2Adapter.notifyDataSetChanged()
                            // Stored so that a later "s2" step can index it by spinner 2's
                            // position.
                            viewModel.s1variantValueList = it.data
                            updateSKUValue(
                                requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItem.toString(),
                                requireView().findViewById<Spinner>(R.id.spinner2SKU).selectedItem.toString(),
                                "",
                                ""
                            )

                            // With three or four variants, spinner 2 must itself drive a fetch for
                            // spinner 3, so its listener is replaced once its values exist.
                            if (viewModel.productDetailData.variant.size >= 3) {
                                doS2SelectedListener()
                            }
                        }
                        "s2" -> {
                            name3List.clear()
                            for (i in it.data!!.indices) {
                                name3List.add(it.data[i]!!.valueName)
                            }
                            spinner3Adapter.notifyDataSetChanged()

                            // Stored so that a later "s3" step can index it by spinner 3's
                            // position.
                            viewModel.s2variantValueList = it.data
                            updateSKUValue(
                                requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItem.toString(),
                                requireView().findViewById<Spinner>(R.id.spinner2SKU).selectedItem.toString(),
                                requireView().findViewById<Spinner>(R.id.spinner3SKU).selectedItem.toString(),
                                ""
                            )

                            // Only four-variant products need spinner 3 to fetch spinner 4's
                            // values.
                            if (viewModel.productDetailData.variant.size == 4) {
                                doS3SelectedListener()
                            }
                        }
                        "s3" -> {
                            name4List.clear()
                            for (i in it.data!!.indices) {
                                name4List.add(it.data[i]!!.valueName)
                            }
                            spinner4Adapter.notifyDataSetChanged()
                            updateSKUValue(
                                requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItem.toString(),
                                requireView().findViewById<Spinner>(R.id.spinner2SKU).selectedItem.toString(),
                                requireView().findViewById<Spinner>(R.id.spinner3SKU).selectedItem.toString(),
                                requireView().findViewById<Spinner>(R.id.spinner4SKU).selectedItem.toString()
                            )
                            // Spinner 4 is the last level, so only its SKU listener is installed.
                            doS4SelectedListener()
                        }
                    }
                }

                // On error only the dialog closes; the next spinner keeps its old list and the
                // lock is not changed.
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()

                }
            }
        })
    }


    /**
     * Installed once spinner 4 has been filled. It replaces the onViewCreated listener with one
     * that reads all four spinners without null checks, since all four hold values by then.
     */
    private fun doS4SelectedListener() {
        requireView().findViewById<Spinner>(R.id.spinner4SKU).onItemSelectedListener = object :
            OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // Spinner 4 is the last one: its choice completes the SKU.
                updateSKUValue(
                    requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItem.toString(),
                    requireView().findViewById<Spinner>(R.id.spinner2SKU).selectedItem.toString(),
                    requireView().findViewById<Spinner>(R.id.spinner3SKU).selectedItem.toString(),
                    requireView().findViewById<Spinner>(R.id.spinner4SKU).selectedItem.toString()
                )
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
    }

    /**
     * Fetches spinner 4's values for spinner 3's first entry at once, then makes each later
     * spinner 3 pick fetch again for that position.
     */
    private fun doS3SelectedListener() {
        getVariantValueAPICall(0, "s3")
        requireView().findViewById<Spinner>(R.id.spinner3SKU).onItemSelectedListener = object :
            OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                getVariantValueAPICall(p2, "s3")
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
    }

    /**
     * Fetches spinner 3's values for spinner 2's first entry at once. Each later spinner 2 pick
     * fetches again and looks up the SKU from the first two spinners.
     */
    private fun doS2SelectedListener() {
        getVariantValueAPICall(0, "s2")
        requireView().findViewById<Spinner>(R.id.spinner2SKU).onItemSelectedListener = object :
            OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                getVariantValueAPICall(position, "s2")
                updateSKUValue(
                    requireView().findViewById<Spinner>(R.id.spinner1SKU).selectedItem.toString(),
                    requireView().findViewById<Spinner>(R.id.spinner2SKU).selectedItem.toString(),
                    "",
                    ""
                )
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
    }

    /**
     * Loads the clip from 0 seconds only while the fragment is resumed, then calls pause either
     * way.
     */
    fun loadVideo(youTubePlayer: YouTubePlayer, videoId: String) {
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            youTubePlayer.loadVideo(videoId, 0f)
        }
        youTubePlayer.pause()
    }

    /**
     * A related-product tap reloads this same fragment with the new id instead of opening a new
     * screen, then scrolls to the top.
     */
    override fun onItemClick(productID: Int) {
        productDetailAPICall(productID)
        //scroll to top
        requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewPD).scrollTo(0, 0)
    }

    /**
     * Reading the flags again here covers the return from LoginActivity, which the add button
     * opens for a user who is not logged in.
     */
    override fun onResume() {
        super.onResume()
        IS_LOGIN = sharedPref.getValueBoolean(getString(R.string.key_is_login), false)
        IS_FACEBOOK_LOGIN =
            sharedPref.getValueBoolean(getString(R.string.key_is_facebook_register), false)
    }

    /**
     * Shows the tapped thumbnail as the main image and rebuilds the list so the new adapter marks
     * the new position.
     */
    override fun onSubImageSelected(position: Int, img: String) {
        Glide.with(this).load(img).centerCrop().into(requireView().findViewById(R.id.ImagePD))
        selectedImgPosition = position
        setUpDataToView() // refresh sub image list with the new selection

    }

    /**
     * Builds the still-image address from the extracted video id. Glide shows ic_preview_broken if
     * loading fails, which includes the case where the id is "error".
     */
    private fun displayThumbnail(videoId: String, imageView: ImageView) {
        if (videoId.isNotBlank()) {
            val url = "https://img.youtube.com/vi/" + getYouTubeId(videoId) + "/0.jpg"
            Glide.with(requireContext())
                .load(url)
                .error(R.drawable.ic_preview_broken)
                .into(imageView)
        }
    }

    /**
     * Returns the text after "youtu.be/", "watch?v=", "/videos/" or "embed/" up to the first '#',
     * '&' or '?'. Example: a path ending "watch?v=abc123&t=5" gives "abc123".
     */
    private fun getYouTubeId(youTubeUrl: String): String {
        val pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
        val compiledPattern: Pattern = Pattern.compile(pattern)
        val matcher: Matcher = compiledPattern.matcher(youTubeUrl)
        // find takes the first match only; with no match the literal "error" is returned and
        // passed on as if it were an id.
        return if (matcher.find()) {
            matcher.group()
        } else "error"
    }
}
