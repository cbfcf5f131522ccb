// Replacement for the vendor's ROM permission check (not served): MIUI's "start in background"
// permission, the AppOps op 10021 on Xiaomi devices.
package device.rom.permission

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process

object BackgroundPopupPermission {
    private const val OP_BACKGROUND_START_ACTIVITY = 10021

    /** Only MIUI asks the user separately before an app may open a screen from the background. */
    fun isRequired(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

    /** Asks AppOps for the op; a system without it lets the screen open. */
    fun isGranted(context: Context): Boolean {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return try {
            val check = AppOpsManager::class.java.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            check.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.packageName) ==
                AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            true
        }
    }
}
