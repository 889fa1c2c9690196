package com.jalroza.unyilaysilverbuyer.ui.home

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.NewItems
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.getImage
import kotlinx.android.synthetic.main.row_landing_item.view.*

class NewItemAdapter(
    private val newList: List<NewItems>,
    private val itemClickListener: NewItemAdapter.ItemClickListener
) : RecyclerView.Adapter<NewItemAdapter.NewViewHolder>() {

    interface ItemClickListener {
        fun onNewItemFavClick(position: Int, productID: Int, isFav: Boolean)
    }

    // The holder handles favourite-icon clicks itself. The whole-row click is set separately in
    // bind so it can capture that row's item.
    inner class NewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.ivIsFav.setOnClickListener(this)
        }

        fun bind(item: NewItems) {
            val context = itemView.context
            // A null or empty URL falls back to a drawable looked up by name instead of a network
            // load.
            if (item.url.isNullOrEmpty()) {
                // No image URL: show the default background drawable
                Glide.with(context)
                    .load(getImage("ic_landing_item_background", context))
                    .into(itemView.ivItem)
            } else {
                Glide.with(context).load(item.url)
                    .placeholder(R.drawable.loading_animation).into(itemView.ivItem)
            }
            itemView.tvItemName.text = item.name
            itemView.ivIsFav.isSelected = item.isFav
            // A non-zero promote percent marks the item as discounted and shows the "% Off" label.
            if (item.promotePercent != 0) {
                itemView.tvPromotePercent.visibility = View.VISIBLE
                itemView.tvPromotePercent.text = "${item.promotePercent}% Off"
                // When the item has a from/to price range, the range is shown instead of the
                // promote price, and the struck-through original price is hidden.
                if (item.hasFromToPrice) {
                    itemView.tvOriginalItemPrice.visibility = View.GONE
                    itemView.tvPromoItemPrice.text = "${decimalSeparator(item.fromPrice.toLong())} ~ ${
                        decimalSeparator(item.toPrice.toLong())
                    }Ks"
                } else {
                    // With a single discounted price, the promote price is the main text and the
                    // original price is shown struck through below it.
                    itemView.tvPromoItemPrice.text = "${decimalSeparator(item.promotePrice.toLong())} Ks"
                    itemView.tvOriginalItemPrice.visibility = View.VISIBLE
                    itemView.tvOriginalItemPrice.text = "${decimalSeparator(item.originalPrice.toLong())} Ks"
                    itemView.tvOriginalItemPrice.paintFlags = itemView.tvOriginalItemPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                // Items without a discount still use the range when present, otherwise the
                // original price in the main price view; the percent label and struck-through
                // price are hidden.
                itemView.tvPromotePercent.visibility = View.GONE
                itemView.tvOriginalItemPrice.visibility = View.GONE
                if (item.hasFromToPrice) {
                    itemView.tvPromoItemPrice.text = "${decimalSeparator(item.fromPrice.toLong())} ~ ${
                        decimalSeparator(item.toPrice.toLong())
                    }Ks"
                } else {
                    itemView.tvPromoItemPrice.text = "${decimalSeparator(item.originalPrice.toLong())} Ks"
                }
            }
            // The listener is replaced on every bind, so a recycled row always opens the item it
            // currently shows.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = ProductDetailActivity.newIntent(context)
                    intent.putExtra("from", "productDetail")
                    intent.putExtra("productID", item.productId)
                    context.startActivity(intent)

                }

            })
        }


        /**
         * The list is read at adapterPosition when the click happens, not at bind time. isFav is
         * the item's current state, and the listener decides how to toggle it. A tap while a
         * change is pending (NO_POSITION) is dropped.
         */
        override fun onClick(v: View?) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            if (v!!.id == R.id.ivIsFav) {
                itemClickListener.onNewItemFavClick(
                    adapterPosition,
                    newList[adapterPosition].productId,
                    newList[adapterPosition].isFav
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_landing_item, parent, false)
        return NewViewHolder(view)
    }

    override fun getItemCount(): Int {
        return newList.size
    }

    override fun onBindViewHolder(holder: NewViewHolder, position: Int) {
        holder.bind(newList[position])

    }


}
