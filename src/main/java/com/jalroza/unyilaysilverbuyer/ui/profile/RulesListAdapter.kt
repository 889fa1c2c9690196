/*
 * Lists policies as simple rows, each showing a title and a description. The adapter inflates
 * rules_and_regulation_item_view for each row and binds the Policy at that position. It has no
 * click handling, and it reads policyList directly, so the rows follow the list passed in.
 */
package com.jalroza.unyilaysilverbuyer.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.Policy

class RulesListAdapter(val policyList: List<Policy>) :
    RecyclerView.Adapter<RulesListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rules_and_regulation_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return policyList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(policyList[position])
    }

    /**
     * A nested class, not inner, because bind needs only the Policy it is given and nothing from
     * the adapter.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(p: Policy) {
            // The string template converts title to a String for the TextView, whatever its
            // declared type.
            itemView.findViewById<TextView>(R.id.tvRuleNum).text = "${p.title}"
            itemView.findViewById<TextView>(R.id.tvRuleDesc).text = "${p.description}"
        }
    }
}
