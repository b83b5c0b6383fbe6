/*
 * Shows two lists of recommended short dramas, limited-time free and free, in a ViewPager2 paired
 * with a TabLayoutView. onViewCreated first sets the title with a back action. It then builds the
 * tabs wired to the pager, and finally installs the adapter, the off-screen limit and the starting
 * page. The companion starts it with no extras, so it always opens on the first tab.
 */
package com.qu.playlet.playlet.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.qu.core.base.BaseActivity
import com.qu.playlet.R
import com.qu.playlet.collect.TabLayoutView
import com.qu.playlet.databinding.ActivityPlyletRecomentBinding
import com.qu.playlet.playlet.fragment.KSPlayletRecommentFragment
import com.qu.playlet.playlet.fragment.PlayletRecommentFragment
import com.qu.playlet.utils.QDPreferenceManager

/**
 * 推荐短剧界面
 */
class PlyletRecomentActivity : BaseActivity<ActivityPlyletRecomentBinding>() {
    /**
     * Stays 0 until a tab is clicked, so the tabs and the pager both start on the first page.
     */
    private var _currentPage = 0
    override fun onCreateView(): ActivityPlyletRecomentBinding =
        ActivityPlyletRecomentBinding.inflate(layoutInflater)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle(getString(R.string.home_playlet_recomend_title)) {
            finish()
        }
        // The tabs are built before the pager has an adapter, with the pager handed to the
        // builder; the click listener only records the chosen index.
        binding.tabLayoutView.builder(
            TabLayoutView.Builder()
                .setSelectedColor(R.color.color_404040)
                .setUnselectedColor(R.color.color_989898)
                .setSelectedTextSize(20f)
                .setUnselectedTextSize(16f)
                .setSelectTab(_currentPage)
                .setIsNight(
                    QDPreferenceManager.getInstance(context)?.skinIndex == 2
                )
                .setViewPager(binding.viewPager)
                .setTabSpace(20f)
        ).addItem("限免短剧")
            .addItem("免费短剧")
            .setItemClickListener { position ->
                _currentPage = position
            }.build()
        binding.viewPager.adapter =
            object : FragmentStateAdapter(this@PlyletRecomentActivity) {
                // Takes the tab count from the view, or two if there is none, which matches the
                // two items added above.
                override fun getItemCount(): Int = binding.tabLayoutView?.getTabCount() ?: 2

                override fun createFragment(position: Int): Fragment {
                    // Builds a new fragment on each call: position 0 gets
                    // PlayletRecommentFragment, and every other position gets
                    // KSPlayletRecommentFragment.
                    return if (position == 0) PlayletRecommentFragment() else KSPlayletRecommentFragment()
                }

            }
        // Equal to the page count, so with two tabs both pages stay created while off screen.
        binding.viewPager.offscreenPageLimit = binding.tabLayoutView?.getTabCount() ?: 2
        // 设置初始页面
        binding.viewPager.setCurrentItem(_currentPage, false)
    }

    companion object {
        fun startActivity(activity: Activity) {
            var mIntent = Intent(activity, PlyletRecomentActivity::class.java)
            activity.startActivity(mIntent)
        }
    }
}
