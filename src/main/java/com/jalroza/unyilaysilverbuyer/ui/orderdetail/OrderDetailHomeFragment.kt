/*
 * Loads and shows one order and runs its cancel and pay-again actions. The activity-scoped
 * OrderDetailViewModel holds orderID and the last loaded orderDetailData. onViewCreated shows that
 * data at once when it belongs to this order, then calls loadOrderDetail, which stores the fresh
 * answer and calls showOrder. A confirmed cancel and a cash-on-delivery pay-again both end by
 * calling loadOrderDetail again. The payments adapter calls back through
 * PaymentInfoListAdapter.ClickListener either to scroll the payments into view or to pay again on
 * delivery.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.request.PayAgainRequestData
import com.jalroza.unyilaysilverbuyer.model.response.OrderDetailResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.OrderDetailViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.orderdetail.adapter.OrderItemListAdapter
import com.jalroza.unyilaysilverbuyer.ui.orderdetail.adapter.PaymentInfoListAdapter
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.convertDate
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * Start screen of the order detail graph: loads the order named by the activity's orderID into the
 * shared view model's orderDetailData and shows its items, delivery, payments and totals. From here an
 * order can be cancelled, its voucher opened, and a failed payment paid again.
 */
class OrderDetailHomeFragment : Fragment(), PaymentInfoListAdapter.ClickListener {

    /**
     * Activity-scoped, so orderID and orderDetailData outlive this fragment's view and are visible
     * to the other fragments of the activity.
     */
    private val viewModel: OrderDetailViewModel by activityViewModels()
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Set once a cash-on-delivery pay-again succeeded, so the button is not offered again while
     * the fresh detail loads.
     */
    private var isPaidAgain = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // There is no view binding here; every view is found by id in this layout, so showOrder
        // needs the view to exist.
        return inflater.inflate(R.layout.fragment_order_detail_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireActivity())

