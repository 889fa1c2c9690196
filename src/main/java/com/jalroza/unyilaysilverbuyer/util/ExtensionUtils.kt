package com.jalroza.unyilaysilverbuyer.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.network.Resource

import java.io.ByteArrayOutputStream

/*
 * Extension-function helpers. Those with a top-level twin of the same JVM signature (theme,
 * network check, toast, snackbar) call the twin in CommonUtils.kt.
 */

fun Activity.getDefaultThemeNoActionBar() {
    // With an argument, this call resolves to the top-level function rather than back to this
    // extension. The other twins below work the same way.
    getDefaultThemeNoActionBar(this)
}

fun Context.isNetworkConnected(): Boolean {
    return isNetworkConnected(this)
}

fun Context.showToast(message: String = getString(R.string.no_internet_connection)) {
    showToast(this, message)
}

fun View.showSnackBar(message: String) {
    showSnackBar(this, message)
}

fun Long.decimalSeparator(): String {
    return decimalSeparator(this)
}

/**
 * Runs onSafeClick for a click unless the last accepted click was under five seconds ago.
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

/**
 * True when the text is one or more digits and nothing else.
 */
fun String.isNumber(): Boolean {
    // Only ASCII digits count, unlike Char.isDigit. An empty string gives false.
    return isNotEmpty() && all { it in '0'..'9' }
}

/**
 * The login screen's phone rule: digits only, starting 09, 9 to 11 long.
 */
fun CharSequence.isPhoneNumber(): Boolean {
    // "091234567" (9 digits) and "09123456789" (11) pass; "9123456789" fails on the prefix.
    return toString().isNumber() && startsWith("09") && length in 9..11
}

/**
 * Observes a call for the fragment's view: the loading dialog while it runs, the server's message
 * in a snackbar when it fails, and the answer handed to onSuccess.
 */
fun <T> Fragment.observeCall(call: LiveData<Resource<T>>, loadingDialog: LoadingDialog, onSuccess: (T) -> Unit) {
    // The fragment's view must exist here. Observing stops when that view is destroyed, so
    // requireView below holds.
    call.observe(viewLifecycleOwner) {
        when (it.status) {
            Resource.Status.LOADING -> loadingDialog.showDialog()
            Resource.Status.ERROR -> {
                loadingDialog.hideDialog()
                // A null message shows as "null".
                showSnackBar(requireView(), it.errorMsg.toString())
            }
            Resource.Status.SUCCESS -> {
                loadingDialog.hideDialog()
                // Throws when a SUCCESS carries no data.
                onSuccess(it.data!!)
            }
        }
    }
}

/**
 * PNG at full quality, Base64-encoded on one line.
 */
fun Bitmap.bitmapToBase64EncodedStr(): String {
    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value has no effect.
    compress(Bitmap.CompressFormat.PNG, 100, stream)
    return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
}

/**
 * Colours a password-rule line as met (green) or not met (grey).
 */
fun TextView.checkValidation(context: Context, isValid: Boolean) {
    val color = if (isValid) R.color.core_rule_met else R.color.core_rule_unmet
    setTextColor(ContextCompat.getColor(context, color))
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    // By default the view gets this parent's layout params but is not added; the caller adds it.
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}
