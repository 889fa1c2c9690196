/*
 * Shows related-tag products as rows with an image, a name and a price line, and reports a tapped
 * row back as its product id. onCreateViewHolder inflates the row layout, and onBindViewHolder
 * passes the product at that position to ViewHolder.bind. bind sets the texts and the visibility
 * of the discount badge and the struck-out price for that product. Each holder is its own click
 * listener, and onClick looks up productList again at the holder's current position. Binding and
 * clicking both index the same list by position.
 */
package com.jalroza.unyilaysilverbuyer.ui.productdetail.adapter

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
import com.jalroza.unyilaysilverbuyer.interfaces.ProductClickListener
import com.jalroza.unyilaysilverbuyer.model.response.ProductListByRelatedTagResponseItem
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator

class RVProductListByTAGAdapter(
    val productList: ArrayList<ProductListByRelatedTagResponseItem>,
    val itemClickListener: ProductClickListener
) :
    RecyclerView.Adapter<RVProductListByTAGAdapter.ViewHolder>() {
    /**
     * Declared inner so onClick can reach the adapter's productList and itemClickListener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val context: Context = itemView.context

        init {
            // The listener is set once, when the holder is created, not on every bind. The product
            // is resolved only when the row is tapped.
            itemView.setOnClickListener(this)
        }

        fun bind(product: ProductListByRelatedTagResponseItem) {
            val image = itemView.findViewById<ImageView>(R.id.imgProductByTag)
            // Glide loads product.url into the row's image asynchronously and shows
            // loading_animation until the image arrives.
            Glide.with(context)
                .load(product.url)
                .placeholder(R.drawable.loading_animation)
                .into(image)
            itemView.findViewById<TextView>(R.id.tvProductNamebyTag).text = product.name
            // A zero promotePercent means no promotion, so the badge and the struck-out original
            // price are set only for non-zero values and hidden otherwise.
            if (product.promotePercent != 0) {
                itemView.findViewById<TextView>(R.id.tvPromotePercent).text =
                    "${product.promotePercent} % Off"
                itemView.findViewById<TextView>(R.id.tvPromotePercent).visibility =
                    View.VISIBLE
                // A product with a price range shows "fromPrice ~ toPriceKs", with both numbers
                // formatted by decimalSeparator. The single struck-out original price is hidden
                // because it does not fit a range.
                if (product.hasFromToPrice) {
                    itemView.findViewById<TextView>(R.id.tvPromotionPriceByTag).text =
                        "${decimalSeparator(product.fromPrice)} ~ ${decimalSeparator(product.toPrice)}Ks"
                    itemView.findViewById<TextView>(R.id.tvProductCostbyTag).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.tvPromotionPriceByTag).text =
                        "${decimalSeparator(product.promotePrice)} Ks"
                    itemView.findViewById<TextView>(R.id.tvProductCostbyTag).text =
                        "${decimalSeparator(product.originalPrice)} Ks"
                    // OR-ing the flag keeps the TextView's existing paint flags and adds
                    // strike-through on top of them.
                    itemView.findViewById<TextView>(R.id.tvProductCostbyTag).paintFlags =
                        itemView.findViewById<TextView>(R.id.tvProductCostbyTag).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    itemView.findViewById<TextView>(R.id.tvProductCostbyTag).visibility =
                        View.VISIBLE
                }
            } else {
                // Both views are hidden explicitly because a recycled row may still show them from
                // a promoted product it displayed earlier.
                itemView.findViewById<TextView>(R.id.tvPromotePercent).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvProductCostbyTag).visibility = View.GONE
                if (product.hasFromToPrice) {
                    itemView.findViewById<TextView>(R.id.tvPromotionPriceByTag).text =
                        "${decimalSeparator(product.fromPrice)} ~ ${decimalSeparator(product.toPrice)}Ks"
                } else {
                    // With no promotion, the original price goes into the promotion-price
                    // TextView, which then acts as the row's only price line.
                    itemView.findViewById<TextView>(R.id.tvPromotionPriceByTag).text =
                        "${decimalSeparator(product.originalPrice)} Ks"
                }
            }
        }

        override fun onClick(v: View) {
            // adapterPosition is read at click time, so the id comes from whatever item the holder
            // shows at that moment.
            itemClickListener.onItemClick(productList[adapterPosition].productId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_tag_product_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = productList[position]
        holder.bind(product)
    }
}
