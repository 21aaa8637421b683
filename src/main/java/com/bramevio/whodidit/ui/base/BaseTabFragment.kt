/*
 * Tab screen base: init fills the ViewPager in fragment_tab with the subclass's fragments and
 * titles, then binds the TabLayout so it shows one tab per page.
 */
package com.bramevio.whodidit.ui.base

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.bramevio.whodidit.R

abstract class BaseTabFragment : BaseFragment() {

    override fun init() {
        setUpTabLayout()
    }

    private fun setUpTabLayout() {
        // view!! throws unless the fragment view exists, and childFragmentManager keeps the tab
        // fragments nested inside this fragment.
        view!!.findViewById<ViewPager>(R.id.viewpager).also {
            it.adapter = BaseTabAdapter(childFragmentManager, getTabTitles(), getTabFragments())
        }
        view!!.findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(view!!.findViewById<ViewPager>(R.id.viewpager))
    }

    abstract fun getTabFragments() : List<Fragment>

    abstract fun getTabTitles() : List<String>

    override fun getLayoutResId() = R.layout.fragment_tab

}
