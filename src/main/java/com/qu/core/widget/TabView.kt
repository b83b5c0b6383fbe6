/*
 * Shows a horizontal, scrollable row of tabs styled from a Builder and keeps the selected tab in
 * step with an optional ViewPager2. Callers chain builder(), then addItem() and
 * setItemClickListener(), then build(). addItem() does nothing unless a builder was set first, and
 * after build() neither it nor the listener setter has any effect. A tap runs the listener and
 * then updateSelected(), while page swipes reach updateSelected() through the callback that
 * build() registers. updateSelected() scrolls the strip so a neighbouring tab stays visible, moves
 * the pager and marks the tab in the adapter.
 */
package com.qu.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.qu.core.utils.dp2px
import com.qu.core.widget.adapter.TabAdapter
import com.qu.core.widget.model.TabModel
import com.qu.core.widget.model.TabSpace

class TabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    /**
     * Called with the tapped position before the selection moves, and only settable before
     * build().
     */
    private var _itemClick: ((position: Int) -> Unit)? = null
    /**
     * Source of styling and of the pager; without it addItem() and build() do nothing.
     */
    private var _builder: Builder? = null
    /**
     * Set true once in build() and never reset, so navData, the listener and the decoration are
     * fixed from then on.
     */
    private var _build = false

    /**
     * This same list instance is handed to submitList() in build(), so it is only appended to
     * before then.
     */
    private val navData = ArrayList<TabModel>()
    /**
     * Runs the caller's listener first, so the listener sees the adapter still holding the old
     * selection.
     */
    private val navAdapter = TabAdapter { position ->
        _itemClick?.invoke(position)
        updateSelected(position)
    }
    private val _layoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    init {
        // Focus is turned off so the strip does not take focus away from other views.
        isFocusableInTouchMode = false
        isFocusable = false
        overScrollMode = OVER_SCROLL_NEVER
        // With no item animator, selection changes rebind rows without the default change
        // animation.
        itemAnimator = null
        layoutManager = _layoutManager
        adapter = navAdapter
    }

    fun builder(builder: Builder): TabView {
        _builder = builder
        return this
    }

    fun addItem(
        title: String,
        selectTabTagRes: Int? = 0,
        unselectTabTagRes: Int? = 0
    ): TabView {
        // Each tab copies the builder's values at this moment, so later builder changes do not
        // reach tabs already added. The first tab added is marked selected because navData is
        // still empty.
        if (!_build) {
            _builder?.let {
                navData.add(
                    TabModel(
                        it.getTabIndicatorRes(),
                        selectTabTagRes ?: 0,
                        unselectTabTagRes ?: 0,
                        it.getSelectedBg(),
                        it.getSecondselectedBg(),
                        it.getUnselectedBg(),
                        title,
                        it.getSelectedColor(),
                        it.getSecondselectedColor(),
                        it.getUnselectedColor(),
                        it.getSelectedTextSize(),
                        it.getUnselectedTextSize(),
                        navData.isEmpty()
                    )
                )
            }
        }
        return this
    }

    fun setItemClickListener(itemClick: (position: Int) -> Unit): TabView {
        if (!_build) {
            _itemClick = itemClick
        }
        return this
    }

    fun build() {
        _builder?.let {
            if (!_build) {
                _build = true
                // Tab spacing is given in dp and converted to pixels for the decoration.
                addItemDecoration(TabSpace(it.getTabSpace().dp2px(context)))
                // Page changes call updateSelected(), so a pager move made by updateSelected()
                // itself can lead back into it for the same position.
                it.getViewpager2()?.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        updateSelected(position)
                    }
                })
                navAdapter.setTabPaddingHorizontal(it.getTabPaddingHorizontal())
                navAdapter.setTabPaddingVertical(it.getTabPaddingVertical())
                // Nothing is shown until this runs, so all tabs added earlier appear together
                // here.
                navAdapter.submitList(navData)
            }
        }
    }

    /**
     * Counts the added tabs whether or not build() has run.
     */
    fun getTabCount(): Int {
        return navData.size
    }

    /**
     * Scrolls the strip, moves the pager and marks the tab at position, whether the change came
     * from a tap or a page swipe. Example: tab 2 is selected, position is 5 and the last fully
     * visible tab is 5, so lastW is true and 5 >= 5, and the strip scrolls to 6. Selecting 1 while
     * 3 is selected, with tab 1 first fully visible, scrolls to 0.
     */
    fun updateSelected(position: Int) {
        // true when the new tab lies after the currently selected one
        var lastW = true
        // If no tab is selected, lastW stays true. Choosing the tab already selected makes it
        // false, because position > index fails.
        navAdapter.getData().forEachIndexed { index, item ->
            if (item.selected) lastW = position > index
        }
        val edgePosition = if (lastW) {
            // Returns NO_POSITION (-1) when no tab is fully visible. The end branch then scrolls
            // to 0, while the start branch skips scrolling because -1 is not above 0.
            _layoutManager.findLastCompletelyVisibleItemPosition()
        } else {
            _layoutManager.findFirstCompletelyVisibleItemPosition()
        }
        // keep the neighbouring tab in view when the selection reaches the edge
        if (lastW) {
            if (position >= edgePosition && edgePosition < navAdapter.itemCount) {
                scrollToPosition(edgePosition + 1)
            }
        } else {
            if (position <= edgePosition && edgePosition > 0) {
                scrollToPosition(edgePosition - 1)
            }
        }
        // With no builder or no pager, only the adapter's selection changes.
        _builder?.getViewpager2()?.setCurrentItem(position)
        navAdapter.setSelected(position)
    }

    /**
     * Holds tab styling and the pager. Every setter returns the builder for chaining, and the
     * values are read only when addItem() and build() run.
     */
    class Builder {
        /**
         * Defaults: indicator -1, colours and backgrounds 0, text sizes 20 and 16, spacing and
         * padding 0.
         */
        private var _tabIndicatorRes = -1
        private var _selectedColor = 0
        private var _secondselectedColor = 0
        private var _unselectedColor = 0
        private var _selectedBg = 0
        private var _secondselectedBg = 0
        private var _unselectedBg = 0
        private var _selectedTextSize = 20.0f
        private var _unselectedTextSize = 16.0f
        /**
         * In dp; build() converts it to pixels.
         */
        private var _tabSpace = 0f
        /**
         * Both paddings are handed to the adapter unchanged in build(), unlike _tabSpace.
         */
        private var _tabPaddingHorizontal = 0f
        private var _tabPaddingVertical = 0f
        /**
         * When null, no page callback is registered and only taps change the selection.
         */
        private var _viewpager2: ViewPager2? = null

        fun getTabIndicatorRes(): Int {
            return _tabIndicatorRes
        }

        fun setTabIndicatorRes(res: Int): Builder {
            _tabIndicatorRes = res
            return this
        }

        fun getSelectedColor(): Int {
            return _selectedColor
        }

        fun setSelectedColor(color: Int): Builder {
            _selectedColor = color
            return this
        }

        fun getSecondselectedColor(): Int {
            return _secondselectedColor
        }

        fun setSecondSelectedColor(color: Int): Builder {
            _secondselectedColor = color
            return this
        }

        fun getUnselectedColor(): Int {
            return _unselectedColor
        }

        fun setUnselectedColor(color: Int): Builder {
            _unselectedColor = color
            return this
        }

        fun getSelectedBg(): Int {
            return _selectedBg
        }

        fun setSelectedBg(res: Int): Builder {
            _selectedBg = res
            return this
        }

        fun getSecondselectedBg(): Int {
            return _secondselectedBg
        }

        fun setSecondSelectedBg(res: Int): Builder {
            _secondselectedBg = res
            return this
        }

        fun getUnselectedBg(): Int {
            return _unselectedBg
        }

        fun setUnselectedBg(res: Int): Builder {
            _unselectedBg = res
            return this
        }

        fun getSelectedTextSize(): Float {
            return _selectedTextSize
        }

        fun setSelectedTextSize(size: Float): Builder {
            _selectedTextSize = size
            return this
        }

        fun getUnselectedTextSize(): Float {
            return _unselectedTextSize
        }

        fun setUnselectedTextSize(size: Float): Builder {
            _unselectedTextSize = size
            return this
        }

        fun getTabSpace(): Float {
            return _tabSpace
        }

        fun setTabSpace(space: Float): Builder {
            _tabSpace = space
            return this
        }

        fun getTabPaddingHorizontal(): Float {
            return _tabPaddingHorizontal
        }

        fun setTabPaddingHorizontal(paddingHorizontal: Float): Builder {
            _tabPaddingHorizontal = paddingHorizontal
            return this
        }

        fun getTabPaddingVertical(): Float {
            return _tabPaddingVertical
        }

        fun setTabPaddingVertical(paddingVertical: Float): Builder {
            _tabPaddingVertical = paddingVertical
            return this
        }

        fun getViewpager2(): ViewPager2? {
            return _viewpager2
        }

        fun setViewPager(viewpager: ViewPager2): Builder {
            _viewpager2 = viewpager
            return this
        }
    }
}
