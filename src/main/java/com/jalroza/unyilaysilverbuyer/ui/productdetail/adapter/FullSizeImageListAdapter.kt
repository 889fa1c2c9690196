/*
 * Shows each image URL from the given list as one full-size row: onCreateViewHolder inflates the
 * row layout, onBindViewHolder passes the string at that position to ViewHolder.bind, and Glide
 * loads it into the row's image view. The list is read by index on each bind, so its size must
 * match getItemCount.
 */
package com.jalroza.unyilaysilverbuyer.ui.productdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R

/**
 * The row count comes straight from imgList.size, so an empty list shows no rows.
 */
class FullSizeImageListAdapter(val imgList: List<String>) :
    RecyclerView.Adapter<FullSizeImageListAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(img: String) {
            Glide.with(itemView.context).load(img)
                .into(itemView.findViewById<ImageView>(R.id.fullImgProduct))
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.row_full_size_image_item_view,
                parent,
                false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return imgList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(imgList[position])
    }
}
