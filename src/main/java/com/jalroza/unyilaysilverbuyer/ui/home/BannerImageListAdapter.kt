/*
 * Fills a RecyclerView with banner images and turns a tap on a banner into a search screen launch.
 * Each bind reads language flags from LanguageSharedPreference to choose three listing titles,
 * then loads the banner picture with Glide. It also sets a click listener on the whole row that
 * opens SearchActivity with a title and a search type chosen by the banner's link id. All of this
 * work happens per bind; the adapter itself holds only the list it was given.
 */
package com.jalroza.unyilaysilverbuyer.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.BannerItem
import com.jalroza.unyilaysilverbuyer.ui.search.SearchActivity
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.getImage

class BannerImageListAdapter(private val imgList: ArrayList<BannerItem>) :
    RecyclerView.Adapter<BannerImageListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_banner_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() : Int = imgList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(imgList[position])
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(banner: BannerItem) {
            // Inside with(itemView), the bare setOnClickListener below is called on the row view,
            // so the whole row can be tapped.
            with(itemView) {
                val context  = itemView.context
                var productNew : String = ""
                var productPopular : String = ""
                var productPromotion : String = ""
                val preference = LanguageSharedPreference(context)
                // The flags are checked in the order unicode, zawgyi, english, so if more than one
                // is true the first one wins. Each flag defaults to false when unset, and if none
                // is set the three titles keep their initial values.
                val unicode = preference.getValueBoolean("unicode", false)
                val zawgyi = preference.getValueBoolean("zawgyi", false)
                val english = preference.getValueBoolean("english", false)
                if (unicode) {
                    productNew = context.getString(R.string.newItem_uni)
                    productPopular = context.getString(R.string.popularItems_uni)
                    productPromotion = context.getString(R.string.promotionItems_uni)
                } else if (zawgyi) {
                    productNew = context.getString(R.string.newItem_zg)
                    productPopular = context.getString(R.string.popularItems_zg)
                    productPromotion = context.getString(R.string.promotionItems_zg)
                } else if(english){
                    productNew = context.getString(R.string.newItem_eng)
                    productPopular = context.getString(R.string.popularItems_eng)
                    productPromotion = context.getString(R.string.promotionItems_eng)
                }
                // isNullOrEmpty covers both an absent and a zero-length url, and either case falls
                // back to the local background image resolved through getImage.
                if (!banner.url.isNullOrEmpty()) {
                    Glide.with(context).load(banner.url)
                        .into(itemView.findViewById<ImageView>(R.id.iv_banner_item))
                } else {
                    Glide.with(context).load(getImage("ic_landing_item_background", context))
                        .into(itemView.findViewById<ImageView>(R.id.iv_banner_item))
                }
                // The listener captures this banner and the titles chosen above, so a rebind
                // replaces it with a listener for the new item.
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view : View?) {
                        // Each banner link type opens the search screen for its item listing
                        when(banner.bannerLinkId){
                            // Link id 1 sends search type 5 with the promotion title, 2 sends 4
                            // with the new-items title, and 3 sends 7 with the popular title.
                            // categoryID is 0 in all three cases, and any other id makes the tap
                            // do nothing.
                            1 ->{
                                val intent = SearchActivity.newIntent(context)
                                intent.putExtra("searchType", 5)
                                intent.putExtra("categoryID", 0)
                                intent.putExtra("Name", productPromotion)
                                context.startActivity(intent)
                            }
                            2 ->{
                                val intent = SearchActivity.newIntent(context)
                                intent.putExtra("searchType", 4)
                                intent.putExtra("categoryID", 0)
                                intent.putExtra("Name", productNew)
                                context.startActivity(intent)
                            }
                            3 ->{
                                val intent = SearchActivity.newIntent(context)
                                intent.putExtra("searchType", 7)
                                intent.putExtra("categoryID", 0)
                                intent.putExtra("Name", productPopular)
                                context.startActivity(intent)
                            }
                        }
                    }
                })
            }
        }

    }

}