        view.findViewById<RecyclerView>(R.id.rvOrderItems).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.rvPaymentInfo).layoutManager = LinearLayoutManager(requireContext())

        view.findViewById<ImageView>(R.id.ivBackOrderDetail).setOnClickListener {
            requireActivity().finish()
        }
        view.findViewById<Button>(R.id.btnVoucher).setOnClickListener {
            val intent = Intent(requireContext(), VoucherActivity::class.java)
            // The order id comes from the view model rather than from orderDetailData, so the
            // voucher button works before the detail has loaded.
            intent.putExtra("orderID", viewModel.orderID)
            startActivity(intent)
        }
        view.findViewById<Button>(R.id.btnCancelOrder).setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.orders_cancel_order_confirm))
                .setPositiveButton(getString(R.string.orders_yes)) { dialog, _ ->
                    dialog.dismiss()
                    cancelOrder()
                }
                .setNegativeButton(getString(R.string.orders_no)) { dialog, _ -> dialog.dismiss() }
                .show()
        }

        // The last loaded order is shown at once when coming back from a pay-again screen, and
        // then refreshed.
        if (viewModel.orderDetailData.orderId == viewModel.orderID) showOrder(viewModel.orderDetailData)
        // Always refreshes, even after showing cached data; with no network, the cached order
        // stays on screen and a toast is shown.
        loadOrderDetail()
    }

    private fun loadOrderDetail() {
        if (!isNetworkConnected(requireContext())) {
            showToast(requireContext())
            return
        }
        // ERROR keeps whatever order is already displayed; only SUCCESS replaces orderDetailData
        // and redraws.
        viewModel.getOrderDetail().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> loadingDialog.showDialog()
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    requireView().showSnackBar(it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    viewModel.orderDetailData = it.data!!
                    showOrder(viewModel.orderDetailData)
                }
            }
        }
    }

    private fun showOrder(order: OrderDetailResponse) {
        val view = requireView()
        view.findViewById<TextView>(R.id.tvOrderVoucherNo).text = order.voucherNo
        view.findViewById<TextView>(R.id.tvOrderDate).text = convertDate(order.orderDate)
        view.findViewById<TextView>(R.id.tvOrderStatus).text = order.orderStatus.name

        view.findViewById<RecyclerView>(R.id.rvOrderItems).adapter = OrderItemListAdapter(order.orderItem)

        val delivery = order.deliveryInfo
        view.findViewById<TextView>(R.id.tvDeliveryName).text = delivery.name
        view.findViewById<TextView>(R.id.tvDeliveryPhone).text = delivery.phNo
        // Empty parts are dropped before joining, so an order with no township shows only the
        // address and city with a single separator.
        view.findViewById<TextView>(R.id.tvDeliveryAddress).text =
            listOf(delivery.address, delivery.townshipName, delivery.cityName)
                .filter { it.isNotEmpty() }.joinToString("၊ ")
        view.findViewById<TextView>(R.id.tvDeliveryService).text = delivery.deliveryService.name
        view.findViewById<TextView>(R.id.tvDeliveryDate).text = convertDate(delivery.deliveryDate)
        view.findViewById<TextView>(R.id.tvDeliveryRemark).text = delivery.remark

        // isPaidAgain is read on each bind, so after a cash-on-delivery pay-again the rebuilt rows
        // receive true.
        view.findViewById<RecyclerView>(R.id.rvPaymentInfo).adapter =
            PaymentInfoListAdapter(order.paymentInfo, viewModel, isPaidAgain, this)

        // Any fractional part is truncated by toLong before formatting, so 12500.75 would be
        // formatted as 12500.
        view.findViewById<TextView>(R.id.tvTotalAmount).text = decimalSeparator(order.totalAmt.toLong()) + " Ks"
        view.findViewById<TextView>(R.id.tvDeliveryFee).text = decimalSeparator(order.deliveryFee.toLong()) + " Ks"
        view.findViewById<TextView>(R.id.tvNetAmount).text = decimalSeparator(order.netAmt.toLong()) + " Ks"

        // Only a placed order that is still at its first status (1, ordered) can be cancelled.
        view.findViewById<Button>(R.id.btnCancelOrder).visibility =
            if (order.orderStatus.id == 1 && !order.isDeleted) View.VISIBLE else View.GONE
    }

    private fun cancelOrder() {
        if (!isNetworkConnected(requireContext())) {
            showToast(requireContext())
            return
        }
        // Cancels by viewModel.orderID; success shows the server's message and reloads, which
        // updates the status and hides the cancel button once the status changes.
        viewModel.cancelOrder(viewModel.orderID).observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> loadingDialog.showDialog()
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    requireView().showSnackBar(it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    showToast(requireContext(), it.data!!.message)
                    loadOrderDetail()
                }
            }
        }
    }

    /**
     * The row has revealed its payment service choices; they are brought into view.
     */
    override fun payAgainClick() {
        val scrollView = requireView().findViewById<NestedScrollView>(R.id.scrollOrderDetail)
        val payments = requireView().findViewById<RecyclerView>(R.id.rvPaymentInfo)
        // The scroll is posted rather than run inside the callback, and it targets the bottom edge
        // of the payments list.
        scrollView.post { scrollView.smoothScrollTo(0, payments.bottom) }
    }

    override fun loadCashOnDeliPaymentAgain(requestData: PayAgainRequestData) {
        if (!isNetworkConnected(requireContext())) {
            showToast(requireContext())
            return
        }
        // The dialog is shown before the request and LOADING is ignored below, so it stays up
        // until ERROR or SUCCESS hides it.
        loadingDialog.showDialog()
        viewModel.paymentAgain(requestData).observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {}
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    requireView().showSnackBar(it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    // Set before the reload, so the adapter built by showOrder gets isPaidAgain as
                    // true.
                    isPaidAgain = true
                    loadOrderDetail()
                }
            }
        }
    }
}
