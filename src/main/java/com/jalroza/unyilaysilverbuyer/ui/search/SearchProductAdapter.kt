/*
 * Shows a list of products, each with its name, favourite state, discount badge, prices in Ks and
 * an image. Tapping a row opens ProductDetailActivity for that product id. Tapping the heart is
 * passed to ItemClickListener with the row position, the id and the current favourite flag. The
 * adapter holds the list it was given, so the caller changes that list and notifies the adapter to
 * redraw rows.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.Product
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.getImage

class SearchProductAdapter(private var itemList: ArrayList<Product>, val itemClickListener:  ItemClickListener,) : RecyclerView.Adapter<SearchProductAdapter.ProductViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_product_item_view, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    /**
     * Every branch in bind sets both states of each view, because views are recycled between
     * products.
     */
    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Product){
            with(itemView){
                itemView.findViewById<TextView>(R.id.tvItemName).text = item.name
                itemView.findViewById<ImageView>(R.id.ivIsFav).isSelected = item.isFav
                // A positive percentage shows the badge: for example, 15 gives "15% Off".
                if(item.promotePercent > 0) {
                    itemView.findViewById<TextView>(R.id.tvPromotePercent).text =
                        "${item.promotePercent}% Off"
                    itemView.findViewById<TextView>(R.id.tvPromotePercent).visibility =
                        View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.tvPromotePercent).text =
                        ""
                    itemView.findViewById<TextView>(R.id.tvPromotePercent).visibility =
                        View.GONE
                }
                // A promotePrice of zero or less means there is no promotion, so the main price
                // view shows the original price and the struck-through view is hidden. toLong
                // drops any fraction before formatting, so 1500.75 shows as the formatted 1500.
                if(item.promotePrice <= 0) {
                    itemView.findViewById<TextView>(R.id.tvPromoPrice).text = decimalSeparator(item.originalPrice.toLong()) + " Ks"
                    itemView.findViewById<TextView>(R.id.tvOriginalPrice).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.tvOriginalPrice).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tvPromoPrice).text =
                        decimalSeparator(item.promotePrice .toLong())  + " Ks"
                    itemView.findViewById<TextView>(R.id.tvOriginalPrice).text =
                         decimalSeparator(item.originalPrice .toLong()) + " Ks"
                    // The strike flag is added with a bitwise OR, which keeps the view's other
                    // paint flags; in the other branch the view is hidden, so a flag left from an
                    // earlier row is not seen.
                    itemView.findViewById<TextView>(R.id.tvOriginalPrice).paintFlags =
                        itemView.findViewById<TextView>(R.id.tvOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                // A null or empty url falls back to a drawable looked up by resource name.
                if(!item.url.isNullOrEmpty()) {
                    Glide.with(context)
                        .load(item.url)
                        .placeholder(R.drawable.loading_animation)
                        .into(itemView.findViewById<ImageView>(R.id.ivProduct))
                } else {
                    Glide.with(context)
                        .load(getImage("ic_landing_item_background", context))
                        .into(itemView.findViewById<ImageView>(R.id.ivProduct))
                }
                // The listener is set again on each bind, so it always opens the product now shown
                // in this recycled row.
                itemView.setOnClickListener {
                    val intent = ProductDetailActivity.newIntent(context)
                    intent.putExtra("from", "productDetail")
                    intent.putExtra("productID", item.id)
                    context.startActivity(intent)

                }
                itemView.findViewById<ImageView>(R.id.ivIsFav).setOnClickListener {
                    // isFav is the value from the last bind; the adapter does not flip it, so the
                    // caller updates the list item and notifies the adapter.
                    itemClickListener.onSearchItemFavClick(adapterPosition, item.id, item.isFav)
                }
            }
        }

    }

    /**
     * Implemented by the screen that owns the list, which performs the favourite change for the
     * given product.
     */
    interface ItemClickListener {
        fun onSearchItemFavClick(position: Int,  productId: Int, isFav: Boolean)
    }
}
