/*
 * Renders one row per payment record of an order in a RecyclerView and lets the user expand a row
 * or ask to pay again after a failure. onBindViewHolder hands each record to ViewHolder.bind,
 * which fills the labels, loads logos and slips with Glide, and colours the status by its id. The
 * rows share the OrderDetailViewModel: bind reads the order's new payment services and deleted
 * flag from it, and a slip tap writes the image into it before navigating. Pay-again clicks either
 * build a cash-on-delivery request or reveal the payment form, and in both cases they report
 * through ClickListener.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.request.ApprovalImage
import com.jalroza.unyilaysilverbuyer.model.request.PayAgainRequestData
import com.jalroza.unyilaysilverbuyer.model.response.PaymentInfo
import com.jalroza.unyilaysilverbuyer.model.viewmodels.OrderDetailViewModel
import com.jalroza.unyilaysilverbuyer.util.convertDate

/**
 * isPaidAgain is shared by every row and, when true, stops any row from showing the pay-again
 * button.
 */
class PaymentInfoListAdapter(val paymentInfoList:List<PaymentInfo>,
                             private val odViewModel: OrderDetailViewModel,
                             private val isPaidAgain:Boolean,
                             private val itemClickListener: ClickListener):
                            RecyclerView.Adapter<PaymentInfoListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v=LayoutInflater.from(parent.context).inflate(R.layout.row_payment_info_item_view,parent,false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = paymentInfoList.size

    /**
     * The same position indexes paymentInfoList here and in the holder's adapterPosition checks,
     * so the list must not change without the adapter being notified.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item=paymentInfoList[position]
        holder.bind(item,odViewModel, isPaidAgain )
    }

    /**
     * Listeners are attached once in init, so they survive rebinding; they find the current record
     * through adapterPosition, not through a stored item.
     */
    inner class ViewHolder(val view:View):RecyclerView.ViewHolder(view), View.OnClickListener{
        val context: Context = itemView.context
        init {
            view.findViewById<Button> (R.id.btnPayAgain).setOnClickListener (this)

            // Checking the box expands the detail sections for the record at the current position;
            // unchecking collapses them to service and status only.
            view.findViewById<CheckBox>(R.id.rowExpand) .setOnCheckedChangeListener{ _, isChecked ->
                if(isChecked){
                    showMore(paymentInfoList[adapterPosition])
                }else{
                    showLess()
                }
            }
        }
        fun showLess(){
            itemView.findViewById<LinearLayout>(R.id.layoutPaymentService).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.layoutPaymentStatus).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.layoutPhNum).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.layoutPaymentDate).visibility = View.GONE
            itemView.findViewById<EditText>(R.id.tvRemark).visibility=View.GONE
            itemView.findViewById<ImageView>(R.id.imgPhoto).visibility=View.GONE
        }
        /**
         * Hides the phone row for one fixed service name and shows the photo only when an approval
         * image path is non-empty.
         */
        fun showMore(info:PaymentInfo){
            itemView.findViewById<LinearLayout>(R.id.layoutPaymentService).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.layoutPaymentStatus).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.layoutPhNum).visibility =
                    if( info.paymentService.name=="KBZPay" ) View.GONE else View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.layoutPaymentDate).visibility = View.VISIBLE
            // An empty or null remark leaves the remark field's visibility unchanged.
            if(!info.remark.isNullOrEmpty()){
                itemView.findViewById<EditText>(R.id.tvRemark).visibility=View.VISIBLE
                itemView.findViewById<EditText>(R.id.tvRemark).setText(info.remark, TextView.BufferType.EDITABLE)
            }
            itemView.findViewById<ImageView>(R.id.imgPhoto).visibility=if(info.approveImg.length>0) View.VISIBLE else View.GONE
        }
        /**
         * The remark is display-only, and the pay-again button starts hidden each time, so a
         * recycled row does not keep a button shown for an earlier record.
         */
        fun bind(info:PaymentInfo, odViewModel: OrderDetailViewModel ,isPaidAgain:Boolean){
            itemView.findViewById<EditText>(R.id.tvRemark).isEnabled=false
            itemView.findViewById<Button>(R.id.btnPayAgain).visibility=View.GONE
            // When the service name equals this fixed string, the phone title is replaced with a
            // different fixed label.
            if(info.paymentService.name=="\u1018\u100f\u103a\u1019\u103e\u101c\u103d\u103e\u1032\u101b\u1014\u103a") {
                itemView.findViewById<TextView>(R.id.tvPhNoTitle).text="\u1021\u1000\u1031\u102c\u1004\u1037\u103a\u1014\u1036\u1015\u102b\u1010\u103a"
            }
            // For this service name only the cash-on-delivery notice is shown, the whole history
            // block is hidden, and none of the fields below are filled.
            if(info.paymentService.name=="\u1021\u102d\u1019\u103a\u1021\u101b\u1031\u102c\u1000\u103a"){
                itemView.findViewById<TextView>(R.id.tvPaidWithCashOnDeli).visibility=View.VISIBLE
                itemView.findViewById<RelativeLayout>(R.id.layoutPaymentHistory).visibility=View.GONE
            }else{
                // A non-zero bankId means a bank transfer, so the bank name and logo are used; for
                // example, bankName "X" gives " :  X Bank". Otherwise the service's own name and
                // image are used.
                if(info.bankId!=0) {
                    itemView.findViewById<TextView>(R.id.tvPaymentName).text =
                        " :  " + info.bankName + " Bank"
                    Glide.with(context).load(info.bankLogo)
                            .placeholder(R.drawable.loading_animation)
                            .into(itemView.findViewById<ImageView>(R.id.iconPaymentBy))
                }else{
                    itemView.findViewById<TextView>(R.id.tvPaymentName).text =" :  " + info.paymentService.name
                    Glide.with(context).load(info.paymentService.imgPath).placeholder(R.drawable.loading_animation)
                            .into(itemView.findViewById<ImageView>(R.id.iconPaymentBy))
                }
                itemView.findViewById<TextView>(R.id.tvPaymentPhoneNo)
                        .text=" :  "+info.phoneNo
                // An empty approveImg hides the photo; otherwise a tap stores the path in the view
                // model for the slip screen to read, then navigates there.
                if(info.approveImg.length>0) {
                    Glide.with(context).load(info.approveImg)
                            .placeholder(R.drawable.loading_animation)
                            .into(itemView.findViewById<ImageView>(R.id.imgPhoto))
                    itemView.findViewById<ImageView>(R.id.imgPhoto).setOnClickListener {
                        odViewModel.paymentApprovedImage=info.approveImg
                        itemView.findNavController().navigate(R.id.slipImageViewFragment)
                    }
                }else{
                    itemView.findViewById<ImageView>(R.id.imgPhoto).visibility = View.GONE
                }
                itemView.findViewById<TextView>(R.id.tvTransactionDate)
                        .text=" :  "+convertDate(info.transactionDate)
                itemView.findViewById<TextView>(R.id.tvPaymentStatus)
                        .text=" :  "+info.paymentStatus.name
                // A fresh nested adapter is built on every bind from the order's new payment
                // services, so that list comes from the shared view model, not from this record.
                val payAgainPaymentAdapter=PayAgainPaymentAdapter(odViewModel.orderDetailData.newPaymentService,odViewModel)
                itemView.findViewById<RecyclerView>(R.id.rvPaymentTypePayAgain)
                        .adapter=payAgainPaymentAdapter
                // payment status 1 is checking, 2 success, 3 failed
                when(info.paymentStatus.id){
                    1->{
                        itemView.findViewById<TextView>(R.id.tvPaymentStatus).setTextColor(ContextCompat.getColor(context,R.color.default_text_color))
                    }
                    2->{
                        itemView.findViewById<TextView>(R.id.tvPaymentStatus).setTextColor(ContextCompat.getColor(context,R.color.darkYellowColor))
                    }
                    // Failed status. With three records, only position 2 can show the button, and
                    // only if isPaidAgain is false and the order is not deleted.
                    3->{
                        itemView.findViewById<TextView>(R.id.tvPaymentStatus).setTextColor(ContextCompat.getColor(context,R.color.payment_fail_color))
                        // pay again is offered only on the last failed payment of an order that is not deleted
                        if(!isPaidAgain&&adapterPosition==paymentInfoList.size-1&&!odViewModel.orderDetailData.isDeleted)
                            itemView.findViewById<Button>(R.id.btnPayAgain).visibility=View.VISIBLE
                    }
                }
            }
        }
        override fun onClick(v: View) {
            when(v.id){
              R.id.btnPayAgain -> {
                  // The choice between the two actions is made by the row's cash-on-delivery radio
                  // button at click time.
                  if(itemView.findViewById<RadioButton>(R.id.rd_cod).isChecked) {
                      // The request carries an empty approval image, zeros and empty strings in
                      // its other slots, the order id from the view model, and the fixed value 7.
                      val cashOnDeliPaymentInfo= PayAgainRequestData(
                              ApprovalImage("",""),0,odViewModel.orderID,7,"","")
                      itemClickListener.loadCashOnDeliPaymentAgain( cashOnDeliPaymentInfo)
                  }
                  else {
                      // For any other choice, the in-row payment form is shown and the listener is
                      // only notified, with no request built here.
                      itemView.findViewById<LinearLayout>(R.id.layoutPaymentAgain).visibility=View.VISIBLE
                      itemClickListener.payAgainClick()
                  }
              }
            }

        }

    }
    /**
     * Implemented by the host screen, which performs the actual pay-again actions.
     */
    interface ClickListener{
        fun payAgainClick()
        fun loadCashOnDeliPaymentAgain(requestData: PayAgainRequestData)
    }
}
