/*
 * Shows reward items in a RecyclerView, with one inflated row for each entry of the list given at
 * construction. RecyclerView calls onCreateViewHolder to inflate a row and onBindViewHolder to
 * fill it. Each holder's bind writes the image, name, points and date range, and sets a click
 * listener that opens the product detail screen for that reward's product. The list is read by
 * index on every call, so changes to it appear only after the owner notifies the adapter.
 */
package com.jalroza.unyilaysilverbuyer.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.RewardItem
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.unyilaysilverbuyer.util.getFormattedDate
import com.jalroza.unyilaysilverbuyer.util.getImage

class RewardItemAdapter(private val rewardList: ArrayList<RewardItem>) :
    RecyclerView.Adapter<RewardItemAdapter.RewardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        return RewardViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_landing_reward_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return rewardList.size
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        holder.bind(rewardList[position])
    }

    inner class RewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(reward: RewardItem) {
            val context = itemView.context
            // Both branches load into the same ImageView, so a recycled row never keeps the image
            // it showed before. A non-empty url loads remotely behind a loading placeholder; a
            // null or empty url loads a local drawable looked up by name through getImage.
            if (!reward.url.isNullOrEmpty()) {
                Glide.with(context)
                    .load(reward.url)
                    .placeholder(R.drawable.loading_animation)
                    .into(itemView.findViewById<ImageView>(R.id.ivRewardItem))
            } else {
                Glide.with(context)
                    .load(getImage("ic_landing_item_background", context))
                    .into(itemView.findViewById<ImageView>(R.id.ivRewardItem))
            }
            itemView.findViewById<TextView>(R.id.tvRewardItemName).text = reward.name
            // The number is shown as it comes with a fixed suffix; for example, point 250 gives
            // "250 Points".
            itemView.findViewById<TextView>(R.id.tvRewardItemPrice).text = "${reward.point} Points"
            // Date range is shown only when both dates are present; otherwise the text is cleared
            // so a recycled row does not keep the dates it last showed.
            if (!reward.startDate.isNullOrEmpty() && !reward.endDate.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvDate).text =
                    "${getFormattedDate(reward.startDate, context)} - ${getFormattedDate(reward.endDate, context)}"
            } else {
                itemView.findViewById<TextView>(R.id.tvDate).text = ""
            }
            // The listener is set again on every bind, so the lambda captures the reward now bound
            // to this row and not one from before recycling.
            itemView.setOnClickListener {
                context.startActivity(
                    ProductDetailActivity.newIntent(context).apply {
                        // The detail screen is opened with a fixed "rewardProductDetail" marker
                        // under "from" and the reward's product id under "productID".
                        putExtra("from", "rewardProductDetail")
                        putExtra("productID", reward.productId)
                    }
                )
            }
        }
    }
}
