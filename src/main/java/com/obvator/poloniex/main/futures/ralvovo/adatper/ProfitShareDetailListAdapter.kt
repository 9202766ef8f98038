/*
 * Shows a pageable list of profit-share entries through LoadMoreAdapter, which calls
 * createItemViewHolder and bindItemViewHolder for item rows. Each row shows the profit time, the
 * currency, and the profit amount formatted as crypto money. The details list must be assigned
 * before the RecyclerView asks for the item count. DiffCallback matches entries by profitTime and
 * compares their contents through toString.
 */
package com.obvator.poloniex.main.futures.ralvovo.adatper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.ShareProfitDetail
import com.obvator.poloniex.databinding.ItemProfitShareDetailBinding
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProfitShareDetailListAdapter : LoadMoreAdapter<ShareProfitDetail>() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * getItemCount reads it.
     */
    lateinit var details: List<ShareProfitDetail>

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemProfitShareDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only for holders made by createItemViewHolder.
        val viewHolder = holder as ViewHolder
        // The entry is looked up by the holder's layoutPosition, not by the position argument.
        val entity = details[viewHolder.layoutPosition]
        // A new formatter is built on every bind. Date(long) treats profitTime as epoch
        // milliseconds.
        val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        viewHolder.binding.apply {
            tvTime.text = dataFormat.format(Date(entity.profitTime))
            tvCoin.text = entity.currentType
            // The amount is formatted as raw crypto in the entry's own currency, with the flag set
            // to true and 2 and 2 as the decimal arguments.
            tvAmount.text = MoneyFormatter.format(
                root.context,
                entity.profit,
                entity.currentType,
                MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.RAW,
                true,
                2,
                2
            )
        }
    }

    override fun getItemCount(): Int {
        return details.size
    }


    inner class ViewHolder(val binding: ItemProfitShareDetailBinding)
        : RecyclerView.ViewHolder(binding.root)

    class DiffCallback(
        val oldDetails: List<ShareProfitDetail>,
        val newDetails: List<ShareProfitDetail>)
        : DiffUtil.Callback() {
        override fun getOldListSize() = oldDetails.size

        override fun getNewListSize() = newDetails.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldDetail = oldDetails[oldItemPosition]
            val newDetail = newDetails[newItemPosition]
            // Entries with equal profitTime count as the same item, even if their other fields
            // differ.
            return oldDetail.profitTime == newDetail.profitTime
        }

        /**
         * Contents count as equal only when both entries give the same toString text.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldDetails[oldItemPosition].toString() == newDetails[newItemPosition].toString()

    }
}
