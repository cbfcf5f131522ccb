/*
 * A RadioGroup whose children are all cast to ColorRadio, so callers can read or select the
 * checked button by its color value rather than by view id.
 */
package com.belnofen.click.ido.screenshot.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup

class ColorGroup : RadioGroup {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun getBtnId(): Int = checkedRadioButtonId

    fun getCheckColor(): Int {
        val view = findViewById<View>(checkedRadioButtonId)
        // With nothing checked, the id lookup finds no view and -1 is returned.
        return view?.let { (it as ColorRadio).color } ?: -1
    }

    /**
     * Checks the first child whose color equals the argument; when none matches, the current
     * selection is left unchanged.
     */
    fun setCheckColor(color: Int) {
        for (i in 0 until childCount) {
            val radio = getChildAt(i) as ColorRadio
            if (radio.color == color) {
                radio.isChecked = true
                return
            }
        }
    }
}
