/*
 * Runs the KBZPay step of the cart flow: onViewCreated reads callFrom and wires the buttons, and
 * the pay button calls createKPayOrder. That method asks the cart or reward-cart view model for an
 * order. When an order is made, it stores the order and transaction ids, starts the post-order
 * call and opens the hand-off dialog. Confirming that dialog calls checkKPayStatus, which reads
 * the transaction id back from the view model of the current flow. A SUCCESS answer shows the
 * order-complete dialog; an ERROR answer opens the order's detail screen in place of the cart
 * flow.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentKpayBinding
import com.jalroza.unyilaysilverbuyer.model.response.PostOrderResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.CartViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.RewardCartViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.orderdetail.OrderDetailActivity
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * KBZPay gateway screen of the cart flow ("callFrom" is "cart" or "rewardCart"). Paying places the
 * order through the KBZPay endpoint and hands the payment to KBZPay; the KBZPay app itself is
 * outside this app, so the hand-off is a dialog the user closes once paid, after which the
 * transaction's status is checked.
 */
class KPayFragment : Fragment() {

    /**
     * Activity-scoped, so both view models are shared with the other fragments of the hosting
     * activity and keep the transaction id set below.
     */
    private val cartViewModel: CartViewModel by activityViewModels()
    private val rewardCartViewModel: RewardCartViewModel by activityViewModels()

    private lateinit var binding: FragmentKpayBinding
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var callFrom: String
    /**
     * Id of the order created by createKPayOrder, set only from a successful answer without
     * product issues; the unpaid branch of checkKPayStatus passes it to OrderDetailActivity.
     */
    private var orderID = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentKpayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is required, so a missing callFrom throws here; any value other than "cart"
        // or "rewardCart" makes createKPayOrder return without a request.
        callFrom = arguments?.getString("callFrom")!!
        loadingDialog = LoadingDialog(requireActivity())
        binding.tvPayCancel.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.iconBackKPay.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.tvPaywithKbz.setOnClickListener {
            createKPayOrder()
        }
    }

    private fun createKPayOrder() {
        // The else branch returns from createKPayOrder itself, so no observer is attached for an
        // unknown flow.
        val result: LiveData<Resource<PostOrderResponse>> = when (callFrom) {
            "cart" -> cartViewModel.createOrderByKBZPay()
            "rewardCart" -> rewardCartViewModel.redeemOrderByKPay(false, false)
            else -> return
        }
        result.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.LOADING -> loadingDialog.showDialog()
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    val data = it.data!!
                    if (!data.productIssues.isNullOrEmpty()) {
                        // No order was made: back to the cart, which reloads and shows the
                        // unavailable items.
                        findNavController().navigateUp()
                    } else {
                        orderID = data.orderId
                        // Both view models get the id, so checkKPayStatus finds it whichever of
                        // the two it reads from.
                        cartViewModel.transactionID = data.transactionId
                        rewardCartViewModel.transactionID = data.transactionId
                        // Started before the hand-off dialog; its answer goes to
                        // ProcessPostOrderObserver and is not waited for.
                        cartViewModel.postOrder(orderID).observe(viewLifecycleOwner, ProcessPostOrderObserver)
                        handOffToKBZPay()
                    }
                }
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    showToast(requireContext(), it.errorMsg.toString())
                }
            }
        })
    }

    private fun handOffToKBZPay() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.orders_kbzpay)
            .setMessage(R.string.product_kpay_pending)
            .setCancelable(false)
            .setPositiveButton(R.string.product_ok) { dialog, _ ->
                dialog.dismiss()
                // The status is checked only after this button, since the dialog cannot be
                // cancelled any other way.
                checkKPayStatus()
            }
            .show()
    }

    private fun checkKPayStatus() {
        val transactionID =
            if (callFrom == "rewardCart") rewardCartViewModel.transactionID else cartViewModel.transactionID
        // The status request always goes through cartViewModel; only the source of the transaction
        // id depends on callFrom.
        cartViewModel.checkKPayStatus(transactionID).observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.LOADING -> loadingDialog.showDialog()
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    showOrderCompleteDialog(this)
                }
                Resource.Status.ERROR -> {
                    // Not paid: the order stays, with its payment to be made again from its
                    // detail screen.
                    loadingDialog.hideDialog()
                    showToast(requireContext(), getString(R.string.product_kpay_not_paid))
                    val activity = requireActivity()
                    activity.startActivity(
                        Intent(activity, OrderDetailActivity::class.java).putExtra("orderID", orderID)
                    )
                    // Finishing the hosting activity removes the cart flow, so the order detail
                    // screen is left on top of the back stack.
                    activity.finish()
                }
            }
        })
    }
}
