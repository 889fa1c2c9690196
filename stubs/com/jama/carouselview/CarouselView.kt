// Stand-in for com.jama.carouselview.CarouselView (CarouselView library, not served by any registry
// reachable here). A small working carousel: a horizontal RecyclerView of `size` pages, each inflated
// from the `resource` layout and handed to the CarouselViewListener with its position, a row of dots
// marking the current page, and, with auto play, a move to the next page every 2.5 s
// while the view is attached. show() builds it from the settings made before.
package com.jama.carouselview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.jama.carouselview.enums.IndicatorAnimationType
import com.jama.carouselview.enums.OffsetType

/**
 * Shows size pages, each inflated from resource and passed to the listener, with a row of dots and
 * optional auto play; indicatorAnimationType is stored but never read, so the dots only change
 * colour, without the library's animation, and the auto play delay is a fixed private 2500 ms,
 * where the library lets the app set autoPlayDelay.
 */
class CarouselView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    var size = 0
    var resource = 0
    var indicatorAnimationType = IndicatorAnimationType.NONE
    var carouselOffset = OffsetType.START
    private val autoPlayDelay = 2500L

    /** The page shown now (or being scrolled to). */
    var currentItem = 0
        private set

    private var autoPlay = false
    private var listener: CarouselViewListener? = null
    private var snapHelper: PagerSnapHelper? = null
    private val dp = resources.displayMetrics.density
    private val recyclerView = RecyclerView(context)
    private val indicator = LinearLayout(context)
    private val autoPlayTick = object : Runnable {
        override fun run() {
            if (size > 0) moveTo(currentItem + 1)
            postDelayed(this, autoPlayDelay)
        }
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        indicator.orientation = LinearLayout.HORIZONTAL
        indicator.setPadding(0, 0, 0, (8 * dp).toInt())
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val manager = view.layoutManager as LinearLayoutManager
                val shown = snapHelper?.findSnapView(manager)?.let { manager.getPosition(it) }
                    ?: manager.findFirstVisibleItemPosition()
                if (shown != RecyclerView.NO_POSITION) markCurrent(shown)
            }
        })
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        restartAutoPlay()
    }

    fun setCarouselViewListener(carouselViewListener: CarouselViewListener?) {
        listener = carouselViewListener
    }

    fun show() {
        if (carouselOffset == OffsetType.CENTER && snapHelper == null) {
            snapHelper = PagerSnapHelper().also { it.attachToRecyclerView(recyclerView) }
        } else if (carouselOffset == OffsetType.START && snapHelper != null) {
            snapHelper?.attachToRecyclerView(null)
            snapHelper = null
        }
        recyclerView.adapter = PageAdapter(size, resource, listener)
        indicator.removeAllViews()
        repeat(size) {
            indicator.addView(View(context), LinearLayout.LayoutParams((8 * dp).toInt(), (8 * dp).toInt()).apply {
                setMargins((3 * dp).toInt(), 0, (3 * dp).toInt(), 0)
            })
        }
        currentItem = 0
        markCurrent(0)
        restartAutoPlay()
    }

    private fun moveTo(position: Int) {
        val target = if (size == 0) 0 else position % size
        markCurrent(target)
        recyclerView.smoothScrollToPosition(target)
    }

    private fun markCurrent(position: Int) {
        currentItem = position
        for (i in 0 until indicator.childCount) {
            indicator.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) Color.WHITE else Color.argb(120, 255, 255, 255))
                setStroke(1, Color.DKGRAY)
            }
        }
    }

    private fun restartAutoPlay() {
        removeCallbacks(autoPlayTick)
        if (autoPlay && isAttachedToWindow && size > 0) postDelayed(autoPlayTick, autoPlayDelay)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartAutoPlay()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoPlayTick)
        super.onDetachedFromWindow()
    }

    private class PageAdapter(
        private val count: Int,
        private val layout: Int,
        private val listener: CarouselViewListener?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            listener?.onBindView(holder.itemView, position)
        }
    }
}
