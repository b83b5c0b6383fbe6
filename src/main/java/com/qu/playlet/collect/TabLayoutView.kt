/*
 * Draws a horizontal row of tab titles in a RecyclerView and keeps the highlighted tab and a
 * ViewPager2 on the same index. Setup has a fixed order. builder() stores the style and the pager,
 * addItem collects titles and setItemClickListener stores the callback. build() then applies them
 * once, registers a page callback and hands the titles to TabAdapter. After that, row taps and
 * page changes both go through updateSelected, which moves the pager, flips the isSelect flags and
 * reports the index.
 */
package com.qu.playlet.collect

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.qu.core.utils.dp2px
import com.qu.core.widget.model.TabSpace
import com.qu.playlet.collect.adapter.TabAdapter
import com.qu.playlet.collect.model.TabData
import com.qu.playlet.playlet.view.CenterLayoutManager

class TabLayoutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    /**
     * Filled only before build, so getTabCount is 0 until addItem has run.
     */
    private val navData = mutableListOf<TabData>()
    private var _builder: Builder? = null
    private var _build: Boolean = false
    var navAdapter: TabAdapter = TabAdapter()
    /**
     * The index whose item has isSelect true; build seeds it from the builder.
     */
    private var _selectIndex = 0
    private var _itemClick: ((Int) -> Unit)? = null
    private val _layoutManager: CenterLayoutManager

    init {
        isFocusableInTouchMode = false
        isFocusable = false
        overScrollMode = OVER_SCROLL_NEVER

        // With no item animator, notifyItemChanged redraws the old and new tab at once instead of
        // crossfading them.
        itemAnimator = null
        _layoutManager = CenterLayoutManager(context, HORIZONTAL, false)
        layoutManager = _layoutManager
        adapter = navAdapter
        navAdapter.setOnItemClickListener { _, _, position ->
            updateSelected(position)
        }
    }

    fun builder(builder: Builder): TabLayoutView {
        _builder = builder
        return this
    }

    /**
     * Example: tabs 0 and 1 with _selectIndex 0 and position 1. The pager moves to 1, item 0 is
     * cleared and item 1 is set, both rows redraw, _selectIndex becomes 1 and the listener gets 1.
     */
    fun updateSelected(position: Int) {
        // The scroll runs before the early return, so it happens even when the tab is unchanged.
        _layoutManager.smoothScrollToPosition(
            this,
            State(), _selectIndex, position
        )
        // Stops a page callback for the already selected index from notifying the listener again.
        if (_selectIndex == position) {
            return
        }
        _builder?.getViewpager2()?.setCurrentItem(position)
        navAdapter.getItem(_selectIndex)?.isSelect = false
        adapter?.notifyItemChanged(_selectIndex)

        navAdapter.getItem(position)?.isSelect = true
        adapter?.notifyItemChanged(position)
        _selectIndex = position


        _itemClick?.invoke(position)
    }

    fun addItem(title: String): TabLayoutView {
        // Titles added before builder() or after build() are dropped.
        if (!_build && null != _builder) {
            navData.add(TabData(false, title))
        }
        return this
    }

    fun getTabCount(): Int {
        return navData.size
    }

    fun build() {
        if (null != _builder && !_build) {
            _build = true
            // Spacing is set in dp on the Builder and converted to pixels here; the Builder
            // default is 0.
            val spacePx = dp2px(_builder!!.getTabSpace(), context)
            addItemDecoration(TabSpace(spacePx))
            _builder?.getViewpager2()?.apply {
                // Swipes reach updateSelected through this callback, which keeps the highlight on
                // the visible page.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        updateSelected(position)
                    }
                })
            }

            navAdapter.setSelectTextColor(_builder!!.getSelectedColor())
            navAdapter.setUnSelectTextColor(_builder!!.getUnselectedColor())
            navAdapter.setSelectTextSize(_builder!!.getSelectedTextSize())
            navAdapter.setUnSelectTextSize(_builder!!.getUnselectedTextSize())
            navAdapter.setNightStatus(_builder!!.isNight())
            // If the selected tab is not below the title count, the loop marks no item, but
            // _selectIndex still takes the value.
            _selectIndex = _builder!!.getSelectedTab()
            navData.forEachIndexed { index, data ->
                if (index == _builder!!.getSelectedTab()) {
                    data.isSelect = true
                }
            }
            navAdapter.setNewData(navData)
        }
    }

    fun setItemClickListener(click: (Int) -> Unit): TabLayoutView {
        // After build the listener can't be replaced, and the call is ignored.
        if (!_build) {
            _itemClick = click
        }
        return this
    }

    fun refreshNightStatus(isNight: Boolean) {
        navAdapter.setNightStatus(isNight)
        navAdapter.notifyDataSetChanged()
    }

    /**
     * Holds the settings and the pager for build(): text sizes 20 and 16, spacing 0, day mode and
     * tab 0 unless set.
     */
    class Builder {
        private var _selectedColor: Int = 0
        private var _unselectedColor: Int = 0
        private var _selectedTextSize: Float = 20F
        private var _unselectedTextSize: Float = 16F
        private var _tabSpace: Float = 0f
        private var _isNight: Boolean = false
        private var _selectedTab = 0
        private var _viewpager2: ViewPager2? = null

        fun setSelectTab(selectedPostion: Int): Builder {
            this._selectedTab = selectedPostion
            return this
        }

        fun getSelectedTab(): Int {
            return this._selectedTab
        }

        fun setIsNight(night: Boolean): Builder {
            this._isNight = night
            return this
        }

        fun setSelectedColor(color: Int): Builder {
            this._selectedColor = color
            return this
        }

        fun setUnselectedColor(color: Int): Builder {
            this._unselectedColor = color
            return this
        }

        fun setSelectedTextSize(size: Float): Builder {
            this._selectedTextSize = size
            return this
        }

        fun setUnselectedTextSize(size: Float): Builder {
            this._unselectedTextSize = size
            return this
        }

        fun setTabSpace(space: Float): Builder {
            this._tabSpace = space
            return this
        }

        fun setViewPager(viewpager: ViewPager2): Builder {
            this._viewpager2 = viewpager
            return this
        }

        fun getSelectedColor(): Int {
            return _selectedColor
        }

        fun getUnselectedColor(): Int {
            return _unselectedColor
        }

        fun getSelectedTextSize(): Float {
            return _selectedTextSize
        }

        fun getUnselectedTextSize(): Float {
            return _unselectedTextSize
        }

        fun getTabSpace(): Float {
            return _tabSpace
        }

        fun isNight(): Boolean {
            return _isNight
        }

        fun getViewpager2(): ViewPager2? {
            return _viewpager2
        }
    }
}
