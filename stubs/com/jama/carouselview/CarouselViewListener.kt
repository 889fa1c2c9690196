// Stand-in for com.jama.carouselview.CarouselViewListener (CarouselView library, not served by any
// registry reachable here). Called with each page's inflated view and its position.
package com.jama.carouselview

import android.view.View

fun interface CarouselViewListener {
    fun onBindView(view: View, position: Int)
}
