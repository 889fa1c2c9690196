package com.jalroza.unyilaysilverbuyer.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The "fly to cart" effect: a round copy of the target view is laid over the activity's decor
 * view, shrinks into a circle and then flies (moving, shrinking and fading) onto the destination
 * view. The listener hears the start and the end; the copy is removed before onAnimationEnd.
 * When a view is missing or not laid out, the listener still hears start and end, without the
 * flight.
 */
class CircleAnimationUtil {

    private var mContextView: ViewGroup? = null
    private var mTarget: View? = null
    private var mDest: View? = null
    private var mMoveDuration = DEFAULT_DURATION
    private var mAnimationListener: Animator.AnimatorListener? = null

    private val mOriginRect = Rect()
    private val mDestRect = Rect()

    fun attachActivity(activity: Activity): CircleAnimationUtil {
        // The decor view is the window's root, so the global rects measured in startAnimation are
        // in its coordinates and the copy's translation can use them as they are.
        mContextView = activity.window.decorView as ViewGroup
        return this
    }

    fun setTargetView(view: View): CircleAnimationUtil {
        mTarget = view
        return this
    }

    fun setMoveDuration(duration: Int): CircleAnimationUtil {
        mMoveDuration = duration
        return this
    }

    fun setDestView(view: View): CircleAnimationUtil {
        mDest = view
        return this
    }

    fun setAnimationListener(listener: Animator.AnimatorListener): CircleAnimationUtil {
        mAnimationListener = listener
        return this
    }

    fun startAnimation() {
        val contextView = mContextView
        val target = mTarget
        val dest = mDest
        // getGlobalVisibleRect is false when no part of a view is on screen. A zero-size target
        // would also make createBitmap throw.
        if (contextView == null || target == null || dest == null ||
            target.width <= 0 || target.height <= 0 ||
            !target.getGlobalVisibleRect(mOriginRect) || !dest.getGlobalVisibleRect(mDestRect)
        ) {
            // Nothing to fly: still report start and end so the caller's work runs.
            val none = ValueAnimator.ofFloat(0f, 1f).setDuration(0)
            // The listener then sees this zero-length animator, not an AnimatorSet.
            mAnimationListener?.let { none.addListener(it) }
            none.start()
            return
        }

        // Snapshot of the target, shown round
        val bitmap = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
        target.draw(Canvas(bitmap))
        // This is the side of the visible part, not of the whole view: a target showing 120x80
        // gives 80. It is at least 1, because endScale divides by it.
        val size = minOf(mOriginRect.width(), mOriginRect.height()).coerceAtLeast(1)
        val copy = CircleImageView(contextView.context)
        copy.setImageBitmap(bitmap)
        // The copy is added without gravity, so it sits at the top-left and translation alone
        // places it.
        contextView.addView(copy, FrameLayout.LayoutParams(size, size))
        // A visible rect centred at (200, 300) with size 80 gives a start of (160, 260).
        val startX = (mOriginRect.centerX() - size / 2).toFloat()
        val startY = (mOriginRect.centerY() - size / 2).toFloat()
        copy.translationX = startX
        copy.translationY = startY

        // Ends with the copy's centre on the destination's centre, at the destination's size
        val endX = (mDestRect.centerX() - size / 2).toFloat()
        val endY = (mDestRect.centerY() - size / 2).toFloat()
        // A 40x40 destination with size 80 gives 0.5. The clamp means the copy never ends larger
        // than it started and never shrinks below 5%.
        val endScale = (minOf(mDestRect.width(), mDestRect.height()).toFloat() / size)
            .coerceIn(0.05f, 1f)

        val shrink = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(copy, View.SCALE_X, 1f, CIRCLE_SCALE),
                ObjectAnimator.ofFloat(copy, View.SCALE_Y, 1f, CIRCLE_SCALE)
            )
            // With the default 1000 ms this gives a 250 ms shrink, then a 1000 ms flight.
            duration = (mMoveDuration / 4).toLong()
        }
        val fly = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(copy, View.TRANSLATION_X, startX, endX),
                ObjectAnimator.ofFloat(copy, View.TRANSLATION_Y, startY, endY),
                ObjectAnimator.ofFloat(copy, View.SCALE_X, CIRCLE_SCALE, endScale),
                ObjectAnimator.ofFloat(copy, View.SCALE_Y, CIRCLE_SCALE, endScale),
                ObjectAnimator.ofFloat(copy, View.ALPHA, 1f, 0.4f)
            )
            duration = mMoveDuration.toLong()
        }
        val all = AnimatorSet()
        all.playSequentially(shrink, fly)
        // Set on the AnimatorSet, the interpolator applies to every child animator.
        all.interpolator = AccelerateDecelerateInterpolator()
        all.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                mAnimationListener?.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                // Cancelling a started animator also calls onAnimationEnd, so the copy is removed
                // on cancel as well.
                contextView.removeView(copy)
                mAnimationListener?.onAnimationEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                mAnimationListener?.onAnimationCancel(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
                mAnimationListener?.onAnimationRepeat(animation)
            }
        })
        all.start()
    }

    companion object {
        private const val DEFAULT_DURATION = 1000
        private const val CIRCLE_SCALE = 0.6f
    }
}
