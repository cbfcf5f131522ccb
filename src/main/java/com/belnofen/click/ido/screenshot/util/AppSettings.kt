/*
 * Stores the screenshot tool's switches, counters and last-run time in one private
 * SharedPreferences file named by CONFIG_NAME, through static companion methods. Each getter opens
 * that file and reads one key with a fixed default. Each setter opens the file again, puts one
 * value into a new editor and passes that editor to PrefsEditorCompat.apply. The class holds no
 * state of its own, so every read sees whatever the file holds at that moment. Callers need no
 * setup and no call order beyond having a Context.
 */
package com.belnofen.click.ido.screenshot.util

import android.content.Context
import com.vallelia.news.splashlibrary.utils.PrefsEditorCompat

class AppSettings {

    /**
     * Kotlin callers reach these methods as AppSettings.isBubbleSwitchOn and the like; the
     * companion's name only matters when it is referred to explicitly.
     */
    companion object SettingsHelper {

        /**
         * Every key below lives in this one file, so renaming the file or any key leaves old
         * values unread, and the getters fall back to their defaults.
         */
        private const val CONFIG_NAME = "tools_config"
        private const val SCREENSHOT_BUBBLE_SWITCH = "BubbleSwitch"
        private const val NOTIFI_SWITCH = "NotifiSwitch"
        private const val SHOW_THUMBUP = "ShowThumbup"
        private const val FIRST_IN_APP = "FirstInApp"
        private const val FIRST_SHOW_PERMISSION = "FirstShowPermission"
        private const val SCREENSHOT_SOUND = "ScreenshotSound"
        private const val SCREENSHOT_VIBRATE = "ScreenshotVibrate"
        private const val SHOW_LONG_GUIDE = "ShowLongGuide"
        private const val LAST_RUN_TIME = "LastRunTime"

        /**
         * Off until set: returns false when the key was never written.
         */
        fun isBubbleSwitchOn(context: Context): Boolean {
            return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                .getBoolean(SCREENSHOT_BUBBLE_SWITCH, false)
        }

        fun setBubbleSwitchOn(context: Context, isOn: Boolean) {
            // Each setter writes one key through PrefsEditorCompat, so no two settings are ever
            // updated together in one edit.
            PrefsEditorCompat.apply(
                context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(SCREENSHOT_BUBBLE_SWITCH, isOn)
            )
        }

        /**
         * Unlike the bubble switch, this defaults to true, so a fresh install reads the
         * notification switch as on.
         */
        fun isNotifiSwitchOn(context: Context): Boolean {
            return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                .getBoolean(NOTIFI_SWITCH, true)
        }

        fun setNotifiSwitchOn(context: Context, isOn: Boolean) {
            PrefsEditorCompat.apply(
                context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(NOTIFI_SWITCH, isOn)
            )
        }

        fun isShowThumbupOn(context: Context): Boolean {
            return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                .getBoolean(SHOW_THUMBUP, false)
        }

        fun setShowThumbupOn(context: Context, isOn: Boolean) {
            PrefsEditorCompat.apply(
                context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(SHOW_THUMBUP, isOn)
            )
        }

        /**
         * Stored as an Int with default 0. The class only reads and writes it, so a caller that
         * counts up must read, add and write back in separate calls that are not one atomic step.
         */
        fun getFirstInAppCount(context: Context): Int {
            return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                .getInt(FIRST_IN_APP, 0)
        }

        /**
         * Stores count as given, with no range check; zero and negative values are kept too.
         */
        fun setFirstInAppCount(context: Context, count: Int) {
            PrefsEditorCompat.apply(
                context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putInt(FIRST_IN_APP, count)
            )
        }

        /**
         * Follows the same pattern as the first-in-app counter, under its own key, with default 0.
         */
        fun getFirstShowPermissionCount(context: Context): Int {
            return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                .getInt(FIRST_SHOW_PERMISSION, 0)
        }

        fun setFirstShowPermissionCount(context: Context, count: Int) {
            PrefsEditorCompat.apply(
                context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putInt(FIRST_SHOW_PERMISSION, count)
            )
        }

        /**
         * Sound and the vibrate switch below both default to true, so this feedback is on until it
         * is turned off.
         */
        fun isScreenshotSoundOn(context: Context): Boolean {
            return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                .getBoolean(SCREENSHOT_SOUND, true)
        }

        fun setScreenshotSoundOn(context: Context, isOn: Boolean) {
            PrefsEditorCompat.apply(
                context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(SCREENSHOT_SOUND, isOn)
            )
        }

        fun isScreenshotVibrateOn(context: Context): Boolean {
            return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                .getBoolean(SCREENSHOT_VIBRATE, true)
        }

        fun setScreenshotVibrateOn(context: Context, isOn: Boolean) {
            PrefsEditorCompat.apply(
                context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(SCREENSHOT_VIBRATE, isOn)
            )
        }

        /**
         * Defaults to false, like the bubble and thumb-up switches.
         */
        fun isShowLongGuideOn(context: Context): Boolean {
            return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                .getBoolean(SHOW_LONG_GUIDE, false)
        }

        fun setShowLongGuideOn(context: Context, isOn: Boolean) {
            PrefsEditorCompat.apply(
                context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(SHOW_LONG_GUIDE, isOn)
            )
        }

        /**
         * Returns 0L when never set. No unit is imposed here; the value read back is whatever the
         * last setLastRunTime call stored.
         */
        fun getLastRunTime(context: Context): Long {
            return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                .getLong(LAST_RUN_TIME, 0L)
        }

        /**
         * Overwrites the previous time, so only the latest value is kept.
         */
        fun setLastRunTime(context: Context, time: Long) {
            PrefsEditorCompat.apply(
                context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(LAST_RUN_TIME, time)
            )
        }
    }
}
