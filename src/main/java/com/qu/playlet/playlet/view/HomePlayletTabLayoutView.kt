/*
 * Shows a horizontal, non-focusable row of text tabs that can be kept in step with a ViewPager2.
 * The caller fills a nested Builder, passes it to builder(), adds titles with addItem, may set a
 * click listener, then calls build once. build applies the Builder's colours, sizes, spacing and
 * night flag to HomePlayletTabAdapter, marks the starting tab and hands the titles to the adapter.
 * Taps and page swipes both go through updateSelected, which moves the selection flag between
 * TabData items, rebinds the affected rows, moves the pager and notifies the listener.
 */
package com.qu.playlet.playlet.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.qu.core.utils.dp2px
import com.qu.core.widget.model.TabSpace
import com.qu.playlet.collect.adapter.HomePlayletTabAdapter
import com.qu.playlet.collect.model.TabData

class HomePlayletTabLayoutView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : RecyclerView(context, attributeSet) {
    /**
     * Null until builder() is called, and addItem and build do nothing while it is null.
     */
    private var _builder: Builder? = null

    private val navData = mutableListOf<TabData>()
    var navAdapter: HomePlayletTabAdapter
    private val _layoutManager: CenterLayoutManager

    /**
     * Index of the tab currently flagged as selected; after build it starts from
     * Builder.selectedTab.
     */
    private var _selectIndex = 0
    /**
     * Set once by build, after which addItem, build and setItemClickListener are ignored.
     */
    private var _build = false


    private var _itemClick: ((Int) -> Unit)? = null

    init {
        this.isFocusableInTouchMode = false
        this.isFocusable = false
        overScrollMode = OVER_SCROLL_NEVER
        // With no item animator, the notifyItemChanged calls in updateSelected rebind rows without
        // the default change animation.
        itemAnimator?.let {
            itemAnimator = null
        }

        navAdapter = HomePlayletTabAdapter()
        _layoutManager = CenterLayoutManager(context, HORIZONTAL, false)
        layoutManager = _layoutManager
        adapter = navAdapter
        // Taps on the adapter go through the same path as page swipes.
        navAdapter.setOnItemClickListener { _, _, index ->
            updateSelected(index)
        }
    }

    fun builder(builder: Builder): HomePlayletTabLayoutView {
        _builder = builder
        return this
    }

    fun updateSelected(position: Int) {
        // The scroll runs before the early return, so tapping the tab that is already selected
        // still scrolls it into place.
        _layoutManager.smoothScrollToPosition(this,State(),_selectIndex,position)
        // Selecting the same index again stops here, so the pager, the flags and the listener are
        // left untouched.
        if (_selectIndex == position) return

        _builder?.viewpager2?.setCurrentItem(position)

        // Example: with tab 0 selected and a tap on tab 2, tab 0's flag is cleared and its row
        // rebound, then tab 2's flag is set and its row rebound, and _selectIndex becomes 2.
        navAdapter.getItem(_selectIndex)?.isSelect = false
        adapter?.notifyItemChanged(_selectIndex)

        navAdapter.getItem(position)?.isSelect = true
        adapter?.notifyItemChanged(position)

        _selectIndex = position

        // The listener fires only when the selection actually changes, whether that comes from a
        // tap or a page swipe.
        _itemClick?.invoke(position)
    }

    /**
     * Titles are recorded only between builder() and build(). Calls made at other times are
     * dropped but still return this for chaining.
     */
    fun addItem(title: String): HomePlayletTabLayoutView {
        _builder?.apply {
            if (!_build) {
                navData.add(TabData(false, title))
            }
        }
        return this
    }

    /**
     * Counts the titles recorded by addItem, whether or not build has run.
     */
    fun getTabCount(): Int {
        return navData.size
    }

    fun build() {
        _builder?.apply {
            if (!_build) {
                _build = true
                //添加间距
                addItemDecoration(TabSpace(tabSpace.dp2px(context)))

                // Swiping the pager sends the new page index back into updateSelected.
                viewpager2?.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        updateSelected(position)
                    }
                })
                navAdapter.setSelectTextColor(selectedColor)
                navAdapter.setUnSelectTextColor(unselectedColor)
                navAdapter.setSelectTextSize(selectedTextSize)
                navAdapter.setUnSelectTextSize(unselectedTextSize)
                navAdapter.setNightStatus(isNight)
                // If selectedTab is outside the range of titles, _selectIndex still takes that
                // value but no tab is flagged as selected.
                _selectIndex = selectedTab
                navData.forEachIndexed { i, navData ->
                    if (i == selectedTab) {
                        navData.isSelect = true
                    }
                }
                navAdapter.setNewData(navData)

            }
        }
    }

    /**
     * The listener can only be set before build; later calls keep the previous one.
     */
    fun setItemClickListener(itemClick: (Int) -> Unit): HomePlayletTabLayoutView {
        if (!_build) {
            _itemClick = itemClick
        }
        return this
    }

    /**
     * Rebinds every tab so the new night flag shows at once.
     */
    fun refreshNightStatus(isNight: Boolean) {
        navAdapter.setNightStatus(isNight)
        navAdapter.notifyDataSetChanged()
    }

    /**
     * Collects the tab styling and the pager to keep in step. Its setters are private, so values
     * change only through the chaining methods below, and any value left unset keeps its default,
     * such as colour 0 and text sizes 20 and 16.
     */
    class Builder {
        var selectedTab = 0
            private set
        var viewpager2: ViewPager2? = null
            private set
        var selectedColor: Int = 0
            private set
        var unselectedColor: Int = 0
            private set
        var selectedTextSize: Float = 20f
            private set
        var unselectedTextSize: Float = 16f
            private set
        var tabSpace: Float = 0f
            private set
        var isNight: Boolean = false
            private set


        fun setSelectTab(selectedPostion: Int): Builder {
            selectedTab = selectedPostion
            return this
        }

        fun setIsNight(night: Boolean): Builder {
            isNight = night
            return this
        }

        fun setSelectedColor(color: Int): Builder {
            selectedColor = color
            return this
        }

        fun setUnselectedColor(color: Int): Builder {
            unselectedColor = color
            return this
        }

        fun setSelectedTextSize(size: Float): Builder {
            selectedTextSize = size
            return this
        }

        fun setUnselectedTextSize(size: Float): Builder {
            unselectedTextSize = size
            return this
        }

        fun setTabSpace(space: Float): Builder {
            tabSpace = space
            return this
        }

        fun setViewPager(viewpager: ViewPager2): Builder {
            viewpager2 = viewpager
            return this
        }
    }

}
