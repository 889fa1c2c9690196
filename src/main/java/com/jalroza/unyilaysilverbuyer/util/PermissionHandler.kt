/*
 * Checks a list of runtime permissions and asks the user only for those still denied. The request
 * codes PICK_GALLERY and PICK_CAMERA come back in the activity's permission-result callback.
 */
package com.jalroza.unyilaysilverbuyer.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

object PermissionHandler {

    const val PICK_GALLERY = 1000
    const val PICK_CAMERA = 2000

    val galleryPermission get() = arrayListOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    val cameraPermission get() = arrayListOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    /**
     * Returns true when all are already granted; otherwise it starts the request and returns
     * false, so the caller must act on the later result.
     */
    fun checkAndRequest(activity: Activity, permissionList: ArrayList<String>, permissionCode: Int): Boolean {
        val permissionToRequest = ArrayList<String>()
        permissionList.forEach {
            if (activity.checkCallingOrSelfPermission(it) == PackageManager.PERMISSION_DENIED) {
                permissionToRequest.add(it)
            }
        }

        if (permissionToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, permissionToRequest.toTypedArray(), permissionCode)
            return false
        }
        return true
    }


}
