// Stand-in for the vendor's network helper (not served): asks ConnectivityManager whether a
// network is connected (needs ACCESS_NETWORK_STATE).
package network

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
