/*
 * Binds one IntervalTypeCustomItem row. It shows the interval label and switches the check icon
 * and background by the item's checked flag. The row's content area reports taps to the listener.
 */
package com.obvator.poloniex.main.nts.candlestick

import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CustomIntervaltypeItemBinding
import com.obvator.poloniex.main.nts.base.BaseAdapter
import com.obvator.poloniex.main.nts.base.BaseViewHolder

class CustomIntervalTypeViewHolder constructor(
    view: View,
) :
    BaseViewHolder<CustomIntervaltypeItemBinding, IntervalTypeCustomItem>(view) {
    companion object {
        const val viewType = 0
    }

    /**
     * Does not call super, so the tap target is viewContent instead of the whole itemView. obj
     * must be an IntervalTypeCustomItem, or the cast throws.
     */
    override fun bind(adapter: BaseAdapter<*, *>, position: Int, obj: Any?) {
        val item = obj as IntervalTypeCustomItem
        val binding: CustomIntervaltypeItemBinding = this.binding
        val root = binding.root
        val viewIconChecked = binding.viewIconChecked
        val context = root.context

        val viewContent = binding.viewContent

        ViewUtils.onClick(viewContent) {
            itemClickListener?.onItemClick(adapter, item)
        }
        binding.viewTypeName.setText(context.getString(item.data.labelResId))
        // Both branches set visibility and background, so a recycled row never keeps the previous
        // item's state.
        if (item.checked) {
            viewIconChecked.visibility = View.VISIBLE
            viewContent.setBackgroundResource(R.drawable.bg_custom_intervaltype_item_checked)
        } else {
            viewIconChecked.visibility = View.GONE
            viewContent.setBackgroundResource(R.drawable.bg_custom_intervaltype_item_normal)
        }
    }
}
