/*
 * Groups towns under their first letter in the same way as the city list, with one row for each
 * distinct letter and a nested TownshipListAdapter for its towns. This adapter is itself the click
 * listener for every nested list and forwards each tap to the TownClickListener given at
 * construction. The no-argument constructor leaves townList, charList and clickListener unset, so
 * only the three-argument one yields an adapter that can count, bind, filter or forward clicks.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.Town
import java.util.Locale

class StartNameOfTownshipListAdapter :
    RecyclerView.Adapter<StartNameOfTownshipListAdapter.ViewHolder>,
    TownshipListAdapter.ClickListener {

    /**
     * This is the caller's list, kept by reference, so filter clears and refills the caller's list
     * as well.
     */
    private lateinit var townList: MutableList<Town>
    private lateinit var charList: ArrayList<String>
    private lateinit var townAdapter: TownshipListAdapter
    /**
     * A snapshot taken at construction and the source for filter, since filter empties townList
     * first.
     */
    private val searchResultTownList = mutableListOf<Town>()
    private val resultCharList = arrayListOf<String>()
    private lateinit var clickListener: TownClickListener

    constructor()

    constructor(townList: ArrayList<Town>, charList: ArrayList<String>, clickListener: TownClickListener) : this() {
        this.townList = townList
        this.charList = charList
        this.clickListener = clickListener
        searchResultTownList.addAll(townList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_first_nameof_citylist_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // One row for each distinct first letter, in first-seen order.
        return charList.distinct().size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val distinctList = charList.distinct()
        val firstChar = distinctList[position]
        holder.bind(firstChar)
        val fullTownList = ArrayList<Town>()
        townList.forEach {
            // Town names must be non-empty for substring(0, 1), and the first-letter match is
            // case-sensitive.
            if (distinctList[position] == it.name.substring(0, 1)) {
                fullTownList.add(it)
            }
        }
        // Each letter row lists its own towns; taps come back through townClick.
        townAdapter = TownshipListAdapter(fullTownList, this)
        holder.itemView.findViewById<RecyclerView>(R.id.rvCityAndTownShipList).layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.itemView.findViewById<RecyclerView>(R.id.rvCityAndTownShipList).adapter = townAdapter

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(obj: String) {
            itemView.findViewById<TextView>(R.id.firstLetter).text = obj
        }

    }

    /**
     * An empty text restores all towns; otherwise the match ignores case using the default locale,
     * e.g. "thar" matches "Tharkayta".
     */
    fun filter(text: String) {
        townList.clear()
        if (text.isEmpty()) {
            townList.addAll(searchResultTownList)
        } else {
            for (item in searchResultTownList) {
                if (item.name.lowercase(Locale.getDefault()).startsWith(text.lowercase(Locale.getDefault())) || item.name.lowercase(Locale.getDefault())
                        .contains(text.lowercase(Locale.getDefault()))
                ) {
                    townList.add(item)

                }
            }

        }
        val resultList = arrayListOf<String>()
        townList.forEach {
            resultList.add(it.name.substring(0, 1))
        }
        // The letters come from the filtered towns in their order, so the row count follows the
        // matches.
        charList = resultList
        notifyDataSetChanged()

    }

    override fun townClick(town: Town) {
       // Throws UninitializedPropertyAccessException if the adapter was built with the no-argument
       // constructor.
       clickListener.townClick(town)
    }

    interface TownClickListener {
        fun townClick(town: Town)
    }
}
