/*
 * Shows a filterable list of towns and passes the tapped town to a ClickListener. The constructor
 * uses the given list as the displayed list and copies its items into a separate backing list.
 * filter rebuilds the displayed list from that backing list. Binding, item count and clicks all
 * read the displayed list, so a click position always maps to the filtered town.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.Town

import java.util.Locale

class TownshipListAdapter : RecyclerView.Adapter<TownshipListAdapter.ViewHolder> {
    private lateinit var townList: MutableList<Town>
    private lateinit var itemClickListener: ClickListener
    /**
     * Holds the full set of towns taken at construction. filter never changes it, so an empty
     * query can bring back every town.
     */
    private var searchResultTownList = mutableListOf<Town>()

    constructor() {}

    constructor(townList: MutableList<Town>, itemClickListener: ClickListener) {
        this.townList = townList
        this.itemClickListener = itemClickListener
        searchResultTownList.addAll(townList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_city_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = townList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(townList[position].name)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        fun bind(obj: String) {
            itemView.findViewById<TextView>(R.id.tvAddressName).text = obj
        }

        override fun onClick(v: View?) {
            // adapterPosition indexes the filtered list, which is the same list the row was bound
            // from.
            itemClickListener.townClick(townList[adapterPosition])
        }
    }
    interface ClickListener {
        fun townClick(town: Town)
    }

    /**
     * Matching ignores case under the default locale. For example, a query of "ya" keeps both
     * "Yangon" and "Taya", because any name that contains the query passes.
     */
    fun filter(text: String) {
        // This is the list passed to the constructor, so the caller's list is cleared and refilled
        // as well.
        townList.clear()
        if (text.isEmpty()) {
            townList.addAll(searchResultTownList)
        } else {
            for (town in searchResultTownList) {
                if (town.name.lowercase(Locale.getDefault()).startsWith(text.lowercase(Locale.getDefault()))
                    || town.name.lowercase(Locale.getDefault())
                        .contains(text.lowercase(Locale.getDefault()))
                ) {
                    townList.add(town)
                }
            }
        }
        notifyDataSetChanged()
    }
}
