/*
 * Shows banks as images in a RecyclerView, with the selected bank drawn from its selectUrl image
 * and every other bank from its url. Each row inflates row_bank_item_view, is filled by
 * ViewHolder.bind, and forwards taps on the whole row to the ItemClickListener with its bank and
 * position.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.BankResponse

class BankListAdapter(
    val bankList: List<BankResponse>,
    val selectedBankID: Int,
    val clickListener: ItemClickListener
) :
    RecyclerView.Adapter<BankListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_bank_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return bankList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(bankList[position], selectedBankID)

    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val context = itemView.context
        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Only the loaded image differs between selected and unselected rows; the first-row check
         * uses adapterPosition rather than the bound position argument.
         */
        fun bind(bank: BankResponse, selectedBankID: Int) {
            // With no bank selected yet, the first bank is shown as selected
            if (selectedBankID == 0 && adapterPosition == 0 ) {
                Glide.with(context)
                    .load(bank.selectUrl)
                    .into(itemView.findViewById<ImageView>(R.id.imageBank))
            } else if (bank.id == selectedBankID) {
                Glide.with(context)
                    .load(bank.selectUrl)
                    .into(itemView.findViewById<ImageView>(R.id.imageBank))
            } else {
                Glide.with(context)
                    .load(bank.url)
                    .into(itemView.findViewById<ImageView>(R.id.imageBank))
            }

        }

        override fun onClick(v: View?) {
            // Looks the bank up by the row's current position at tap time.
            clickListener.onBankClick(
                bankList[adapterPosition], adapterPosition
            )
        }
    }

    interface ItemClickListener {
        fun onBankClick(bank: BankResponse, position: Int)
    }

}
