/*
 * Wraps a single shared TT_PreloadExpress ad instance for an album list-image slot: request,
 * display, dislike binding and release. Both load functions report an "album_ad_request" event,
 * then request an ad sized to the screen width minus 100. One passes ListImgLoadListener, which
 * reports success and failure events; the other passes the caller's listener. Callers are expected
 * to load first, show into a container later, and destroy when finished. The instance lives in an
 * object, so every screen shares its state.
 */
package com.belnofen.click.ido.screenshot.util

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import api.ttfeed.PreloadExpress_API_TT.TTExpressInteractionListener
import api.ttfeed.PreloadExpress_API_TT.TTExpressLoadListener
import com.dotools.toutiaolibrary.TT_PreloadExpress
import com.dotools.umlibrary.UMPostUtils

object TTAdvUtil {
    /**
     * One instance for the whole process; whatever ad it holds stays until expressListImgDestroy.
     */
    private val listImgExpressTT = TT_PreloadExpress()

    fun bindListImgDislike(activity: FragmentActivity, container: ViewGroup){
        listImgExpressTT.bindDislike(activity, container)
    }

    /**
     * 信息流-释放资源
     */
    fun expressListImgDestroy(){
        listImgExpressTT.expressDestroy()
    }


    /**
     * 信息流-预请求TT广告
     */
    fun loadExpressListImgAdapterTT(context: Context){
        try {
            // On a 1080-pixel-wide screen, 980 is passed to ScreenMetrics.expressWidth.
            val screenWidth = ScreenMetrics.getScreenWidth(context)
            UMPostUtils.onEvent(context.applicationContext, "album_ad_request")
            // Both the request and the event use the application context, while
            // ListImgLoadListener keeps the context exactly as passed.
            listImgExpressTT.LoadTTExpress(context.applicationContext, "YOUR_TT_APP_ID", "YOUR_TT_AD_SLOT_ID",
                ScreenMetrics.expressWidth(context, screenWidth - 100), 0, 1, 1, false,
                ListImgLoadListener(context));
        }catch (e : Exception){
        }
    }

    /**
     * 信息流-预请求TT广告
     */
    fun loadExpressListImgAdapterTTWithListener(context: Context, listener: TTExpressLoadListener){
        // This variant has no try block, so exceptions propagate. Its pull-success and
        // pull-failure events are also not reported, because the caller's listener replaces
        // ListImgLoadListener.
        val screenWidth = ScreenMetrics.getScreenWidth(context)
        UMPostUtils.onEvent(context.applicationContext, "album_ad_request")
        listImgExpressTT.LoadTTExpress(context.applicationContext, "YOUR_TT_APP_ID", "YOUR_TT_AD_SLOT_ID",
            ScreenMetrics.expressWidth(context, screenWidth - 100), 0, 1, 1, false,
            listener);
    }

    /**
     * 信息流-预请求TT广告-显示
     */
    fun showExpressListImgAdapterTT(advBody : ViewGroup, listener: TTExpressInteractionListener){
        // Shows whatever the shared instance last loaded.
        listImgExpressTT.showExpress(advBody, listener)

    }



    class ListImgLoadListener(private val context: Context) : TTExpressLoadListener {
        override fun onLoad(reqCode: Int) {
            // reqCode is ignored; every successful load reports the same event.
            UMPostUtils.onEvent(context, "jrtt_video_ad_pullsucceed");
        }

        override fun onError(errCode: Int, msg: String) {
            // The map holds one "error" entry; for example, code 40001 with message "no fill"
            // becomes "40001:no fill".
            UMPostUtils.onEventMap(context, "jrtt_video_ad_pullfailed", object : HashMap<String, String>() {
                init {
                    put("error", "$errCode:$msg")
                }
            })
            Log.e("LISTAdapter",errCode.toString() + "---" + msg)
        }

    }
}
