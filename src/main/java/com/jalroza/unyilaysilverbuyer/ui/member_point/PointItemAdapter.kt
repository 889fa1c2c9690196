/*
 * Shows reward products in a RecyclerView, with each row giving an image, name, validity range,
 * point cost and price, and opening the product detail screen on tap. bind picks one of two price
 * modes from rewardPercent. The discount mode shows the percent and reward amount and strikes
 * through the original price. The plain mode hides those views and clears the strike. Each view
 * changed by one mode is set back by the other, so a recycled row keeps nothing from the reward it
 * showed before.
 */
package com.jalroza.unyilaysilverbuyer.ui.member_point

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.RewardProductResponse
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.unyilaysilverbuyer.util.convertDate
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.getImage

class PointItemAdapter(val rewardItemList:List<RewardProductResponse>): RecyclerView.Adapter<PointItemAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        @SuppressLint("SetTextI18n")
        fun bind(reward: RewardProductResponse){
            val context = itemView.context
            // A null url and an empty url both fall back to a drawable looked up by name through
            // getImage, so each bind loads some image into the row.
            if(!reward.url.isNullOrEmpty()){
                Glide.with(context)
                    .load(reward.url)
                    .into(itemView.findViewById(R.id.ivPointItem))
            }else{
                Glide.with(context)
                    .load(getImage("ic_landing_item_background", context))
                    .into(itemView.findViewById(R.id.ivPointItem))
            }

            itemView.findViewById<TextView>(R.id.tvRewardItemName).text = reward.name
            itemView.findViewById<TextView>(R.id.tvRewardValidateDate).text = "${convertDate(reward.startDate)} - ${convertDate(reward.endDate)}"
            // For example, a reward with point 500 shows "500 Points".
            itemView.findViewById<TextView>(R.id.tvEqualityPoints).text = "${reward.point} Points"
            // Any nonzero rewardPercent, a negative one included, selects the discount mode. For
            // example, 10 gives "10 % Off" next to the reward amount and the struck-through
            // original price.
            if(reward.rewardPercent != 0){
                itemView.findViewById<TextView>(R.id.tvRewardPercent).apply {
                    isVisible = true
                    text = "${reward.rewardPercent} % Off"
                }
                itemView.findViewById<TextView>(R.id.tvPromoteRewardAmount).apply {
                    isVisible = true
                    // rewardAmount is converted with toLong() before formatting, while
                    // originalPrice is passed to decimalSeparator as it is.
                    this.text = "${decimalSeparator(reward.rewardAmount.toLong())} Ks"
                }
                itemView.findViewById<TextView>(R.id.tvProductPrice).apply {
                    this.setTextColor(ContextCompat.getColor(context, R.color.default_text_color))
                    // OR adds the strike-through bit without touching the view's other paint
                    // flags.
                    this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = "${decimalSeparator(reward.originalPrice)} Ks"
                }
            }else{
                // A recycled row drops the sale mode of the reward it showed before.
                itemView.findViewById<TextView>(R.id.tvRewardPercent).isVisible = false
                itemView.findViewById<TextView>(R.id.tvPromoteRewardAmount).isVisible = false
                itemView.findViewById<TextView>(R.id.tvProductPrice).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.orders_text_dark))
                    // AND with the inverted flag clears only the strike-through bit, undoing what
                    // the discount mode may have set on this recycled view.
                    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    text = "${decimalSeparator(reward.originalPrice)} Ks"
                }
            }

            // The listener is set on each bind and replaces the earlier one, so a tap opens the
            // reward bound last. ProductDetailActivity receives "from" as rewardProductDetail and
            // the reward's productId.
            itemView.setOnClickListener{
                context.startActivity(ProductDetailActivity.newIntent(context).apply {
                    putExtra("from", "rewardProductDetail")
                    putExtra("productID", reward.productId)
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_landing_point_item, parent, false))
    }

    override fun getItemCount() = rewardItemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) { holder.bind(rewardItemList[position]) }
}
