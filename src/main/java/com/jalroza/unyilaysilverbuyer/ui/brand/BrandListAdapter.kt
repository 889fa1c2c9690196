/*
 * Shows brand logos in a RecyclerView, highlights the brand whose id equals selectedBrandID, and
 * reports a tap as a brand id through OnClickListener. Only the four-argument constructor sets
 * brandList and clickListener, which the other methods read. That constructor also copies the
 * starting brands into searchResultBrandList, which filter uses as the full source while it
 * rewrites brandList in place. When callFrom is "home", getItemCount caps the rows at six.
 */
package com.jalroza.unyilaysilverbuyer.ui.brand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.Brand

class BrandListAdapter() :
    RecyclerView.Adapter<BrandListAdapter.ViewHolder>() {

    /**
     * This holds the caller's own list object, so filter's clear and refill change the caller's
     * list too.
     */
    private lateinit var brandList: MutableList<Brand>
    private lateinit var clickListener: OnClickListener
    private var selectedBrandID = 0
    /**
     * A snapshot of the brands passed at construction. filter never changes it, so an empty search
     * restores them all.
     */
    private val searchResultBrandList = mutableListOf<Brand>()
    /**
     * Only the value "home" changes the row count, and any other value shows every brand.
     */
    private var callFrom = ""

    interface OnClickListener {
        fun onBrandClick(brandID: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandListAdapter.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.brand_item_view, parent, false)
        return ViewHolder(layoutView)
    }

    override fun getItemCount(): Int {
        // On the home screen at most six brands are shown
        return when {
            callFrom == "home" -> {
                // With 10 brands on home there are 6 rows, and with 4 brands the count is the
                // number that are distinct by Brand's equals.
                if (brandList.size < 6) brandList.distinct().size else 6
            }
            else -> {
                brandList.distinct().size
            }
        }
    }

    override fun onBindViewHolder(holder: BrandListAdapter.ViewHolder, position: Int) {
        val item = brandList[position]
        holder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val context: Context = itemView.context

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(brand: Brand) {
            // Rows that don't match clear the background, because a recycled row may still carry
            // the selected one.
            if (brand.id == selectedBrandID) {
                itemView.setBackgroundResource(R.drawable.bg_brand_selected)
            } else {
                itemView.background = null
            }
            Glide
                .with(context)
                .load(brand.logoUrl)
                .into(itemView.findViewById<ImageView>(R.id.ivBrand))

        }

        override fun onClick(v: View?) {
            // adapterPosition reports the brand at the holder's current position when clicked, not
            // at bind time; a tap while the filtered list is being laid out again has no position.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The id comes from the current brandList, so after filter it is the filtered entry at
            // this position.
            clickListener.onBrandClick(brandList[adapterPosition].id)
        }

    }

    /**
     * Keeps brands whose lowercased name starts with the lowercased text, so "ap" keeps "Apex". An
     * empty text restores every brand.
     */
    fun filter(text: String) {
        brandList.clear()
        if (text.isEmpty()) {
            brandList.addAll(searchResultBrandList)
        } else {
            for (item in searchResultBrandList) {
                if (item.name.toLowerCase().startsWith(text.toLowerCase())) {
                    brandList.add(item)
                }
            }
        }
    }

    constructor(
        brandList: MutableList<Brand>,
        selectedBrandID: Int,
        itemClickListener: OnClickListener,
        callFrom: String
    ) : this() {
        this.brandList = brandList
        this.selectedBrandID = selectedBrandID
        this.clickListener = itemClickListener
        this.callFrom = callFrom
        // Copied after brandList is assigned, so the full set survives later filter calls that
        // clear brandList.
        searchResultBrandList.addAll(brandList)
    }
}
