package com.jalroza.unyilaysilverbuyer.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.databinding.RowCustomTagItemViewBinding
import com.jalroza.unyilaysilverbuyer.model.response.TagData

/**
 * Shows each tag as a chip in one row; a tap reports the row position with the tag's id and name.
 */
class TagAdapter(
    private val tagList: ArrayList<TagData>,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    inner class TagViewHolder(private val binding: RowCustomTagItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(tag: TagData) {
            binding.chipView.text = tag.name
            // The listener is set again on each bind so a recycled chip reports its current tag.
            binding.chipView.setOnClickListener {
                // adapterPosition is read when the chip is tapped and is -1 if the row was
                // removed. The id and name come from bind.
                itemClickListener.onTagItemClick(adapterPosition, tag.id, tag.name)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            RowCustomTagItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return tagList.size
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(tagList[position])
    }

    interface ItemClickListener {
        fun onTagItemClick(position: Int, tagId: Int, name: String)
    }
}
