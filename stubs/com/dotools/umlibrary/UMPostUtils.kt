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

    fun onActivityResume(activity: Activity) {
        Log.d(TAG, "resume ${activity.javaClass.simpleName}")
    }

    fun onActivityPause(activity: Activity) {
        Log.d(TAG, "pause ${activity.javaClass.simpleName}")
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

    /** Ends the app's process, as the library did once its events were flushed. */
    fun onKillProcess(context: Context) {
        Log.i(TAG, "kill_process")
        Process.killProcess(Process.myPid())
    }
}
