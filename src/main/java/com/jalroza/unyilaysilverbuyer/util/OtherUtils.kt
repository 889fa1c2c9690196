/*
 * Helpers with no shared state: picking a contact string, handing results back from an activity,
 * launching a square uCrop crop into a temporary JPEG, formatting millisecond and API date
 * strings, hiding the soft keyboard, probing installed packages and opening the Play Store,
 * hashing strings and passwords, and turning views and bitmaps into gallery entries or content
 * Uris. openCropActivity relies on getImageTempFile for its output file, and getSHA256Str relies
 * on byte2Hex for hex encoding. hashPassword and isSavedPassword must agree on the "salt:hash"
 * layout.
 */
package com.jalroza.unyilaysilverbuyer.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.jalroza.unyilaysilverbuyer.R
import com.yalantis.ucrop.UCrop

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

import okhttp3.internal.and

/* to get Email or Phone No */
fun getEmailOrPhoneNo(email: String?, phoneNo: String?): String {
    return if (email.isNullOrEmpty()) phoneNo!!
    else if (phoneNo.isNullOrEmpty()) {
        email
    } else "Empty"
}

/**
 * Hands key and message back to the activity that started this one with RESULT_OK, then finishes;
 * the caller reads them in its activity-result callback.
 */
fun Activity.refreshData(key: String, message: String) {
    val newIntent = Intent();
    newIntent.putExtra(key, message)
    setResult(Activity.RESULT_OK, newIntent);
    finish()
}

/* to crop an Image */
fun openCropActivity(sourceUri: Uri, size: Int, context: Context, fragment: Fragment) {
    // Crops to a 1:1 square no larger than size by size pixels and saves it as JPEG at quality 70
    // into a fresh file from getImageTempFile; uCrop reports the result to the fragment under
    // UCrop.REQUEST_CROP.
    val destinationUri: Uri = Uri.fromFile(getImageTempFile())
    val options: UCrop.Options = UCrop.Options()
    options.setCompressionQuality(70)
    options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
    options.setHideBottomControls(false)
    options.setToolbarTitle("Crop Image")
    UCrop.of(sourceUri, destinationUri)
        .withAspectRatio(1f, 1f)
        .withMaxResultSize(size, size)
        .withOptions(options)
        .start(context, fragment, UCrop.REQUEST_CROP)
}

/* create new file for cropImage */
private fun getImageTempFile(): File {
    // createTempFile adds its own random part after this prefix, so two crops in the same
    // millisecond still get separate files.
    val timeStamp = System.currentTimeMillis()
    val imageFileName = "JPEG_" + timeStamp + "_"
    // The file goes in the Camera folder under public DCIM, made when it is missing;
    // createTempFile throws an IOException if that folder cannot be written.
    val storageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
    storageDir.mkdirs()
    return File.createTempFile(imageFileName, ".jpg", storageDir)
}

/**
 * Formats in the device's default time zone and locale, since neither the formatter nor the
 * calendar is given one.
 */
fun millisecondToDate(milliSeconds: Long, dateFormat: String): String {
    // Create a DateFormatter object for displaying date in specified format.
    val formatter = SimpleDateFormat(dateFormat)
    // Create a calendar object that will convert the date and time value in milliseconds to date.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = milliSeconds
    return formatter.format(calendar.time)
}

/**
 * Looks a drawable up by name at run time; getIdentifier returns 0 when no drawable of that name
 * exists, so callers must check for 0.
 */
fun getImage(imageName: String?, context: Context): Int {
    return context.resources.getIdentifier(
        imageName,
        "drawable",
        context.packageName
    )
}

/**
 * Expects a "year-month-dayThh:mm:ss" string: splitting on '-', 'T' and ':' puts year, month and
 * day at indexes 0, 1 and 2. A month field of "03" becomes index 2 of R.array.months, cut to its
 * first three characters. Fewer parts or a non-numeric month throws.
 */
fun getFormattedDate(date: String, context: Context): String {
    val months = context.resources.getStringArray(R.array.months)
    val dateWithMonth =
        date.split("-", "T", ":")
    val day = dateWithMonth[2]
    val month = months[dateWithMonth[1].toInt() - 1].substring(0, 3)
    val year = dateWithMonth[0]
    return "$day $month $year"
}

fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

/**
 * With no focused view, a fresh View stands in so there is still a View to pass.
 */
