/*
 * Watches the process lifecycle. When the app comes back to the foreground after being away long
 * enough, it opens a splash or full-video screen chosen by the SwitchManager config. onStop
 * records when the app left, and setActivityName supplies the current screen.
 */
package com.belnofen.click.ido.screenshot.base

import android.content.Intent
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vallelia.switchmodel.SwitchManager
import com.belnofen.click.ido.screenshot.MyApplication
import com.belnofen.click.ido.screenshot.activity.FullVideoActivity
import com.belnofen.click.ido.screenshot.activity.SplashActivity

class ProcessLifecycleObserver(private val application: MyApplication) : DefaultLifecycleObserver {
    private var lastStopTime: Long = 0
    private var activityName: String? = null
    private var firstStart = true
    /**
     * The list is matched against the simple class name, which is the part after the last dot.
     * setExcludedActivities replaces this list; it does not add to it.
     */
    private var ignoredActivities = arrayOf<String>("SplashActivity")
    private var showAdTime = 1
    fun setExcludedActivities(activities: Array<String>){
        ignoredActivities=activities
    }

    override fun onCreate(owner: LifecycleOwner) {
        Log.e("AppObserver", "onCreate")
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.e("AppObserver", "onPause")
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.e("AppObserver", "onResume")
    }

    override fun onStart(owner: LifecycleOwner) {
        // The first start is the cold launch, so nothing is shown and lastStopTime, still 0, is
        // never used.
        if (firstStart) {
            firstStart = false
        } else {
            showInterstitialIfDue()
        }
        Log.e("AppObserver", "onStart")
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.e("AppObserver", "onStop")
        lastStopTime = System.currentTimeMillis()
    }

    fun setActivityName(name: String?) {
        activityName = name
    }

    // 回到前台时，若离开的时间超过配置的秒数，且当前页面不在排除列表中，按配置打开对应页面
    private fun showInterstitialIfDue() {
        try {
            val adType = SwitchManager.getInstance().getConfig().getAdType(application)
            showAdTime = SwitchManager.getInstance().getConfig().getShowAdTime(application)
            // The time away is counted in whole seconds by integer division. With showAdTime 30,
            // being away 30.9 s gives 30 and shows nothing, while 31 s shows. A value of 0 or less
            // turns this off.
            val diff = (System.currentTimeMillis() - lastStopTime) / 1000
            if (diff > showAdTime && showAdTime > 0) {
                activityName?.let { name ->
                    if (name.isNotEmpty()) {
                        when {
                            // For "com.app.SplashActivity" this checks "SplashActivity". A null or
                            // empty name launches nothing.
                            ignoredActivities.contains(name.split(".").lastOrNull()) -> return
                            else -> {
                                val intent = when (adType) {
                                    // adType 1 opens SplashActivity, 2 opens FullVideoActivity,
                                    // and any other value opens nothing. NEW_TASK is needed to
                                    // start an activity from the Application context. firstStart
                                    // is already false here, so isIcon is false.
                                    1 -> Intent(application, SplashActivity::class.java).apply {
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        putExtra("isIcon", firstStart)
                                    }

                                    2 -> Intent(application, FullVideoActivity::class.java).apply {
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    }

                                    else -> null
                                }
                                intent?.let { application.startActivity(it) }
                            }
                        }
                    }
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
