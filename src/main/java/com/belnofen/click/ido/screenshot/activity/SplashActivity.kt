/*
 * Shows a launch screen that, on first run, asks for privacy-policy consent and then any missing
 * permissions before showing a splash ad in a frame container. On later runs it shows the ad
 * straight away. Each ad outcome goes to finishSplash, which either leaves at once or, if the
 * activity is paused, sets the resumed flag so that the next onResume closes it. The ad must be
 * built in setupAd before showSplashAd can display anything.
 */
package com.belnofen.click.ido.screenshot.activity

import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import android.widget.FrameLayout
import com.dotools.privacy.Privacy
import com.dotools.umlibrary.UMPostUtils
import com.google.android.material.R
import com.vallelia.news.splashlibrary.core.SplashAd
import com.vallelia.news.splashlibrary.request.SplashRequestBuilder
import com.vallelia.news.splashlibrary.listener.SplashListener
import com.belnofen.click.ido.screenshot.MyApplication
import com.belnofen.click.ido.screenshot.base.BaseActivity
import com.belnofen.click.ido.screenshot.util.AppSettings
import com.tools.permissions.library.PermissionManager

class SplashActivity : BaseActivity() {

    private var resumed = false // onResume 是否被调用

    private var splashAd: SplashAd? = null

    private var adContainer: FrameLayout? = null

    /**
     * True unless the launching intent passes isIcon as false. It sets the reported splash event
     * value and decides whether MainActivity is started on exit.
     */
    private var fromIcon = true

    override fun getLayoutId(): Int {
        return 2131427366
    }

    override fun initViews() {
        adContainer = (findViewById(R.id.container))
        setupAd()
    }

    private fun setupAd() {
        UMPostUtils.pushAppStart(applicationContext)
        fromIcon = intent.getBooleanExtra("isIcon", true)

        val map = HashMap<String, String>()
        if (fromIcon) {
            map["splash"] = "isIcon"
        } else {
            map["splash"] = "noIcon"
        }
        UMPostUtils.onEventMap(applicationContext, "flash_show_in_app", map)

        val splashRequestBuilder = SplashRequestBuilder(this).apply {
            setContainer(adContainer) // Splash的容器
            setKey("YOUR_SPLASH_KEY")
            setTitle("YOUR_SPLASH_TITLE_ID")
            setSubtitle("YOUR_SPLASH_SUBTITLE_ID")
            setCacheable(true)
            setPrefetch(true)
            // Every outcome, failure included, ends the splash the same way, so the screen never
            // waits on the ad.
            setListener(object : SplashListener {
                override fun onFail() {
                    finishSplash()
                }

                override fun onClick() {
                    finishSplash()
                }

                override fun onSkip() {
                    finishSplash()
                }

                override fun onSuccess() {
                    finishSplash()
                }
            })
        }
        splashAd = splashRequestBuilder.build()

        // A count of 0 marks the first launch: consent is asked first, and the ad waits until the
        // consent and permission steps finish. Otherwise it is shown now.
        if (AppSettings.SettingsHelper.getFirstInAppCount(applicationContext) == 0) {
            val privacy = Privacy(this, getString(2131755178))
            privacy.setListener(object : Privacy.OnPrivacyListener {
                override fun onAgree() {
                    AppSettings.SettingsHelper.setFirstInAppCount(applicationContext, 1)
                    UMPostUtils.submitPolicyGrant(applicationContext, true)

                    (application as MyApplication).initAfterAgree()
                    // 获取默认权限
                    checkPermissions()
                }

                override fun onDisagree() {
                    UMPostUtils.submitPolicyGrant(applicationContext, false)
                    // Refusing consent ends the app's process instead of going on without it.
                    UMPostUtils.onKillProcess(application)
                }
            })
            privacy.show()
        } else {
            showSplashAd()
        }

    }

    /**
     * Below Android M permissions are granted at install, so the ad is shown directly.
     */
    private fun checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionManager.getInstance().hasPermissions(this, *getAllPermissions())) {
                AppSettings.SettingsHelper.setFirstShowPermissionCount(applicationContext, 1)
                // The result comes back through onPermissionsDenied or onPermissionsGranted, and
                // both go on to show the ad.
                super.requestAppPermissions()
            } else {
                showSplashAd()
            }
        } else {
            showSplashAd()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back presses return false without reaching the superclass handling, so they do not close
        // the splash by the usual path.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        UMPostUtils.onActivityPause(this)
    }

    override fun onResume() {
        super.onResume()
        // resumed is already true here only if finishSplash ran while the activity was paused,
        // such as after an ad click led away, so the splash closes on return.
        if (resumed) {
            finishSplash()
        }
        resumed = true
        UMPostUtils.onActivityResume(this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        super.onPermissionsDenied(requestCode, perms)
        showSplashAd()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        super.onPermissionsGranted(requestCode, perms)
        showSplashAd()
    }

    /**
     * Example: an ad click opens another screen, the activity pauses, and the callback sees
     * resumed as false. It sets the flag, and the next onResume calls back here with resumed true
     * and leaves. When not started from the icon, it just finishes without opening MainActivity.
     */
    private fun finishSplash() {
        if (resumed) {
            if (fromIcon) {
                startActivity(Intent(this, MainActivity::class.java).apply {
                    putExtra("isSplash", true)
                })
            }
            finish()
            // Zero animations make the switch to the next screen immediate.
            overridePendingTransition(0, 0)
        } else {
            resumed = true
        }
    }

    private var splashShown = false

    private fun showSplashAd() {
        // Both permission callbacks and the direct paths can reach here, so the flag keeps the ad
        // from being shown more than once.
        if (!splashShown) {
            splashShown = true
            splashAd?.show()
        }
    }
}
