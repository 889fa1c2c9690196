/*
 * Shows brands as rows with a logo and a name, and reports a tapped row to OnClickListener by its
 * adapter position. One row gets a visible selection marker, but only when isSelected is true and
 * the row's position equals selectedBrandPosition. Both values are fixed when the adapter is
 * built, so moving the marker means building a new adapter.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.Brand

class SearchBrandListAdapter(private val brandList: List<Brand>, private val isSelected: Boolean, private val selectedBrandPosition: Int, private val clickListener: OnClickListener)   : RecyclerView.Adapter<SearchBrandListAdapter.ViewHolder>() {

    interface  OnClickListener{
        fun onBrandClick(position : Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.search_brand_item_view, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return brandList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(brandList[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) , View.OnClickListener  {
        val context: Context = itemView.context
        init {
            itemView.setOnClickListener(this)
        }
        fun bind(brand: Brand) {
            // The marker is set on every bind, so a recycled view never carries it onto another row.
            itemView.findViewById<View>(R.id.viewSelected).visibility =
                if (adapterPosition == selectedBrandPosition && isSelected) View.VISIBLE else View.GONE

            // Glide starts a new logo load on each bind, replacing any load still running for the
            // recycled view.
            Glide.with(context)
                .load(brand.logoUrl)
                .into(itemView.findViewById<ImageView>(R.id.ivBrandImg))

            itemView.findViewById<TextView>(R.id.tvBrandName).text = brand.name
        }
        override fun onClick(v: View?) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row is removed before
            // the click is handled.
            clickListener.onBrandClick(adapterPosition)
        }
    }
}
