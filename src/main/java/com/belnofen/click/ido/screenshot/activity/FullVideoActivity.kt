/*
 * Hosts a single full-screen video ad. onCreate builds a TT_FullVideo and loads it with a
 * listener, and that listener reports show, click, skip and load failure to UMPostUtils. The
 * activity ends itself when the ad closes or fails, and onDestroy hands the ad object its own
 * teardown.
 */
package com.belnofen.click.ido.screenshot.activity

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import api.ttfullvideo.FullVideo_API_TT

import com.dotools.toutiaolibrary.TT_FullVideo
import com.dotools.umlibrary.UMPostUtils

class FullVideoActivity  : AppCompatActivity(){

    /**
     * Nullable because it is only created in loadFullVideoAd, so onDestroy uses a safe call.
     */
    private var fullVideo: TT_FullVideo?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadFullVideoAd()
    }

    private fun loadFullVideoAd() {
        fullVideo= TT_FullVideo()
        fullVideo?.LoadTTFullVideo(this@FullVideoActivity,
                "YOUR_APP_ID", "YOUR_AD_SLOT_ID",1,
                1, false, 1,
                object : FullVideo_API_TT.TTFullVideoListener {
                    override fun onObShow() {
                        UMPostUtils.onEvent(applicationContext, "fullscreen_chaping_show")

                    }

                    override fun onObClose() {
                        // Closing the ad ends the activity, since it never sets content of its
                        // own.
                        finish()
                    }

                    override fun onObVideoBarClick() {
                        UMPostUtils.onEvent(applicationContext, "fullscreen_chaping_click")

                    }

                    override fun onSkippedVideo() {
                        UMPostUtils.onEvent(applicationContext, "fullscreen_chaping_skip")

                    }

                    override fun onError(code: Int, message: String) {
                        UMPostUtils.onEvent(applicationContext, "fullscreen_chaping_pullfailed")

                        Log.e("FullVideoError", "$message--$code")
                        // A failed load finishes at once, so nothing is left on screen without an
                        // ad.
                        finish()

                    }

                    override fun onVideoComplete() {

                    }
                })
    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 drops the exit animation, so both the closed and the failed paths leave
        // without a transition.
        overridePendingTransition(0, 0)

    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this@FullVideoActivity)

    }
    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this@FullVideoActivity)

    }

    override fun onDestroy() {
        super.onDestroy()
        fullVideo?.onDestroy()
    }
}
