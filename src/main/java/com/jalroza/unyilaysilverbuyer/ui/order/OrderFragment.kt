/*
 * Shows the order history of the user id stored in shared preferences as a paged list, and lets
 * the user narrow it by voucher number, order status, payment status, order date or payment date.
 * Every load calls getOrderHistoryList on the activity-scoped view model with the current filter
 * fields. getDataForFilter and refreshOrderList replace the rows, while getDataPaging appends the
 * next page when a drag reaches the end of the list. The filter fields, pageNumber and lastPage
 * are shared by the scroll listener and the filter handlers, so each handler resets fields first,
 * then sets its own filter and loads from page 1. Tapping a row opens OrderDetailActivity with
 * that order's id.
 */
package com.jalroza.unyilaysilverbuyer.ui.order

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.OrderHistoryItem
import com.jalroza.unyilaysilverbuyer.model.viewmodels.OrderHistoryViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.orderdetail.OrderDetailActivity
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog

import pl.droidsonroids.gif.GifImageView

/**
 * Serves as the adapter's row-click listener and as the click listener for both date containers,
 * which onClick tells apart by view id.
 */
class OrderFragment : Fragment(), OrderHistoryAdapter.OrderHistoryItemClickListener, View.OnClickListener {

    private lateinit var orderHistoryAdapter: OrderHistoryAdapter
    private lateinit var manager: LinearLayoutManager
    /**
     * Scoped to the host activity, so the view model and its data outlive this fragment's view.
     */
    private val orderHistoryViewModel: OrderHistoryViewModel by activityViewModels()
    /**
     * The adapter keeps this very list. Loads mutate it in place and then call
     * notifyDataSetChanged, so it must not be replaced by a new list once the adapter is built.
     */
    private lateinit var orderItems: ArrayList<OrderHistoryItem>
    /**
     * Filled in onViewCreated from the string array for the chosen language. A row's position in
     * it doubles as the order status id sent to the server.
     */
    private var orderStatusArray: MutableList<String> = mutableListOf()
    private var paymentStatusArray: MutableList<String> = mutableListOf()
    private lateinit var autoSuggestAdapter: ArrayAdapter<String>
    /**
     * Holds only the most recent page exactly as the server returned it, so onScrolled can compare
     * its size with pageSize.
     */
    private lateinit var lastPage: ArrayList<OrderHistoryItem>
    /**
     * Starts at 1 and both reset methods set it back to 1. The scroll listener raises it before
     * asking for a page, and a failed page request steps it back.
     */
    private var pageNumber = 1
    private var pageSize = 10
    private var userID = 0

    /**
     * These filter fields are read by every load. The values assigned here are the ones
     * resetFilters restores.
     */
    private var orderStatusId = 0
    private var paymentStatusId = 0
    /**
     * Always holds the latest text of the search box. The search actions read it instead of
     * reading the view.
     */
    private var watcherText = ""
    private var paymentDate = ""
    private var orderDate = ""
    private var voucherNo = ""

    /**
     * Set only when the user starts a drag and cleared once the end is reached, so a scroll caused
     * by code or layout starts no page load.
     */
    private var isScrolling = false
    private var currentItems = 0
    private var totalItems = 0
    private var scrollOutItems = 0

    /**
     * Backing list for every suggestion adapter built in afterTextChanged. getAutoSuggestData
     * refills it in place.
     */
    private lateinit var autoSuggestList: ArrayList<String>

    private lateinit var spinnerAdapterForOrder: ArrayAdapter<String>
    private lateinit var spinnerAdapterForPayment: ArrayAdapter<String>

    private lateinit var sharePref: AppSharedPreference

    private lateinit var langSharePref: LanguageSharedPreference

    /**
     * Read once in onViewCreated. English is tested first, then Unicode, then Zawgyi, so if
     * several flags are true the first one wins.
     */
    private var isUnicode = false
    private var isZawgyi = false
    private var isEnglish = false

    private lateinit var loadingDialog: LoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharePref = AppSharedPreference(requireContext())
        langSharePref = LanguageSharedPreference(requireContext())
        // Read once here; every request made by this fragment sends this id.
        userID = sharePref.getValueInt(getString(R.string.key_user_id))

