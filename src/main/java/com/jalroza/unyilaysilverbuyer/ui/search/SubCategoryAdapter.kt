/*
 * Shows a fixed list of sub categories, one row per entry, with each image loaded by Glide. Taps
 * go to the SubItemClickListener given by the owning screen, which decides what to do with the
 * reported id and name.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.databinding.RowSubCategoryItemViewBinding
import com.jalroza.unyilaysilverbuyer.model.response.SubCategory
import com.jalroza.unyilaysilverbuyer.util.getImage

/**
 * Grid of the selected category's sub categories with their product counts; a tap reports the
 * sub category's id and name.
 */
class SubCategoryAdapter(
    private val subCategoryList: List<SubCategory>,
    private val itemClickListener: SubItemClickListener
) : RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder>() {

    inner class SubCategoryViewHolder(private val binding: RowSubCategoryItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each bind resets the text, the image and the click listener, so a recycled row shows and
         * reports only its current item.
         */
        fun bind(subCategory: SubCategory) {
            val context = itemView.context
            binding.tvSubcategoryTitle.text = subCategory.name
            // productCount is shown as plain text with no formatting.
            binding.tvCount.text = subCategory.productCount.toString()
            // A null or empty url falls back to the bundled background drawable.
            if (subCategory.url.isNullOrEmpty()) {
                Glide.with(context).load(getImage("ic_landing_item_background", context))
                    .into(binding.ivSubcategoryMain)
            } else {
                Glide.with(context).load(subCategory.url).into(binding.ivSubcategoryMain)
            }
            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time; the id and name
                // come from the item captured in this bind.
                itemClickListener.onSubItemClick(adapterPosition, subCategory.id, subCategory.name)
            }
        }
    }

    /**
     * One row layout for all items; viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        return SubCategoryViewHolder(
            RowSubCategoryItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return subCategoryList.size
    }

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        holder.bind(subCategoryList[position])
    }

    interface SubItemClickListener {
        fun onSubItemClick(position: Int, subCategoryId: Int, name: String)
    }
}
