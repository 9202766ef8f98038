/*
 * Shows payment method filter chips in a RecyclerView, drawing each one as checked or unchecked
 * and passing taps to clickAction. submitList swaps in a new list and lets DiffUtil, through
 * DiffCallback, send only the needed change notifications. updateItemChecked redraws one chip
 * after the caller has changed its checked flag. Binding reads items by position, so items must
 * match what the adapter was last told about.
 */
package com.obvator.poloniex.main.otc.home.adatper

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.parseColorOrDefault
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemPayMethodBinding
import com.obvator.poloniex.main.otc.home.bean.PayMethodFilterType
import com.obvator.poloniex.utils.DrawableUtils

/**
 * Adapter for the selectable payment method filter chips.
 */
class OtcPayMethodFilterAdapter(
    internal val clickAction: (PayMethodFilterType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ITEM_VIEW_TYPE = 0
    }

    var items: List<PayMethodFilterType> = emptyList()

    fun submitList(data: List<PayMethodFilterType>) {
        // The diff has to be computed before items is reassigned, since DiffCallback needs the old
        // list; items is replaced before dispatchUpdatesTo so the notifications describe the list
        // that later binds will read.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, data))
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    /** Redraws the chip of [item], whose checked flag the caller has just changed. */
    fun updateItemChecked(item: PayMethodFilterType) {
        // The position is found by equality through indexOf, so the item must still be present in
        // items.
        notifyItemChanged(items.indexOf(item))
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPayMethodBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        val item = items[position]

        holder.binding.run {
            tvName.setText(item.name)
            // Fall back to a default color when the value is empty or not a hex color
            val colorInt = if (item.color.isNullOrEmpty() || item.color.startsWith("#").not()) {
                "#E59940"
            } else item.color
            // Only a leading "#" is checked above, so a value such as "#12" still reaches
            // parseColorOrDefault, while "red" or an empty value gets the fallback.
            line.setBackgroundColor(colorInt.parseColorOrDefault())
            // Both branches set the background and the check icon visibility, so a recycled holder
            // never keeps the previous chip's look.
            if(item.checked) {
                val bgColor = getThemeColor(
                    R.attr.design_greenFill,
                    root.context,
                    R.color.design_GRN900)
                // A checked chip has a transparent fill, a theme green stroke and the visible
                // check icon.
                root.setBackground(DrawableUtils.createStrokeDrawable(
                    Color.TRANSPARENT,
                    bgColor,
                    ViewUtils.dpToPixels(1.0f),
                    ViewUtils.dpToPixels(4.0f),
                ))
                ivCheced.visibility = View.VISIBLE
            }else{
                val bgColor = getThemeColor(
                    R.attr.design_light_GRY100__dark_GRY700,
                    root.context,
                    R.color.design_GRY100)
                val strokeColor = getThemeColor(
                    R.attr.design_separatorLine2,
                    root.context,
                    R.color.design_GRY200)
                // An unchecked chip has a grey fill, a separator-colored stroke and the icon
                // removed from layout.
                root.setBackground(DrawableUtils.createStrokeDrawable(
                    bgColor,
                    strokeColor,
                    ViewUtils.dpToPixels(1.0f),
                    ViewUtils.dpToPixels(4.0f),
                ))
                ivCheced.visibility = View.GONE
            }
            // The listener is set again on every bind so a tap reports the item currently shown,
            // not one from an earlier bind.
            root.setOnClickListener {
                clickAction.invoke(item)
            }
        }
    }

    class DiffCallback(
        private val oldList: List<PayMethodFilterType>,
        private val newList: List<PayMethodFilterType>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Rows are matched by id alone, so a chip whose name or color changed is updated in
            // place rather than moved.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // checked is compared too, so toggling a chip's selection counts as a content change
            // and the chip is rebound.
            return oldItem.id == newItem.id && oldItem.name == newItem.name && oldItem.color == newItem.color && oldItem.checked == newItem.checked
        }
    }

    inner class ViewHolder(val binding: ItemPayMethodBinding) :
        RecyclerView.ViewHolder(binding.root)
}
