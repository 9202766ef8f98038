/*
 * Shows a sell list for a RecyclerView with the same fixed 20 rows and null placeholders as
 * MarketDetailBuyOrderListAdapter. It uses red theme colors and the priceText and amountText
 * views. Its OrderDiffCallback uses NTSOrderListItem equality for both row identity and row
 * contents.
 */
package com.obvator.poloniex.main.nts.orderbook

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SellOrderListItemBinding

class MarketDetailSellOrderListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var items: List<NTSOrderListItem>

    /**
     * Always 20: positions at or beyond items.size bind null, and items past index 19 are never
     * shown.
     */
    override fun getItemCount(): Int = 20

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder

        // items is lateinit and must be set before RecyclerView binds the first row.
        if (position < items.size) {
            holder.bind(items[position])
        } else {
            holder.bind(null)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = SellOrderListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: SellOrderListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NTSOrderListItem?) {
            if (item != null) {
                with(binding) {
                    priceText.text = item.price
                    // Without a theme color, the text keeps whatever color the recycled view
                    // already had.
                    itemView.context.getThemeColorOrNull(R.attr.design_redTextColor)
                        ?.let { priceText.setTextColor(it) }
                    // The item's amountScale sets the digits shown, so rows can be formatted with
                    // different precision.
                    amountText.text =
                        FormatUtils.formatCompactDecimal(item.amount.toDouble(), item.amountScale)
                    progressBar.progressDrawable.setColorFilter(
                        progressBar.context.getThemeColorOrNull(R.attr.design_redOrderBookDepthColor)
                            ?: ContextCompat.getColor(itemView.context, R.color.design_red800Alpha15),
                        PorterDuff.Mode.SRC_IN
                    )
                    progressBar.progress = item.progress
                }
            } else {
                with(binding) {
                    priceText.text = "--"
                    itemView.context.getThemeColorOrNull(R.attr.design_redTextColor)
                        ?.let { priceText.setTextColor(it) }
                    amountText.text = "--"
                    // Zero progress clears the depth left from the row this holder showed before.
                    progressBar.progress = 0
                }
            }
        }
    }

    class OrderDiffCallback(
        val oldList: List<NTSOrderListItem>,
        val newList: List<NTSOrderListItem>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity uses full equality, so any field change makes DiffUtil treat the row as
            // removed and inserted rather than changed.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Repeats the identity test, so rows already matched as the same are also reported as
            // unchanged.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
