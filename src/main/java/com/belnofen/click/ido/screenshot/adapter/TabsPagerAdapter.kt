/*
 * Serves a fixed list of fragments to a ViewPager by index, with the title at the same index. Only
 * the current page is resumed, because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. titles needs at
 * least as many entries as fragments, or getPageTitle goes out of range.
 */
package com.belnofen.click.ido.screenshot.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabsPagerAdapter(
    fm: FragmentManager,
    fragments: ArrayList<Fragment>,
    titles: ArrayList<String>
) :
    FragmentPagerAdapter(
        fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
    private val fragments: ArrayList<Fragment>
    private val titles: ArrayList<String>
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    init {
        this.fragments = fragments
        this.titles = titles
    }
}
