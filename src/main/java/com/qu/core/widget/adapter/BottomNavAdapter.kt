/*
 * Shows a list of NavModel items as navigation entries, and ListAdapter diffs each submitted list
 * with NavDiffCallback. Each view holder gets its click listener once, when it is created. The
 * listener reads the callback from setOnItemClickListener at click time, so the callback may be
 * set before or after holders exist. Binding chooses the icon and title colour from each item's
 * selected flag.
 */
package com.qu.core.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.qu.core.databinding.ItemBottomNavBinding
import com.qu.core.widget.model.NavDiffCallback
import com.qu.core.widget.model.NavModel

class BottomNavAdapter : ListAdapter<NavModel, RecyclerView.ViewHolder>(NavDiffCallback()) {

    /**
     * Stays null until setOnItemClickListener is called, and clicks before then do nothing.
     */
    private var _itemClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BottomNavViewHolder(
            ItemBottomNavBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply { bindItemClick(this) }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as BottomNavViewHolder).bind(getItem(position))
    }

    fun setOnItemClickListener(itemClick: (Int) -> Unit) {
        _itemClick = itemClick
    }

    private fun bindItemClick(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.setOnClickListener {
            // If the holder has no adapter position, for example while it is being removed, the
            // click is dropped and the callback is not invoked.
            _itemClick?.invoke(viewHolder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener)
        }
    }

    class BottomNavViewHolder(private val binding: ItemBottomNavBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NavModel) {
            // A null or blank title hides the title view, so only the icon shows.
            binding.itemBottomNavTitle.visibility = if(item.title.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.itemBottomNavTitle.setText(item.title)
            if (item.selected) {
                binding.itemBottomNavIcon.setImageResource(item.selectedIcon)
                binding.itemBottomNavTitle.setTextColor(item.selectedColor)
            } else {
                binding.itemBottomNavIcon.setImageResource(item.unselectedIcon)
                binding.itemBottomNavTitle.setTextColor(item.unselectedColor)
            }
        }
    }
}
