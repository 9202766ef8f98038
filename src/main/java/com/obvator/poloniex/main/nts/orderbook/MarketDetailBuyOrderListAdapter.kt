/*
 * Shows a buy list of NTSOrderListItem rows for a RecyclerView and always reports 20 rows, however
 * many items there are. Rows past the end of items are bound with null and drawn as dashes.
 * Entries past the twentieth are never shown. OrderDiffCallback lets callers compute list changes;
 * it matches rows by price and compares their contents through toString.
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
import com.obvator.poloniex.databinding.BuyOrderListItemBinding

class MarketDetailBuyOrderListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var items: List<NTSOrderListItem>

    /**
     * The count is fixed at 20: with 3 items, positions 3 to 19 bind null and show dashes, and
     * with 25 items the last 5 are never bound.
     */
    override fun getItemCount(): Int = 20

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder

        // items is lateinit, so it must be assigned before the first bind, or this read throws.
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
        val binding = BuyOrderListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: BuyOrderListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NTSOrderListItem?) {
            if (item != null) {
                with(binding) {
                    price.text = item.price
                    itemView.context.getThemeColorOrNull(R.attr.design_grnTextColor)
                        ?.let { price.setTextColor(it) }
                    amount.text = FormatUtils.formatCompactDecimal(item.amount.toDouble(), item.amountScale)
                    progressBar.progressDrawable.setColorFilter(
                        progressBar.context.getThemeColorOrNull(R.attr.design_grnOrderBookDepthColor)
                            ?: ContextCompat.getColor(itemView.context, R.color.design_GRN950Alpha15),
                        PorterDuff.Mode.SRC_IN
                    )
                    progressBar.progress = item.progress
                }
            } else {
                with(binding) {
                    price.text = "--"
                    itemView.context.getThemeColorOrNull(R.attr.design_grnTextColor)
                        ?.let { price.setTextColor(it) }
                    amount.text = "--"
                    // Zeroing progress clears the depth left over from the row this holder showed
                    // before.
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
            // Rows count as the same when their prices match, so a new amount at an existing price
            // is reported as a content change, not as a removal and insertion.
            return oldList[oldItemPosition].price == newList[newItemPosition].price
        }

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents are compared through toString, so any field that toString leaves out is
            // ignored.
            return oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
        }
    }
}