        isUnicode = langSharePref.getValueBoolean("unicode", false)
        isZawgyi = langSharePref.getValueBoolean("zawgyi", false)
        isEnglish = langSharePref.getValueBoolean("english", false)

        loadingDialog = LoadingDialog(requireActivity())

        // Created before the first load and before the adapter, because both the adapter and the
        // load callbacks share this one list.
        orderItems = arrayListOf()
        manager = LinearLayoutManager(context)
        // The first load is started before the adapter exists, which is why getDataForFilter
        // checks that the adapter is initialised. LiveData delivers a result only once the view
        // lifecycle is started, which is after the adapter below has been set.
        getDataForFilter(
            userID,
            voucherNo,
            paymentStatusId,
            orderStatusId,
            orderDate,
            paymentDate,
            pageNumber,
            pageSize
        )
        //call Adapter
        orderHistoryAdapter = OrderHistoryAdapter(orderItems, this)
        requireView().findViewById<RecyclerView>(R.id.rvOrderList).layoutManager = manager
        // The RecyclerView's own size does not depend on its content, so a change in the rows does
        // not force a new layout of the whole view.
        requireView().findViewById<RecyclerView>(R.id.rvOrderList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvOrderList).adapter = orderHistoryAdapter

        //Implement Paging
        requireView().findViewById<RecyclerView>(R.id.rvOrderList).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a user drag arms paging. Settling or idle states leave the flag as it is.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // childCount is the number of rows attached on screen, itemCount is the number of
                // rows in the adapter, and findFirstVisibleItemPosition is the index of the top
                // row.
                currentItems = manager.childCount
                totalItems = manager.itemCount
                scrollOutItems = manager.findFirstVisibleItemPosition()

