// Stand-in for com.jama.carouselview.enums.IndicatorAnimationType (CarouselView library, not served
// by any registry reachable here). Only the constants in use; the stand-in's dots are not animated.
package com.jama.carouselview.enums

enum class IndicatorAnimationType {
    NONE,
    THIN_WORM
}
