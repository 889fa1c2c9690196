/*
 * Lists cities by name and narrows them with a case-insensitive substring search. The secondary
 * constructor copies the full set into searchResultCityList once. filter then rebuilds cityList
 * from that copy, so rows, the item count and clicks all follow the filtered list. The secondary
 * constructor must be used, because the empty primary one leaves the lateinit fields unset and the
 * first access to them throws.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.City
import kotlinx.android.synthetic.main.row_city_item_view.view.*
import java.util.Locale

class CityListAdapter() : RecyclerView.Adapter<CityListAdapter.ViewHolder>() {

    /**
     * This is the unchanging master copy that every filter pass reads from.
     */
    private val searchResultCityList = mutableListOf<City>()
    /**
     * This is the same list object the caller passed in. filter clears and refills it in place, so
     * the caller's list changes too.
     */
    private lateinit var cityList: MutableList<City>
    private lateinit var itemClickListener: ClickListener

    constructor(cityList: MutableList<City>, itemClickListener: ClickListener) : this() {
        this.cityList = cityList
        this.itemClickListener = itemClickListener
        searchResultCityList.addAll(cityList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_city_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cityList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(cityList[position].name)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(obj: String) {
            itemView.tvAddressName.text = obj
        }

        override fun onClick(v: View?) {
            // This reads cityList at click time, so the city comes from the current filtered list.
            // Right after a filter the row has no position until the list is laid out again.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            itemClickListener.cityClick(cityList[adapterPosition])
        }

    }

    interface ClickListener {
        fun cityClick(city: City)
    }

    // Filter cities by name
    fun filter(text: String) {
        cityList.clear()
        // An empty query brings back every city. Otherwise a city stays when its name, lowercased
        // in the default locale, contains the lowercased query. For example, "gon" keeps "Yangon".
        if (text.isEmpty()) {
            cityList.addAll(searchResultCityList)
        } else {
            for (item in searchResultCityList) {
                if (item.name.lowercase(Locale.getDefault()).startsWith(text.lowercase(Locale.getDefault()))
                    || item.name.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                    cityList.add(item)
                }
            }
        }
        // The whole list is refreshed, because one filter pass can add or remove any number of
        // rows.
        notifyDataSetChanged()
    }

}