                // The end is reached when the visible rows plus those above them cover every row.
                // For example, 6 visible rows starting at index 14 of 20 give 6 + 14 = 20.
                if (isScrolling && (currentItems + scrollOutItems == totalItems)) {
                    isScrolling = false
                    // The server is asked for pageSize (10) rows per page, so a last page of
                    // exactly 10 means more may follow; any shorter page ends paging. lastPage
                    // is only set by a SUCCESS, so a scroll before the first load finishes throws
                    // UninitializedPropertyAccessException.
                    if (lastPage.size == pageSize) {
                        // Raised before the request. getDataPaging receives the new number, and
                        // its callbacks compare it with this field.
                        pageNumber++
                        getDataPaging(
                            userID,
                            voucherNo,
                            paymentStatusId,
                            orderStatusId,
                            orderDate,
                            paymentDate,
                            pageNumber,
                            pageSize
                        )
                    }
                }
            }
        })

        //Implement Swipe to Refresh
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setColorSchemeResources(R.color.colorPrimary)
        // A pull clears every filter and reloads page 1. The swipe spinner shows progress here
        // instead of the loading layout.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {

                    // Must run before refreshOrderList, which reads the fields that resetFilters
                    // has just set back, including pageNumber 1.
                    resetFilters()
                    refreshOrderList(
                        userID,
                        voucherNo,
                        paymentStatusId,
                        orderStatusId,
                        orderDate,
                        paymentDate,
                        pageNumber,
                        pageSize
                    )
                    // Scrolls back to the first row, placed 20 pixels below the top, so the
                    // reloaded list is shown from its start.
                    manager.scrollToPositionWithOffset(0, 20)
                    // setSelection(0) matches the cleared status ids, so the spinner listeners
                    // start no second load.
                    requireView().findViewById<AppCompatSpinner>(R.id.spinnerOrder)
                        .setSelection(0)
                    requireView().findViewById<AppCompatSpinner>(R.id.spinnerPayment)
                        .setSelection(0)
                    // resetFilters leaves the search box alone, so it is cleared here. The clear
                    // fires the text watcher, which asks for suggestions again.
                    requireView().findViewById<AutoCompleteTextView>(R.id.etAutoSearch)
                        .setText("")
                }
            })



        // Must exist before the text watcher below can first fire, because the watcher wraps it in
        // an adapter.
        autoSuggestList = arrayListOf()

        requireView().findViewById<AutoCompleteTextView>(R.id.etAutoSearch).onItemClickListener =
            object : AdapterView.OnItemClickListener {
                // A chosen suggestion searches by that voucher alone. AutoCompleteTextView writes
                // the chosen text into the box before it calls this listener, so watcherText
                // already holds the selected voucher.
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Clears the dates and statuses so the voucher search is not combined with
                    // filters set earlier, then the voucher number is set.
                    resetFilters()
                    voucherNo = watcherText
                    // Cleared here; getDataForFilter then notifies the adapter before it starts
                    // the request.
                    orderItems.clear()
                    getDataForFilter(
                        userID,
                        watcherText,
                        paymentStatusId,
                        orderStatusId,
                        orderDate,
                        paymentDate,
                        pageNumber,
                        pageSize
                    )
                }
            }

        requireView().findViewById<AutoCompleteTextView>(R.id.etAutoSearch)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                    // Only the Done key searches. It uses the typed text even if it matches no
                    // suggestion, and returning true consumes the action.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        resetFilters()
                        voucherNo = watcherText
                        orderItems.clear()
                        requireView().findViewById<AutoCompleteTextView>(R.id.etAutoSearch)
                            .dismissDropDown()
                        getDataForFilter(
                            userID,
                            watcherText,
                            paymentStatusId,
                            orderStatusId,
                            orderDate,
                            paymentDate,
                            pageNumber,
                            pageSize
                        )
                        return true
                    }
                    // Any other editor action is passed on to the default handling.
                    return false
                }
            })


        requireView().findViewById<AutoCompleteTextView>(R.id.etAutoSearch)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs on every change, including ones made by setText in code, so watcherText
                    // follows the box even when the box is cleared.
                    watcherText = text.toString()
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Each change asks for up to 10 suggestions from page 1 and wraps the shared
                    // list in a new adapter. The asynchronous result refills that list and
                    // notifies whichever adapter the field holds at that moment.
                    getAutoSuggestData(userID, watcherText, 1, 10)
                    autoSuggestAdapter = ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_list_item_1,
                        autoSuggestList
                    )
                    requireView().findViewById<AutoCompleteTextView>(R.id.etAutoSearch)
                        .setAdapter(autoSuggestAdapter)
                }
            })


        // With no language flag set, the Unicode array is used.
        if (isEnglish) {
            orderStatusArray = resources.getStringArray(R.array.orderStatus_eng).toMutableList()
        } else if (isUnicode) {
            orderStatusArray = resources.getStringArray(R.array.orderStatus_uni).toMutableList()
        } else if (isZawgyi) {
            orderStatusArray = resources.getStringArray(R.array.orderStatus_zg).toMutableList()
        } else {
            orderStatusArray = resources.getStringArray(R.array.orderStatus_uni).toMutableList()
        }

        // Each spinner row uses the app's custom text view layout, and the adapter shows
        // orderStatusArray as it stands at this point.
        spinnerAdapterForOrder = ArrayAdapter(
            requireContext(),
            R.layout.row_custom_order_spinner_text_view,
            orderStatusArray
        )

        requireView().findViewById<AppCompatSpinner>(R.id.spinnerOrder).adapter =
            spinnerAdapterForOrder

        requireView().findViewById<AppCompatSpinner>(R.id.spinnerOrder).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The first layout and resets made in code select the status already applied.
                    if (position == orderStatusId) return
                    // Unlike resetFilters, this keeps both status ids so the order and payment
                    // status filters combine, while dates and voucher number reset.
                    resetTextAndDateFilters()
                    // The spinner position is sent as the status id, so the order of the string
                    // array must match the ids the server expects, with position 0 as the default
                    // value used by resetFilters.
                    orderStatusId = position
                    // Cleared before the load so the old rows disappear while the filtered page is
                    // fetched.
                    orderItems.clear()
                    getDataForFilter(
                        userID,
                        voucherNo,
                        paymentStatusId,
                        orderStatusId,
                        orderDate,
                        paymentDate,
                        pageNumber,
                        pageSize
                    )
                }

                // Nothing is done here; the last applied status stays in effect.
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        // Chosen by the same rule as the order status array, with Unicode used when no flag is
        // set.
        if (isEnglish) {
            paymentStatusArray =
                resources.getStringArray(R.array.aryPaymentStatus_eng).toMutableList()
        } else if (isUnicode) {
            paymentStatusArray =
                resources.getStringArray(R.array.aryPaymentStatus_uni).toMutableList()
        } else if (isZawgyi) {
            paymentStatusArray =
                resources.getStringArray(R.array.aryPaymentStatus_zg).toMutableList()
        } else {
            paymentStatusArray =
                resources.getStringArray(R.array.aryPaymentStatus_uni).toMutableList()
        }

        spinnerAdapterForPayment = ArrayAdapter(
            requireContext(),
            R.layout.row_custom_order_spinner_text_view,
            paymentStatusArray
        )

        requireView().findViewById<AppCompatSpinner>(R.id.spinnerPayment).adapter =
            spinnerAdapterForPayment

        requireView().findViewById<AppCompatSpinner>(R.id.spinnerPayment).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // This uses the same guard as the order spinner: the initial selection 0 and
                    // selections made by the reset methods equal the current id and are ignored.
                    if (position == paymentStatusId) return
                    resetTextAndDateFilters()
                    // The position becomes the payment status id, so the order of the array must
                    // match the server's ids.
                    paymentStatusId = position
                    orderItems.clear()
                    getDataForFilter(
                        userID,
                        voucherNo,
                        paymentStatusId,
                        orderStatusId,
                        orderDate,
                        paymentDate,
                        pageNumber,
                        pageSize
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        // Both date containers share this fragment as their listener; onClick picks the dialog by
        // view id.
        requireView().findViewById<ConstraintLayout>(R.id.payment_date_container).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.order_date_container).setOnClickListener(this)
    }

    /**
     * Sends the same request as getDataForFilter but leaves the loading layout hidden, because the
     * swipe spinner already shows progress. On success it replaces the rows and ends the refresh;
     * on error it empties the list and shows the error text.
     */
    private fun refreshOrderList(
        userID: Int,
        voucherNo: String,
        paymentStatusId: Int,
        orderStatusId: Int,
        orderDate: String,
        paymentDate: String,
        pageNumber: Int,
        pageSize: Int
    ) {
        orderHistoryViewModel.getOrderHistoryList(
            userID,
            voucherNo,
            paymentStatusId,
            orderStatusId,
            orderDate,
            paymentDate,
            pageNumber,
            pageSize
        ).observe(viewLifecycleOwner, object : Observer<Resource<List<OrderHistoryItem>>> {
            override fun onChanged(t: Resource<List<OrderHistoryItem>>?) {
                when (t!!.status) {
                    // While the request runs, any earlier error message is hidden.
                    Resource.Status.LOADING -> {
                        requireView().findViewById<TextView>(R.id.tvError).visibility = View.GONE
                    }
                    Resource.Status.SUCCESS -> {
                        loadingDialog.hideDialog()
                        requireView().findViewById<TextView>(R.id.tvError).visibility = View.GONE
                        var orderListFromRefresh: ArrayList<OrderHistoryItem> = ArrayList()
                        // A result with null data leaves the empty list in place, so the rows are
                        // cleared.
                        t.data?.let { orderListFromRefresh = it as ArrayList<OrderHistoryItem> }
                        orderItems.clear()
                        orderItems.addAll(orderListFromRefresh)
                        // lastPage aliases the same list object that was copied into
                        // orderItems, so clearing orderItems later does not empty it.
                        lastPage = orderListFromRefresh
                        orderHistoryAdapter.notifyDataSetChanged()
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                            false
                    }
                    // The swipe spinner is stopped here as well, so a failed refresh does not
                    // leave it spinning.
                    Resource.Status.ERROR -> {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                            false
                        orderItems.clear()
                        orderHistoryAdapter.notifyDataSetChanged()
                        requireView().findViewById<TextView>(R.id.tvError).visibility =
                            View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Replaces the whole list with the first page that matches the filters. The loading layout
     * stays visible until SUCCESS or ERROR hides it, and callers empty orderItems and reset
     * pageNumber beforehand.
     */
    private fun getDataForFilter(
        userID: Int,
        voucherNo: String,
        paymentStatusId: Int,
        orderStatusId: Int,
        orderDate: String,
        paymentDate: String,
        pageNumber: Int,
        pageSize: Int
    ) {

        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility = View.VISIBLE
        // Callers empty orderItems first; the list is told at once, so that no layout pass meanwhile
        // looks for the rows that were removed.
        if (::orderHistoryAdapter.isInitialized) orderHistoryAdapter.notifyDataSetChanged()

        orderHistoryViewModel.getOrderHistoryList(
            userID,
            voucherNo,
            paymentStatusId,
            orderStatusId,
            orderDate,
            paymentDate,
            pageNumber,
            pageSize
        ).observe(viewLifecycleOwner, object : Observer<Resource<List<OrderHistoryItem>>> {
            override fun onChanged(t: Resource<List<OrderHistoryItem>>?) {
                when (t!!.status) {
                    Resource.Status.LOADING -> {
                        requireView().findViewById<TextView>(R.id.tvError).visibility = View.GONE
                    }
                    Resource.Status.SUCCESS -> {
                        loadingDialog.hideDialog()
                        requireView().findViewById<TextView>(R.id.tvError).visibility = View.GONE

                        var orderList: ArrayList<OrderHistoryItem> = ArrayList()
                        // With null data the list stays empty, and lastPage then has size 0, so
                        // paging stops.
                        t.data?.let { orderList = it as ArrayList<OrderHistoryItem> }
                        orderItems.clear()
                        orderItems.addAll(orderList)
                        // Tracks the page just loaded, so the scroll listener asks for page 2 only
                        // if this page came back full.
                        lastPage = orderList
                        orderHistoryAdapter.notifyDataSetChanged()
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                            false
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.GONE
                    }
                    Resource.Status.ERROR -> {
                        loadingDialog.hideDialog()
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                            false
                        // An error empties the list rather than leaving the rows from an earlier
                        // filter under the error text.
                        orderItems.clear()
                        orderHistoryAdapter.notifyDataSetChanged()
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.tvError).visibility =
                            View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Loads the page numbered by pageNumber and appends it below the rows already shown. Only the
     * small GIF indicator is shown, so the list stays visible during the load.
     */
    private fun getDataPaging(
        userId: Int,
        voucherNo: String,
        paymentStatusId: Int,
        orderStatusId: Int,
        orderDate: String,
        paymentDate: String,
        pageNumber: Int,
        pageSize:Int
    ) {
        // Shown at the bottom of the list while the next page loads; both SUCCESS and ERROR hide
        // it again.
        requireView().findViewById<GifImageView>(R.id.pgBar).visibility = View.VISIBLE

        orderHistoryViewModel.getOrderHistoryList(
            userId,
            voucherNo,
            paymentStatusId,
            orderStatusId,
            orderDate,
            paymentDate,
            pageNumber,
            pageSize
        ).observe(viewLifecycleOwner, object : Observer<Resource<List<OrderHistoryItem>>> {
            override fun onChanged(t: Resource<List<OrderHistoryItem>>?) {
                when (t!!.status) {
                    Resource.Status.LOADING -> {
                        requireView().findViewById<TextView>(R.id.tvError).visibility = View.GONE

                    }
                    Resource.Status.SUCCESS -> {
                        loadingDialog.hideDialog()
                        requireView().findViewById<TextView>(R.id.tvError).visibility = View.GONE
                        var itemList: ArrayList<OrderHistoryItem> = ArrayList()
                        t.data?.let { itemList = it as ArrayList<OrderHistoryItem> }
                        // Appends instead of replacing, since this page follows the rows already
                        // shown; lastPage holds only this page so the size test in onScrolled
                        // sees the latest page. A page asked for before a filter change (which sets
                        // pageNumber back to 1) belongs to the old results and is dropped.
                        if (this@OrderFragment.pageNumber >= pageNumber) {
                            orderItems.addAll(itemList)
                            lastPage = itemList
                            orderHistoryAdapter.notifyDataSetChanged()
                        }

                        requireView().findViewById<GifImageView>(R.id.pgBar).visibility = View.GONE

                    }
                    // A failed page keeps the rows already loaded and steps pageNumber back, so
                    // the next drag to the bottom asks for the failed page again.
                    Resource.Status.ERROR -> {
                        requireView().findViewById<GifImageView>(R.id.pgBar).visibility = View.GONE
                        // For example, if page 3 fails while the field is still 3, the field
                        // becomes 2, and the next drag raises it back to 3. If a filter change has
                        // already set it to 1, it is left alone.
                        if (this@OrderFragment.pageNumber >= pageNumber) this@OrderFragment.pageNumber = pageNumber - 1

                    }
                }
            }
        })
    }

    /**
     * Fetches voucher numbers that match the typed text and puts at most 10 of them into
     * autoSuggestList. LOADING and ERROR leave the earlier suggestions as they are.
     */
    private fun getAutoSuggestData(
        userId: Int,
        voucherNumber: String,
        pageNumber: Int,
        pageSize: Int
    ) {
        orderHistoryViewModel.getAutoSuggestVoucherNo(
            userId,
            voucherNumber,
            pageNumber,
            pageSize
        ).observe(viewLifecycleOwner, object : Observer<Resource<Array<String>>> {
            override fun onChanged(t: Resource<Array<String>>?) {
                when (t!!.status) {
                    Resource.Status.LOADING -> {

                    }
                    Resource.Status.SUCCESS -> {
                        val voucherNoList = t.data
                        // Null data keeps the earlier suggestions; any other result replaces them
                        // all.
                        if (voucherNoList != null) {
                            autoSuggestList.clear()
                            // A longer answer is cut down. For example, 12 vouchers give their
                            // first 10.
                            if (voucherNoList.size > 10) {
                                autoSuggestList.addAll(voucherNoList.take(10))
                            } else {
                                autoSuggestList.addAll(voucherNoList)
                            }
                            // Notifies the adapter held in the field, which is the one most
                            // recently set on the search box.
                            autoSuggestAdapter.notifyDataSetChanged()
                        }
                    }
                    Resource.Status.ERROR -> {

                    }
                    else -> {

                    }
                }
            }
        })
    }


    /**
     * Opens the order detail screen, passing the tapped order's id under the extra key "orderID".
     */
    override fun onOrderHistoryItemClick(orderID: Int) {
        val intent = Intent(requireContext(), OrderDetailActivity::class.java)
        intent.putExtra("orderID", orderID)
        requireContext().startActivity(intent)
    }

    /**
     * Builds a dialog with a date picker from layout_choose_date. dateType "order" or "payment"
     * decides the title and which date filter OK applies; any other value only lets the dialog be
     * closed.
     */
    private fun showDateDialog(dateType: String, context: Context) {
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_choose_date, null)
        dialogBuilder.setView(dialogView)
        val myDatePicker: DatePicker = dialogView.findViewById(R.id.datePicker)
        val button: Button = dialogView.findViewById(R.id.btnOk)
        val imgClose: ImageView = dialogView.findViewById(R.id.imgClose)
        val tvTitle: TextView = dialogView.findViewById(R.id.tvTitle)

        // If no language flag is set, the title keeps the text given in the layout.
        when (dateType) {
            "order" -> {
                when {
                    isEnglish -> tvTitle.text = getString(R.string.orderDate_eng)
                    isUnicode -> tvTitle.text = getString(R.string.orderDate_uni)
                    isZawgyi -> tvTitle.text = getString(R.string.orderDate_zg)
                }
            }
            "payment" -> {
                when {
                    isEnglish -> tvTitle.text = getString(R.string.paymentDate_eng)
                    isUnicode -> tvTitle.text = getString(R.string.paymentDate_uni)
                    isZawgyi -> tvTitle.text = getString(R.string.paymentDate_zg)
                }
            }
        }

        // Keeps the picker's inner fields from taking focus, so a date is picked with the picker
        // controls and not typed.
        myDatePicker.descendantFocusability =
            DatePicker.FOCUS_BLOCK_DESCENDANTS

        val alertDialog = dialogBuilder.create()
        alertDialog.show()

        button.setOnClickListener {
            val year = myDatePicker.year
            // DatePicker months start at 0, so 1 is added. Values are not zero-padded, so the
            // fifth of March becomes year-3-5.
            val month = myDatePicker.month + 1
            val day = myDatePicker.dayOfMonth

            when (dateType) {
                "order" -> {
                    // Clears every other filter first, so only this date applies. The date is
                    // assigned after the reset, which would otherwise clear it.
                    resetFilters()
                    requireView().findViewById<TextView>(R.id.tv_order_date).text = "$year-$month-$day"
                    // Clears the visible voucher text to match the cleared filter; this also fires
                    // the text watcher.
                    requireView().findViewById<AutoCompleteTextView>(R.id.etAutoSearch).setText("")
                    orderDate = "$year-$month-$day"
                    orderItems.clear()
                    getDataForFilter(
                        userID,
                        voucherNo,
                        paymentStatusId,
                        orderStatusId,
                        orderDate,
                        paymentDate,
                        pageNumber,
                        pageSize
                    )
                }
                "payment" -> {
                    resetFilters()
                    requireView().findViewById<TextView>(R.id.tv_payment_date).text = "$year-$month-$day"
                    requireView().findViewById<AutoCompleteTextView>(R.id.etAutoSearch).setText("")
                    paymentDate = "$year-$month-$day"
                    // Cleared before the load, just as the order branch does.
                    orderItems.clear()
                    getDataForFilter(
                        userID,
                        voucherNo,
                        paymentStatusId,
                        orderStatusId,
                        orderDate,
                        paymentDate,
                        pageNumber,
                        pageSize
                    )
                }
            }
            // Closes the dialog once the load has started; the result arrives through the
            // observer.
            alertDialog.dismiss()
        }

        // Closing with the X applies no date and leaves the current filters as they are.
        imgClose.setOnClickListener { alertDialog.dismiss() }
    }

    /**
     * Resets every filter and returns to page 1 so the next request starts a new result set; the
     * spinners and date labels show the reset.
     */
    private fun resetFilters() {
        orderDate = ""
        paymentDate = ""
        orderStatusId = 0
        paymentStatusId = 0
        voucherNo = ""
        pageNumber = 1
        // The ids are set to 0 above before these calls, so the spinner listeners see the new
        // selection equal to the id and start no load.
        requireView().findViewById<AppCompatSpinner>(R.id.spinnerOrder).setSelection(0)
        requireView().findViewById<AppCompatSpinner>(R.id.spinnerPayment).setSelection(0)
        requireView().findViewById<TextView>(R.id.tv_order_date).text = ""
        requireView().findViewById<TextView>(R.id.tv_payment_date).text = ""
    }

    /**
     * Clears the dates, the voucher number and the search box but keeps both status ids, so a
     * status change made by a spinner combines with the other status.
     */
    private fun resetTextAndDateFilters() {
        orderDate = ""
        paymentDate = ""
        voucherNo = ""
        pageNumber = 1
        requireView().findViewById<TextView>(R.id.tv_order_date).text = ""
        requireView().findViewById<TextView>(R.id.tv_payment_date).text = ""
        // Clearing the box fires the text watcher, which sets watcherText to the cleared text and
        // asks for suggestions again.
        requireView().findViewById<AutoCompleteTextView>(R.id.etAutoSearch).setText("")
    }

    /**
     * Opens the date dialog for whichever container was tapped; clicks on any other view are
     * ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.payment_date_container -> {
                showDateDialog("payment", requireContext())
            }
            R.id.order_date_container -> {
                showDateDialog("order", requireContext())
            }
        }
    }
}
