/*
 * Holds one tab's title and its selected and unselected icon values, and hands them to the flyco
 * tab layout through the CustomTabEntity getters.
 */
package com.belnofen.click.ido.screenshot.entity

import com.flyco.tablayout.listener.CustomTabEntity

class TabEntity(
    var title: String,
    var selectedIcon: Int,
    var unSelectedIcon: Int
) : CustomTabEntity {
    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }
}
