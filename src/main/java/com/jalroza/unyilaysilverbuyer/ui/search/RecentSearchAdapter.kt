/*
 * Shows past searches as text rows and hands the tapped RecentData back to a listener. Duplicates
 * are dropped by RecentData's equality, and distinct keeps each entry's first occurrence, so row
 * order follows recentList.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.RecentData

/**
 * Rows are the distinct entries of recentList, in its order.
 */
class RecentSearchAdapter(private var recentList: ArrayList<RecentData>, private val itemClickListener: RecentItemClickListener) :
    RecyclerView.Adapter<RecentSearchAdapter.RecentViewHolder>() {
    inner class RecentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(recentData: RecentData) {
            itemView.findViewById<TextView>(R.id.tv_recent_item).text = recentData.content

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The click passes the bound object itself, not a position, so the listener
                    // gets the exact entry shown in the row.
                    itemClickListener.onRecentItemClick(recentData)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return RecentViewHolder(layoutInflater.inflate(R.layout.row_recent_search_item_view, parent, false))
    }

    override fun getItemCount(): Int {
        // The count ignores duplicates and binding indexes the same distinct list. Example:
        // [a, a, b] gives 2 rows showing a and b.
        return recentList.distinct().size
    }

    override fun onBindViewHolder(holder: RecentViewHolder, position: Int) {
        // distinct() builds a new list on every bind and every count, so each call costs time in
        // proportion to recentList's size; both calls must see the same list for positions to line
        // up.
        holder.bind(recentList.distinct()[position])
    }

    interface RecentItemClickListener {
        fun onRecentItemClick(recentData: RecentData)
    }
}
