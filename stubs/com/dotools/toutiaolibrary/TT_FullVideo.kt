// Stand-in for the full-screen video ad SDK (not rebuilt): there is never an ad, so each load
// reports an error and the caller goes on as it does when no ad comes.
package com.dotools.toutiaolibrary

import android.app.Activity
import api.ttfullvideo.FullVideo_API_TT

class TT_FullVideo {
    fun LoadTTFullVideo(
        activity: Activity, appId: String, slotId: String, arg1: Int, arg2: Int, arg3: Boolean,
        arg4: Int, listener: FullVideo_API_TT.TTFullVideoListener
    ) {
        listener.onError(-1, "no ad")
    }

    fun onDestroy() {}
}
