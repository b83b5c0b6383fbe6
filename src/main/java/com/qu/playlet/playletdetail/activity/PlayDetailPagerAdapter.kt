/*
 * Supplies the detail screen's pages: position 0 shows the introduction fragment, and every other
 * position shows the works fragment.
 */
package com.qu.playlet.playletdetail.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PlayDetailPagerAdapter(private val activity: CSJPlayDetailActivity) : FragmentStateAdapter(activity) {

    /**
     * The page count follows the tab count.
     */
    override fun getItemCount() = activity.binding.tabLayout.getTabCount()

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) activity._introductionFragment else activity._worksFragment
    }
}
