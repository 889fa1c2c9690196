/*
 * Feeds an array of language labels to a list-style widget, one lang_item_view row per string.
 */
package com.jalroza.unyilaysilverbuyer.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.jalroza.unyilaysilverbuyer.R

class LanguageFilterAdapter(val langList: Array<String>) : BaseAdapter() {
    override fun getCount(): Int {
        return langList.size
    }

    override fun getItem(position: Int): Any {
        return langList[position]
    }

    /**
     * The position doubles as the stable id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A new row is inflated on every call because convertView is not used. The parent supplies the
     * context for inflation.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.lang_item_view, parent, false)
        view.findViewById<TextView>(R.id.tvLanguage).text = langList[position]
        return view
    }
}
