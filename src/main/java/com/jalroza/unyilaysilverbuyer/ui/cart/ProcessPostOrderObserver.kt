package com.jalroza.unyilaysilverbuyer.ui.cart

import androidx.lifecycle.Observer

import com.jalroza.unyilaysilverbuyer.model.response.MessageResponse
import com.jalroza.unyilaysilverbuyer.network.Resource

/**
 * Observes the PostOrderActivity call made after an order is placed. The order-complete dialog is
 * already shown by then, so the answer needs no handling; observing keeps the request running.
 */
object ProcessPostOrderObserver : Observer<Resource<MessageResponse>> {
    /**
     * Every status is ignored, ERROR included, so a failure here shows nothing to the user.
     */
    override fun onChanged(value: Resource<MessageResponse>) {
    }
}
