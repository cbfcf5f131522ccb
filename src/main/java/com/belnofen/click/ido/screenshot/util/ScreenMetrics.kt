package com.belnofen.click.ido.screenshot.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * Sizes of the screen and of the system bars, in pixels unless a name says dp.
 */
class ScreenMetrics {
    companion object {
        /** The whole display, system bars included, as the screen capture sees it. */
        private fun realMetrics(context: Context): DisplayMetrics {
            val metrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealMetrics(metrics)
            return metrics
        }

        fun getScreenWidth(context: Context): Int = realMetrics(context).widthPixels

        fun getScreenHeight(context: Context): Int = realMetrics(context).heightPixels

        private fun systemDimen(name: String): Int {
            val resources = Resources.getSystem()
            val id = resources.getIdentifier(name, "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

        fun getStatusBarHeight(): Int = systemDimen("status_bar_height")

        fun getNavigationBarHeight(): Int = systemDimen("navigation_bar_height")

        fun dp2px(context: Context, dp: Float): Int =
            (dp * context.resources.displayMetrics.density + 0.5f).toInt()

        /** A width in pixels as the dp that an express ad is requested in. */
        fun expressWidth(context: Context, px: Int): Float = px / context.resources.displayMetrics.density
    }
}
