// Stand-in for the feed-ad SDK's preloaded express ad (the ad network is not rebuilt): no ad is
// ever loaded or shown, each request reports an error.
package com.dotools.toutiaolibrary

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import api.ttfeed.PreloadExpress_API_TT

class TT_PreloadExpress {
    fun LoadTTExpress(
        context: Context, appId: String, slotId: String, widthDp: Float, heightDp: Int,
        count: Int, type: Int, preload: Boolean, listener: PreloadExpress_API_TT.TTExpressLoadListener
    ) {
        listener.onError(-1, "no ad")
    }

    fun showExpress(container: ViewGroup, listener: PreloadExpress_API_TT.TTExpressInteractionListener) {
        listener.onError(-1, "no ad")
    }

    fun bindDislike(activity: FragmentActivity, container: ViewGroup) {}

    fun expressDestroy() {}
}
