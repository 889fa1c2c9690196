package com.jalroza.unyilaysilverbuyer.ui.cart

import android.content.Intent
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.DialogForOrderCompleteBinding

/**
 * Shows the order-complete dialog once an order of the cart flow is placed. Both its OK button and
 * its close mark leave the cart: the hosting activity is finished and MainActivity started, as the
 * cart's back icon does.
 */
internal fun showOrderCompleteDialog(fragment: Fragment) {
    val dialogBinding = DialogForOrderCompleteBinding.inflate(LayoutInflater.from(fragment.requireContext()))
    val dialog = AlertDialog.Builder(fragment.requireContext()).setView(dialogBinding.root).create()
    // Back and outside taps cannot dismiss it; only its two buttons close it, and both leave the
    // cart.
    dialog.setCancelable(false)
    val params = WindowManager.LayoutParams()
    // Copying the window's attributes first means only width and height change; both are in
    // pixels.
    params.copyFrom(dialog.window?.attributes)
    params.width = 600
    params.height = 800
    dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_margin)
    dialog.window?.attributes = params
    dialog.show()
    // Runs when a button is tapped, so requireActivity throws if the fragment has been detached by
    // then.
    val leave = {
        dialog.dismiss()
        val activity = fragment.requireActivity()
        activity.finish()
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }
    dialogBinding.tvOkDialogPaymentComplete.setOnClickListener { leave() }
    dialogBinding.dialogClose.setOnClickListener { leave() }
}
