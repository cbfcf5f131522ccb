// Stand-in for the vendor's runtime-permission library (not served): asks through AndroidX and
// hands each result back to the activity that asked, as the library did.
package com.tools.permissions.library

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionManager private constructor() {

    interface PermissionCallback {
        fun onPermissionsGranted(requestCode: Int, perms: List<String>)
        fun onPermissionsDenied(requestCode: Int, perms: List<String>)
    }

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { hasPermission(context, it) }

    /** Asks for the permissions not yet held; when all are held the callback hears it at once. */
    fun request(activity: Activity, rationale: String, requestCode: Int, vararg permissions: String) {
        val missing = permissions.filterNot { hasPermission(activity, it) }
        if (missing.isEmpty()) {
            (activity as? PermissionCallback)?.onPermissionsGranted(requestCode, permissions.toList())
        } else {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        }
    }

    fun handleResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val callback = activity as? PermissionCallback ?: return
        val granted = permissions.filterIndexed { i, _ -> grantResults[i] == PackageManager.PERMISSION_GRANTED }
        val denied = permissions.filterIndexed { i, _ -> grantResults[i] != PackageManager.PERMISSION_GRANTED }
        if (granted.isNotEmpty()) callback.onPermissionsGranted(requestCode, granted)
        if (denied.isNotEmpty()) callback.onPermissionsDenied(requestCode, denied)
    }

    companion object {
        private val instance = PermissionManager()

        @JvmStatic
        fun getInstance(): PermissionManager = instance
    }
}
