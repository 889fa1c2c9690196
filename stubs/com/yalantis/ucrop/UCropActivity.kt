// Stand-in for com.yalantis.ucrop.UCropActivity (uCrop: only a support-library build is served, not
// the AndroidX one the app needs). It has to be declared in the app's manifest, as uCrop's is.
// The interactive crop box is not rebuilt: the activity crops at once, in the middle of the source
// image, to the requested aspect ratio, scales the result down to the maximum size, writes it to the
// output Uri in the chosen format and quality (JPEG 90 by default), and finishes with RESULT_OK and
// the output Uri (or UCrop.RESULT_ERROR and the error).
package com.yalantis.ucrop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min
import kotlin.math.roundToInt

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Runs on the main thread during onCreate; uCrop crops in a background task.
            val (output, width, height) = crop(intent.extras ?: Bundle())
            setResult(RESULT_OK, UCrop.resultOk(output, width, height))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, UCrop.resultError(e))
        }
        finish()
    }

    private fun crop(extras: Bundle): Triple<Uri, Int, Int> {
        val input: Uri = extras.getParcelable(UCrop.EXTRA_INPUT_URI)
            ?: throw NullPointerException("Both input and output Uri must be specified")
        val output: Uri = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI)
            ?: throw NullPointerException("Both input and output Uri must be specified")
        // Decoded at full size and without EXIF rotation, unlike uCrop, which subsamples large
        // images and turns them upright.
        val source = openInput(input).use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Can't decode the image at $input")

        // The largest rectangle of the aspect ratio that fits, in the middle of the image.
        val ratioX = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        var cropWidth = source.width
        var cropHeight = source.height
        if (ratioX > 0f && ratioY > 0f) {
            val ratio = ratioX / ratioY
            if (source.width > source.height * ratio) cropWidth = (source.height * ratio).roundToInt().coerceAtLeast(1)
            else cropHeight = (source.width / ratio).roundToInt().coerceAtLeast(1)
        }
        var result = Bitmap.createBitmap(source, (source.width - cropWidth) / 2, (source.height - cropHeight) / 2, cropWidth, cropHeight)

        val maxX = extras.getInt(UCrop.EXTRA_MAX_SIZE_X, 0)
        val maxY = extras.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0)
        if (maxX > 0 && maxY > 0 && (cropWidth > maxX || cropHeight > maxY)) {
            val factor = min(maxX.toFloat() / cropWidth, maxY.toFloat() / cropHeight)
            result = Bitmap.createScaledBitmap(result,
                (cropWidth * factor).roundToInt().coerceAtLeast(1), (cropHeight * factor).roundToInt().coerceAtLeast(1), true)
        }

        val format = extras.getString(UCrop.EXTRA_COMPRESSION_FORMAT_NAME)?.let { Bitmap.CompressFormat.valueOf(it) }
            ?: Bitmap.CompressFormat.JPEG
        val quality = extras.getInt(UCrop.EXTRA_COMPRESSION_QUALITY, 90)
        openOutput(output).use { result.compress(format, quality, it) }
        return Triple(output, result.width, result.height)
    }

    private fun openInput(uri: Uri) =
        if (uri.scheme == "file") FileInputStream(File(uri.path!!))
        else contentResolver.openInputStream(uri) ?: throw IOException("Can't open $uri")

    private fun openOutput(uri: Uri) =
        if (uri.scheme == "file") FileOutputStream(File(uri.path!!))
        else contentResolver.openOutputStream(uri) ?: throw IOException("Can't open $uri")
}
