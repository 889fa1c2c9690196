/*
 * Binds a fixed list of order items to rows; the adapter never replaces or changes the list. Each
 * row shows the item name, the item image and one summary line built from price, SKU and quantity.
 * A promoted item also shows its original price struck through in a separate view.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.OrderItem
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator

class OrderItemListAdapter(val orderItemList: List<OrderItem>) :
    RecyclerView.Adapter<OrderItemListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_order_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return orderItemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(orderItemList[position])
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context : Context = itemView.context
        fun bind(item: OrderItem) {
            itemView.findViewById<TextView>(R.id.tvProductName).text = item.name

            // A comma-separated SKU is shown slash-separated, so "Red,L" becomes "Red / L". A SKU
            // without commas is kept as it is.
            val skuValue = if (item.skuValue.contains(",")) item.skuValue.replace(",", " / ") else item.skuValue
            // Only a quantity above 1 takes the plural: qty 1 gives "1 Item", qty 3 gives "3
            // Items".
            val itemLabel = if (item.qty > 1 ) "Items" else "Item"

            // Any nonzero promotePercent puts promotePrice in the summary line and moves
            // originalPrice to the struck-through view. For example, a promoted item with SKU
            // "Red,L" and qty 2 reads "<promotePrice> Ks / Red / L / 2 Items".
            if (item.promotePercent != 0) {
                itemView.findViewById<TextView>(R.id.tvOriginalPrice).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvOriginalPrice).text = decimalSeparator(item.originalPrice.toLong())
                // The strike flag is only ever added; a non-promoted item hides the view.
                itemView.findViewById<TextView>(R.id.tvOriginalPrice).paintFlags = itemView.findViewById<TextView>(R.id.tvOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // A SKU of exactly "Default" drops the SKU segment, giving "<price> Ks / <qty>
                // Item(s)".
                if (skuValue == "Default"){
                    itemView.findViewById<TextView>(R.id.tvSkuValue).text =  "${decimalSeparator(item.promotePrice.toLong())} Ks / ${item.qty} $itemLabel"
                } else {
                    itemView.findViewById<TextView>(R.id.tvSkuValue).text =  "${decimalSeparator(item.promotePrice.toLong())} Ks / $skuValue / ${item.qty} $itemLabel"
                }
            } else {
                // Without a promotion, originalPrice appears only in the summary line, and the
                // separate price view is removed from layout.
                itemView.findViewById<TextView>(R.id.tvOriginalPrice).visibility = View.GONE
                if (skuValue == "Default"){
                    itemView.findViewById<TextView>(R.id.tvSkuValue).text =  "${decimalSeparator(item.originalPrice.toLong())} Ks / ${item.qty} $itemLabel"
                } else {
                    itemView.findViewById<TextView>(R.id.tvSkuValue).text =  "${decimalSeparator(item.originalPrice.toLong())} Ks / $skuValue / ${item.qty} $itemLabel"
                }
            }
            Glide.with(context).load(item.url).into(itemView.findViewById(R.id.imgItem))
        }
    }
}
