/*
 * Renders the voucher held by the activity-scoped VoucherViewModel into the A4 layout.
 * onViewCreated wires the link to the POS voucher. When online, it observes viewModel.voucher and
 * shows the loading dialog until an answer arrives; a successful answer goes to showVoucher.
 * showVoucher fills the shop and buyer blocks and rebuilds the item table below its header row. It
 * then writes the cost and sign blocks, formatting the amounts with decimalSeparator and a " Ks"
 * suffix.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentA4VoucherBinding
import com.jalroza.unyilaysilverbuyer.model.response.VoucherResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.VoucherViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.convertDate
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * The order's A4 voucher (shop, buyer, items table, totals), zoomable; its footer leads to the
 * POS receipt of the same order.
 */
class A4VoucherFragment : Fragment() {

    private lateinit var binding: FragmentA4VoucherBinding
    /**
     * Activity-scoped, so the voucher LiveData is shared with the other fragments of the hosting
     * activity.
     */
    private val viewModel: VoucherViewModel by activityViewModels()
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentA4VoucherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireActivity())
        // Wired before the network check, so the POS voucher link works even offline.
        view.findViewById<TextView>(R.id.tvShowPosVoucher).setOnClickListener {
            findNavController().navigate(R.id.posVoucherFragment)
        }
        if (!isNetworkConnected(requireContext())) {
            showToast(requireContext())
            return
        }
        // Observing a LiveData property delivers its latest value again whenever the view is
        // recreated; no request is started from this fragment.
        viewModel.voucher.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> loadingDialog.showDialog()
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    binding.root.showSnackBar(it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    showVoucher(it.data!!)
                }
            }
        }
    }

    private fun showVoucher(voucher: VoucherResponse) {
        binding.includeVoucherImages.tvShopName.text = voucher.shopName
        binding.includeVoucherImages.tvShopAddress.text = voucher.address
        binding.includeVoucherImages.tvShopPhone.text = voucher.phoneNo
        Glide.with(this).load(voucher.shopUrl).into(binding.includeVoucherImages.ivShopLogo)
        Glide.with(this).load(voucher.qrCode).into(binding.includeVoucherImages.ivQrCode)

        binding.includeCustomerInfo.tvVoucherNo.text = voucher.voucherNo
        binding.includeCustomerInfo.tvOrderDate.text = convertDate(voucher.orderDate)
        binding.includeCustomerInfo.tvBuyerName.text = voucher.buyerName
        binding.includeCustomerInfo.tvBuyerPhone.text = voucher.buyerPhoneNo
        binding.includeCustomerInfo.tvBuyerAddress.text = voucher.buyerAddress
        binding.includeCustomerInfo.tvPaymentType.text = voucher.paymentType

        // The header row stays; item rows from an earlier load are replaced.
        while (binding.tableLayout.childCount > 1) binding.tableLayout.removeViewAt(1)
        voucher.itemList.forEachIndexed { index, item ->
            val row = TableRow(requireContext())
            // A non-zero promotePercent switches the unit price to promotePrice; for example,
            // price 10000, promotePrice 8000 and qty 3 give a unit price of 8000 and a line total
            // of 24000.
            val price = if (item.promotePercent != 0) item.promotePrice else item.price
            // An empty or "Default" SKU is left out; any other SKU is appended to the name, as in
            // "Ring (Large)".
            val name = if (item.sku.isEmpty() || item.sku == "Default") item.name else "${item.name} (${item.sku})"
            // Columns are the 1-based row number, name, quantity, unit price and line total.
            listOf((index + 1).toString(), name, item.qty.toString(),
                decimalSeparator(price), decimalSeparator(price * item.qty)).forEachIndexed { column, text ->
                row.addView(TextView(requireContext()).apply {
                    this.text = text
                    setPadding(8, 8, 8, 8)
                    // Columns from index 2 on (quantity and both amounts) are end-aligned; the
                    // number and name are start-aligned.
                    gravity = if (column >= 2) Gravity.END else Gravity.START
                })
            }
            binding.tableLayout.addView(row)
        }

        // The totals are shown as they come in the response; none of them is computed from the
        // rows.
        binding.includeCostInfo.tvTotalAmount.text = decimalSeparator(voucher.totalAmount) + " Ks"
        binding.includeCostInfo.tvDeliveryAmount.text = decimalSeparator(voucher.deliveryAmount) + " Ks"
        binding.includeCostInfo.tvDiscount.text = decimalSeparator(voucher.discount) + " Ks"
        binding.includeCostInfo.tvCommercialTax.text = decimalSeparator(voucher.commercialTax) + " Ks"
        binding.includeCostInfo.tvNetAmount.text = decimalSeparator(voucher.netAmount) + " Ks"

        binding.includeSignInfo.tvBuyerRemark.text = voucher.buyerRemark
        binding.includeSignInfo.tvBankName.text = voucher.bankName
    }
}
