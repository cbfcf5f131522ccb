// Stand-in for the splash ad network (not rebuilt): there is never an ad, so show() reports a
// failure at once and the splash screen moves on.
package com.vallelia.news.splashlibrary.core

import com.vallelia.news.splashlibrary.request.SplashRequestBuilder

class SplashAd(private val request: SplashRequestBuilder) {
    fun show() {
        val listener = request.listener
        request.release()
        listener?.onFail()
    }
}
