/*
 * Closes the dialog whose button was clicked, whichever button it was.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
