package com.jalroza.unyilaysilverbuyer.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.jalroza.unyilaysilverbuyer.R

/**
 * imageList and textList are read by the same index, so imageList must have at least as many
 * entries as textList.
 */
class PriceFilterAdapter(
    private val imageList: ArrayList<Int>,
    private val textList: List<String>,
    context: Context
) :
    BaseAdapter() {

    private val mInflator: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        // textList alone sets the row count; a shorter imageList makes getView throw.
        return textList.size
    }

    override fun getItem(i: Int): Any {
        return textList[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    @Suppress("DEPRECATION")
    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View? {

        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        val holder: ListRowHolder?
        var convertView = view

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the view supplied by ListView is null.
        if (convertView == null) {
            // Inflating with attachToRoot false lets the ListView add the row itself while keeping
            // the parent's layout params.
            convertView = mInflator.inflate(R.layout.row_spinner_search_item_view, viewGroup, false)

            // Creates a ViewHolder and store references to the two children views
            // we want to bind data to.
            holder = ListRowHolder(convertView)
            // The holder stored in the tag is what the else branch reads back when this view is
            // recycled.
            convertView.setTag(holder)
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = convertView.tag as ListRowHolder
        }

        // Bind the data efficiently with the holder
        holder.label.text = textList[i]

        // set the image resource id
        // Each entry must be a drawable resource id.
        holder.img.setImageResource(imageList[i])

        return convertView
    }
}
