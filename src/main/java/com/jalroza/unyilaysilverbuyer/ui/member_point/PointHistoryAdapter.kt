/*
 * Shows a read-only list of point history entries. Each row gives the entry's remark and its
 * created date passed through convertDate. Rows have no click handling. The list is fixed when the
 * adapter is constructed, so showing newer history needs a new adapter.
 */
package com.jalroza.unyilaysilverbuyer.ui.member_point

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.PointHistory
import com.jalroza.unyilaysilverbuyer.util.convertDate

class PointHistoryAdapter(val pointHistoryList: List<PointHistory>): RecyclerView.Adapter<PointHistoryAdapter.ViewHolder>() {

    /**
     * The holder is nested rather than inner because binding needs nothing from the adapter, only
     * the PointHistory it is given.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(point: PointHistory){
            itemView.findViewById<TextView>(R.id.tvMPHistoryDesc).text = point.remark
            itemView.findViewById<TextView>(R.id.tvPointReceiveDate).text = convertDate(point.createdDate)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointHistoryAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.point_histroy_item_view, parent, false))
    }

    override fun getItemCount() = pointHistoryList.size

    override fun onBindViewHolder(holder: PointHistoryAdapter.ViewHolder, position: Int) { holder.bind(pointHistoryList[position]) }
}
