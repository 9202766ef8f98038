/*
 * Lists a trader's past followers in a load-more list, one row per follower, with a footer row.
 * Rows come from the items property. getItemViewType routes a row whose id is "-1" to the footer
 * type and every other row to bindItemViewHolder. That method shows the follower's email and three
 * USDT totals. DiffCallback matches followers by userId and compares them through their string
 * form.
 */
package com.obvator.poloniex.main.futures.ralvovo.adatper

import android.view.ViewGroup
import com.obvator.poloniex.main.futures.trade.inflateLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.FollowerListBean
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemTraderHistoryFollowerBinding
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter

class TraderHistoryFollowerListAdapter : LoadMoreAdapter<FollowerListBean>() {
    /**
     * items has no default value, so it must be assigned before the list asks for getItemCount.
     * Reading an unset lateinit throws.
     */
    lateinit var items: List<FollowerListBean>

    class DiffCallback(private val oldList: List<FollowerListBean>, private val newList: List<FollowerListBean>) : DiffUtil.Callback() {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents match only when both beans produce the same toString text.
            return oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
        }

        // Two rows are the same follower when their userId matches, even though the footer check
        // uses id.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.userId == newItem.userId
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Footer rows are found by id "-1", not by userId.
        return when (item.id) {
            "-1" -> footerViewType
            else -> super.getItemViewType(position)
        }
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TraderHistoryFollowerListAdapter.ViewHolder
        val item = items[holder.layoutPosition]
        with(holder.binding) {
            // The three hints always show the fixed "(USDT)" suffix, whatever currency the data is
            // in.
            SdkHelpers.setTextConcat(tvAmountHint, root.context.getString(R.string.cumulative_trans_amount), "(USDT)")
            SdkHelpers.setTextConcat(tvContributionProfitHint, root.context.getString(R.string.cumulative_contribution_profit), "(USDT)")
            SdkHelpers.setTextConcat(tvCopytradeProfitHint, root.context.getString(R.string.cumulative_copytrade_profit), "(USDT)")

            tvEmail.text = item.email
            tvAmount.text = MoneyFormatter.formatCrypto(
                root.context, amount = item.tradeAmount, minDecimals = 2, maxDecimals = 2
            )
            // Unlike the other two amounts, profit goes through formatAmount with no currency
            // text. absoluteValue is false, so a loss keeps its minus sign, and commaGrouping is
            // false, so there are no thousands separators.
            tvCopytradeProfit.text = MoneyFormatter.formatAmount(
                root.context,
                item.profit,
                "",
                MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.RAW,
                minDecimals = 2,
                maxDecimals = 2,
                absoluteValue = false,
                commaGrouping = false
            )

            tvContributionProfit.text = MoneyFormatter.formatCrypto(
                root.context, amount = item.settleProfit, minDecimals = 2, maxDecimals = 2
            )

        }
    }

    /**
     * Footer rows do not come through here. Every view built here uses the follower row layout.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemTraderHistoryFollowerBinding.bind(parent.inflateLayout(R.layout.item_trader_history_follower, parent, false)))
    }

    inner class ViewHolder(itemBinding: ItemTraderHistoryFollowerBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }
}
