/*
 * Binds each BrandItem into a brand_product_item_view row, where Glide loads the image, the name
 * is set, and the price area switches between a promotion layout and a plain one based on
 * promotePercent. The adapter only indexes the list it was given. The ViewHolder does all the view
 * work in bind, including a click listener that starts ProductDetailActivity with the item's
 * productId.
 */
package com.jalroza.unyilaysilverbuyer.ui.brand

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.BrandItem
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator

/**
 * Shows a fixed list of BrandItem rows: image, name and price, with promotion pricing only when
 * promotePercent is not zero; a row opens its product.
 */
class BrandItemListAdapter(val brandList: List<BrandItem>) :
    RecyclerView.Adapter<BrandItemListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandItemListAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.brand_product_item_view, parent, false)
        return ViewHolder(layoutView)
    }

    override fun getItemCount(): Int {
        // One row per element of the given list, with no cap or paging.
        return brandList.size
    }

    override fun onBindViewHolder(holder: BrandItemListAdapter.ViewHolder, position: Int) {
        val item = brandList[position]
        holder.bind(item)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row's context, used for Glide, for colour lookups and for starting the detail
         * activity.
         */
        val context = itemView.context

        fun bind(item: BrandItem) {
            // The placeholder shows until the image at item.url arrives, and loading into this
            // ImageView replaces any earlier request a recycled row still had.
            Glide.with(context)
                .load(item.url)
                .placeholder(R.drawable.loading_animation)
                .into(itemView.findViewById<ImageView>(R.id.ivBrandItem))

            itemView.findViewById<TextView>(R.id.tvBrandItemName).text = item.name
            // Any non-zero promotePercent, negative included, takes this branch. For example, 20
            // shows "20 % Off " beside the promotePrice followed by Ks.
            if (item.promotePercent != 0) {
                itemView.findViewById<TextView>(R.id.tvPromotePercent).text =
                    "${item.promotePercent} % Off "
                itemView.findViewById<TextView>(R.id.tvPromotePercent).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvPromotionPrice).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvPromotionPrice).text = "${decimalSeparator(
                    item.promotePrice
                )} Ks"
                // The original price is dimmed here and the else branch sets home_accent again, so
                // both branches must set the colour for recycled rows.
                itemView.findViewById<TextView>(R.id.tvProductCost).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.default_text_color
                    )
                )
                // Strike through the original price when a promotion applies
                itemView.findViewById<TextView>(R.id.tvProductCost).paintFlags =
                    itemView.findViewById<TextView>(R.id.tvProductCost).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Unlike the plain branch, the struck-through original price is shown without the
                // Ks suffix.
                itemView.findViewById<TextView>(R.id.tvProductCost).text =
                    decimalSeparator(item.originalPrice)
            } else {
                // A recycled row may still show an earlier item's promotion, so it is undone here.
                itemView.findViewById<TextView>(R.id.tvPromotePercent).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvPromotionPrice).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvProductCost).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.home_accent
                    )
                )
                // The and with inv() clears only the strike-through bit and keeps any other paint
                // flags the TextView has.
                itemView.findViewById<TextView>(R.id.tvProductCost).paintFlags =
                    itemView.findViewById<TextView>(R.id.tvProductCost).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                itemView.findViewById<TextView>(R.id.tvProductCost).text =
                    "${decimalSeparator(item.originalPrice)} Ks"
            }
            // A tap opens the product's detail, as in the other product lists.
            itemView.setOnClickListener {
                // The intent carries "from" set to "productDetail" and the item's productId under
                // "productID", and it starts from the row's context.
                val intent = ProductDetailActivity.newIntent(context)
                intent.putExtra("from", "productDetail")
                intent.putExtra("productID", item.productId)
                context.startActivity(intent)
            }
        }
    }
}
