/*
 * Shows the wish list as RecyclerView rows: each row loads the product image with Glide, shows the
 * name, and prices the item as a from–to range, as a promoted price with the original struck
 * through, or as the original price alone. onBindViewHolder passes each WishListItemResponse to
 * ViewHolder.bind, which also makes the whole row open ProductDetailActivity for that product.
 * Taps on the ivAddWishList icon go back through WishListClickListener with the item and its
 * position, and the caller decides what follows; the adapter reads wishList but never changes it.
 */
package com.jalroza.unyilaysilverbuyer.ui.profile

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.WishListItemResponse
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator

/**
 * Both binding and clicks look items up by position in wishList, so whoever changes the list must
 * notify the adapter before the next layout.
 */
class WishListAdapter(val wishList:List<WishListItemResponse>,val listener:WishListClickListener) :RecyclerView.Adapter<WishListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_wish_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return wishList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(wishList[position])
    }

    inner class ViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            // The icon listener is set once per holder rather than on each bind; onClick finds the
            // current item through adapterPosition.
            itemView.findViewById<ImageView>(R.id.ivAddWishList).setOnClickListener(this)
        }
        fun bind(item : WishListItemResponse){
            val context = itemView.context
            Glide.with(context)
                .load(item.url)
                .placeholder(R.drawable.loading)
                .into(itemView.findViewById<ImageView>(R.id.ivProduct))
            itemView.findViewById<TextView>(R.id.tvItemName).text = item.name
            // Every row shown here is already on the wish list, so the icon is always drawn
            // selected.
            itemView.findViewById<ImageView>(R.id.ivAddWishList).isSelected = true
            // A zero promotePercent means no promotion: the badge and struck-through original
            // price are set only in the non-zero branch, so a recycled row hides them first.
            itemView.findViewById<TextView>(R.id.tvPromotePercent).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tvOriginalPrice).visibility = View.GONE
            if(item.promotePercent != 0){
                // For example, a promotePercent of 20 shows "20 % Off".
                itemView.findViewById<TextView>(R.id.tvPromotePercent).text = item.promotePercent.toString() +" % Off"
                itemView.findViewById<TextView>(R.id.tvPromotePercent).visibility = View.VISIBLE
                // With a price range, the range fills the promoted-price slot and no original
                // price appears, even during a promotion.
                if (item.hasFromToPrice){
                    itemView.findViewById<TextView>(R.id.tvPromoPrice).text=
                        decimalSeparator(item.fromPrice.toLong()) +
                                " ~ " +
                                decimalSeparator(item.toPrice.toLong()) +
                                " Ks"
                }else{
                    itemView.findViewById<TextView>(R.id.tvPromoPrice).text = decimalSeparator(
                        item.promotePrice.toLong())+" Ks"
                    itemView.findViewById<TextView>(R.id.tvOriginalPrice).text =
                        decimalSeparator(item.originalPrice.toLong() )+" Ks"
                    // The strike flag is ORed into the existing flags and is seen only here,
                    // because tvOriginalPrice is hidden in every other case.
                    itemView.findViewById<TextView>(R.id.tvOriginalPrice).paintFlags =
                        itemView.findViewById<TextView>(R.id.tvOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    itemView.findViewById<TextView>(R.id.tvOriginalPrice).visibility = View.VISIBLE
                }
            }
            else{
                if (item.hasFromToPrice){
                    itemView.findViewById<TextView>(R.id.tvPromoPrice).text=
                        decimalSeparator(item.fromPrice.toLong()) +
                                " ~ " +
                                decimalSeparator(item.toPrice.toLong()) +
                                " Ks"
                }else{
                    itemView.findViewById<TextView>(R.id.tvPromoPrice).text =
                        decimalSeparator(item.originalPrice.toLong()) + " Ks"
                }
            }
            // A new row listener is attached on each bind so it captures this item; it replaces
            // the previous one.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    ProductDetailActivity.newIntent(context)
                        .also {
                            it.putExtra("from" ,"productDetail")
                            it.putExtra("productID", item.productId)
                        }.let {
                            context.startActivity(it)
                        }

                }

            })
        }
        override fun onClick(p0: View?) {
            // Only ivAddWishList is registered with this listener, so any other id does nothing.
            when(p0!!.id){
                R.id.ivAddWishList -> {
                    // A row being removed or rebound has no position until the next layout; its
                    // tap is dropped.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    listener.onWishItemClickListener(wishList[adapterPosition],adapterPosition)
                }
            }
        }

    }
    /**
     * The position passed is the adapter position at the moment of the tap, so the caller can
     * match it against wishList.
     */
    interface WishListClickListener{
        fun onWishItemClickListener(item:WishListItemResponse, position : Int)
    }
}
