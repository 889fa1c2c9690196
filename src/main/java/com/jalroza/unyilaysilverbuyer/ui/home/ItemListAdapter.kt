/*
 * Shows a fixed list of product items as clickable rows in a RecyclerView and lays out each row's
 * image, name, favourite icon and price text. The price text depends on two things: a non-zero
 * promotePercent and the hasFromToPrice flag. Tapping a row starts ProductDetailActivity for that
 * product. Tapping the favourite icon goes to the ItemClickListener instead. The adapter only
 * reads the list and never changes isFav itself, so the icon shows a new state only after the list
 * is updated and the row is bound again.
 */
package com.jalroza.unyilaysilverbuyer.ui.home

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.SubAndMainCategoryResponseItem
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.getImage

/**
 * Each bind and each favourite tap reads itemList by position, so the list must stay in step with
 * the positions RecyclerView reports.
 */
class ItemListAdapter(
    private val itemList: List<SubAndMainCategoryResponseItem>,
    private val itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches row views itself.
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.row_landing_subcategory,
                    parent,
                    false
                )
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    /**
     * The holder is inner so it can reach itemList and itemClickListener. The favourite listener
     * is set once here because the holder is reused for many items.
     */
    inner class ItemViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.findViewById<ImageView>(R.id.ivIsFav).setOnClickListener(this)
        }

        fun bind(item: SubAndMainCategoryResponseItem) {
            val context = itemView.context
            // A null or empty url falls back to a local drawable, looked up by name through
            // getImage. The loading animation is shown only while a remote url loads.
            if (!item.url.isNullOrEmpty()) {
                Glide.with(context)
                    .load(item.url)
                    .placeholder(R.drawable.loading_animation)
                    .into(itemView.findViewById(R.id.ivSubCategoryItem))
            } else {
                Glide.with(context).load(getImage("ic_landing_item_background", context))
                    .into(itemView.findViewById(R.id.ivSubCategoryItem))
            }

            itemView.findViewById<TextView>(R.id.tvSubCategoryItemName).text = item.name

            // The icon's selected state mirrors item.isFav as of this bind.
            itemView.findViewById<ImageView>(R.id.ivIsFav).isSelected = item.isFav

            // A promotePercent of 0 means no promotion: the percent badge and struck-through
            // original price are then hidden, also when a recycled row showed them.
            if (item.promotePercent != 0) {
                itemView.findViewById<TextView>(R.id.tvSubCategoryPercent).text = "${item.promotePercent}% Off"
                itemView.findViewById<TextView>(R.id.tvSubCategoryPercent).visibility = View.VISIBLE
                // A from-to price takes priority over the promote price. For example,
                // promotePercent 20 with hasFromToPrice false shows "20% Off", then promotePrice
                // as the main price and originalPrice struck through beside it.
                if (item.hasFromToPrice) {
                    itemView.findViewById<TextView>(R.id.tvSubCategoryOriginalItemPrice).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tvSubCategoryItemPrice).text =
                        "${item.fromPrice.toLong().decimalSeparator()} ~ ${item.toPrice.toLong().decimalSeparator()} Ks"
                } else {
                    itemView.findViewById<TextView>(R.id.tvSubCategoryOriginalItemPrice).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tvSubCategoryItemPrice).text =
                        "${item.promotePrice.toLong().decimalSeparator()} Ks"
                    itemView.findViewById<TextView>(R.id.tvSubCategoryOriginalItemPrice).text =
                        "${item.originalPrice.toLong().decimalSeparator()} Ks"
                    // OR-ing keeps any existing paint flags and adds strike-through; it is never
                    // cleared, as the view is hidden on every row that shows no original price.
                    itemView.findViewById<TextView>(R.id.tvSubCategoryOriginalItemPrice).paintFlags =
                        itemView.findViewById<TextView>(R.id.tvSubCategoryOriginalItemPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                itemView.findViewById<TextView>(R.id.tvSubCategoryPercent).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvSubCategoryOriginalItemPrice).visibility = View.GONE
                // Each value goes through toLong before decimalSeparator formats it, so both price
                // branches print whole numbers followed by " Ks".
                if (item.hasFromToPrice) {
                    itemView.findViewById<TextView>(R.id.tvSubCategoryItemPrice).text =
                        "${item.fromPrice.toLong().decimalSeparator()} ~ ${item.toPrice.toLong().decimalSeparator()} Ks"
                } else {
                    itemView.findViewById<TextView>(R.id.tvSubCategoryItemPrice).text =
                        "${item.originalPrice.toLong().decimalSeparator()} Ks"
                }


            }

            // The row listener is replaced on every bind so that it captures the item now shown,
            // and the opened screen gets that item's productId under the "productID" extra.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = ProductDetailActivity.newIntent(context)
                    intent.putExtra("from", "productDetail")
                    intent.putExtra("productID", item.productId)
                    context.startActivity(intent)
                }

            })
        }

        override fun onClick(v: View?) {
            // adapterPosition is read at click time so the position reflects list changes after
            // binding; it is NO_POSITION while a change is pending, and the tap is then dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The isFav passed on is the value before the tap, so the listener decides the new
            // state and must update the list itself.
            if (v!!.id == R.id.ivIsFav) {
                itemClickListener.onEachItemFavClick(
                    adapterPosition,
                    itemList[adapterPosition].productId,
                    itemList[adapterPosition].isFav
                )
            }
        }
    }

    interface ItemClickListener {
        fun onEachItemFavClick(position: Int, productID: Int, isFav: Boolean)
    }
}
