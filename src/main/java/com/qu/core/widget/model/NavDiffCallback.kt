/*
 * Tells DiffUtil how to match and compare NavModel entries when a navigation list is updated.
 */
package com.qu.core.widget.model

import androidx.recyclerview.widget.DiffUtil

class NavDiffCallback : DiffUtil.ItemCallback<NavModel>() {
    /**
     * Identity rests on the title alone, so two entries with equal titles are treated as the same
     * item.
     */
    override fun areItemsTheSame(oldItem: NavModel, newItem: NavModel): Boolean {
        return oldItem.title == newItem.title

    }

    /**
     * Data-class equality compares every field, so changing selected, a color or the text size
     * counts as a content change.
     */
    override fun areContentsTheSame(oldItem: NavModel, newItem: NavModel): Boolean {
        return oldItem == newItem
    }
}
