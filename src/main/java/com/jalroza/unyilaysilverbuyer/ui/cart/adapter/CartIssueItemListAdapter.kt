/*
 * Shows cart products that have a matching ProductIssue as rows of row_item_cart, matching each
 * row's product to issues by productId and greying, overlaying or hiding its quantity controls
 * according to the issue's action. onBindViewHolder hands each position's ProductInfo and the
 * whole issue list to the holder's bind, which resets the recycled views, fills name, photo and
 * price, then applies the issue styling and stores item and qty in the holder. onClick works from
 * that stored qty, changes it, and reports the new value with adapterPosition to the
 * IssueItemClickListener.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart.adapter

import android.annotation.SuppressLint
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.CartResponseData
import com.jalroza.unyilaysilverbuyer.model.response.ProductIssue
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * itemList sets the row count and is indexed by position, while issueList is scanned in full for
 * every row, so a row is styled by every issue whose productId matches it.
 */
class CartIssueItemListAdapter(
    val itemList: List<CartResponseData.ProductInfo>,
    val issueList: List<ProductIssue>,

    private val itemClickListener: IssueItemClickListener
) :
    RecyclerView.Adapter<CartIssueItemListAdapter.ViewHolder>() {

    /**
     * Positions passed here are the holder's adapterPosition, an index into itemList, and quantity
     * callbacks carry the already changed quantity rather than a step.
     */
    interface IssueItemClickListener {

        /**
         * Sent only after the holder's qty was below availableQty and has been raised by one.
         */
        fun onIssueItemIncreaseClick(position: Int, qty: Int)
        /**
         * Sent with qty already lowered by one; bind disables the decrease button when qty is 1.
         */
        fun onIssueItemDecreaseClick(position: Int, qty: Int)
        fun onIssueItemDeleteClick(position: Int)
    }


    /**
     * Every row uses the same layout whatever the viewType, and attachToRoot is false so
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_item_cart, parent, false)
        return ViewHolder(view)
    }

    /**
     * The count is the size of itemList, which binding indexes directly by position.
     */
    override fun getItemCount() = itemList.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bind(itemList[position],issueList)

    }


   /**
    * Inner so onClick can reach the adapter's itemClickListener; item and qty hold the state of
    * the last bound row and, with adapterPosition, are all onClick uses.
    */
   inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        private var item = CartResponseData.ProductInfo()
        /**
         * Working copy of the quantity, reset from item.qty on every bind and changed by the
         * buttons between binds.
         */
        private var qty = 1
        val context = itemView.context



        /**
         * Listeners are set once per holder rather than per bind because onClick reads the current
         * item and qty fields instead of capturing them.
         */
        init {
            itemView.findViewById<ImageView>(R.id.btn_increase).setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.btn_decrease).setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.btn_delete).setOnClickListener(this)

        }


        /**
         * The suppression covers the price and stock-left strings built by concatenation and set
         * as text.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: CartResponseData.ProductInfo,issueList: List<ProductIssue>) {

            this.item = item
            // qty must be reloaded here, or a recycled holder would keep the quantity of the item
            // it showed before.
            qty = item.qty

            // Holders are recycled, so the increase icon, stock-left label, quantity colour,
            // overlay, greying and quantity controls are reset before the issue checks below may
            // change them.
            itemView.findViewById<ImageView>(R.id.btn_increase)
                .setImageResource(R.drawable.ic_add_count)
            itemView.findViewById<TextView>(R.id.txtStockLeft).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_qty).setTextColor(ContextCompat.getColor(context, R.color.text_color_black))
            itemView.findViewById<ConstraintLayout>(R.id.layoutoutofstock).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.txtOutofSTOCK).visibility = View.GONE
            itemView.findViewById<FrameLayout>(R.id.layoutItemCart).alpha = 1f
            itemView.findViewById<LinearLayout>(R.id.layoutCount).visibility = View.VISIBLE

            Glide.with(context)
                .load(item.productUrl)
                .into(itemView.findViewById<ImageView>(R.id.iv_photo))

            itemView.findViewById<TextView>(R.id.tv_name).text = item.name
            // Only the exact text Default drops the variation suffix after the price.
            val variation = item.variation.toString()

            // A non-zero promotePrice marks a promotion: the original price is shown struck
            // through and the promoted price leads tv_attribute. Example: price 15000.0,
            // promotePrice 12000.0 and variation Size M show 15000 struck through and 12000
            // followed by " Ks / Size M"; toLong drops any fraction.
            if (item.promotePrice != 0.0) {
                itemView.findViewById<TextView>(R.id.tvOriginalPrice).text =
                    decimalSeparator(item.price.toLong())
                itemView.findViewById<TextView>(R.id.tvOriginalPrice).paintFlags =
                    itemView.findViewById<TextView>(R.id.tvOriginalPrice).paintFlags or STRIKE_THRU_TEXT_FLAG
                itemView.findViewById<TextView>(R.id.tvOriginalPrice).visibility = View.VISIBLE
                if (variation != "Default") {
                    itemView.findViewById<TextView>(R.id.tv_attribute).text =
                        decimalSeparator(item.promotePrice.toLong()) + " Ks / " + variation
                } else {
                    itemView.findViewById<TextView>(R.id.tv_attribute).text =
                        decimalSeparator(item.promotePrice.toLong()) + " Ks"
                }

            } else {
                // The strike-through flag is cleared because a recycled view may still carry it
                // from a promoted item.
                itemView.findViewById<TextView>(R.id.tvOriginalPrice).paintFlags =
                    itemView.findViewById<TextView>(R.id.tvOriginalPrice).paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
                itemView.findViewById<TextView>(R.id.tvOriginalPrice).visibility = View.GONE
                if (variation != "Default") {
                    itemView.findViewById<TextView>(R.id.tv_attribute).text =
                        decimalSeparator(item.price.toLong()) + " Ks / " + variation
                } else {
                    itemView.findViewById<TextView>(R.id.tv_attribute).text =
                        decimalSeparator(item.price.toLong()) + " Ks"
                }
            }





            itemView.findViewById<TextView>(R.id.tv_qty).text = qty.toString()
            // Matching issues are applied in list order, so a later one can override views set by
            // an earlier one; with no match the reset state stays.
            for(i in issueList.indices){
                if (item.productId == issueList[i].productId){
                    when (issueList[i].action) {
                        "OutOfStock" -> {
                            // Quantity above a non-zero stock shows how many remain, a red
                            // quantity, the disabled-looking increase icon, the overlay and 0.4
                            // alpha. Example: qty 5 with availableQty 3 enters here and shows
                            // "only 3 stock left".
                            if (qty > item.availableQty && item.availableQty != 0) {

                                itemView.findViewById<TextView>(R.id.txtStockLeft).text =
                                    "only " + item.availableQty + " stock left"
                                itemView.findViewById<TextView>(R.id.txtStockLeft).visibility =
                                    View.VISIBLE
                                itemView.findViewById<TextView>(R.id.tv_qty).setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.red
                                    )
                                )

                                itemView.findViewById<ImageView>(R.id.btn_increase)
                                    .setImageResource(R.drawable.ic_add_count_disable)
                                itemView.findViewById<ConstraintLayout>(R.id.layoutoutofstock).visibility =View.VISIBLE
                                itemView.findViewById<FrameLayout>(R.id.layoutItemCart).alpha = 0.4f
                            }  else{
                                itemView.findViewById<TextView>(R.id.txtStockLeft).visibility = View.GONE
                                itemView.findViewById<TextView>(R.id.tv_qty).setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.text_color_black
                                    )
                                )
                                itemView.findViewById<ImageView>(R.id.btn_increase)
                                    .setImageResource(R.drawable.ic_add_count)
                                itemView.findViewById<ConstraintLayout>(R.id.layoutoutofstock).visibility =View.GONE
                                itemView.findViewById<FrameLayout>(R.id.layoutItemCart).alpha = 0.9f
                            }

                            // Zero stock overrides the branch above: the row is greyed, the remove
                            // prompt with the product name in bold is shown in the overlay, and
                            // the quantity controls are hidden.
                            if (item.availableQty == 0){
                                itemView.findViewById<FrameLayout>(R.id.layoutItemCart).alpha = 0.4f
                                itemView.findViewById<TextView>(R.id.txtOutofStock1).text = "\u101e\u1004\u103a\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1011\u102c\u1038\u101e\u1031\u102c\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1019\u103e\u102c \u101c\u1000\u103a\u1000\u103b\u1014\u103a\u1019\u101b\u103e\u102d\u1010\u1031\u102c\u1037\u1015\u102b"
                                itemView.findViewById<TextView>(R.id.txtOutofStock2).text = Html.fromHtml("Please remove <b>\"" + item.name + "\"</b> form your cart.")
                                itemView.findViewById<ConstraintLayout>(R.id.layoutoutofstock).visibility =View.VISIBLE
                                itemView.findViewById<TextView>(R.id.txtOutofSTOCK).visibility = View.VISIBLE
                                itemView.findViewById<TextView>(R.id.txtStockLeft).visibility = View.GONE
                                itemView.findViewById<LinearLayout>(R.id.layoutCount).visibility = View.GONE
                            }

                        }
                        "Delete" -> {
                            // A Delete action marks the row unavailable whatever the stock, with
                            // the same greying, overlay and hidden controls as zero stock, and it
                            // also sets the label text explicitly.
                            itemView.findViewById<FrameLayout>(R.id.layoutItemCart).alpha = 0.4f
                            itemView.findViewById<TextView>(R.id.txtOutofStock1).text = "\u101e\u1004\u103a\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1011\u102c\u1038\u101e\u1031\u102c\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1019\u103e\u102c \u1019\u103e\u102c\u101a\u1030\u104d \u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1010\u1031\u102c\u1037\u1015\u102b"
                            itemView.findViewById<TextView>(R.id.txtOutofStock2).text = Html.fromHtml("Please remove <b>\"" + item.name + "\"</b> form your cart.")
                            itemView.findViewById<TextView>(R.id.txtOutofSTOCK).text = "Not available!"
                            itemView.findViewById<ConstraintLayout>(R.id.layoutoutofstock).visibility =View.VISIBLE
                            itemView.findViewById<TextView>(R.id.txtOutofSTOCK).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(R.id.txtStockLeft).visibility = View.GONE
                            itemView.findViewById<LinearLayout>(R.id.layoutCount).visibility = View.GONE

                        }

                    }

                }
            }

            // Closing only hides the overlay; the greying and hidden controls remain until the
            // next bind, which also reassigns this listener.
            itemView.findViewById<ImageView>(R.id.btnclose).setOnClickListener {
                itemView.findViewById<ConstraintLayout>(R.id.layoutoutofstock).visibility =View.GONE
            }
            // onClick does not check the lower bound itself, so this enabled state keeps the
            // quantity from being decreased at 1.
            if (qty != 1)
                itemView.findViewById<ImageView>(R.id.btn_decrease).isEnabled =true
            else
                itemView.findViewById<ImageView>(R.id.btn_decrease).isEnabled =false

        }

        /**
         * Changes to qty are not written back to item or to tv_qty; they last in the holder until
         * the next bind reloads qty from item.qty.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.btn_increase -> {
                    // Increase is refused at availableQty. Example: qty 3 with availableQty 3
                    // shows the toast and sends nothing, while qty 2 becomes 3 and is reported.
                    if (qty < item.availableQty) {
                        qty++
                        itemClickListener.onIssueItemIncreaseClick(
                            adapterPosition,
                            qty
                        )
                    } else {
                        showToast(context, "ပစ္စည်းအရေအတွက် ထပ်မရှိတော့ပါ")
                    }
                }
                R.id.btn_decrease -> {
                    // The decrement happens before the callback, so the listener receives the new
                    // value, for example 3 when qty was 4.
                    --qty
                    itemClickListener.onIssueItemDecreaseClick(
                        adapterPosition,
                        qty
                    )
                }
                // Only the position is reported; the holder's qty is left unchanged.
                R.id.btn_delete -> {
                    itemClickListener.onIssueItemDeleteClick(
                        adapterPosition
                    )
                }
            }
        }
    }
}
