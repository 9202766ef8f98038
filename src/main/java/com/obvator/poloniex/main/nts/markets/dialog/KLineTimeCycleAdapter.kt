/*
 * Feeds the interval cells to the grid. Its list is replaced only through submitItems, which diffs
 * the old list against the new one. A row's identity is its interval's remote value, and its
 * contents are compared by string form. Each cell is styled by its selected flag: green text and a
 * green outline when selected, default text and a grey outline otherwise. A tap is reported
 * through clickAction with the bound item, and the adapter does not change selection itself.
 */
package com.obvator.poloniex.main.nts.markets.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemKlineTimeCycleBinding
import com.obvator.poloniex.main.nts.markets.bean.KLineTimeItem
import com.obvator.poloniex.utils.DrawableUtils

class KLineTimeCycleAdapter(
    val clickAction: (KLineTimeItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<KLineTimeItem> = emptyList()

    fun submitItems(items: List<KLineTimeItem>) {
        // The diff is computed against the current list before it is swapped. Items are assigned
        // before dispatch so that rebinds triggered by the dispatched updates read the new list.
        val diff = DiffCallback(this.items, items)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diff)
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }

    class DiffCallback(
        private val oldList: List<KLineTimeItem>,
        private val newList: List<KLineTimeItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // A resubmitted copy with the same interval counts as the same row, so it is updated
            // in place rather than removed and inserted again.
            return old.data.typeRemote.valueRemote == new.data.typeRemote.valueRemote
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Rows count as unchanged when their toString results match, so a change triggers a
            // rebind only if it shows up in the string form.
            return old.toString() == new.toString()
        }
    }

    inner class ViewHolder(val binding: ItemKlineTimeCycleBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // Indexes items by the holder's layout position rather than by the position argument.
        val pos = holder.layoutPosition
        val item = items[pos]
        holder.binding.root.apply {
            val resId = item.data.labelResId
            text = context.getString(resId)
            // Both states keep a transparent fill with a 1dp stroke and 4dp corners. Only the text
            // colour and stroke colour differ, and each theme attribute has a colour resource as
            // fallback.
            if (item.selected) {
                setTextColor(
                    context.getThemeColor(
                        R.attr.design_greenLine,
                        R.color.design_GRN900
                    )
                )
                val bgColor = context.getThemeColor(
                    R.attr.design_greenFill,
                    R.color.design_GRN900
                )
                background = DrawableUtils.createRoundedDrawable(
                    bgColor = Color.TRANSPARENT,
                    strokeColor = bgColor,
                    strokeWidth = context.dpToPxInt(1).toInt(),
                    radius = context.dpToPxInt(4)
                )
            } else {
                val textColor = context.getThemeColor(
                    R.attr.design_text900,
                    R.color.design_GRY900
                )
                setTextColor(textColor)
                val bgColor = context.getThemeColor(
                    R.attr.design_light_GRY300__dark_GRY700,
                    R.color.design_GRY300
                )
                background = DrawableUtils.createRoundedDrawable(
                    bgColor = Color.TRANSPARENT,
                    strokeColor = bgColor,
                    strokeWidth = context.dpToPxInt(1).toInt(),
                    radius = context.dpToPxInt(4)
                )
            }
            // The listener is set again on every bind, so it always reports the item bound most
            // recently to this cell.
            setOnClickListener { clickAction.invoke(item) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemKlineTimeCycleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
