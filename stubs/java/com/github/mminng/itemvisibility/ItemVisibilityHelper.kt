// Stand-in replacement for the mminng item-visibility library (not served by any registry):
// tells which RecyclerView item is the active one. When scrolling settles on a different item
// (the one showing most of its area), the previous item is deactivated and the new one activated;
// activateItem(position) activates an item directly.
package com.github.mminng.itemvisibility

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemVisibilityHelper {

    class Callbacks {
        internal var onActivate: ((View?, Int) -> Unit)? = null
        internal var onDeactivate: ((View?, Int) -> Unit)? = null

        fun activateItem(block: (view: View?, position: Int) -> Unit) {
            onActivate = block
        }

        fun deactivateItem(block: (view: View?, position: Int) -> Unit) {
            onDeactivate = block
        }
    }

    private var recyclerView: RecyclerView? = null
    private val callbacks = Callbacks()
    private var activePosition = RecyclerView.NO_POSITION

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val position = mostVisiblePosition(recyclerView)
                if (position != RecyclerView.NO_POSITION && position != activePosition) activateItem(position)
            }
        }
    }

    fun attachToRecyclerView(recyclerView: RecyclerView, setup: Callbacks.() -> Unit) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        callbacks.setup()
        recyclerView.addOnScrollListener(scrollListener)
    }

    /** Activates the item at [position] (deactivating another active one); ignored when there is no such item. */
    fun activateItem(position: Int) {
        val rv = recyclerView ?: return
        if (position < 0 || position >= (rv.adapter?.itemCount ?: 0)) return
        val previous = activePosition
        if (previous != RecyclerView.NO_POSITION && previous != position) {
            callbacks.onDeactivate?.invoke(viewAt(rv, previous), previous)
        }
        activePosition = position
        callbacks.onActivate?.invoke(viewAt(rv, position), position)
    }

    private fun viewAt(rv: RecyclerView, position: Int): View? =
        rv.findViewHolderForAdapterPosition(position)?.itemView

    private fun mostVisiblePosition(rv: RecyclerView): Int {
        var best = RecyclerView.NO_POSITION
        var bestArea = 0
        val rect = Rect()
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            if (!child.getLocalVisibleRect(rect)) continue
            val area = rect.width() * rect.height()
            val position = rv.getChildAdapterPosition(child)
            if (area > bestArea && position != RecyclerView.NO_POSITION) {
                best = position
                bestArea = area
            }
        }
        return best
    }
}
