/*
 * Lists member levels in a RecyclerView and marks the level whose id matches selectedLevelID by
 * showing its tab view. Each ViewHolder registers itself as its row's click listener at creation
 * and reports taps to OnMemberSelectedListener with the tapped level and its position. The
 * selected id is a val fixed at construction, so this adapter cannot move the highlight by itself.
 */
package com.jalroza.unyilaysilverbuyer.ui.member_point

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.MemberLevel

class MemberLevelListAdapter(val memberLevelList: List<MemberLevel>, val selectedLevelID: Int, val listener: OnMemberSelectedListener) : RecyclerView.Adapter<MemberLevelListAdapter.ViewHolder>() {

    interface OnMemberSelectedListener{
        fun memberSelected(member: MemberLevel, position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        override fun onClick(p0: View?) {
            // The position is read at tap time, so it names the row's current slot rather than the
            // slot it had when bound.
            listener.memberSelected(memberLevelList[this.adapterPosition], adapterPosition)
        }

        /**
         * The listener is set in init rather than in bind, so each holder gets one listener for
         * its lifetime and keeps it across rebinds.
         */
        init {
            itemView.setOnClickListener(this)
        }

        fun bind(level: MemberLevel, selectedLevelID: Int) {
            val selectedTab = itemView.findViewById<View>(R.id.tabSelectedML)
            // This is checked on every bind, so a recycled row hides the tab again when its new
            // level is not the selected one. For example, with selectedLevelID 3 only the level
            // with id 3 shows it.
            selectedTab.isVisible = memberLevelList[adapterPosition].id == selectedLevelID
            itemView.findViewById<TextView>(R.id.tvMemberLevel).text = level.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.member_level_item_view, parent, false))
    }

    override fun getItemCount() = memberLevelList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) { holder.bind(memberLevelList[position], selectedLevelID) }
}
