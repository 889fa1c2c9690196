/*
 * Shows each cart product as a row with its photo, name, price and quantity, and sends quantity
 * and delete taps back to the caller through ItemClickListener. Each ViewHolder keeps the item it
 * last bound and a working quantity, and bind resets both whenever a row is reused. The adapter
 * never changes itemList itself. It only reports a row position and the new quantity, so the
 * caller must update the data and rebind before the screen changes.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.CartResponseData
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.showToast
import kotlinx.android.synthetic.main.row_item_cart.view.*

class CartItemListAdapter(val itemList: List<CartResponseData.ProductInfo>, private val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<CartItemListAdapter.ViewHolder>() {

    // Each callback gets the row's adapter position. The quantity callbacks also get the quantity
    // after it has already moved by one.
    interface ItemClickListener {
        fun onIncreaseClick(position: Int, qty: Int)
        fun onDecreaseClick(position: Int, qty: Int)
        fun onDeleteClick(position: Int)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Starts as an empty ProductInfo so that onClick has a value to read even before the first
         * bind.
         */
        private var item: CartResponseData.ProductInfo = CartResponseData.ProductInfo()
        val context: Context = itemView.context
        /**
         * This is the row's working quantity. Button taps move it ahead of the data, and each bind
         * resets it from item.qty.
         */
        private var qty = 1

        init {
            itemView.btn_increase.setOnClickListener(this)
            itemView.btn_decrease.setOnClickListener(this)
            itemView.btn_delete.setOnClickListener(this)
        }

        fun bind(item: CartResponseData.ProductInfo) {
            this.item = item
            qty = item.qty

            Glide.with(context)
                .load(item.productUrl)
                .into(itemView.iv_photo)

            itemView.tv_name.text = item.name
            val variation = item.variation.toString()

            // A non-zero promotePrice counts as a sale. The regular price is then shown struck
            // through, and the promotion price goes in the attribute line. Both prices are cut to
            // Long before decimalSeparator formats them, so 9500.75 is shown from 9500. A
            // variation of "Default" drops the " / variation" suffix.
            if (item.promotePrice != 0.0) {
                itemView.tvOriginalPrice.text = item.price.toLong().decimalSeparator()
                itemView.tvOriginalPrice.paintFlags = itemView.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                itemView.tvOriginalPrice.visibility = View.VISIBLE
                if (variation != "Default") {
                    itemView.tv_attribute.text =
                        "${item.promotePrice.toLong().decimalSeparator()} Ks / $variation"
                } else itemView.tv_attribute.text =
                    "${item.promotePrice.toLong().decimalSeparator()} Ks"
            } else {
                // A recycled row may still show an earlier item's struck-through price.
                itemView.tvOriginalPrice.paintFlags = itemView.tvOriginalPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                itemView.tvOriginalPrice.visibility = View.GONE
                if (variation != "Default") {
                    itemView.tv_attribute.text =
                        "${item.price.toLong().decimalSeparator()} Ks / $variation"
                } else itemView.tv_attribute.text =
                    "${item.price.toLong().decimalSeparator()} Ks"
            }

            itemView.tv_qty.text = qty.toString()
            // At quantity 1 the decrease button is disabled. This is what keeps a decrease tap
            // from reporting 0.
            if (qty != 1) {
                itemView.btn_decrease.isEnabled = true
            } else {
                itemView.btn_decrease.isEnabled = false
            }
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.btn_increase -> {
                    // The count stops at availableQty. With availableQty 3 and qty 3, nothing is
                    // sent and a toast is shown; with qty 2, qty becomes 3 and 3 is reported.
                    if (qty < item.availableQty) {
                        qty += 1
                        itemClickListener.onIncreaseClick(adapterPosition, qty)
                    } else showToast(context, "ပစ္စည်းအရေအတွက် ထပ်မရှိတော့ပါ")
                }
                R.id.btn_decrease -> {
                    qty -= 1
                    itemClickListener.onDecreaseClick(adapterPosition, qty)
                }
                R.id.btn_delete -> itemClickListener.onDeleteClick(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_cart, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position])
    }
}
