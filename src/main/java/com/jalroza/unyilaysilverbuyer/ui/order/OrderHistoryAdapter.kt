/*
 * Binds order history records to RecyclerView rows. Each row shows the voucher number, the price,
 * a relative order time and the item count, plus order and payment status in the chosen language,
 * and product and payment-service images. onCreateViewHolder inflates a row layout, and
 * onBindViewHolder picks the record at a position and hands it to the holder's bind. bind does all
 * the view work and wires the row click to the listener with the record's order id. The language
 * flags are adapter fields that every bind reloads from preferences before it picks any string.
 */
package com.jalroza.unyilaysilverbuyer.ui.order

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.OrderHistoryItem
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.TimeUtils
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.getImage
import java.text.SimpleDateFormat

/**
 * The list is read by position on each bind and its size drives getItemCount; the listener
 * receives only the order id of a tapped row.
 */
class OrderHistoryAdapter(
    private var orderHistoryList: ArrayList<OrderHistoryItem>,
    val itemClickListener: OrderHistoryItemClickListener,
) : RecyclerView.Adapter<OrderHistoryAdapter.OrderHistoryViewHolder>() {
    /**
     * Created anew in every bind from the row's context; all holders share this field and the
     * three flags below, since the holder is an inner class.
     */
    private lateinit var langSharedPref: LanguageSharedPreference
    /**
     * Reloaded from preferences on each bind, so a language change appears as rows are bound
     * again. When more than one flag is true, English wins, then Unicode, then Zawgyi.
     */
    private var isUnicode = false
    private var isEnglish = false
    private var isZawgyi = false

    /**
     * Implemented by the caller to react to a tapped row; it gets the orderId of the record bound
     * to that row.
     */
    interface OrderHistoryItemClickListener {
        fun onOrderHistoryItemClick(orderID: Int)
    }
    inner class OrderHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up with findViewById on each call rather than kept in the holder, and
         * every field is written again because the row may still show a previous record.
         */
        fun bind(orderItem: OrderHistoryItem) {
            langSharedPref = LanguageSharedPreference(itemView.context)
            isUnicode = langSharedPref.getValueBoolean("unicode", false)
            isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
            isEnglish = langSharedPref.getValueBoolean("english", false)
            val context = itemView.context
            itemView.findViewById<TextView>(R.id.tvVoucherNumber).text = "Order "+ orderItem.voucherNo
            // The price is made a whole number with toLong before decimalSeparator formats it, and
            // " Ks" is appended.
            itemView.findViewById<TextView>(R.id.tvPrice).text = decimalSeparator(orderItem.price.toLong()) +" Ks"
            // The pattern has no zone or fraction, so the text is read as device-local time. Text
            // after the seconds, such as a fractional part, is ignored, while text that fails to
            // match from the start throws ParseException out of bind.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val orderDateTime = formatter.parse(orderItem.createdDate)
            // Milliseconds since the epoch, passed with the raw string to TimeUtils for the
            // relative label.
            val time = orderDateTime.time
            itemView.findViewById<TextView>(R.id.tvOrderedDate).text = TimeUtils(orderItem.createdDate,itemView.context).timeAgo(time)
            // Only a quantity above one takes the plural: 3 gives "3 Items, Total", while 1 and 0
            // give "1 Item, Total" and "0 Item, Total".
            if (orderItem.qty > 1){
                itemView.findViewById<TextView>(R.id.tvItemCount).text = "${orderItem.qty} Items, Total"
            }else{
                itemView.findViewById<TextView>(R.id.tvItemCount).text = "${orderItem.qty} Item, Total"
            }
            // Each of the five status ids sets its own icon and text. The cancel layout is visible
            // for status 5 and hidden for 1 to 4.
            when(orderItem.orderStatusId){
                1 -> {
                    // ordered
                    itemView.findViewById<ImageView>(R.id.imageOrder).setImageResource(R.drawable.ic_order_bag_pink)
                    itemView.findViewById<LinearLayout>(R.id.layoutCancelOrder).visibility = View.GONE
                    if (isEnglish){
                        itemView.findViewById<TextView>(R.id.tvOrder).text = context.getString(R.string.ordered_eng)
                    }else if (isUnicode){
                        itemView.findViewById<TextView>(R.id.tvOrder).text = context.getString(R.string.ordered_uni)
                    }else if (isZawgyi){
                        itemView.findViewById<TextView>(R.id.tvOrder).text = context.getString(R.string.ordered_zg)
                    }

                }
                2 -> {
                    // packaged
                    itemView.findViewById<ImageView>(R.id.imageOrder).setImageResource(R.drawable.ic_order_pack_blue)
                    itemView.findViewById<LinearLayout>(R.id.layoutCancelOrder).visibility = View.GONE
                    if (isEnglish){
                        itemView.findViewById<TextView>(R.id.tvOrder).text =context.getString(R.string.packaged_eng)
                    }else if (isUnicode){
                        itemView.findViewById<TextView>(R.id.tvOrder).text =context.getString(R.string.packaged_uni)
                    }else if (isZawgyi){
                        itemView.findViewById<TextView>(R.id.tvOrder).text =context.getString(R.string.packaged_zg)
                    }

                }
                3 -> {
                    // sending
                    itemView.findViewById<ImageView>(R.id.imageOrder).setImageResource(R.drawable.ic_order_truck_blue)
                    itemView.findViewById<LinearLayout>(R.id.layoutCancelOrder).visibility = View.GONE
                    if (isEnglish){
                        itemView.findViewById<TextView>(R.id.tvOrder).text =context.getString(R.string.sending_eng)
                    }else if (isUnicode){
                        itemView.findViewById<TextView>(R.id.tvOrder).text =context.getString(R.string.sending_uni)
                    }else if (isZawgyi){
                        itemView.findViewById<TextView>(R.id.tvOrder).text =context.getString(R.string.sending_zg)
                    }

                }
                4 -> {
                    // sent
                    itemView.findViewById<ImageView>(R.id.imageOrder).setImageResource(R.drawable.ic_order_mark_green)
                    itemView.findViewById<LinearLayout>(R.id.layoutCancelOrder).visibility = View.GONE
                    if (isEnglish){
                        itemView.findViewById<TextView>(R.id.tvOrder).text =context.getString(R.string.sent_eng)
                    }else if (isUnicode){
                        itemView.findViewById<TextView>(R.id.tvOrder).text =context.getString(R.string.sent_uni)
                    }else if (isZawgyi){
                        itemView.findViewById<TextView>(R.id.tvOrder).text =context.getString(R.string.sent_zg)
                    }

                }
                5 -> {
                    // canceled
                    itemView.findViewById<ImageView>(R.id.imageOrder).setImageResource(R.drawable.ic_order_deleted)
                    itemView.findViewById<LinearLayout>(R.id.layoutCancelOrder).visibility = View.VISIBLE
                    if (isEnglish){
                        itemView.findViewById<TextView>(R.id.tvOrder).text =context.getString(R.string.canceled_eng)
                    }else if (isUnicode){
                        itemView.findViewById<TextView>(R.id.tvOrder).text =context.getString(R.string.canceled_uni)
                    }else if (isZawgyi){
                        itemView.findViewById<TextView>(R.id.tvOrder).text =context.getString(R.string.canceled_zg)
                    }

                }
            }
            // A null or empty paymentStatusName skips the payment block entirely, so a recycled row
            // is cleared of the earlier order's payment status first.
            itemView.findViewById<ImageView>(R.id.imageDollarSign).setImageResource(R.drawable.orders_ic_dollar)
            itemView.findViewById<TextView>(R.id.tvPaymentStatus).text = ""
            // paymentStatusName is only tested for presence; the text shown comes from
            // paymentStatusId and the string resource picked by the language flags.
            if (!orderItem.paymentStatusName.isNullOrEmpty()){
                // An id other than 1, 2 or 3 leaves the cleared text and plain icon set just
                // above.
                when(orderItem.paymentStatusId){
                    1 -> {
                        // checking
                        if (isEnglish){
                            itemView.findViewById<TextView>(R.id.tvPaymentStatus).text = context.getString(R.string.statusChecking_eng)
                        }else if (isUnicode){
                            itemView.findViewById<TextView>(R.id.tvPaymentStatus).text = context.getString(R.string.statusChecking_uni)
                        }else if (isZawgyi){
                            itemView.findViewById<TextView>(R.id.tvPaymentStatus).text = context.getString(R.string.statusChecking_zg)
                        }
                        // Each payment status sets its own text color: black for checking, a
                        // yellow tone for success, gray for fail.
                        itemView.findViewById<TextView>(R.id.tvPaymentStatus).setTextColor(Color.parseColor("#000000"))
                    }
                    2 -> {
                        // success
                        if (isEnglish){
                            itemView.findViewById<TextView>(R.id.tvPaymentStatus).text = context.getString(R.string.statusSuccess_eng)
                        }else if (isUnicode){
                            itemView.findViewById<TextView>(R.id.tvPaymentStatus).text = context.getString(R.string.statusSuccess_uni)
                        }else if (isZawgyi){
                            itemView.findViewById<TextView>(R.id.tvPaymentStatus).text = context.getString(R.string.statusSuccess_zg)
                        }
                        itemView.findViewById<TextView>(R.id.tvPaymentStatus).setTextColor(Color.parseColor("#F3B421"))
                    }
                    3 -> {
                        // fail
                        if (isEnglish){
                            itemView.findViewById<TextView>(R.id.tvPaymentStatus).text = context.getString(R.string.statusFail_eng)
                        }else if (isUnicode){
                            itemView.findViewById<TextView>(R.id.tvPaymentStatus).text = context.getString(R.string.statusFail_uni)
                        }else if (isZawgyi){
                            itemView.findViewById<TextView>(R.id.tvPaymentStatus).text = context.getString(R.string.statusFail_zg)
                        }
                        itemView.findViewById<TextView>(R.id.tvPaymentStatus).setTextColor(Color.parseColor("#777777"))
                        // Only a failed payment shows the gray icon; every row starts from the
                        // plain one above.
                        itemView.findViewById<ImageView>(R.id.imageDollarSign).setImageResource(R.drawable.ic_gray_dollar_sign)
                    }
                }
            }
            // Glide cancels any earlier load into the same ImageView, so a recycled row does not
            // later receive the previous record's image. The loading placeholder shows until the
            // URL arrives.
            if (!orderItem.productUrl.isNullOrEmpty()){
                Glide.with(context)
                    .load(orderItem.productUrl)
                    .placeholder(R.drawable.loading_animation) // Placeholder image while loading
                    .into(itemView.findViewById<ImageView>(R.id.imageProduct))
            }else{
                // Without a URL, the drawable found through getImage is loaded instead, so the
                // view is always replaced rather than keeping the old record's picture.
                Glide.with(context)
                    .load(  getImage("ic_landing_item_background",context) )
                    .into(itemView.findViewById<ImageView>(R.id.imageProduct))
            }
            // The payment-service logo follows the same rule as the product image: URL with
            // placeholder when present, the background drawable otherwise.
            if (!orderItem.paymentServiceImgPath.isNullOrEmpty()){
                Glide.with(context)
                    .load(orderItem.paymentServiceImgPath)
                    .placeholder(R.drawable.loading_animation) // Placeholder image while loading
                    .into(itemView.findViewById<ImageView>(R.id.imagePayment))
            }else{
                Glide.with(context)
                    .load(  getImage("ic_landing_item_background",context) )
                    .into(itemView.findViewById<ImageView>(R.id.imagePayment))
            }
            // Set again on every bind so the captured orderId belongs to the record now shown in
            // this row.
            itemView.setOnClickListener {
                itemClickListener.onOrderHistoryItemClick(orderItem.orderId)
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHistoryViewHolder {
        // Inflated against the parent so the row gets its layout params, but not attached, since
        // RecyclerView adds the view itself.
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.row_order_history_list, parent, false)
        return OrderHistoryViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        // The row count is the size of the backing list, so an empty list shows no rows.
        return orderHistoryList.count()
    }

    override fun onBindViewHolder(holder: OrderHistoryViewHolder, position: Int) {
        // The position indexes the list directly; it must stay within the list's size or the
        // lookup throws.
        val item = orderHistoryList[position]
        holder.bind(item)
    }
}
