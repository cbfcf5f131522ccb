package com.vallelia.switchmodel

import android.content.Context
import com.vallelia.switchmodel.config.HotConfigStore

/**
 * Entry to the remote switches. Its config reads the hot-start settings that HotConfigStore keeps:
 * the page to open (hot_mode) and the seconds away before it opens (hot_time), -1 when unset.
 */
class SwitchManager private constructor() {
    private val config = Config()

    fun getConfig(): Config = config

    class Config {
        fun getAdType(context: Context): Int = HotConfigStore.getHotMode(context)

        fun getShowAdTime(context: Context): Int = HotConfigStore.getHotTime(context)
    }

    companion object {
        private val instance = SwitchManager()

        @JvmStatic
        fun getInstance(): SwitchManager = instance
    }
}
