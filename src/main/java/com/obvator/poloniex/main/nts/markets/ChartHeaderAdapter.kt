/*
 * Shows a row of chart interval tabs plus a "more" entry, and tracks which one is selected. Items
 * are ChartHeaderItem objects changed in place: the selection helpers clear every flag, set the
 * chosen item, then rebind the whole list. The "more" entry stores whichever interval was picked
 * from its menu, so its label shows that interval. Each row's click listener is an
 * ActionClickListener built from the item, this adapter, its position and mode 2. The landscape
 * flag, fixed per adapter, picks the row layout.
 */
package com.obvator.poloniex.main.nts.markets

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.FontCache
import com.velrivex.design.view.ActionClickListener
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemKlineHeaderBinding
import com.obvator.poloniex.databinding.ItemKlineHeaderLandBinding
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.main.nts.candlestick.ChartHeaderItem

class ChartHeaderAdapter(
    val onItemClick: (type: IntervalType, more: Boolean) -> Unit,
    val onMoreClick: (anchor: View, selectedType: String?) -> Unit,
    val landscape: Boolean,
) : RecyclerView.Adapter<ChartHeaderAdapter.ViewHolder>() {

    /**
     * These animations are shared by all instances. Expand turns the arrow to 180 degrees around
     * the icon's centre over 300 ms, and fillAfter keeps it there; collapse turns it back to 0.
     */
    companion object {
        val expandAnimation = RotateAnimation(
            0f, 180f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300L
            fillAfter = true
        }

        val collapseAnimation = RotateAnimation(
            180f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300L
            fillAfter = true
        }
    }

    /**
     * Lets the bind and animation code reach the icon and label the same way, whichever layout was
     * inflated.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun getIcon(): ImageView

        abstract fun getName(): TextView

    }

    class ViewHolderPort(
        val binding: ItemKlineHeaderBinding
    ) : ViewHolder(binding.root) {
        override fun getIcon(): ImageView = binding.icon

        override fun getName(): TextView = binding.name
    }

    class ViewHolderLand(
        val binding: ItemKlineHeaderLandBinding
    ) : ViewHolder(binding.root) {

        override fun getIcon(): ImageView = binding.icon

        override fun getName(): TextView = binding.name
    }

    val items = ArrayList<ChartHeaderItem>()
    /**
     * This is the same list object as items, not a filtered copy, so positions in visibleItems
     * always match positions in items.
     */
    val visibleItems = items

    fun clearSelection() {
        for (item in items) {
            item.selected = false
            // the "more" entry forgets the interval picked from its menu
            if (item.isMore) {
                item.type = null
            }
        }
    }

    /**
     * Null when there is no "more" entry, or when nothing has been picked from its menu since the
     * last clearSelection.
     */
    fun getMoreType(): IntervalType? = items.firstOrNull { it.isMore }?.type

    fun updateItems(items: List<ChartHeaderItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Only a holder that is currently laid out is animated. If the "more" entry is scrolled off
     * screen, findViewHolderForAdapterPosition returns null and nothing happens.
     */
    fun animateMoreIcon(recyclerView: RecyclerView, expand: Boolean) {
        val moreIndex = visibleItems.indexOfFirst { it.isMore }
        if (moreIndex != -1) {
            val holder = recyclerView.findViewHolderForAdapterPosition(moreIndex)
            if (holder is ViewHolder) {
                if (expand) {
                    holder.getIcon().startAnimation(expandAnimation)
                    return
                }
                holder.getIcon().startAnimation(collapseAnimation)
            }
        }
    }

    /**
     * A null type leaves the current selection untouched. Otherwise the "more" entry becomes
     * selected and takes the type, so its label shows that interval's name.
     */
    fun selectMoreType(type: IntervalType?) {
        if (type == null) {
            return
        }
        clearSelection()
        items.firstOrNull { it.isMore }?.let {
            it.selected = true
            it.type = type
        }
        notifyDataSetChanged()
    }

    /**
     * Selects the entry showing this interval; an interval the row does not list goes to the
     * "more" entry.
     */
    fun selectInterval(type: IntervalType) {
        // The "more" entry is skipped here, so an interval it happens to hold never counts as
        // listed. Such an interval goes back through selectMoreType.
        val item = items.firstOrNull { !it.isMore && it.type == type }
        if (item == null) {
            selectMoreType(type)
            return
        }
        clearSelection()
        item.selected = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = visibleItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = visibleItems[position]
        val context = holder.itemView.context
        // Only the "more" entry shows its arrow icon, and the icon is tinted the same colour as
        // the label.
        holder.getIcon().visibility = if (item.isMore) View.VISIBLE else View.GONE
        val colorAttr = if (item.selected) R.attr.design_text900 else R.attr.design_text500
        // If the theme attribute does not resolve, no colour is set, and a recycled holder keeps
        // the colour from its previous bind.
        context.getThemeColorOrNull(colorAttr)?.let { color ->
            holder.getName().setTextColor(color)
            if (item.isMore) {
                holder.getIcon().imageTintList = ColorStateList.valueOf(color)
            }
        }
        val fontRes = if (item.selected) R.font.design_sourcesans3_semibold else R.font.design_sourcesans3_regular
        holder.getName().typeface = FontCache.getTypeface(fontRes)
        // An item with no type shows the "more" label. This is the case for the "more" entry after
        // clearSelection.
        holder.getName().text = context.getText(item.type?.labelResId ?: R.string.candle_stick_interval_more)
        holder.itemView.setOnClickListener(ActionClickListener(item, this, position, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is ignored; only the landscape flag chooses between the two bindings.
        if (landscape) {
            val binding = ItemKlineHeaderLandBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolderLand(binding)
        }
        val binding = ItemKlineHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolderPort(binding)
    }
}
