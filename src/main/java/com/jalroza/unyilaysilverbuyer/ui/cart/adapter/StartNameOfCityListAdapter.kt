/*
 * Groups cities under their first letter. Each outer row shows one distinct letter and a nested
 * list of the cities whose name starts with that letter, built with CityListAdapter and the shared
 * click listener. charList may repeat letters, and its distinct list gives both the row count and
 * the letter at each position. filter refills cityList from the saved copy, rebuilds charList from
 * the matches and redraws every row.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.City
import java.util.Locale

class StartNameOfCityListAdapter() :
    RecyclerView.Adapter<StartNameOfCityListAdapter.ViewHolder>() {

    /**
     * These lateinit fields must be set before any count, bind or filter call, or access throws
     * UninitializedPropertyAccessException; the second constructor sets them.
     */
    private lateinit var cityList: MutableList<City>
    private lateinit var charList: ArrayList<String>
    private lateinit var cityAdapter: CityListAdapter
    private lateinit var clickListener: CityListAdapter.ClickListener

    private val searchResultCityList = mutableListOf<City>()

    constructor(cityList: MutableList<City>, charList: ArrayList<String>, clickListener: CityListAdapter.ClickListener) : this() {
        // The caller's list is kept by reference, so filter clears and refills it as well.
        this.cityList = cityList
        this.charList = charList
        this.clickListener = clickListener
        // This copy is the source for filter, since filter empties cityList first.
        searchResultCityList.addAll(cityList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_first_nameof_citylist_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // distinct keeps first-seen order and is recomputed on each call; for example
        // ["Y","M","Y"] gives 2 rows, Y then M.
        return charList.distinct().size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val distinctList = charList.distinct()
        val firstChar = distinctList[position]
        holder.bind(firstChar)
        val fullCityList = ArrayList<City>()
        cityList.forEach {
            // Every name needs at least one character, since substring(0, 1) throws on an empty
            // one. The match is case-sensitive, so "yangon" falls under a "y" row, not "Y".
            if (distinctList[position] == it.name.substring(0, 1)) {
                fullCityList.add(it)
            }
        }

        // Each letter row lists its own cities; taps go to clickListener.
        cityAdapter = CityListAdapter(fullCityList, clickListener)
        val linearLayoutManager = LinearLayoutManager(holder.itemView.context)
        holder.itemView.findViewById<RecyclerView>(R.id.rvCityAndTownShipList).layoutManager = linearLayoutManager
        holder.itemView.findViewById<RecyclerView>(R.id.rvCityAndTownShipList).adapter = cityAdapter
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(obj: String) {
            itemView.findViewById<TextView>(R.id.firstLetter).text = obj

        }

    }

    /**
     * Matching ignores case using the default locale, and empty text restores every city; for
     * example "gon" matches "Yangon" through contains.
     */
    fun filter(text: String) {
        cityList.clear()
        if (text.isEmpty()) {
            cityList.addAll(searchResultCityList)
        } else {
            for (item in searchResultCityList) {
                if (item.name.lowercase(Locale.getDefault()).startsWith(text.lowercase(Locale.getDefault())) || item.name.lowercase(Locale.getDefault())
                        .contains(text.lowercase(Locale.getDefault()))
                ) {
                    cityList.add(item)

                }
            }

        }
        // Letters are rebuilt in filtered order, one for each match; for example, matches Yangon
        // and Mandalay give ["Y","M"].
        val resultCharList = arrayListOf<String>()
        cityList.forEach {
            resultCharList.add(it.name.substring(0, 1))
        }
        charList = resultCharList
        // A full refresh is used because both the row count and the letter at each position can
        // change.
        notifyDataSetChanged()
    }

}