fun Activity.hideKeyboard() {
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * NameNotFoundException from the package manager means the package is not installed, giving false.
 */
fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun goGooglePlay(context: Context, packageName: String) {
    try {
        // The store app first; the fallback opens the store's web page.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (anfe: ActivityNotFoundException) {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

/**
 * Returns the SHA-256 digest of the UTF-8 bytes as 64 lowercase hex characters, or an empty string
 * if the algorithm or charset is unavailable.
 */
fun getSHA256Str(str: String): String {
    var digest: MessageDigest? = null
    try {
        digest = MessageDigest.getInstance("SHA-256")
        digest!!.update(str.toByteArray(charset("UTF-8")))
        return byte2Hex(digest!!.digest())!!;
    } catch (e1: NoSuchAlgorithmException) {
        e1.printStackTrace();
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace();
    }
    return ""
}

/**
 * A salted PBKDF2 hash of the password, "salt:hash" in Base64, kept on the device in place of the
 * password itself.
 */
fun hashPassword(password: String, salt: ByteArray = ByteArray(16).also { SecureRandom().nextBytes(it) }): String {
    // 10000 iterations produce a 256-bit, 32-byte key; with the 16-byte salt the result is 24
    // Base64 characters, a colon, then 44 characters.
    val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        .generateSecret(PBEKeySpec(password.toCharArray(), salt, 10000, 256)).encoded
    return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP)
}

/** Whether the password is the one hashPassword gave the saved value for. */
fun isSavedPassword(password: String, saved: String): Boolean =
    saved.contains(":") && hashPassword(password, Base64.decode(saved.substringBefore(":"), Base64.NO_WRAP)) == saved

/**
 * 二进制转十六进制
 */
private fun byte2Hex(bytes: ByteArray): String? {
    val sign = StringBuffer()
    var hex: String? = null
    for (i in bytes.indices) {
        // Masking to 0..255 keeps negative bytes from printing as sign-extended ints, and single
        // digits get a leading zero: byte -1 gives "ff" and 10 gives "0a".
        hex = Integer.toHexString(bytes[i] and 0xFF)
        if (hex.length == 1) {
            sign.append("0")
        }
        sign.append(hex)
    }
    return sign.toString()
}

/**
 * Adds the bitmap to the device's image collection under the title "Title" and parses the path
 * MediaStore returns into a Uri.
 */
fun getImageUri(inContext: Activity, inImage: Bitmap?): Uri? {
    val bytes = ByteArrayOutputStream()
    inImage?.compress(
        Bitmap.CompressFormat.JPEG,
        100,
        bytes
    )
    val path = MediaStore.Images.Media.insertImage(
        inContext.getContentResolver(),
        inImage,
        "Title",
        null
    );
    return Uri.parse(path);
}

/**
 * The view must already be laid out, because the bitmap takes the view's current width and height.
 */
fun getBitmapFromView(view: View, context: Context): Bitmap? {
    //Define a bitmap with the same size as the view
    val returnedBitmap: Bitmap = Bitmap.createBitmap(
        view.getWidth(),
        view.getHeight(),
        Bitmap.Config.ARGB_8888
    )
    //Bind a canvas to it

    val canvas: Canvas = Canvas(returnedBitmap)
    // Filling with colorWhite first makes transparent parts of the view come out white.
    canvas.drawColor(ContextCompat.getColor(context, R.color.colorWhite))
    view.draw(canvas)
    return returnedBitmap
}

/**
 * Writes the bitmap as a full-quality JPEG to a fixed file in the app's external Pictures folder,
 * so each call overwrites the last. It then copies that file into the device's image collection
 * and returns a content Uri for it.
 */
fun makeBitmapPath(bmp: Bitmap?, context: Context): Uri? {
    val path: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    val file: File = File(path, "image_screenshot.jpg")
    try {
        val stream: OutputStream = FileOutputStream(file)
        bmp?.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            stream
        )
        stream.flush()
        stream.close()
        // An IOException gives null: the file may be empty or missing.
        MediaStore.Images.Media.insertImage(
            context.contentResolver,
            file.absolutePath,
            file.name,
            file.name
        )
    } catch (e: IOException) {
        return null
    }
    showLog(context,"ON Clik 24 ${file.path}")
    // The authority is the package name plus ".provider" and must match a FileProvider covering
    // this folder, or getUriForFile throws.
    return FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file);
}
/**
 * Returns the named package's versionName, or an empty string when it is not installed.
 */
fun getCurrentVersionName(context: Context, packageName: String): String {
    return try {
        val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        packageInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        ""
    }
}
/**
 * Kotlin's % keeps the sign, so -3 % 2 is -1 and negative odd numbers still give false.
 */
fun isEvenNumber(num: Int):Boolean{
    return num % 2 == 0
}
