/*
 * Reads and writes two ints in the private SharedPreferences file "switch_model_config". The
 * getters return -1 for a key that was never written. The setters use apply, so the in-memory
 * value changes at once while the disk write happens later.
 */
package com.vallelia.switchmodel.config

import android.content.Context

object HotConfigStore {
    fun getHotTime(context: Context): Int {
        val prefs = context.getSharedPreferences("switch_model_config", Context.MODE_PRIVATE)
        return prefs.getInt("hot_time", -1)
    }

    fun getHotMode(context: Context): Int {
        val prefs = context.getSharedPreferences("switch_model_config", Context.MODE_PRIVATE)
        return prefs.getInt("hot_mode", -1)
    }

    fun setHotTime(context: Context, value: Int) {
        val prefs = context.getSharedPreferences("switch_model_config", Context.MODE_PRIVATE)
        prefs.edit().putInt("hot_time", value).apply()
    }

    fun setHotMode(context: Context, value: Int) {
        val prefs = context.getSharedPreferences("switch_model_config", Context.MODE_PRIVATE)
        prefs.edit().putInt("hot_mode", value).apply()
    }
}
