// Stand-in for com.innovattic.rangeseekbar.RangeSeekBar (not served by any registry reachable here,
// and upstream's Kotlin property would not take the app's setSeekBarChangeListener(...) call). A
// working two-thumb range bar over 0..max (max 100): dragging the thumb nearest the touch moves it
// (the min thumb never passes the max thumb and back) and tells the listener: onStartedSeeking on
// touch, onValueChanged(min, max) on every change, onStoppedSeeking on release. Setting a thumb
// value from code does not call the listener.
package com.innovattic.rangeseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface SeekBarChangeListener {
        fun onStartedSeeking()
        fun onStoppedSeeking()
        fun onValueChanged(minThumbValue: Int, maxThumbValue: Int)
    }

    /**
     * Fixed at 100 here, and no XML attributes are read; upstream lets max and the thumb look be
     * set.
     */
    private val max = 100
    private var minThumbValue = 0
    private var maxThumbValue = max
    private var listener: SeekBarChangeListener? = null
    private var dragging: Boolean? = null // null: none, true: min thumb, false: max thumb

    private val dp = resources.displayMetrics.density
    private val thumbRadius = 10 * dp
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 4 * dp }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x42, 0x42, 0x42); strokeWidth = 4 * dp }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x42, 0x42, 0x42) }

    fun setSeekBarChangeListener(seekBarChangeListener: SeekBarChangeListener?) {
        listener = seekBarChangeListener
    }

    fun getMinThumbValue() = minThumbValue
    fun getMaxThumbValue() = maxThumbValue

    fun setMinThumbValue(value: Int) {
        minThumbValue = value.coerceIn(0, maxThumbValue)
        invalidate()
    }

    fun setMaxThumbValue(value: Int) {
        maxThumbValue = value.coerceIn(minThumbValue, max)
        invalidate()
    }

    private val trackStart get() = paddingLeft + thumbRadius
    private val trackWidth get() = (width - paddingLeft - paddingRight - 2 * thumbRadius).coerceAtLeast(1f)
    private fun xOf(value: Int) = trackStart + trackWidth * value / max
    private fun valueAt(x: Float) = ((x - trackStart) / trackWidth * max).roundToInt().coerceIn(0, max)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (2 * thumbRadius + 8 * dp).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawLine(trackStart, y, trackStart + trackWidth, y, trackPaint)
        canvas.drawLine(xOf(minThumbValue), y, xOf(maxThumbValue), y, rangePaint)
        canvas.drawCircle(xOf(minThumbValue), y, thumbRadius, thumbPaint)
        canvas.drawCircle(xOf(maxThumbValue), y, thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val value = valueAt(event.x)
                // The nearer thumb moves; when both sit on one value, the side of the touch decides.
                dragging = when {
                    minThumbValue == maxThumbValue ->
                        if (value != minThumbValue) value < minThumbValue else maxThumbValue == max
                    else -> abs(value - minThumbValue) <= abs(value - maxThumbValue)
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartedSeeking()
                moveThumb(value)
            }
            MotionEvent.ACTION_MOVE -> if (dragging != null) moveThumb(valueAt(event.x))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging != null) {
                dragging = null
                parent?.requestDisallowInterceptTouchEvent(false)
                listener?.onStoppedSeeking()
            }
            else -> return false
        }
        return true
    }

    private fun moveThumb(value: Int) {
        val oldMin = minThumbValue
        val oldMax = maxThumbValue
        if (dragging == true) setMinThumbValue(value) else setMaxThumbValue(value)
        if (minThumbValue != oldMin || maxThumbValue != oldMax) {
            listener?.onValueChanged(minThumbValue, maxThumbValue)
        }
    }
}
