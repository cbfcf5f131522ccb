// Replacement for the ROM-check library's device test: tells an OPPO device by its build info.
package device.rom.util

import android.os.Build

object DeviceUtils {
    @JvmStatic
    fun isOppoDevice(): Boolean =
        "oppo".equals(Build.MANUFACTURER, ignoreCase = true) || "oppo".equals(Build.BRAND, ignoreCase = true)
}
