// Stand-in for the ad network's permit check (not rebuilt): ads are never allowed.
package common.util.ads

import android.content.Context

object AdsUtils {
    @JvmStatic
    fun canShowAds(context: Context): Boolean = false
}
