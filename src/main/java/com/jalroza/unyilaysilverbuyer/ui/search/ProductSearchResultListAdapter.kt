/*
 * Lists product suggestions as rows with a name and an image, and reports the tapped product's
 * name to a SearchedItemClickListener. Each holder registers itself as its row's click listener
 * once, when it is created, so binding only updates the text and image.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.ProductSuggestionResponse

class ProductSearchResultListAdapter(
    val searchResultList: ArrayList<ProductSuggestionResponse>,
    val listener: SearchedItemClickListener
) : RecyclerView.Adapter<ProductSearchResultListAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val context: Context = itemView.context

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(s: ProductSuggestionResponse) {
            itemView.findViewById<TextView>(R.id.tvSearchResultText).text = s.name

            // The loading animation drawable shows until Glide finishes loading imageUrl into the
            // row's image view.
            Glide.with(context).load(s.imageUrl).placeholder(R.drawable.loading_animation)
                .into(itemView.findViewById<ImageView>(R.id.iv_searchResultItem))
        }

        override fun onClick(p0: View?) {
            // The name is looked up in searchResultList by the holder's position at click time, so
            // the click reports whatever entry that position holds now, not the one bound earlier.
            listener.searchItemClick(searchResultList[adapterPosition].name)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(layoutInflater.inflate(R.layout.search_result_item_view, parent, false))
    }

    override fun getItemCount(): Int {
        return searchResultList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(searchResultList[position])
    }

    interface SearchedItemClickListener {

        fun searchItemClick(searchText: String)
    }
}
