/*
 * Lists the payment services that can be used to pay an order again. Tapping a service stores it
 * in the shared OrderDetailViewModel and then picks a gateway. A service with exactly two gateways
 * lets the user choose one in a dialog; with any other count the first gateway is taken directly.
 * The chosen gateway is always written to the view model before any navigation, so it is set by
 * the time the pay-again destination opens.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.CartResponseData.NewPaymentService
import com.jalroza.unyilaysilverbuyer.model.viewmodels.OrderDetailViewModel
import com.jalroza.unyilaysilverbuyer.util.showToast

class PayAgainPaymentAdapter(private var itemList: List<NewPaymentService>,val odViewModel: OrderDetailViewModel) :
    RecyclerView.Adapter<PayAgainPaymentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_cart_payment, parent, false)
        )
    }


    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position],odViewModel)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context

        fun bind(item: NewPaymentService, odViewModel: OrderDetailViewModel) {

            Glide.with(context).load(item.url).placeholder(R.drawable.img1)
                .into(itemView.findViewById(R.id.ivPaymentType))


            itemView.setOnClickListener {
                // The service is stored before either branch. If the gateway dialog is closed
                // without a choice, the view model still holds this service but keeps its earlier
                // gateway.
                odViewModel.payAgainService = item

                // Only a count of exactly two opens the dialog. One gateway, or three or more,
                // uses index 0 here.
                if (item.paymentServiceGateWay.size==2) {
                    showGatewayDialog(item, context, odViewModel,it)
                } else {
                    odViewModel.payAgainServiceGateWay = item.paymentServiceGateWay[0]
                    // Service id 5 is sent to the bank pay-again screen, and every other id goes
                    // to the plain pay-again screen.
                    if (item.id != 5) {
                        it.findNavController().navigate(R.id.payAgainFragment)
                    } else {
                        it.findNavController().navigate(R.id.payAgainWithBankFragment)
                    }
                }

            }

        }

        /**
         * Shows both gateway images in a dialog. Tapping one records that gateway, dismisses the
         * dialog and then routes by the gateway flag and the service id. Navigation uses the
         * tapped row's view, which is passed in as itemView.
         */
        private fun showGatewayDialog(
            item: NewPaymentService,
            context: Context,
            viewModel: OrderDetailViewModel,
            itemView: View
        ) {
            val dialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_for_payment_service, null)
            Glide.with(context).load(item.paymentServiceGateWay[0].url)
                .into(dialogContent.findViewById(R.id.ivPayManualOrGateway1))
            Glide.with(context).load(item.paymentServiceGateWay[1].url)
                .into(dialogContent.findViewById(R.id.ivPayManualOrGateway2))
            val dialog = AlertDialog.Builder(context).setView(dialogContent).create()

            // Starts from the dialog window's current attributes and overrides only the size, a
            // fixed 800 by 300 pixels. These attributes are applied before show().
            val layoutParams = WindowManager.LayoutParams().apply {
                copyFrom(dialog.window?.attributes)
                width = 800
                height = 300
            }
            dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_margin)
            dialog.window?.attributes = layoutParams
            dialog.show()
            // first gateway option
            dialogContent.findViewById<ImageView>(R.id.ivPayManualOrGateway1).setOnClickListener {
                viewModel.payAgainServiceGateWay = item.paymentServiceGateWay[0]
                dialog.dismiss()
                // For a payment gateway, service id 1 only shows a toast and id 2 opens the Kpay
                // screen. Any other id stops after dismissal, with the gateway still recorded. A
                // non-gateway option always goes to the plain pay-again screen, even for service
                // id 5.
                if (item.paymentServiceGateWay[0].isPaymentGateWay) {
                    when (item.id) {
                        1 -> {
                            showToast(context, "coming soon")
                        }

                        2 -> {
                            itemView.findNavController()
                                .navigate(R.id.payAgainWithKpay)
                        }

                        else -> return@setOnClickListener
                    }
                } else {
                    itemView.findNavController()
                        .navigate(R.id.payAgainFragment)
                }
            }

            // second gateway option
            dialogContent.findViewById<ImageView>(R.id.ivPayManualOrGateway2).setOnClickListener {
                // The second option follows the same routing as the first, using index 1.
                viewModel.payAgainServiceGateWay = item.paymentServiceGateWay[1]
                dialog.dismiss()
                if (item.paymentServiceGateWay[1].isPaymentGateWay) {
                    when (item.id) {
                        1 -> {
                            showToast(context, "coming soon")
                        }

                        2 -> {
                            itemView.findNavController()
                                .navigate(R.id.payAgainWithKpay)
                        }

                        else -> return@setOnClickListener
                    }
                } else {
                    itemView.findNavController()
                        .navigate(R.id.payAgainFragment)
                }
            }

        }
    }
}
