/*
 * Keeps the label and image view of one filter row so an adapter can reuse them without looking
 * them up again.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalroza.unyilaysilverbuyer.R

internal class ListRowHolder(row: View?) {

    val label: TextView = row?.findViewById(R.id.txt_filter) as TextView
    val img: ImageView = row?.findViewById(R.id.iv_filter) as ImageView
}
