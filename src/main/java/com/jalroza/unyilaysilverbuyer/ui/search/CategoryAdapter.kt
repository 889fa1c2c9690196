/*
 * Shows category items as rows with a name and an image, and reports taps to an ItemClickListener.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the item at that position to
 * bind, which fills the views and attaches the click handler. The number of rows comes from the
 * itemCount argument, not from the list.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.MainCategoryResponseItem
import com.jalroza.unyilaysilverbuyer.util.getImage

/**
 * Positions index itemList directly, so itemCount must not exceed its size; for example, a list of
 * 8 with itemCount 4 shows only the first 4 entries.
 */
class CategoryAdapter(private val itemList: List<MainCategoryResponseItem>, private val itemClickListener: ItemClickListener, private val itemCount: Int):
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(item: MainCategoryResponseItem) {

            val context = itemView.context
            itemView.findViewById<TextView>(R.id.tv_category_name).text = item.name
            // A null or empty url falls back to the local image that getImage resolves by name.
            if (item.url.isNullOrEmpty()) {
                Glide.with(context).load(getImage("ic_landing_item_background", context)).into(itemView.findViewById<ImageView>(R.id.iv_category))
            } else {
                Glide.with(context).load(item.url).into(itemView.findViewById<ImageView>(R.id.iv_category))
            }

            itemView.setOnClickListener(object : View.OnClickListener{
                // The position is read when the tap happens, while id and name come from the item
                // this bind received.
                override fun onClick(v: View?) {
                    itemClickListener.onItemClick(adapterPosition, item.id, item.name)
                }
            })
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryAdapter.CategoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CategoryViewHolder(layoutInflater.inflate(R.layout.row_layout_each_category_search, parent,false))
    }

    override fun onBindViewHolder(holder: CategoryAdapter.CategoryViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, id: Int, name: String)
    }
}
