/*
 * Hosts two ranking lists, hot and new, in a ViewPager2 driven by a tab strip built inside the
 * title bar. A caller starts it through the companion with a tab index. onViewCreated reads that
 * index into _currentPage before building the tabs and choosing the first page shown. The tab view
 * captured from the title bar also sets the adapter's page count and the off-screen limit, with
 * two used when it is null.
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
import com.qu.playlet.databinding.ActivityPlayletHotAndNewBinding
import com.qu.playlet.playlet.fragment.PlayletHotFragment
import com.qu.playlet.playlet.fragment.PlayletNewFragment
import com.qu.playlet.utils.QDPreferenceManager

/**
 * 热播和新剧
 */
class PlayletHotAndNewActivity : BaseActivity<ActivityPlayletHotAndNewBinding>() {
    companion object {
        const val KEY_SELECT: String = "selectPostion"
        /**
         * The index is passed as a nullable extra; a null reads back as 0 through getIntExtra's
         * default in onViewCreated.
         */
        fun startActivity(activity: Activity, selectPostion: Int? = 0) {
            var mIntent = Intent(activity, PlayletHotAndNewActivity::class.java)
            mIntent.putExtra(KEY_SELECT, selectPostion)
            activity.startActivity(mIntent)
        }
    }

    private var tabLayout: TabLayoutView? = null
    /**
     * Starts as the index from the intent and is then kept in step with tab clicks.
     */
    private var _currentPage = 0
    /**
     * Both fragments are created once with the activity, and the adapter hands out these same
     * instances on every createFragment call.
     */
    private var playletHotFragment = PlayletHotFragment.create()
    private var playletNewFragment = PlayletNewFragment.create()
    override fun onCreateView(): ActivityPlayletHotAndNewBinding =
        ActivityPlayletHotAndNewBinding.inflate(layoutInflater)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Must be read before the builder below, because setSelectTab takes this value.
        _currentPage = intent.getIntExtra(KEY_SELECT, 0)
        binding.titleBar.setTabLayotTitle({ finish() }, {
            // Keeps the title bar's tab view so the adapter and the page limit can ask it for the
            // tab count.
            this@PlayletHotAndNewActivity.tabLayout = this
            builder(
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
            ).addItem("最热榜单")
                .addItem("最新榜单")
                .setItemClickListener { position ->
                    _currentPage = position
                }.build()
        })
        // 设置 ViewPager2 适配器
        binding.viewPager.adapter = adapter
        // With two tabs this keeps both pages created while off screen.
        binding.viewPager.offscreenPageLimit = tabLayout?.getTabCount() ?: 2
        // 设置初始页面
        binding.viewPager.setCurrentItem(_currentPage, false)
    }

    var adapter: FragmentStateAdapter =
        object : FragmentStateAdapter(this@PlayletHotAndNewActivity) {
            override fun getItemCount(): Int = tabLayout?.getTabCount() ?: 2
            override fun createFragment(position: Int): Fragment {
                // Position 0 gets the hot list; any other position gets the new list.
                return if (position == 0)
                    playletHotFragment else
                    playletNewFragment
            }

        }
}
