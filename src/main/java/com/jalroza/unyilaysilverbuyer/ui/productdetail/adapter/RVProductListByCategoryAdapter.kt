/*
 * Lists related-category products as rows with image, name and price, and reports taps by product
 * id through ProductClickListener. bind picks one of four price layouts from two flags: a nonzero
 * promotePercent shows the percent badge, and hasFromToPrice shows a price range instead of a
 * single price. Every branch sets the visibility of the badge and struck-out price views, so
 * recycled rows do not carry over another product's state. The holder registers itself as the
 * click listener once, in init, and looks up the product by adapter position when clicked.
 */
package com.jalroza.unyilaysilverbuyer.ui.productdetail.adapter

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
import com.jalroza.unyilaysilverbuyer.model.response.ProductByRelatedCategory
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator

class RVProductListByCategoryAdapter(
        val productListByRC: List<ProductByRelatedCategory>,
        val itemClickListener: ProductClickListener
) : RecyclerView.Adapter<RVProductListByCategoryAdapter.ViewHolder>() {
    /**
     * The holder is inner so onClick can index the adapter's productListByRC and call its
     * itemClickListener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {
        val context = itemView.context

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(product: ProductByRelatedCategory) {
            // Glide shows the loading animation drawable until the image at product.url arrives.
            Glide.with(context).load(product.url)
                    .placeholder(R.drawable.loading_animation)
                    .into(itemView.findViewById<ImageView>(R.id.imgProductByRC))
            itemView.findViewById<TextView>(R.id.tvProductNameByRC).text = product.name
            if (product.promotePercent != 0) {
                itemView.findViewById<TextView>(R.id.tvPromotePercent).apply {
                    // The badge is made visible here and hidden again below, for a recycled view
                    // from a promoted product.
                    this.visibility = View.VISIBLE
                    // For example, a promotePercent of 15 gives the badge text "15 % Off".
                    this.text = "${product.promotePercent} % Off"
                }

                // A promoted range shows the from and to prices joined as "from ~ to Ks" and hides
                // the struck-out original price view.
                if (product.hasFromToPrice) {
                    itemView.findViewById<TextView>(R.id.tvPromotionPriceByRC).text =
                            decimalSeparator(product.fromPrice) + " ~ " + decimalSeparator(product.toPrice) + " Ks"
                    itemView.findViewById<TextView>(R.id.tvProductCostByRC).visibility = View.GONE

                } else {
                    // A promoted single price shows promotePrice as the main price, with
                    // originalPrice struck out beside it.
                    itemView.findViewById<TextView>(R.id.tvPromotionPriceByRC).text =
                            decimalSeparator(product.promotePrice) + " Ks"

                    // Strike through the original price next to the promotion price
                    itemView.findViewById<TextView>(R.id.tvProductCostByRC).apply {
                        // Adds the strike-through flag by OR so other paint flags are kept; the
                        // view is hidden again for a row without it.
                        this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        this.text = decimalSeparator(product.originalPrice) + " Ks"
                        this.visibility = View.VISIBLE
                    }
                }
            } else {
                // Without a promotion the original price goes into the same promotion price field,
                // and a recycled row drops the badge and struck-out price.
                itemView.findViewById<TextView>(R.id.tvPromotePercent).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvProductCostByRC).visibility = View.GONE
                // The range text is built the same way as in the promoted branch, but with no
                // badge or struck-out price.
                if (product.hasFromToPrice) {
                    itemView.findViewById<TextView>(R.id.tvPromotionPriceByRC).text =
                            decimalSeparator(product.fromPrice) + " ~ " + decimalSeparator(product.toPrice) + " Ks"

                } else {
                    itemView.findViewById<TextView>(R.id.tvPromotionPriceByRC).text =
                            decimalSeparator(product.originalPrice) + " Ks"
                }
            }
        }

        override fun onClick(v: View?) {
            // adapterPosition is read at click time, so the id matches the row's current place in
            // productListByRC.
            itemClickListener.onItemClick(productListByRC[adapterPosition].productId)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.row_category_product_item_view,
                parent,
                false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return productListByRC.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(productListByRC[position])
    }

}
