/*
 * Provides a list of exactly two rows, each inflated from the category item layout; bind sets
 * nothing, so the rows show the layout as inflated.
 */
package com.jalroza.unyilaysilverbuyer.ui.productdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalroza.unyilaysilverbuyer.R

class RVProductCategoryListAdapter : RecyclerView.Adapter<RVProductCategoryListAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind() {

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_category_item_view,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        // The count does not depend on any data, so the list always has two rows.
        return 2
    }
}
