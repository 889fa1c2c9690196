/*
 * Shows an order's POS receipt taken from VoucherViewModel.posVoucher. The item list starts as an
 * empty adapter, so the RecyclerView is ready before any data arrives. On SUCCESS, showVoucher
 * fills the header texts and adds the items. It also formats every amount with decimalSeparator
 * plus " Ks" and loads the QR image with Glide. Without a network nothing is observed, and the
 * screen keeps its layout's contents.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.ViewChangeInfoBinding
import com.jalroza.unyilaysilverbuyer.model.response.POSVoucher
import com.jalroza.unyilaysilverbuyer.model.viewmodels.VoucherViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.orderdetail.adapter.PosVoucherItemListAdapter
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.convertDate
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * The order's POS receipt: shop, cashier, item lines, totals, paid and change.
 */
class PosVoucherFragment : Fragment() {

    /**
     * Activity-scoped, so this fragment reads the same posVoucher LiveData held by the activity's
     * view model.
     */
    private val viewModel: VoucherViewModel by activityViewModels()
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var itemAdapter: PosVoucherItemListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pos_voucher, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireActivity())
        // Created empty; showVoucher passes the voucher's items to addItems once data arrives.
        itemAdapter = PosVoucherItemListAdapter(ArrayList())
        view.findViewById<ImageView>(R.id.ivBackPosVoucher).setOnClickListener {
            findNavController().navigateUp()
        }
        view.findViewById<RecyclerView>(R.id.rvPosItems).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itemAdapter
        }
        // Checked before observing. When offline, a toast is shown and the method returns, so the
        // loading dialog never opens and no voucher is shown.
        if (!isNetworkConnected(requireContext())) {
            showToast(requireContext())
            return
        }
        // Tied to viewLifecycleOwner, so showVoucher only runs while requireView() has a view to
        // return.
        viewModel.posVoucher.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> loadingDialog.showDialog()
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    requireView().showSnackBar(it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    // A SUCCESS must carry data; the !! throws on null.
                    showVoucher(it.data!!)
                }
            }
        }
    }

    private fun showVoucher(voucher: POSVoucher) {
        val view = requireView()
        view.findViewById<TextView>(R.id.tvPosShopName).text = voucher.shopName
        view.findViewById<TextView>(R.id.tvPosShopAddress).text = voucher.address
        view.findViewById<TextView>(R.id.tvPosShopPhone).text = voucher.phoneNo
        view.findViewById<TextView>(R.id.tvPosVoucherNo).text = voucher.voucherNo
        view.findViewById<TextView>(R.id.tvPosOrderDate).text = convertDate(voucher.orderDate)
        view.findViewById<TextView>(R.id.tvPosCashier).text = voucher.cashier
        // The item list is copied into a new ArrayList before it reaches the adapter.
        itemAdapter.addItems(ArrayList(voucher.itemList))
        view.findViewById<TextView>(R.id.tvPosTotalAmount).text = decimalSeparator(voucher.totalAmount) + " Ks"
        view.findViewById<TextView>(R.id.tvPosDeliveryAmount).text = decimalSeparator(voucher.deliveryAmount) + " Ks"
        view.findViewById<TextView>(R.id.tvPosDiscount).text = decimalSeparator(voucher.discount) + " Ks"
        view.findViewById<TextView>(R.id.tvPosCommercialTax).text = decimalSeparator(voucher.commercialTax) + " Ks"
        view.findViewById<TextView>(R.id.tvPosNetAmount).text = decimalSeparator(voucher.netAmount) + " Ks"
        // The paid and change lines live in an included layout, reached by binding its root view.
        val changeInfo = ViewChangeInfoBinding.bind(view.findViewById(R.id.includeChangeInfo))
        changeInfo.tvPosPaidInfo.text = voucher.paymentType
        changeInfo.tvPosChanged.text = decimalSeparator(voucher.changed) + " Ks"
        // Glide's request is tied to this fragment, so it is dropped if the fragment goes away
        // first.
        Glide.with(this).load(voucher.qrCode).into(view.findViewById(R.id.ivPosQrCode))
    }
}
