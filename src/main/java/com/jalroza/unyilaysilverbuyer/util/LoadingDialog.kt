/*
 * Shows and hides one non-cancellable progress dialog over an activity, with an image spinning
 * inside it. The dialog and its binding are built on the first showDialog and then reused by every
 * later show and hide. hideDialog stops the spin before dismissing, and the next show starts a
 * fresh one.
 */
package com.jalroza.unyilaysilverbuyer.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import com.jalroza.unyilaysilverbuyer.databinding.DialogLoadingBinding

/**
 * A modal progress dialog that the user cannot cancel. Both calls may repeat: showing an open
 * dialog or hiding a closed one does nothing.
 */
class LoadingDialog(private val activity: Activity) {

    /**
     * Null until the first showDialog, so a hideDialog before any show returns at once.
     */
    private var dialog: Dialog? = null
    /**
     * Set in createDialog together with dialog; its ivLoading is the view that spins.
     */
    private var binding: DialogLoadingBinding? = null

    fun showDialog() {
        // A finishing activity can no longer host a new window, so showing a dialog for it could
        // fail.
        if (activity.isFinishing) return
        val current = dialog ?: createDialog().also { dialog = it }
        if (!current.isShowing) {
            current.show()
            // A new animation on each show, because hideDialog cleared the previous one.
            binding?.ivLoading?.startAnimation(spin())
        }
    }

    fun hideDialog() {
        val current = dialog ?: return
        if (current.isShowing) {
            // Stops the endless rotation so it does not keep running on the hidden view.
            binding?.ivLoading?.clearAnimation()
            current.dismiss()
        }
    }

    private fun createDialog(): Dialog {
        val loadingBinding = DialogLoadingBinding.inflate(activity.layoutInflater)
        binding = loadingBinding
        return Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(loadingBinding.root)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun spin(): Animation {
        // One turn per second about the view's own centre (0.5 of its width and height), at even
        // speed, repeating until cleared.
        return RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }
}
