/*
 * Shows a list of products as rows in a RecyclerView and reports row taps to a listener. The
 * adapter inflates each row from a layout. On each bind, the view holder reads the item at that
 * position from the constructor's list. It loads the row image with Glide and fills in the name
 * and price text. It switches between a plain price and a promoted price.
 */
package com.jalroza.unyilaysilverbuyer.ui.home

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.ProductListItem
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.getImage

class EachCategoryAdapter(
    private val eachCategoryList: ArrayList<ProductListItem>,
    private var itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<EachCategoryAdapter.CategoryViewHolder>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        // Passing false for attachToRoot leaves attaching to the RecyclerView, which adds the row
        // itself; attaching here would give the view a parent twice.
        return CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_landing_each_category_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return eachCategoryList.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(eachCategoryList[position])
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(product: ProductListItem) {
            val context = itemView.context

            // A null or empty url falls back to a bundled background drawable found by name; a
            // real url is loaded remotely with a loading animation until it arrives.
            if (product.url.isNullOrEmpty()) {
                Glide.with(context)
                    .load(getImage("ic_landing_item_background", context))
                    .into(itemView.findViewById<ImageView>(R.id.ivItem))

            } else {
                Glide.with(context).load(product.url)
                    .placeholder(R.drawable.loading_animation)
                    .into(itemView.findViewById<ImageView>(R.id.ivItem))
            }

            itemView.findViewById<TextView>(R.id.tvItemName).text = product.name
            // Rows are recycled, so both branches set the visibility of the percent and
            // original-price views every time; otherwise a row last bound to a promoted product
            // would keep showing stale promotion text. Example: promotePercent 20 shows "20% Off",
            // the promotePrice and the original price, each with " Ks" added.
            if(product.promotePercent == 0){
                itemView.findViewById<TextView>(R.id.tvPromotePercent).text = ""
                itemView.findViewById<TextView>(R.id.tvPromotePercent).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvItemPrice).text = decimalSeparator(product.originalPrice.toLong()) + " Ks"
                itemView.findViewById<TextView>(R.id.tvOriginalItemPrice).visibility = View.GONE
            }
            else{
                itemView.findViewById<TextView>(R.id.tvPromotePercent).text = "${product.promotePercent}% Off"
                itemView.findViewById<TextView>(R.id.tvPromotePercent).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvOriginalItemPrice).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvItemPrice).text = decimalSeparator(product.promotePrice.toLong()) + " Ks"
                itemView.findViewById<TextView>(R.id.tvOriginalItemPrice).text = decimalSeparator(product.originalPrice.toLong()) + " Ks"
                // strike through the original price when a promotion applies
                itemView.findViewById<TextView>(R.id.tvOriginalItemPrice).paintFlags = itemView.findViewById<TextView>(R.id.tvOriginalItemPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            // adapterPosition is read when the tap happens, not at bind time, so it matches the
            // holder's current slot; it can be RecyclerView.NO_POSITION if the row is being
            // removed.
            itemView.setOnClickListener {
                itemClickListener.onEachCategoryItemClick(adapterPosition,product.productId)
            }
        }
    }
    /**
     * Callback the host implements to receive the tapped row's position and the product's id.
     */
    interface ItemClickListener {
        fun onEachCategoryItemClick(position: Int,productID:Int)
    }

}
