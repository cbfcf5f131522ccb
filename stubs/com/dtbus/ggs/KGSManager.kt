// Stand-in for the vendor's remote switch service (not rebuilt): every switch is off.
package com.dtbus.ggs

import android.content.Context

object KGSManager {
    const val PUSH = "push"
    const val GJX = "gjx"
    const val GDT = "gdt"

    @JvmStatic
    fun getKGStatus(key: String, context: Context): Boolean = false
}
