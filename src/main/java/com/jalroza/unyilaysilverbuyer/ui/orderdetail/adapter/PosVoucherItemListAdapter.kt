/*
 * Shows the items of a POS voucher as rows of quantity, product name and formatted price. The
 * adapter does not copy the list it is given, so it reads and appends to the caller's ArrayList.
 * addItems adds to that list and then redraws every row.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.POSItem
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.inflate
import kotlinx.android.synthetic.main.item_pos_price_info.view.*

class PosVoucherItemListAdapter(private val itemList: ArrayList<POSItem>) :
    RecyclerView.Adapter<PosVoucherItemListAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_pos_price_info))
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    // Appends after any existing rows, with no duplicate check, and then calls
    // notifyDataSetChanged so that all rows rebind.
    fun addItems(newItems: ArrayList<POSItem>) {
        itemList.addAll(newItems)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(item: POSItem) {
            itemView.tv_pos_item_qty.text = item.qty.toString()
            itemView.tv_pos_item_productName.text = item.name
            // The price is converted to Long before decimalSeparator formats it for display.
            itemView.tv_pos_item_productPrice.text = decimalSeparator(item.price.toLong())
        }
    }
}
