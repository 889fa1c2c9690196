/*
 * Shows a strip of product thumbnails with one position highlighted, and reports taps to the
 * caller. Each bind loads the image with Glide and sets or clears the thick white border by
 * comparing the fixed selectedImgPosition with the holder's adapter position. It also installs a
 * click listener that passes that position and URL to ItemClickListener.onSubImageSelected.
 * selectedImgPosition is only read, so the highlighted thumbnail is decided when the adapter is
 * built.
 */
package com.jalroza.unyilaysilverbuyer.ui.productdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R

class ProductImageListAdapter(private val productImageList: List<String>, private var itemClick: ItemClickListener, val selectedImgPosition:Int) :
    RecyclerView.Adapter<ProductImageListAdapter.ViewHolder>() {
    interface ItemClickListener {
        /**
         * On sub image selected.*/
        fun onSubImageSelected(
                position: Int,
                img: String
        )
    }

    /**
     * The holder is inner so its click handler can reach the adapter's itemClick listener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(img: String,selectedImgPosition:Int) {
            Glide.with(itemView.context).load(img)
                    .into(itemView.findViewById<ImageView>(R.id.subImgProduct))
            // The thick border is set on the selected row and cleared on the others, so a recycled
            // view doesn't keep the highlight.
            if(selectedImgPosition == adapterPosition){
                itemView.findViewById<ImageView>(R.id.subImgProduct)
                        .setBackgroundResource(R.drawable.square_border_line_thick_white)
            } else {
                itemView.findViewById<ImageView>(R.id.subImgProduct).setBackgroundResource(0)
            }
            // The listener is replaced on every bind, so a recycled view reports its current
            // position and image rather than those of the row it showed before.
            itemView.setOnClickListener {
                itemClick.onSubImageSelected(adapterPosition, img)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.row_sub_image_view,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return productImageList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(productImageList[position],selectedImgPosition)
    }


}
