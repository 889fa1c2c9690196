/*
 * Shows CategoryItem rows, each with a title and an image, and forwards taps to an
 * ItemClickListener. Unlike CategoryAdapter, the row count is always the full size of
 * categoryList, so every entry is shown. onCreateViewHolder inflates a row, then onBindViewHolder
 * hands the entry at that position to bind, which fills the views and sets the click handler.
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
import com.jalroza.unyilaysilverbuyer.model.response.CategoryItem
import com.jalroza.unyilaysilverbuyer.util.getImage

class CategorySearchAdapter(private var categoryList: ArrayList<CategoryItem>, private var itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<CategorySearchAdapter.CategorySearchViewHolder>() {

    inner class CategorySearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(category: CategoryItem) {
            val context = itemView.context
            itemView.findViewById<TextView>(R.id.tvCategoryTitle).text = category.name
            // When the url is null or empty, the row shows the image getImage finds for that name
            // instead of loading an empty address.
            if (category.url.isNullOrEmpty()) {
                Glide.with(context).load(getImage("ic_landing_item_background", context))
                    .into(itemView.findViewById<ImageView>(R.id.ivCategory))
            } else {
                Glide.with(context).load(category.url).into(itemView.findViewById<ImageView>(R.id.ivCategory))
            }

            itemView.setOnClickListener(object : View.OnClickListener {
                // This listener replaces any set by an earlier bind of this recycled view, so a
                // tap reports the current category's id and name with the holder's position at tap
                // time.
                override fun onClick(v: View?) {
                    itemClickListener.onCategoryItemClick(adapterPosition, category.id, category.name)
                }
            })
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorySearchViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CategorySearchViewHolder(layoutInflater.inflate(R.layout.row_category_search_item_view, parent, false))
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: CategorySearchViewHolder, position: Int) {
        holder.bind(categoryList[position])
    }

    interface ItemClickListener {
        fun onCategoryItemClick(position: Int, categoryId: Int, categoryName: String)
    }
}
