/*
 * Shows each reward cart product as a row with its photo, name, variation, points and cost, and
 * reports taps on the delete button back to the owner by position. onCreateViewHolder inflates the
 * row, onBindViewHolder passes the item at that position to ViewHolder.bind, and the holder's
 * click handler calls ItemClickListener.onDeleteClick. itemList is public, and the count and each
 * bind read it when they are called, so a change to the list shows only after the adapter is
 * notified.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.RewardCartDetail
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator

class RewardCartItemListAdapter(
    val itemList: ArrayList<RewardCartDetail.ProductInfo>,
    private val itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<RewardCartItemListAdapter.ViewHolder>() {

    /**
     * Receives the adapter position of the row whose delete button was tapped; the adapter removes
     * nothing itself.
     */
    interface ItemClickListener {
        fun onDeleteClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_reward_item_cart, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Holds the last bound item; each bind replaces it because holders are recycled across
         * positions.
         */
        private var item: RewardCartDetail.ProductInfo = RewardCartDetail.ProductInfo()
        val context: Context = itemView.context
        private var qty: Int = 1

        init {
            // Only the delete button gets this holder as its listener, so onClick sees that one
            // id; it is set once per holder, not per bind.
            itemView.findViewById<ImageView>(R.id.btn_delete).setOnClickListener(this)

        }

        @SuppressLint("SetTextI18n")
        fun bind(item: RewardCartDetail.ProductInfo) {
            this.item = item
            this.qty = item.qty

            // A rebind starts a new Glide load into the same ImageView, which replaces any earlier
            // request for that view.
            Glide.with(context)
                .load(item.productUrl)
                .into(itemView.findViewById(R.id.iv_photo))

            itemView.findViewById<TextView>(R.id.tv_name).text = item.name
            itemView.findViewById<TextView>(R.id.tv_attribute).text = "${item.variation}"
            // For example, a point of 150 shows as "150 Points".
            itemView.findViewById<TextView>(R.id.rewardItemPoint).text = "${item.point} Points"

            // Branch order matters. A nonzero rewardPercent wins even when originalPrice is set.
            // When both are zero, the cost and the plus sign are hidden. Holders are recycled, so
            // the struck-through original cost is hidden and the cost and plus sign shown first.
            itemView.findViewById<TextView>(R.id.rewardItemOriginalCost).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.rewardItemCost).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.PlusSign).visibility = View.VISIBLE
            when {
                item.rewardPercent != 0 -> {
                    // toLong drops any fraction before formatting, so an originalPrice of 5000.75
                    // is shown from 5000.
                    itemView.findViewById<TextView>(R.id.rewardItemOriginalCost).text = "${decimalSeparator(item.originalPrice.toLong())}"
                    // OR keeps the other paint flags; the strike flag stays set on a recycled
                    // view, but the other branches keep this view hidden.
                    itemView.findViewById<TextView>(R.id.rewardItemOriginalCost).paintFlags = itemView.findViewById<TextView>(R.id.rewardItemOriginalCost).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    itemView.findViewById<TextView>(R.id.rewardItemOriginalCost).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.rewardItemCost).text = "${decimalSeparator(item.rewardAmount.toLong())} Ks"
                }
                // Reached only when rewardPercent is 0; the plain price shows without a strike,
                // e.g. 3000.0 is shown from 3000 followed by Ks.
                item.originalPrice != 0.0 -> {
                    itemView.findViewById<TextView>(R.id.rewardItemCost).text = "${decimalSeparator(item.originalPrice.toLong())} Ks"
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.rewardItemCost).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.PlusSign).visibility = View.GONE
                }
            }

        }

        override fun onClick(v: View?) {
            when (v?.id) {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or after a data change not yet laid out; it is passed on unchanged.
                R.id.btn_delete -> itemClickListener.onDeleteClick(adapterPosition)
            }
        }

    }
}
