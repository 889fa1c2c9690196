// Stand-in for com.github.chrisbanes.photoview.PhotoView (not served by any registry reachable here).
// An ImageView that shows its image fitted to the view and lets the user zoom it: pinch (1x to 3x),
// double tap (2.5x at the tap / back to fit), and drag while zoomed.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : AppCompatImageView(context, attr) {

    private var ready = false // false while ImageView's own constructor runs
    private val zoom = Matrix()

    /** The current zoom factor (1 = fitted). */
    var scale = 1f
        private set

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo(scale * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Two steps here (2.5x, then fit); PhotoView cycles 1.75x, 3x, then back to fit by
            // default.
            zoomTo(if (scale > 1f) 1f else 2.5f, e.x, e.y)
            return true
        }

        // No fling and no animated zoom here, unlike PhotoView.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scale <= 1f) return false
            zoom.postTranslate(-distanceX, -distanceY)
            applyZoom()
            return true
        }
    })

    init {
        super.setScaleType(ScaleType.MATRIX)
        ready = true
    }

    private fun zoomTo(target: Float, focusX: Float, focusY: Float) {
        val newScale = target.coerceIn(1f, 3f)
        zoom.postScale(newScale / scale, newScale / scale, focusX, focusY)
        scale = newScale
        applyZoom()
    }

    /** Keeps the zoomed frame covering the view, then shows the fitted image through the zoom. */
    private fun applyZoom() {
        val frame = RectF(0f, 0f, width.toFloat(), height.toFloat())
        zoom.mapRect(frame)
        val dx = if (frame.left > 0) -frame.left else if (frame.right < width) width - frame.right else 0f
        val dy = if (frame.top > 0) -frame.top else if (frame.bottom < height) height - frame.bottom else 0f
        zoom.postTranslate(dx, dy)
        val image = drawable ?: return
        if (width == 0 || height == 0 || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return
        val fitted = Matrix()
        fitted.setRectToRect(
            RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        fitted.postConcat(zoom)
        imageMatrix = fitted
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (!ready) return
        zoom.reset()
        scale = 1f
        applyZoom()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyZoom()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        if (scale > 1f) parent?.requestDisallowInterceptTouchEvent(true)
        return true
    }
}
