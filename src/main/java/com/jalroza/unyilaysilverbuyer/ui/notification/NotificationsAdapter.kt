/*
 * Binds each NotificationResponse in list to one row. Each row gets an icon picked from the last
 * word of the body, the body text, a relative time built from notificationDate through TimeUtils,
 * a selected state for seen items, and an optional click handler. The adapter never copies or
 * changes list; onBindViewHolder reads list[position] for each holder RecyclerView hands over.
 * Clicks reach the owning screen only as an adapter position through ItemClickListener, so the
 * listener must index into the same list the adapter holds.
 */
package com.jalroza.unyilaysilverbuyer.ui.notification

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.NotificationResponse
import com.jalroza.unyilaysilverbuyer.util.TimeUtils

import java.text.SimpleDateFormat

class NotificationsAdapter(var list : List<NotificationResponse>, private val itemClickListener: ItemClickListener) : RecyclerView.Adapter<NotificationsAdapter.ViewHolder>(){
    /**
     * Declared inner so the click handler set in bind can reach the adapter's itemClickListener.
     */
    inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, while the other views below are found again on every bind.
         */
        private val imageView: ImageView = itemView.findViewById(R.id.notificationProductImageView)
        val resources: Resources = itemView.resources
        fun bind(data: NotificationResponse) {
            // split(" ") breaks on single spaces only. For "a b c" the key is "c", a body with no
            // spaces is matched whole, and a trailing space makes the key empty, which falls to
            // the else branch.
            val body = data.body
            // The icon is chosen by the last word of the notification body
            when(body.split(" ").last()) {
                "\u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101c\u102d\u102f\u1000\u103a\u1015\u102b\u101e\u100a\u103a" -> {
                    imageView.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_noti_cancel,
                            null
                        )
                    )
                    // Bundled icons are inset 35 px on each side. Every branch sets its own
                    // padding, so a recycled row never keeps another row's inset.
                    imageView.setPadding(35, 35, 35, 35)
                }
                "\u1016\u103c\u1005\u103a\u101e\u100a\u103a" -> {
                    imageView.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_noti_successful_package,
                            null
                        )
                    )
                    imageView.setPadding(35, 35, 35, 35)
                }
                "\u1015\u102d\u102f\u1037\u1006\u1031\u102c\u1004\u103a\u101b\u1014\u103a\u100a\u103d\u103e\u1014\u103a\u1000\u103c\u102c\u1038\u1015\u103c\u102e\u1038\u1016\u103c\u1005\u103a\u101e\u100a\u103a" -> {
                    imageView.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_noti_order_delivery,
                            null
                        )
                    )
                    imageView.setPadding(35, 35, 35, 35)
                }
                "\u1021\u1031\u102c\u103a\u1012\u102b\u1019\u103e\u102c\u101a\u1030\u1001\u1032\u1037\u101e\u100a\u103a" -> {
                    // This is the only branch that shows a remote image instead of a bundled
                    // drawable, loaded from url and center-cropped to fill the view.
                    if(!data.url.isNullOrEmpty()) {
                        Glide.with(itemView)
                            .load(data.url)
                            .centerCrop()
                            .into(imageView)
                    }
                    // A loaded picture gets a 5 px inset instead of 35, so it fills almost the
                    // whole view.
                    imageView.setPadding(5, 5, 5, 5)
                }
                "\u1015\u102d\u102f\u1037\u1006\u1031\u102c\u1004\u103a\u1015\u103c\u102e\u1038\u1016\u103c\u1005\u103a\u101e\u100a\u103a" -> {
                    imageView.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_noti_successful_delivery,
                            null
                        )
                    )
                    imageView.setPadding(35, 35, 35, 35)
                }
                else -> {
                    imageView.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_noti_payment,
                            null
                        )
                    )
                    imageView.setPadding(35, 35, 35, 35)
                }
            }

            val textView = itemView.findViewById<TextView>(R.id.notificationDespTextView)
            textView.text = data.body

            // The pattern has no zone or fraction, so the text is read in the device's default
            // time zone. parse(String) stops after the seconds and ignores any text that follows.
            val myFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val date = myFormatter.parse(data.notificationDate)
            val millis = date.time
            // The parsed instant, in epoch milliseconds, is passed to TimeUtils.timeAgo, and its
            // result becomes the row's time text.
            val datetime = TimeUtils(data.notificationDate, context = itemView.context).timeAgo(millis)
            val times = itemView.findViewById<TextView>(R.id.notificationTimeTextView)
            times.text = datetime

            val notificationLayout = itemView.findViewById<RelativeLayout>(R.id.notificationLayout)
            // Set on every bind, true or false, so a recycled row never carries the previous
            // item's seen state.
            notificationLayout.isSelected = data.isSeen

            // Only rows with both a redirect action and a reference attribute become clickable;
            // others drop any listener set by an earlier bind.
            if(!data.redirectAction.isNullOrEmpty() && !data.referenceAttribute.isNullOrEmpty()) {
                // The handler receives only a position, so the implementer must look the item up
                // in the same list this adapter shows.
                itemView.setOnClickListener {
                    // adapterPosition is read at click time, not bind time, so it follows later
                    // list changes; a row being rebound has none until the next layout.
                    if (adapterPosition != RecyclerView.NO_POSITION) itemClickListener.onNotificationItemClick(adapterPosition)
                }
            } else {
                itemView.setOnClickListener(null)
                // setOnClickListener makes a view clickable even when given null, so clickability
                // has to be turned off separately here.
                itemView.isClickable = false
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_notifications, null)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(list.isNotEmpty()) {
            holder.bind(list[position])
        }
    }

    override fun getItemCount(): Int {
        return if (list.isEmpty()) 0 else list.size
    }
    /**
     * Implemented by the owning screen, which receives the row's adapter position as read at click
     * time.
     */
    interface ItemClickListener {
        fun onNotificationItemClick(position: Int)
    }
}
