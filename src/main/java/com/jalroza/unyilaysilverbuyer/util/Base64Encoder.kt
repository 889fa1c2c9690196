package com.jalroza.unyilaysilverbuyer.util

import android.content.Context
import android.net.Uri
import android.util.Base64

/**
 * Reads a picked image through the content resolver and returns its bytes Base64-encoded (one
 * line, no wrapping), as sent in ApprovalImage.
 */
object Base64Encoder {

    fun encode(context: Context, uri: Uri): String {
        // Returns an empty string instead of throwing when the stream opens as null. The whole
        // image is held in memory while it is encoded.
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: return ""
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
