// Stand-in for com.jama.carouselview.enums.OffsetType (CarouselView library, not served by any
// registry reachable here). START: pages line up with the left edge; CENTER: a page snaps to the middle.
package com.jama.carouselview.enums

enum class OffsetType {
    START,
    CENTER
}
