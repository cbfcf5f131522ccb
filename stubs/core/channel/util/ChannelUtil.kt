// Stand-in for the vendor's channel reader (not served): the channel is the manifest meta-data
// "CHANNEL", empty when the build names none.
package core.channel.util

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtil {
    @JvmStatic
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("CHANNEL") ?: ""
    }
}
