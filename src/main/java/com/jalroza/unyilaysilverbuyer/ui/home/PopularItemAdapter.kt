/*
 * Shows a fixed list of PopularItems as row_landing_item rows in a RecyclerView.
 * onCreateViewHolder inflates a row, and onBindViewHolder hands the item at that position to
 * PopularViewHolder.bind. bind loads the image with Glide and fills in the name, the favourite
 * state and the price text. Tapping the row opens ProductDetailActivity with the item's id.
 * Tapping the heart only reports the position, id and current isFav to the ItemClickListener, so
 * any change of favourite state and any refresh is up to that listener.
 */
package com.jalroza.unyilaysilverbuyer.ui.home

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.PopularItems
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.getImage
import kotlinx.android.synthetic.main.row_landing_item.view.*

class PopularItemAdapter(
    private val itemList: List<PopularItems>,
    private val itemClickListener: ItemClickListener) :
        RecyclerView.Adapter<PopularItemAdapter.PopularViewHolder>() {

    // The holder registers itself once, in init, as the heart's click listener, so that listener
    // outlives rebinds, while the row's own listener is replaced on every bind.
    inner class PopularViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener{

        init {
            itemView.ivIsFav.setOnClickListener(this)
        }

        fun bind(item: PopularItems) {
            itemView.apply {
                val mContext = context
                // A null or empty url falls back to a drawable that getImage looks up by name.
                if(item.url.isNullOrEmpty()){
                    Glide.with(context).load(getImage("ic_landing_item_background", context)).into(ivItem)
                }
                else{
                    Glide.with(context).load(item.url).into(ivItem)
                }
                tvItemName.text = item.name
                ivIsFav.isSelected = item.isFav

                // A promotePercent of 0 means no promotion. Each branch sets the visibility of
                // both tvPromotePercent and tvOriginalItemPrice, so a recycled row never keeps the
                // badge or old price of the item it showed before. For example, 20 with no price
                // range shows "20% Off", the promote price and the struck-through original price.
                if(item.promotePercent != 0){
                    tvPromotePercent.visibility = View.VISIBLE
                    tvPromotePercent.text = "${item.promotePercent}% Off"
                    // With a from/to range, one range string replaces both prices, so the original
                    // price is hidden.
                    if (item.hasFromToPrice) {
                        tvOriginalItemPrice.visibility = View.GONE
                        tvPromoItemPrice.text =
                            "${decimalSeparator(item.fromPrice.toLong())} ~ ${decimalSeparator(item.toPrice.toLong())} Ks"
                    }else{
                        tvOriginalItemPrice.visibility = View.VISIBLE
                        tvPromoItemPrice.text = "${decimalSeparator(item.promotePrice.toLong())} Ks"
                        tvOriginalItemPrice.text = "${decimalSeparator(item.originalPrice.toLong())} Ks"
                        // OR-ing in the flag adds strike-through and keeps the view's other paint
                        // flags.
                        tvOriginalItemPrice.paintFlags =
                            tvOriginalItemPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }else{
                    tvPromotePercent.visibility = View.GONE
                    tvOriginalItemPrice.visibility = View.GONE
                    if (item.hasFromToPrice) {
                        tvPromoItemPrice.text =
                            "${decimalSeparator(item.fromPrice.toLong())} ~ ${decimalSeparator(item.toPrice.toLong())} Ks"
                    }else{
                        tvPromoItemPrice.text =
                            "${decimalSeparator(item.originalPrice.toLong())} Ks"
                    }
                }

                // The click listener is set again on every bind, so it always opens the item now
                // shown in this row.
                itemView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        val intent = ProductDetailActivity.newIntent(mContext)
                        intent.putExtra("productID", item.id)
                        mContext.startActivity(intent)
                    }
                })
            }
        }

        override fun onClick(v: View?) {
            // adapterPosition can be NO_POSITION (-1) while a change is pending, which would make
            // the itemList lookup throw, so the tap is then dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            when(v!!.id){
                // The current isFav is passed, not a toggled value, so the listener decides the
                // new state.
                R.id.ivIsFav -> itemClickListener.onPopularItemFavClick(adapterPosition, itemList[adapterPosition].id, itemList[adapterPosition].isFav)
            }
        }
    }

    interface ItemClickListener{
        fun onPopularItemFavClick(position: Int, productID: Int, isFav: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return PopularViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_landing_item, parent, false))
    }

    override fun getItemCount(): Int {return itemList.size}

    override fun onBindViewHolder(holder: PopularViewHolder, position: Int) {
        holder.bind(itemList[position])
    }
}
