package com.jalroza.unyilaysilverbuyer.util

/**
 * Holder of the confirm-button callback that screens with a confirm dialog implement.
 */
class AlertBox {

    interface AlertButtonListener {
        /**
         * Called only on confirm; the interface has no callback for cancel.
         */
        fun onPositiveClick()
    }
}
