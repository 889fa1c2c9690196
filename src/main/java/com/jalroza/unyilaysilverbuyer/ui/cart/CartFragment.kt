/*
 * Shows the shopping cart held in the activity-scoped CartViewModel. A cart-detail fetch fills the
 * delivery address, date, remark, fees and three lists: available items, unavailable (issue) items
 * and payment services. Quantity and delete callbacks from the item adapters edit
 * viewModel.cartData in place and recompute the net amount locally. callUpdateProductCartAPI sends
 * the edited cart and then fetches it again. Buy needs the rd_cod box checked, a non-empty cart
 * and no issue items before an order is created, and choosing a payment service stores it and its
 * gateway in the view model before moving to a payment screen.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.CartResponseData
import com.jalroza.unyilaysilverbuyer.model.viewmodels.CartViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.cart.adapter.CartIssueItemListAdapter
import com.jalroza.unyilaysilverbuyer.ui.cart.adapter.CartItemListAdapter
import com.jalroza.unyilaysilverbuyer.ui.cart.adapter.PaymentListAdapter
import com.jalroza.unyilaysilverbuyer.util.AlertBox
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * Implements the item, issue-item, alert and payment-choice listener interfaces itself, so each
 * adapter built in setUpView calls straight back into this fragment.
 */
class CartFragment : Fragment(), CartItemListAdapter.ItemClickListener,
    CartIssueItemListAdapter.IssueItemClickListener,
    AlertBox.AlertButtonListener,PaymentListAdapter.ItemChooseListener{
    /**
     * Created in onViewCreated, so any observer that shows or hides it must be registered after
     * that point.
     */
    lateinit var loadingDialog : LoadingDialog
    /**
     * The three language flags are read in onViewCreated. When none is true, most language
     * branches set nothing and leave the layout's text, while button labels fall back to the
     * English strings.
     */
    private var isEnglish =false
    private var isUnicode = false
    private var isZawgyi = false
    private lateinit var langSharedPref: LanguageSharedPreference
    /**
     * Goes up by one on each increase click and down by one on each decrease click, whatever
     * quantity the adapter reports.
     */
    var totalCountInCart=0
    private lateinit var cartPaymentAdapter: PaymentListAdapter

    /**
     * Scoped to the activity, so cartData, the chosen payment service and its gateway are shared
     * with any fragment of the same activity that uses activityViewModels, and they survive
     * navigation away from this screen.
     */
    val viewModel: CartViewModel by activityViewModels()

    lateinit var cartIssueItemAdapter: CartIssueItemListAdapter
    lateinit var cartItemListAdapter: CartItemListAdapter
    /**
     * Filled by setUpView only when the answer carries issues. The same list objects are then
     * handed to the view model, so the fragment, the view model and the adapters hold one shared
     * instance.
     */
    private var cartItemList = mutableListOf<CartResponseData.ProductInfo>()
    private var cartIssueItemList= mutableListOf<CartResponseData.ProductInfo>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireActivity())
        langSharedPref = LanguageSharedPreference(requireContext())
        // The back icon pushes the locally edited cart with isBackPress true, so on success the
        // activity finishes and a new MainActivity starts. If the update fails, nothing navigates.
        view.findViewById<ImageView>(R.id.iconBackShoppingCart).setOnClickListener {
            callUpdateProductCartAPI(true)
        }
        isUnicode = langSharedPref.getValueBoolean("unicode",false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi",false)
        isEnglish  = langSharedPref.getValueBoolean("english",false)
        // Runs after the flags are read because setUpView picks its texts from them.
        cartDetailAPICall()
        requireView().findViewById<ImageView>(R.id.icEditAddressSC).setOnClickListener{
            findNavController().navigate(R.id.deliveryAddressFragment)
        }
        requireView().findViewById<ImageView>(R.id.icEditDeliveryDate).setOnClickListener{
            findNavController().navigate(R.id.deliveryDateFragment)
        }

        requireView().findViewById<TextView>(R.id.tvClearCart).setOnClickListener{
            showClearAllConfirmDialog()
        }

        // Checks run in order: payment box, then a non-empty cart, then no issue items. Each
        // failed check only shows a toast.
        requireView().findViewById<Button>(R.id.btnBuy).setOnClickListener{
           val box =  requireView().findViewById<CheckBox>(R.id.rd_cod)
            if(box.isChecked){
                // cartData is the last server answer plus any local quantity edits made through
                // the click handlers.
                if(viewModel.cartData.productInfo.isNotEmpty()){
                    // isHasIssueItemList is set by setUpView and reset after a successful cart
                    // update.
                    if(!viewModel.isHasIssueItemList){
                        createOrderAPICall()
                    }else{
                        showToast(requireContext(),"Please update your cart!")
                    }
                }else{
                    showToast(requireActivity(),"စျေးခြင်းထဲတွင် ရွေးချယ်ထားသော ပစ္စည်းမရှိသေးပါ။")
                }
            }else{
                // If no language flag is set, no toast is shown here.
                if(isEnglish){
                    showToast(requireContext(),"Please choose payment service")
                }else if(isUnicode){
                    showToast(requireContext(),"Payment service ရွေးချယ်ပါ")
                }else if(isZawgyi){
                    showToast(requireContext(),"Payment service ေ႐ြးခ်ယ္ပါ")
                }
            }
        }
    }

    /**
     * The single-argument Html.fromHtml is deprecated, hence the suppression. The message is
     * fixed, and the title is set only when a language flag is true.
     */
    @Suppress("DEPRECATION")
    private fun showClearAllConfirmDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage("Clear all items form cart? ")
        if (isEnglish) {
            builder.setTitle(Html.fromHtml("<font color='#FF7F27'>Are you sure?</font>"))
        } else if (isUnicode) {
            builder.setTitle(Html.fromHtml("<font color='#FF7F27'>သေချာပါသလား ?</font>"))
        } else if (isZawgyi) {
            builder.setTitle(Html.fromHtml("<font color='#FF7F27'>ေသခ်ာပါသလား ?</font>"))
        }
        builder.setIcon(R.drawable.ic_info)
        // With cancel disabled, the dialog closes only through its two buttons.
        builder.setCancelable(false)


        val positiveButtonText = when {
            isEnglish -> getString(R.string.ok_eng)
            isUnicode -> getString(R.string.ok_uni)
            isZawgyi -> getString(R.string.ok_zg)
            else -> getString(R.string.ok_eng)
        }

        // ClearAllClickListener receives this fragment.
        builder.setPositiveButton(positiveButtonText, ClearAllClickListener(this))

        val negativeButtonText = when {
            isEnglish -> getString(R.string.cancel_eng)
            isUnicode -> getString(R.string.cancel_uni)
            isZawgyi -> getString(R.string.cancel_zg)
            else -> getString(R.string.cancel_eng)
        }

        builder.setNegativeButton(negativeButtonText, DismissClickListener)

        // Create and show the dialog
        val dialog = builder.create()

        dialog.show()


    }

    /**
     * Observed with viewLifecycleOwner, so the result is dropped once the view is destroyed.
     * CreateOrderObserver receives this fragment.
     */
    private fun createOrderAPICall() {
     viewModel.createOrder(true,false).observe(viewLifecycleOwner,CreateOrderObserver(this))
    }

    /**
     * Sends orderID to postOrder and hands the result to ProcessPostOrderObserver, tied to the
     * view lifecycle.
     */
    fun processPOSTOrderAPI(orderID:Int){
       viewModel.postOrder(orderID).observe(viewLifecycleOwner,ProcessPostOrderObserver)
    }

    /**
     * LOADING shows the dialog and hides the whole cart layout. SUCCESS stores the answer in
     * viewModel.cartData before setUpView, because setUpView reads the product and issue lists
     * from the view model rather than from its parameter. ERROR only hides the dialog and toasts
     * the message.
     */
    internal fun cartDetailAPICall() {
        viewModel.getCartDetail().observe(viewLifecycleOwner,Observer {
            when(it.status){
                Resource.Status.SUCCESS->{
                    loadingDialog.hideDialog()
                    requireView().findViewById<LinearLayout>(R.id.fragmentShoppingCart).visibility = View.VISIBLE
                    // The non-null assertion throws if a SUCCESS arrives without data.
                    viewModel.cartData=it.data!!
                    requireView().findViewById<TextView>(R.id.tvClearCart).visibility = if(viewModel.cartData.productInfo.isNotEmpty()) View.VISIBLE else View.GONE
                    setUpView(it.data!!)
                    requireView().findViewById<LinearLayout>(R.id.fragmentShoppingCart).visibility = View.VISIBLE
                }
                Resource.Status.LOADING->{
                     loadingDialog.showDialog()
                    requireView().findViewById<LinearLayout>(R.id.fragmentShoppingCart).visibility = View.GONE
                }
                Resource.Status.ERROR->{
                    loadingDialog.hideDialog()
                    showToast(requireActivity(),it.errorMsg.toString())
                }
            }
        })
    }

    private fun setUpView(data: CartResponseData) {
        // An empty productInfo shows the empty-cart text and hides the cart layout.
        if(viewModel.cartData.productInfo.size== 0){
            requireView().findViewById<TextView>(R.id.tvNoProductInCart).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutShoppingCart).visibility = View.GONE
        }else
            requireView().findViewById<LinearLayout>(R.id.layoutShoppingCart).visibility = View.VISIBLE
        // areaInfo holds "township၊ state/region"
        val townshipName = data.deliveryInfo.areaInfo.split("၊")[0].trim()
        // getOrNull gives an empty state when areaInfo has no separator. For example, "A၊ B" gives
        // township "A" and state "B", while "A" alone gives township "A" and state "".
        val stateRegionName = data.deliveryInfo.areaInfo.split("၊").getOrNull(1)?.trim() ?: ""
        // The split runs before this check, so areaInfo must not be null when it reaches this
        // point.
        if (data.deliveryInfo.areaInfo.isNullOrEmpty()){
            if (isEnglish){
                requireView().findViewById<TextView>(R.id.tvDeliveryAddressSC).text    = "Please Add delivery address."
            }else if (isUnicode){
                requireView().findViewById<TextView>(R.id.tvDeliveryAddressSC).text    = "Delivery ပို့ရန် လိပ်စာ ထည့်သွင်းပါ။"
            }else if (isZawgyi){
                requireView().findViewById<TextView>(R.id.tvDeliveryAddressSC).text    = "Delivery ပို႔ရန္ လိပ္စာ ထည့္သြင္းပါ။"
            }
        }else{
            // For the all-township entry, only the state or region follows the address. For
            // example, address "No.1" with areaInfo of that entry plus "၊ Yangon" shows "No.1 ,
            // Yangon". Any other township shows the address followed by the full areaInfo.
            if (townshipName=="All Township (မြိုနယ်အားလုံး)"){
                requireView().findViewById<TextView>(R.id.tvDeliveryAddressSC).text    = data.deliveryInfo.address+" , "+stateRegionName
            }else{
                requireView().findViewById<TextView>(R.id.tvDeliveryAddressSC).text  = data.deliveryInfo.address+" , "+data.deliveryInfo.areaInfo
            }
        }
        // An empty phone hides the view. Nothing here makes it visible again.
        if (!data.deliveryInfo.phoNo.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvPhoneNumSC).text = data.deliveryInfo.phoNo.toString()
        }else{
            requireView().findViewById<TextView>(R.id.tvPhoneNumSC).visibility = View.GONE
        }
        if (!data.deliveryInfo.deliveryDate.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_delivery_date).text = data.deliveryInfo.deliveryDate.toString()
        }else{
            if (isEnglish){
                requireView().findViewById<TextView>(R.id.tv_delivery_date).text = "Please Select Delivery Date and Time"
            }else if (isUnicode){
                requireView().findViewById<TextView>(R.id.tv_delivery_date).text = "Delivery ပို့ပေးရမည့် ရက်နှင့်အချိန် ကိုရွေးချယ်ပါ။"
            }else if (isZawgyi){
                requireView().findViewById<TextView>(R.id.tv_delivery_date).text = "Delivery ပို႔ေပးရမည့္ ရက္ႏွင့္အခ်ိန္ ကိုေ႐ြးခ်ယ္ပါ။"
            }
        }
       val remarkData = data.deliveryInfo.remark
        // The remark field is shown and filled only for a non-empty remark.
        if (!remarkData.isNullOrEmpty()) {
            requireView().findViewById<EditText>(R.id.etRemarkSC).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.etRemarkSC).setText(remarkData.toString(), TextView.BufferType.EDITABLE)
        }

        if(isEnglish) {
            // The plural wording is used only when fromEstDeliveryDay exceeds 1. For example, 2
            // and 4 give "2 days - 4 days".
            if (data.deliveryInfo.fromEstDeliveryDay > 1) {
                requireView().findViewById<TextView>(R.id.et_delivery_duration).text =
                    "${data.deliveryInfo.fromEstDeliveryDay} days - ${data.deliveryInfo.toEstDeliveryDay} days"
            } else {
                requireView().findViewById<TextView>(R.id.et_delivery_duration).text =
                    "${data.deliveryInfo.fromEstDeliveryDay} day ${data.deliveryInfo.toEstDeliveryDay} day"
            }
        }else if(isUnicode) {
            requireView().findViewById<TextView>(R.id.et_delivery_duration).text =
                "${data.deliveryInfo.fromEstDeliveryDay} ရက် - ${data.deliveryInfo.toEstDeliveryDay} ရက်"
        }else if(isZawgyi) {
            requireView().findViewById<TextView>(R.id.et_delivery_duration).text =
                "${data.deliveryInfo.fromEstDeliveryDay} ရက္ - ${data.deliveryInfo.toEstDeliveryDay} ရက္"
        }

        // toLong truncates the fraction before decimalSeparator formats it. For example, 1500.75
        // is shown from 1500.
        requireView().findViewById<TextView>(R.id.et_delivery_fee).text =
            decimalSeparator(data.deliveryFee.toLong()) + " Ks"
        requireView().findViewById<TextView>(R.id.etNetAmount).text =
            decimalSeparator(data.netAmt.toLong()) + " Ks"

        val pList = viewModel.cartData.productInfo
        val pIssueList = viewModel.cartData.productIssues
        // The lists are rebuilt from every answer; the fragment outlives its view on the back stack.
        cartItemList.clear()
        cartIssueItemList.clear()
        // A product goes into the issue list when an issue has the same productId and skuId pair.
        // A product that matches two issue entries is added twice.
        if (pIssueList.isNotEmpty()) {
            viewModel.isHasIssueItemList = true
            for (product in pList){
                for (issue in pIssueList){
                    if (product.productId== issue.productId && product.skuId== issue.skuId){
                        cartIssueItemList.add(product)
                    }
                }
            }
            // Membership is tested on a new ProductInfo built from the same nine fields, so the
            // outcome depends on how ProductInfo defines equals. The second test keeps repeated
            // entries of pList out of cartItemList.
            for (l in pList){
                if(!cartIssueItemList.contains(CartResponseData.ProductInfo(l.availableQty,l.name
                        ,l.price,l.productId,l.productUrl
                        ,l.promotePrice,l.qty,l.skuId,l.variation))
                    &&!cartItemList.contains(CartResponseData.ProductInfo(l.availableQty,l.name
                        ,l.price,l.productId,l.productUrl
                        ,l.promotePrice,l.qty,l.skuId,l.variation))){
                    cartItemList.add(l)
                }
            }
            // The view model receives the same list objects, so later edits through
            // viewModel.cartItemList also change the adapter's list.
            viewModel.cartItemList = cartItemList
            viewModel.cartIssueItemList = cartIssueItemList
            requireView().findViewById<TextView>(R.id.tvCartItemsCount).text="Available (${cartItemList.size})"
            requireView().findViewById<TextView>(R.id.tvIssueCartItemsCount).text="Unavailable (${cartIssueItemList.size})"

            cartItemListAdapter = CartItemListAdapter(cartItemList, this)
            requireView().findViewById<RecyclerView>(R.id.rvSelectedProductListSC).layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.rvSelectedProductListSC).adapter =
                cartItemListAdapter
        } else {
            viewModel.isHasIssueItemList = false
            // With no issues, the adapter is bound directly to productInfo and cartItemList stays
            // empty. The click handlers then index productInfo when viewModel.cartItemList is
            // empty.
            cartItemListAdapter = CartItemListAdapter(viewModel.cartData.productInfo, this)
            requireView().findViewById<RecyclerView>(R.id.rvSelectedProductListSC).layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.rvSelectedProductListSC).adapter =
                cartItemListAdapter
        }

        // The Available header and divider depend on cartItemList, so they stay hidden in the
        // no-issue case even when products exist.
        requireView().findViewById<TextView>(R.id.tvCartItemsCount).visibility = if(cartItemList.isNotEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvIssueCartItemsCount).visibility = if(pIssueList.isNotEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.dividerItemList).visibility = if(cartItemList.isNotEmpty()) View.VISIBLE else View.GONE


        // Rebuilt on every answer. With no issues, it is given empty lists.
        cartIssueItemAdapter = CartIssueItemListAdapter(cartIssueItemList, pIssueList, this)
        requireView().findViewById<RecyclerView>(R.id.rvSelectedProductIssueListSC).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvSelectedProductIssueListSC).adapter =
            cartIssueItemAdapter

        // The payment services are shown in a four-column grid, and the adapter reports the chosen
        // position to onItemChoose.
        cartPaymentAdapter = PaymentListAdapter(data.newPaymentService, this)
        requireView().findViewById<RecyclerView>(R.id.rvPaymentType).layoutManager =
            GridLayoutManager(context,4)
        requireView().findViewById<RecyclerView>(R.id.rvPaymentType).adapter =
            cartPaymentAdapter


    }

    /**
     * Copies the new qty into the matching productInfo entry, found by its productId and skuId
     * pair, so that calculateNetAmt sees it. The qty is then also set on the issue-list entry the
     * adapter shows.
     */
    override fun onIssueItemIncreaseClick(position: Int, qty: Int) {
        if(viewModel.cartIssueItemList.isNotEmpty()) {
            viewModel.cartData.productInfo.forEachIndexed { index,it ->
                if (it.productId == viewModel.cartIssueItemList[position].productId
                    && it.skuId == viewModel.cartIssueItemList[position].skuId
                ) {
                    viewModel.cartData.productInfo[index].qty = qty
                }
            }
        }

        viewModel.cartIssueItemList[position].qty=qty
        cartIssueItemAdapter.notifyDataSetChanged()
        setNetAmount()
        totalCountInCart++
    }

     /**
      * totalAmt is the net amount minus cartData.deliveryFee. For example, a net of 2800 with a
      * deliveryFee of 300 stores 2500. calculateNetAmt runs twice and writes netAmt both times.
      */
     fun setNetAmount(){
         viewModel.cartData.totalAmt = calculateNetAmt()- viewModel.cartData.deliveryFee
         requireView().findViewById<TextView>(R.id.etNetAmount).text =
             decimalSeparator(calculateNetAmt().toLong()) + " Ks"
    }

    /**
     * Each product contributes promotePrice times qty, or price times qty when promotePrice is
     * exactly 0.0, and deliveryInfo.deliveryAmt is added once. For example, 2×1000 plus 1×500
     * (promote 0) plus 300 gives 2800.
     */
    private fun calculateNetAmt() : Double{
        var netAmt = 0.0
        viewModel.cartData.productInfo.forEach {
            netAmt += (it.promotePrice.takeIf { p -> p != 0.0 }?:it.price)*it.qty
        }
        netAmt += viewModel.cartData.deliveryInfo.deliveryAmt
        viewModel.cartData.netAmt = netAmt
        return netAmt
    }

    /**
     * Mirrors the increase handler. In addition, when the new qty reaches availableQty, the entry
     * is removed and the cart is pushed without leaving the screen.
     */
    override fun onIssueItemDecreaseClick(position: Int, qty: Int) {
        if(viewModel.cartIssueItemList.isNotEmpty()) {
            viewModel.cartData.productInfo.forEachIndexed { index,it ->
                if (it.productId == viewModel.cartIssueItemList[position].productId
                    && it.skuId == viewModel.cartIssueItemList[position].skuId
                ) {
                    viewModel.cartData.productInfo[index].qty = qty
                }
            }
        }
       cartIssueItemList[position].qty=qty
        cartIssueItemAdapter.notifyDataSetChanged()
        // For example, availableQty 3 and a step from 4 to 3 triggers this. Because
        // viewModel.cartIssueItemList is the same object set by setUpView, removeAt also shrinks
        // the adapter's list. A successful update then fetches the cart and rebuilds every list.
        if (qty == cartIssueItemList[position].availableQty) {
            viewModel.cartIssueItemList.removeAt(position)
            callUpdateProductCartAPI(false)
        }
        // Runs right after the update request is started, so the amount shown reflects the local
        // edits until the refetch arrives.
        setNetAmount()
        totalCountInCart--
    }

    /**
     * isIssueItemRemove true tells RemoveItemClickListener that the position refers to the issue
     * list.
     */
    override fun onIssueItemDeleteClick(position: Int) {
        showRemoveItemDialog(position,cartIssueItemList[position].productId,cartIssueItemList[position].skuId,true)
    }

    @Suppress("DEPRECATION")
    private fun showRemoveItemDialog(position: Int,productId:Int,skuId:Int,isIssueItemRemove:Boolean) {
        val builder = AlertDialog.Builder(requireContext())
        if(isEnglish) {
            builder.setTitle(Html.fromHtml("<font color='#FF7F27'>Are you sure?</font>"))
            builder.setMessage("Remove from cart.")
        }else if(isUnicode){
            builder.setTitle("သေချာပါသလား ?")
            builder.setMessage("ဤပစ္စည်းအားဖျက်မည်")
        }else if(isZawgyi){
            builder.setTitle("ေသခ်ာပါသလား ?")
            builder.setMessage("ဤပစၥည္းအားဖ်က္မည္")
        }
        builder.setIcon(R.drawable.ic_info)

        // Set up the buttons
        builder.setCancelable(false)

        val positiveButtonText = when {
            isEnglish -> getString(R.string.ok_eng)
            isUnicode -> getString(R.string.ok_uni)
            isZawgyi -> getString(R.string.ok_zg)
            else -> getString(R.string.ok_eng)
        }
        builder.setPositiveButton(positiveButtonText,
            RemoveItemClickListener(this, isIssueItemRemove, position, productId, skuId)
        )




        val negativeButtonText = when {
            isEnglish -> getString(R.string.cancel_eng)
            isUnicode -> getString(R.string.cancel_uni)
            isZawgyi -> getString(R.string.cancel_zg)
            else -> getString(R.string.cancel_eng)
        }

        builder.setNegativeButton(negativeButtonText,DismissClickListener)


        // Create and show the dialog
        val dialog = builder.create()

        // The buttons exist only once the dialog is shown, so it is shown before they are styled.
        dialog.show()
        // getButton can return null, in which case the buttons keep their default style.
        val buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        val buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        if (buttonNegative != null && buttonPositive != null) {
            buttonNegative.apply {
                setBackgroundResource(R.drawable.rounded_border_white) // Set the background drawable
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_black))
            }
            buttonPositive.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_black))
                setBackgroundResource(R.drawable.rounded_border_white) // Set the background drawable
            }
        }
    }

    /**
     * Sends the view model's current cart. LOADING does nothing. SUCCESS clears all local cart
     * state and fetches it again, and on back press it also finishes the activity and starts
     * MainActivity. ERROR only hides the dialog.
     */
    fun callUpdateProductCartAPI(isBackPress :Boolean) {
        viewModel.updateProductCart().observe(viewLifecycleOwner,Observer {
            when(it.status){
                Resource.Status.LOADING->{

                }
                Resource.Status.SUCCESS->{
                    loadingDialog.hideDialog()
                    // Cleared before the refetch so that the old issue flag and lists do not block
                    // Buy or feed the handlers before the new answer arrives.
                    viewModel.cartData = CartResponseData()
                    viewModel.cartIssueItemList.clear()
                    viewModel.cartItemList.clear()
                    viewModel.isHasIssueItemList = false
                    cartDetailAPICall()
                    if (isBackPress){
                        requireActivity().finish()
                        startActivity(Intent(activity,MainActivity::class.java))
                    }
                }
                Resource.Status.ERROR->{
                    loadingDialog.hideDialog()
                }
            }
        })

    }

    /**
     * A service with exactly two gateways asks the user through a dialog. Otherwise the first
     * gateway is stored, and id 5 goes to bankPaymentFragment while any other id goes to
     * paymentFragment. The bundle passes "cart" as the callFrom argument.
     */
    override fun onItemChoose(position: Int) {
        val bundle = bundleOf("callFrom" to "cart")
        viewModel.paymentService = viewModel.cartData.newPaymentService[position]
        val newPaymentService = viewModel.paymentService
        if (newPaymentService.paymentServiceGateWay.size==2){
            showPServiceDialog(newPaymentService,bundle)
        }else{
            // Index 0 throws if the service has no gateway.
            viewModel.paymentServiceGateWay = newPaymentService.paymentServiceGateWay[0]
            if (newPaymentService.id!=5)
                findNavController().navigate(R.id.paymentFragment,bundle)
            else
            findNavController().navigate(R.id.bankPaymentFragment,bundle)
        }
    }

    /**
     * Loads both gateway images with Glide into a dialog sized 800 by 300 pixels. Each image
     * stores its own gateway and dismisses the dialog. A payment-gateway entry then branches on
     * the service id: 1 shows a toast, 2 opens KPayFragment, and other ids do nothing. A
     * non-gateway entry opens paymentFragment.
     */
    private fun showPServiceDialog( paymentService: CartResponseData.NewPaymentService,bundle: Bundle) {

        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_for_payment_service, null)
        Glide.with(this)
            .load(paymentService.paymentServiceGateWay[0].url)
            .into(dialogView.findViewById<ImageView>(R.id.ivPayManualOrGateway1))
        Glide.with(this)
            .load(paymentService.paymentServiceGateWay[1].url)
            .into(dialogView.findViewById<ImageView>(R.id.ivPayManualOrGateway2))

        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView) // Set only the dialog layout
            .create() // Create dialog without title

        val layoutParams = WindowManager.LayoutParams()
        // The current window attributes are copied first so that only width and height change when
        // they are applied back.
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = 800
        layoutParams.height = 300

        // Set background using resource ID
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_margin)

        dialog.window?.attributes = layoutParams

        dialog.show()

        dialogView.findViewById<ImageView>(R.id.ivPayManualOrGateway1).setOnClickListener {
            viewModel.paymentServiceGateWay = paymentService.paymentServiceGateWay[0]
            dialog.dismiss()
            if (paymentService.paymentServiceGateWay[0].isPaymentGateWay){
                when(paymentService.id){
                    1 -> {
                        showToast(requireContext(),"coming soon")
                    }
                    2-> {
                        findNavController().navigate(R.id.KPayFragment,bundle)
                    }
                }
            }else{
                findNavController().navigate(R.id.paymentFragment,bundle)
            }
        }
        dialogView.findViewById<ImageView>(R.id.ivPayManualOrGateway2).setOnClickListener {
            viewModel.paymentServiceGateWay = paymentService.paymentServiceGateWay[1]
            dialog.dismiss()
            if (paymentService.paymentServiceGateWay[1].isPaymentGateWay){
                when(paymentService.id){
                    1 -> {
                        showToast(requireContext(),"coming soon")
                    }
                    2-> {
                        findNavController().navigate(R.id.KPayFragment,bundle)
                    }
                }
            }else{
                findNavController().navigate(R.id.paymentFragment,bundle)
            }
        }
    }

    /**
     * Required by AlertBox.AlertButtonListener and does nothing here.
     */
    override fun onPositiveClick() {

    }

    /**
     * When viewModel.cartItemList has entries (the issue case), position indexes that list and the
     * matching productInfo entry is updated by productId and skuId. Otherwise position indexes
     * productInfo directly, since the adapter is bound to it then. The whole list is redrawn.
     */
    override fun onIncreaseClick(position: Int, qty: Int) {
        if(viewModel.cartItemList.isNotEmpty()) {
               viewModel.cartData.productInfo.forEachIndexed { index,it ->
                   if (it.productId == viewModel.cartItemList[position].productId
                       && it.skuId == viewModel.cartItemList[position].skuId
                   ) {
                       viewModel.cartData.productInfo[index].qty = qty
                   }
               }
            viewModel.cartItemList[position].qty=qty

        }else{
            viewModel.cartData.productInfo[position].qty= qty
        }
        cartItemListAdapter.notifyDataSetChanged()
        setNetAmount()
        totalCountInCart++
    }

    /**
     * Same lookup as onIncreaseClick. Reaching any qty does not remove the item here.
     */
    override fun onDecreaseClick(position: Int, qty: Int) {
        if(viewModel.cartItemList.isNotEmpty()) {
            viewModel.cartData.productInfo.forEachIndexed { index,it ->
                if (it.productId == viewModel.cartItemList[position].productId
                    && it.skuId == viewModel.cartItemList[position].skuId
                ) {
                    viewModel.cartData.productInfo[index].qty = qty
                }
            }
            viewModel.cartItemList[position].qty=qty
        }else{
            viewModel.cartData.productInfo[position].qty= qty
        }
        cartItemListAdapter.notifyDataSetChanged()
        setNetAmount()
        totalCountInCart--
    }

    /**
     * Chooses the source list by the fragment's cartItemList, while the quantity handlers test
     * viewModel.cartItemList. The two are the same object once setUpView has taken the issue path.
     */
    override fun onDeleteClick(position: Int) {
        if (cartItemList.isNotEmpty()){
            showRemoveItemDialog(position,viewModel.cartItemList[position].productId,viewModel.cartItemList[position].skuId,false)
        }else{
            showRemoveItemDialog(position,viewModel.cartData.productInfo[position].productId,viewModel.cartData.productInfo[position].skuId,false)
        }
    }
}
