/*
 * Lists main categories in a RecyclerView and highlights the one whose id equals selectedID.
 * Because selectedID is fixed when the adapter is built, moving the highlight needs a new adapter.
 * Row taps pass the position and category id to MainItemClickListener, which decides what happens
 * next.
 */
package com.jalroza.unyilaysilverbuyer.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.MainCategoryResponseItem

class MainCategoryListAdapter(
    private val categoryList: List<MainCategoryResponseItem>,
    private val itemClickListener: MainItemClickListener,
    val selectedID: Int
) :
    RecyclerView.Adapter<MainCategoryListAdapter.CategoryHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.row_main_category,
                parent,
                false
            )
        return CategoryHolder(view)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        holder.bind(categoryList[position], selectedID)
    }

    /**
     * The holder is inner so its click handler can reach itemClickListener.
     */
    inner class CategoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(category: MainCategoryResponseItem, selectedId: Int) {
            val context = itemView.context
            itemView.findViewById<TextView>(R.id.tvMainCategoryTitle).text =
                category.name

            // Both branches set the background and text colour, so a recycled row never keeps an
            // earlier highlight. For example, with selectedID 3 and category ids 1, 3 and 5, only
            // the middle row gets the white rounded border and primary-coloured text.
            if (selectedId == category.id) {
                itemView.setBackgroundResource(R.drawable.rounded_border_white)
                itemView.findViewById<TextView>(R.id.tvMainCategoryTitle)
                    .setTextColor(context.resources.getColor(R.color.colorPrimary))
            } else {
                itemView.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                itemView.findViewById<TextView>(R.id.tvMainCategoryTitle)
                    .setTextColor(context.resources.getColor(R.color.colorWhite))
            }

            // The listener is set on every bind so it captures the category now shown.
            // adapterPosition is read when the tap happens, not when the row is bound.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    itemClickListener.onMainCategoryItemClick(adapterPosition, category.id)
                }

            })
        }
    }

    /**
     * The implementer receives both the position and the category id, and it alone handles any
     * change of selection.
     */
    interface MainItemClickListener {
        fun onMainCategoryItemClick(position: Int, id: Int)
    }
}
