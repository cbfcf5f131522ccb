package com.belnofen.click.ido.screenshot

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.belnofen.click.ido.screenshot.base.BaseApp
import com.belnofen.click.ido.screenshot.base.ProcessLifecycleObserver
import com.belnofen.click.ido.screenshot.util.AppSettings

/**
 * Work that needs the user's consent waits for initAfterAgree: SplashActivity calls it when the
 * user agrees, and later starts run it here because the consent is stored.
 */
class MyApplication : BaseApp() {

    private var lifecycleObserver: ProcessLifecycleObserver? = null

    override fun onCreate() {
        super.onCreate()
        // lifecycle-process starts from its own provider, whose manifest entry this build does not
        // merge: start it here, before any activity.
        ProcessLifecycleOwnerInitializer().attachInfo(this, null)
        if (AppSettings.getFirstInAppCount(this) != 0) {
            initAfterAgree()
        }
    }

    /**
     * Registers the hot-start pages: the observer hears the app come back to the foreground and
     * always knows the resumed activity. Runs once per process.
     */
    fun initAfterAgree() {
        if (lifecycleObserver != null) return
        val observer = ProcessLifecycleObserver(this)
        lifecycleObserver = observer
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                observer.setActivityName(activity.javaClass.name)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
