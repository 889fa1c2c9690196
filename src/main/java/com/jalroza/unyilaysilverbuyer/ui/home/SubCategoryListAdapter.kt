/*
 * Lists sub-categories as tappable rows and marks the one whose id equals selectedId. selectedId
 * is a val fixed at construction and passed into every bind, so moving the highlight needs a new
 * adapter. Taps are forwarded to the ItemClickListener with the row position and the sub-category
 * id, and the caller handles selection.
 */
package com.jalroza.unyilaysilverbuyer.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.SubCategoryX

class SubCategoryListAdapter(
    private var categoryList: List<SubCategoryX>,
    private val itemClickListener: ItemClickListener,
    val selectedId: Int
) : RecyclerView.Adapter<SubCategoryListAdapter.CategoryHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryListAdapter.CategoryHolder {
        return CategoryHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_sub_category, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: SubCategoryListAdapter.CategoryHolder, position: Int) {
        holder.bind(categoryList[position], selectedId)
    }

    inner class CategoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(category: SubCategoryX, selectedId: Int) {
            itemView.findViewById<TextView>(R.id.tvSubCategoryName).text =
                category.name

            // Visibility is set in both cases so a recycled row drops an old highlight. For
            // example, with selectedId 5 a row with id 5 shows the marker and a row with id 7
            // hides it.
            itemView.findViewById<View>(R.id.subCategorySelected).visibility =
                if (selectedId == category.id) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so it reflects
                // where the row is now. It can be RecyclerView.NO_POSITION (-1) while the row is
                // being removed.
                itemClickListener.onSubCategoryClick(adapterPosition, category.id)
            }
        }
    }

    interface ItemClickListener {
        fun onSubCategoryClick(position: Int, id: Int)
    }
}
