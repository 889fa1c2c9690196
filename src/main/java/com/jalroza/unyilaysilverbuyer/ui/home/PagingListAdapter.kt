/*
 * Shows one slide of a pager's page-number buttons, with at most four numbers per slide. The slide
 * index fixes both how many holders exist, in getItemCount, and the number each label shows, in
 * bind. The holder at selectedPagePosition is drawn selected, and taps on a number go to the
 * listener. Both the selection and the tap use the position within the slide, not the page number
 * shown.
 */
package com.jalroza.unyilaysilverbuyer.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalroza.unyilaysilverbuyer.R
import kotlinx.android.synthetic.main.row_page_item_view.view.*

class PagingListAdapter(
    val pageCount: Int,
    val selectedPagePosition: Int,
    private val pageSlidePosition: Int,
    private val itemClickListener: PagingListAdapter.ItemClickListener,
) :
    RecyclerView.Adapter<PagingListAdapter.PageViewHolder>() {
    interface ItemClickListener {
        fun onPageItemClick(position: Int)
    }

    inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        init {
            itemView.tvPageNumber.setOnClickListener(this)
        }

        /**
         * Labels are set only for slides 0 to 3. For example, slide 2 at position 1 shows 9 + 1 =
         * 10.
         */
        fun bind(pageSlidePosition: Int) {
            // Each slide shows four page numbers, so the label is offset by the slide index
            when (pageSlidePosition) {
                0 -> {
                    itemView.tvPageNumber.text = (adapterPosition + 1).toString()
                }
                1 -> {
                    itemView.tvPageNumber.text = (5 + adapterPosition).toString()
                }
                2 -> {
                    itemView.tvPageNumber.text = (9 + adapterPosition).toString()
                }
                3 -> {
                    itemView.tvPageNumber.text = (13 + adapterPosition).toString()
                }
            }
            // This matches against the position within the slide, so index 1 would highlight the
            // second button of whichever slide is shown.
            itemView.isSelected = (selectedPagePosition == adapterPosition)
        }

        override fun onClick(v: View?) {
            if (v!!.id == R.id.tvPageNumber) {
                // This sends the slide-relative adapterPosition, not the page number the user
                // sees.
                itemClickListener.onPageItemClick(adapterPosition)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_page_item_view, parent, false)
        return PageViewHolder(view)
    }

    // At most four page numbers per slide; the last slide shows the pages that remain
    override fun getItemCount(): Int {
        // For slide 0, pageCount 10 gives 4 and pageCount 3 gives 3; slide 2 of pageCount 10 gives 2.
        return (pageCount - 4 * pageSlidePosition).coerceIn(0, 4)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // The position argument is not used, because bind reads adapterPosition itself.
        holder.bind(pageSlidePosition)
    }
}
