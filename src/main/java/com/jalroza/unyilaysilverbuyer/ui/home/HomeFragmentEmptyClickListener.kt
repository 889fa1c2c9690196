package com.jalroza.unyilaysilverbuyer.ui.home

import android.view.View

/**
 * A listener that does nothing; it can be attached wherever a tap must be taken without any
 * action.
 */
private object HomeFragmentEmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
