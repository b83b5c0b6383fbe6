/*
 * Shows a single-row tab bar as a RecyclerView, with one grid column per item. A caller chains
 * addItem and the color setters, then calls setup, which sets the span count, marks the item at
 * the stored index as selected and submits the list. A tap runs updateSelected before the listener
 * from setOnSelectedListener. After setup, addItem is ignored until refreshSetUp clears the items
 * and resets the flag; the caller then adds items again and calls setup.
 */
package com.qu.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qu.core.R
import com.qu.core.widget.adapter.BottomNavAdapter
import com.qu.core.widget.model.NavModel

class BottomNavView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RecyclerView(context, attrs) {

    /**
     * Once true, it blocks addItem and stops the color setters from rewriting the pending items.
     */
    private var _setup = false
    /**
     * The index that setup marks as selected; only refreshSetUp changes it, and updateSelected
     * leaves it alone.
     */
    private var _selectedPostion = 0
    private var _itemClick: ((Int) -> Unit)? = null
    private val navData = mutableListOf<NavModel>()
    private val navAdapter = BottomNavAdapter()
    /**
     * The defaults come from resources at construction; the setters below replace them.
     */
    private var _selectedColor = ContextCompat.getColor(context, R.color.color_main)
    private var _unselectedColor = ContextCompat.getColor(context, R.color.color_white)

    init {
        isFocusableInTouchMode = false
        isNestedScrollingEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        itemAnimator = null
        setHasFixedSize(true)
        // One span is a placeholder; setup changes it to the item count so all items fit in one
        // row.
        layoutManager = GridLayoutManager(context, 1)
        adapter = navAdapter
        // The highlight is resubmitted before the caller's listener runs. Calling updateSelected
        // from code does not invoke the listener.
        navAdapter.setOnItemClickListener {
            updateSelected(it)
            _itemClick?.invoke(it)
        }
    }

    /**
     * The first item added is flagged selected, but setup recomputes every flag from
     * _selectedPostion.
     */
    fun addItem(selectedIcon: Int, unselectedIcon: Int, title: String) = apply {
        if (!_setup) {
            navData.add(
                    NavModel(
                            title,
                            selectedIcon,
                            unselectedIcon,
                            _selectedColor,
                            _unselectedColor,
                            0f,
                            navData.isEmpty()
                    )
            )
        }
    }

    /**
     * After setup the new color is not applied at once; updateSelected uses it at the next
     * selection change.
     */
    fun setSelectedColor(@ColorInt color: Int) = apply {
        _selectedColor = color
        if (!_setup && navData.isNotEmpty()) {
            navData.forEach {
                it.selectedColor = color
            }
        }
    }

    /**
     * Works the same way as setSelectedColor, for the unselected color.
     */
    fun setUnselectedColor(@ColorInt color: Int) = apply {
        _unselectedColor = color
        if (!_setup && navData.isNotEmpty()) {
            navData.forEach {
                it.unselectedColor = color
            }
        }
    }

    fun setup() {
        if (!_setup) {
            _setup = true
            (layoutManager as GridLayoutManager).spanCount = navData.size
            // Each model is rebuilt with the current colors, so color setters called after addItem
            // still take effect.
            navData.forEachIndexed { index, navModel ->
                navData[index] = NavModel(
                        selectedIcon = navModel.selectedIcon,
                        selectedColor = _selectedColor,
                        unselectedColor = _unselectedColor,
                        unselectedIcon = navModel.unselectedIcon,
                        selected = index == _selectedPostion,
                        textSize = 0f,
                        title = navModel.title
                )
            }
            // A copy is submitted, so later clears of navData do not change the list the adapter
            // holds.
            navAdapter.submitList(navData.toList())
            navAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The adapter is not touched, so the old items stay on screen until new items are added and
     * setup runs again.
     */
    fun refreshSetUp(index: Int) {
        navData.clear()
        _setup = false
        _selectedPostion = index
    }

    fun setOnSelectedListener(itemClick: (Int) -> Unit) = apply {
        _itemClick = itemClick
    }

    private fun updateColor(@ColorInt color: Int, selectedColor: Boolean) {
        val list = navAdapter.currentList.toMutableList()
        list.forEachIndexed { index, navModel ->
            list[index] = NavModel(
                    selectedIcon = navModel.selectedIcon,
                    selectedColor = if (selectedColor) color else _selectedColor,
                    unselectedColor = if (!selectedColor) color else _unselectedColor,
                    unselectedIcon = navModel.unselectedIcon,
                    selected = navModel.selected,
                    textSize = 0f,
                    title = navModel.title
            )
        }
        navAdapter.submitList(list)
    }

    /**
     * Every item is rebuilt so that exactly one is selected when position is in range; e.g.
     * position 2 of 4 marks only item 2. A position out of range leaves none selected.
     */
    fun updateSelected(position: Int) {
        val list = navAdapter.currentList.toMutableList()
        list.forEachIndexed { index, navModel ->
            list[index] = NavModel(
                    selectedIcon = navModel.selectedIcon,
                    selectedColor = _selectedColor,
                    unselectedColor = _unselectedColor,
                    unselectedIcon = navModel.unselectedIcon,
                    selected = position == index,
                    textSize = 0f,
                    title = navModel.title
            )
        }
        navAdapter.submitList(list)
    }

}
