/*
 * Shows profit-share records as rows with an email, a copy status, a two-decimal profit and a
 * detail button that passes the row's record to the constructor callback. Assigning items diffs
 * the old list against the new one with DiffCallback, then stores and dispatches the changes. Rows
 * are matched by id and compared by toString. An item whose id is "-1" is reported as the footer
 * view type; all other rows take the base type and are inflated and bound here.
 */
package com.obvator.poloniex.main.futures.ralvovo.adatper

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.ShareProfitInfo
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemTraderProfitShareBinding
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter

class TraderProfitShareListAdapter(val detailClickAction: (ShareProfitInfo) -> Unit) :
    LoadMoreAdapter<ShareProfitInfo>() {
    var items = listOf<ShareProfitInfo>()
        set(value) {
            // The diff must be computed before the field is replaced, because DiffCallback reads
            // the old list through items; reversing the order would compare the new list with
            // itself and dispatch nothing.
            val diffResult = DiffUtil.calculateDiff(
                DiffCallback(
                    items,
                    value
                )
            )
            field = value
            // Changes are dispatched only after the field holds the new list, so getItemCount and
            // binding already see the new size when the adapter is notified.
            diffResult.dispatchUpdatesTo(this)
        }

    inner class ViewHolder(val binding: ItemTraderProfitShareBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // An item with id "-1" marks the footer
        return if (items[position].id == "-1") {
            footerViewType
        } else {
            super.getItemViewType(position)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding =
            ItemTraderProfitShareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // The row is read through layoutPosition rather than the position argument.
        val data = items[holder.layoutPosition]
        holder.binding.apply {
            tvEmail.text = data.email
            // Only status 0 shows as copying; every other value shows copy ended.
            tvStatus.text = if (data.status == 0) tvStatus.context.getString(R.string.copying) else tvStatus.context.getString(R.string.copy_ended)
            tvPf.text = MoneyFormatter.formatAmount(tvPf.context, data.profit, minDecimals = 2, maxDecimals = 2)
            tvPfHint.text = tvPfHint.context.getString(R.string.profit_sharing) + "(USDT)"
            // The listener captures this bind's record, so a recycled view reports the row it
            // currently shows.
            tvDetail.setOnClickListener {
                detailClickAction(data)
            }
        }
    }

    class DiffCallback(
        val oldList: List<ShareProfitInfo>,
        val newList: List<ShareProfitInfo>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            // Identity is the id alone, so footer items with id "-1" in the old and new lists pair
            // with each other.
            return oldList[oldPosition].id == newList[newPosition].id
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            // Rows whose toString output is identical count as unchanged and are not rebound.
            return oldList[oldPosition].toString() == newList[newPosition].toString()
        }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

}
