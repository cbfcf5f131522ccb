/*
 * Static helpers for three system actions: checking overlay permission, collapsing the status bar,
 * and sharing an image file through a chooser. The first two reach hidden or version-dependent
 * APIs through reflection, print any exception and fall back quietly. On API 24 and above, sharing
 * runs asynchronously. shareImage builds the intent, creates a MediaScannerConnection, stores it
 * in the listener and then connects. The listener scans the file, puts the resulting content URI
 * into the intent, opens the chooser and disconnects.
 */
package com.belnofen.click.ido.screenshot.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import java.io.File
import java.lang.reflect.Method

object SystemUtil {
    /**
     * Returns false below API 23, and also when the reflective lookup or call throws; otherwise
     * returns what Settings.canDrawOverlays reports.
     */
    fun canDrawOverlay(context: Context): Boolean {
        var result = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val canDrawOverlays: Method =
                    Settings::class.java.getDeclaredMethod("canDrawOverlays", Context::class.java)
                // The receiver is null because canDrawOverlays is static.
                result = canDrawOverlays.invoke(null, context) as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }


    fun collapseStatusBar(context: Context) {
        try {
            // If no "statusbar" service exists, `!!` throws, the catch below handles it, and the
            // call does nothing.
            @SuppressLint("WrongConstant") val statusBarService =
                context.getSystemService("statusbar")!!
            val clazz = Class.forName("android.app.StatusBarManager")
            // API 16 and older expose collapse; later versions use collapsePanels.
            val collapseMethod: Method = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                clazz.getMethod("collapse")
            } else {
                clazz.getMethod("collapsePanels")
            }
            collapseMethod.isAccessible = true
            collapseMethod.invoke(statusBarService)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    class MediaScanShareListener(
        private val path: String,
        private val intent: Intent,
        private val activity: Activity,
        private val requestCode: Int
    ) : MediaScannerConnection.MediaScannerConnectionClient {
        /**
         * Must be set before connect(), because both callbacks read it; reading it unset throws
         * UninitializedPropertyAccessException.
         */
        lateinit var connection : MediaScannerConnection

        override fun onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            connection.scanFile(path, null)
        }

        /**
         * The share chooser opens once the scan is done, with the content URI it yields (null for a
         * file it can't index). The connection is released afterwards.
         */
        override fun onScanCompleted(path: String?, uri: Uri?) {
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            activity.startActivityForResult(Intent.createChooser(intent, "分享到"), requestCode)
            connection.disconnect()
        }
    }

    fun shareImage(activity: Activity, imgPath: String, requestCode: Int) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.type = "image/*"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val scanListener = MediaScanShareListener(
                    imgPath, intent, activity, requestCode
                )
                val connection = MediaScannerConnection(activity, scanListener)
                // This assignment has to precede connect(), or the listener's callbacks find the
                // connection uninitialised.
                scanListener.connection = connection
                // connect() returns at once. The chooser only opens later from onScanCompleted,
                // after shareImage has already returned.
                connection.connect()
                // The listener holds this same Intent object, so flags added here are part of what
                // it later sends.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                // Below API 24 the raw file URI is shared directly, and the chooser opens
                // synchronously.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(imgPath)))
                activity.startActivityForResult(Intent.createChooser(intent, "分享到"), requestCode)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show()
        }
    }
}
