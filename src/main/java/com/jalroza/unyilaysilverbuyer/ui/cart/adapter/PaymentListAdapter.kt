/*
 * Shows each payment service as a logo loaded with Glide and reports which row was tapped through
 * ItemChooseListener. After the listener runs, every row is rebound. Any look that depends on the
 * caller's state, such as a chosen service, is therefore redrawn across the whole list.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.CartResponseData
import kotlinx.android.synthetic.main.item_cart_payment.view.*

class PaymentListAdapter(val serviceList: List<CartResponseData.NewPaymentService>, private val itemChooseListener: ItemChooseListener) : RecyclerView.Adapter<PaymentListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cart_payment, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return serviceList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(serviceList[position])
    }

    interface ItemChooseListener {
        fun onItemChoose(position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // This is a placeholder listener with no action. bind replaces it with one that
            // reports the row.
            itemView.setOnClickListener { }
        }

        fun bind(s: CartResponseData.NewPaymentService) {
            Glide.with(itemView.context)
                .load(s.url)
                .into(itemView.ivPaymentType)

            // The listener reads adapterPosition when the tap happens, so a reused row reports the
            // position it holds now. notifyDataSetChanged runs only after the caller has handled
            // the choice.
            itemView.setOnClickListener {
                itemChooseListener.onItemChoose(adapterPosition)
                notifyDataSetChanged()
            }

        }
    }

}
