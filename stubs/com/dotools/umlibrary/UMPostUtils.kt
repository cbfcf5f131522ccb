// Stand-in for the vendor's analytics library (not served): each event goes to the log under the
// tag "UMPostUtils" instead of an analytics server.
package com.dotools.umlibrary

import android.app.Activity
import android.content.Context
import android.os.Process
import android.util.Log

object UMPostUtils {
    private const val TAG = "UMPostUtils"

    fun onEvent(context: Context, event: String) {
        Log.i(TAG, event)
    }

    fun onEventMap(context: Context, event: String, map: Map<String, String>) {
        Log.i(TAG, "$event $map")
    }

    fun onActivityResume(context: Context) {
        Log.d(TAG, "resume ${context.javaClass.simpleName}")
    }

    fun onActivityPause(context: Context) {
        Log.d(TAG, "pause ${context.javaClass.simpleName}")
    }

    fun onFragmentResume(context: Context, name: String) {
        Log.d(TAG, "resume $name")
    }

    fun onFragmentPause(context: Context, name: String) {
        Log.d(TAG, "pause $name")
    }

    fun pushAppStart(context: Context) {
        Log.i(TAG, "app_start")
    }

    fun submitPolicyGrant(context: Context, granted: Boolean) {
        Log.i(TAG, "policy_grant $granted")
    }

    /** The vendor's promotions (floating banner, pushed notice) are not rebuilt: nothing shows. */
    fun loadFloatingBanner(activity: Activity) {
        Log.i(TAG, "floating_banner")
    }

    fun loadPushNotification(context: Context) {
        Log.i(TAG, "push_notification")
    }

    /** Ends the app's process, as the library did once its events were flushed. */
    fun onKillProcess(context: Context) {
        Log.i(TAG, "kill_process")
        Process.killProcess(Process.myPid())
    }
}
