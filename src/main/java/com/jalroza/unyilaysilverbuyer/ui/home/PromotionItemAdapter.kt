/*
 * Binds a fixed list of PromotionItems into the same row_landing_item layout and follows the same
 * flow as the popular list. onCreateViewHolder inflates a row, onBindViewHolder calls
 * PromoViewHolder.bind, and bind fills in the image, name, favourite state and prices. Taps are
 * split two ways. A tap on the row starts ProductDetailActivity with productId and a "from" extra,
 * while a tap on the heart goes to ItemClickListener.onPromoItemFavClick with the position,
 * productId and current isFav. Unlike the popular rows, remote images show a loading placeholder
 * while Glide fetches them, and productId rather than an id field names the product.
 */
package com.jalroza.unyilaysilverbuyer.ui.home

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.PromotionItems
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.getImage
import kotlinx.android.synthetic.main.row_landing_item.view.*

class PromotionItemAdapter(
    private val promoList: List<PromotionItems>,
    private val itemClickListener: ItemClickListener) : RecyclerView.Adapter<PromotionItemAdapter.PromoViewHolder>() {

    // The holder is its own listener for the heart view, set once in init, while the row click is
    // wired anew in each bind.
    inner class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener{

        init {
            itemView.ivIsFav.setOnClickListener(this)
        }

        fun bind(promotion: PromotionItems) {
            itemView.apply {
                val mContext = context
                // When url is null or empty, the drawable named "ic_landing_item_background" is
                // resolved through getImage and no placeholder is used.
                if(promotion.url.isNullOrEmpty()){
                    Glide.with(context).load(getImage("ic_landing_item_background", context)).into(ivItem)
                }
                else{
                    Glide.with(context).load(promotion.url).placeholder(R.drawable.loading_animation).into(ivItem)
                }
                tvItemName.text = promotion.name
                ivIsFav.isSelected = promotion.isFav

                // A non-zero promotePercent shows the "% Off" badge. With a fixed price, the row
                // shows promotePrice as the selling price and originalPrice struck through beside
                // it. For example, promotePercent 15 gives "15% Off".
                if(promotion.promotePercent != 0){
                    tvPromotePercent.text = "${promotion.promotePercent}% Off"
                    tvPromotePercent.visibility = View.VISIBLE
                    // A price range shows as "from ~ to Ks" in tvPromoItemPrice, and the
                    // original-price view is hidden because a single original price would not
                    // match a range.
                    if (promotion.hasFromToPrice) {
                        tvOriginalItemPrice.visibility = View.GONE
                        tvPromoItemPrice.text = "${decimalSeparator(promotion.fromPrice.toLong())} ~ ${decimalSeparator(promotion.toPrice.toLong())} Ks"
                    }else{
                        tvOriginalItemPrice.visibility = View.VISIBLE
                        tvPromoItemPrice.text = "${decimalSeparator(promotion.promotePrice.toLong())} Ks"
                        tvOriginalItemPrice.text = "${decimalSeparator(promotion.originalPrice.toLong())} Ks"
                        tvOriginalItemPrice.paintFlags = tvOriginalItemPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }else{
                    // Both promotion views are hidden here as well, so a row reused from a
                    // promoted item drops its badge and its crossed-out price.
                    tvPromotePercent.visibility = View.GONE
                    tvOriginalItemPrice.visibility = View.GONE
                    if (promotion.hasFromToPrice) {
                        tvPromoItemPrice.text =
                            "${decimalSeparator(promotion.fromPrice.toLong())} ~ ${decimalSeparator(promotion.toPrice.toLong())} Ks"
                    }else{
                        tvPromoItemPrice.text =
                            "${decimalSeparator(promotion.originalPrice.toLong())} Ks"
                    }
                }
                // The listener captures this bind's promotion, so a reused row opens the product
                // it shows now.
                itemView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        val intent = ProductDetailActivity.newIntent(mContext)
                        intent.putExtra("from", "productDetail")
                        // The detail screen receives productId under the same "productID" key that
                        // the popular list uses.
                        intent.putExtra("productID", promotion.productId)
                        mContext.startActivity(intent)
                    }
                })
            }
        }

        override fun onClick(v: View?) {
            // adapterPosition is -1 during a pending layout update, and indexing promoList with it
            // would throw, so the tap is then dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            when(v!!.id){
                // Only the heart is registered with this listener, so the click's view id can
                // match just R.id.ivIsFav.
                R.id.ivIsFav -> itemClickListener.onPromoItemFavClick(adapterPosition, promoList[adapterPosition].productId, promoList[adapterPosition].isFav)
            }
        }
    }

    interface ItemClickListener{
        fun onPromoItemFavClick(position: Int, productID: Int, isFav: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        return PromoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_landing_item, parent, false))
    }

    override fun getItemCount(): Int {return promoList.size}
    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        holder.bind(promoList[position])
    }
}
