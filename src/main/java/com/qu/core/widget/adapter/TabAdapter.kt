/*
 * Renders a list of TabModel items and redraws the whole list on every change. Selection lives in
 * the models themselves, and setSelected changes it in place. The padding setters only affect
 * holders created after they are called, because each holder copies the padding values in its
 * constructor. A click passes the tapped layout position to the itemClick constructor callback.
 * Binding picks colours, backgrounds, tag images and text size from each model. Separate "second"
 * colour and background variants apply to a selected tab at any position other than 0.
 */
package com.qu.core.widget.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.qu.core.databinding.ItemTabBinding
import com.qu.core.utils.dp2px
import com.qu.core.widget.model.TabModel

class TabAdapter(private val itemClick: (Int)->Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is stored by reference, not copied, so setSelected changes the same TabModel
     * objects the caller passed in, and getData returns that same list.
     */
    private var _data: List<TabModel> = emptyList()
    private var _tabVerticalPadding = 0f
    private var _tabHorizontalPadding = 0f

    fun setTabPaddingHorizontal(paddingHorizontal: Float) {
        _tabHorizontalPadding = paddingHorizontal
    }

    fun setTabPaddingVertical(paddingVertical: Float) {
        _tabVerticalPadding = paddingVertical
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BottomNavViewHolder(
            ItemTabBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), _tabVerticalPadding, _tabHorizontalPadding
        ).apply { bindItemClick(this) }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as BottomNavViewHolder).bind(_data[position],position)
    }

    override fun getItemCount(): Int = _data.size

    fun submitList(data: List<TabModel>) {
        _data = data
        notifyDataSetChanged()
    }

    /**
     * Exactly one model ends up selected. A position outside the list leaves every tab unselected,
     * and all rows are then rebound.
     */
    fun setSelected(position: Int) {
        _data.forEachIndexed { index, model ->
            model.selected = index == position
        }
        notifyDataSetChanged()
    }

    fun getData(): List<TabModel> = _data

    private fun bindItemClick(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.setOnClickListener {
            // Uses layoutPosition, the position currently drawn on screen, which can differ from
            // adapterPosition while updates are still pending.
            itemClick(viewHolder.layoutPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener)
        }
    }

    class BottomNavViewHolder(
        private val binding: ItemTabBinding,
        private val tabVerticalPadding: Float = 0f,
        private val tabHorizontalPadding: Float = 0f
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Read at creation, before any bind changes it, so this is the layout's own background.
         * Unselected tabs with no tabunselectedBg get it back.
         */
        private val defaultTabBackground = binding.itemTab.background

        fun bind(item: TabModel,position: Int) {
            // Padding is applied only when both values are positive. Otherwise the layout's
            // padding stays as it is.
            if (tabVerticalPadding > 0 && tabHorizontalPadding > 0) {
                binding.itemTab.setPadding(
                    tabHorizontalPadding.dp2px(binding.itemTab.context),
                    tabVerticalPadding.dp2px(binding.itemTab.context),
                    tabHorizontalPadding.dp2px(binding.itemTab.context),
                    tabVerticalPadding.dp2px(binding.itemTab.context)
                )
            }
            binding.itemTabTitle.text = item.title
            // Both branches below set the indicator's visibility again, so here the icon
            // effectively decides only whether its background resource is set.
            binding.itemTabIndicator.visibility = if(item.icon > 0) View.VISIBLE else View.GONE
            if (item.icon > 0) {
                binding.itemTabIndicator.setBackgroundResource(item.icon)
            }
            // The tag shows only when both the selected and unselected tag resources are set.
            binding.itemTabTagView.visibility = if(item.selecttabTagRes > 0 && item.unselecttabTagRes > 0) View.VISIBLE else View.GONE
            if (item.selected) {
                // For example, a selected tab at position 2 with a non-zero secondselectedColor
                // uses that colour, while position 0 always uses selectedColor.
                if (item.secondselectedColor != 0 && position != 0) {
                    binding.itemTabTitle.setTextColor(ContextCompat.getColor(itemView.context,item.secondselectedColor))
                } else {
                    binding.itemTabTitle.setTextColor(ContextCompat.getColor(itemView.context,item.selectedColor))
                }
                if (item.selecttabTagRes != 0) {
                    binding.itemTabTag.setImageResource(item.selecttabTagRes)
                }
                // If neither background is set, the tab keeps whatever background the holder had
                // from its previous bind.
                if (item.tabSecondselectedBg != 0 && position != 0) {
                    binding.itemTab.background = ContextCompat.getDrawable(itemView.context, item.tabSecondselectedBg)
                } else if (item.tabselectedBg != 0){
                    binding.itemTab.background = ContextCompat.getDrawable(itemView.context, item.tabselectedBg)
                }
                binding.itemTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,item.selectedTextSize)
                binding.itemTabIndicator.visibility = View.VISIBLE
                // Indicator width follows the title length at the selected text size
                val layoutParams = binding.itemTabIndicator.layoutParams
                // For example, a selectedTextSize of 14 and the title "Home" give (14 + 3) * 4 =
                // 68, which dp2px then converts.
                layoutParams.width = ((item.selectedTextSize + 3) * binding.itemTabTitle.text.length).dp2px(itemView.context)
                binding.itemTabIndicator.layoutParams = layoutParams
            } else {
                binding.itemTabTitle.setTextColor(ContextCompat.getColor(itemView.context,item.unselectedColor))
                // A zero resource leaves the previous tag image in place. The tag view is hidden
                // anyway unless both tag resources are non-zero.
                if (item.unselecttabTagRes != 0) {
                    binding.itemTabTag.setImageResource(item.unselecttabTagRes)
                }
                if (item.tabunselectedBg != 0) {
                    binding.itemTab.background = ContextCompat.getDrawable(itemView.context, item.tabunselectedBg)
                } else {
                    binding.itemTab.background = defaultTabBackground
                }
                binding.itemTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,item.unselectedTextSize)
                binding.itemTabIndicator.visibility = View.GONE
            }
        }
    }
}
