/*
 * Pager adapter that serves fixed lists of fragments and titles by index. The page count comes
 * from titles, so fragments needs at least that many entries or getItem throws.
 */
package com.bramevio.whodidit.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BaseTabAdapter
    constructor(fragmentManager: FragmentManager, val titles: List<String>, val fragments: List<Fragment>) :
            FragmentPagerAdapter(fragmentManager) {

    override fun getPageTitle(position: Int): String {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return titles.size
    }


}
