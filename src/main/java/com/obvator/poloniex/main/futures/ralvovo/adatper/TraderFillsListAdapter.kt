/*
 * Shows a trader's futures fills in a load-more list, one row per fill, with a trailing footer
 * row. submitList takes a new list, may add a placeholder fill, diffs it against the current rows,
 * then swaps the list in. getItemViewType sends the placeholder to the footer type and every other
 * row to bindItemViewHolder. That method fills the row from the fill and its contract info
 * (kuMexInfo), using fallbacks when that info is null.
 */
package com.obvator.poloniex.main.futures.ralvovo.adatper

import android.view.ViewGroup
import com.obvator.poloniex.main.futures.trade.getAmountUnitText
import com.obvator.poloniex.main.futures.trade.inflateLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.CTTraderFillBean
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemTraderFillsBinding
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import com.belbetor.common.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TraderFillsListAdapter : LoadMoreAdapter<CTTraderFillBean>() {
    var items = listOf<CTTraderFillBean>()
    /**
     * The pattern uses the default locale and time zone in force when the adapter is created; one
     * instance is shared by every row bind.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    fun submitList(value: List<CTTraderFillBean>) {
        // A placeholder row with orderId "-1" is appended and shown as the footer
        val newList = if (haveMoreData || value.isEmpty()) {
            value
        } else {
            CTTraderFillBean(orderId = "-1").let {
                value.toMutableList().apply { add(it) }
            }
        }
        // The diff must be computed against the old items before they are replaced. items must
        // hold the new list before dispatch, because the update callbacks read getItemCount and
        // rows from it.
        val diffResult = DiffCallback(items, newList).let { DiffUtil.calculateDiff(it) }
        items = newList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Any bean whose orderId is "-1" becomes a footer, so a real fill with that id would not
        // be drawn as a row.
        return when (item.orderId) {
            "-1" -> footerViewType
            else -> super.getItemViewType(position)
        }
    }

    class DiffCallback(private val oldList: List<CTTraderFillBean>, private val newList: List<CTTraderFillBean>) : DiffUtil.Callback() {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * Rows count as the same item when their orderId matches. areContentsTheSame then uses
         * equals to decide whether a matched row needs a rebind.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.orderId == newItem.orderId
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // The row is read through layoutPosition, not the position argument.
        val item = items[holder.layoutPosition]
        with(holder.binding) {
            val showKumexInfo = item.kuMexInfo
            val buyOrSell = if (item.isBuyMore()) {
                root.context.getString(R.string.buy)
            } else {
                root.context.getString(R.string.sell)
            }
            // displayType is lowercased, so matching ignores case. Each known type is shown as its
            // label, a space and the side, for example "Limit Buy"; any other type shows only the
            // side.
            when (item.displayType.lowercase()) {
                "cancel" -> SdkHelpers.setTextConcat(holder.itemView.context.getString(R.string.order_canceled), " ", buyOrSell, tvType)
                "liquid" -> SdkHelpers.setTextConcat(holder.itemView.context.getString(R.string.liquidation), " ", buyOrSell, tvType)
                "market" -> SdkHelpers.setTextConcat(holder.itemView.context.getString(R.string.market_price), " ", buyOrSell, tvType)
                "adl" -> SdkHelpers.setTextConcat(holder.itemView.context.getString(R.string.auto_deleverage), " ", buyOrSell, tvType)
                "settlement" -> SdkHelpers.setTextConcat(holder.itemView.context.getString(R.string.settlement), " ", buyOrSell, tvType)
                "limit" -> SdkHelpers.setTextConcat(holder.itemView.context.getString(R.string.limit), " ", buyOrSell, tvType)
                else -> tvType.text = buyOrSell
            }

            // The rounded background is set only when the theme attribute resolves. Otherwise the
            // view keeps whatever background it already has.
            SdkHelpers.getThemeColorOrNull(R.attr.design_orangeTagBackground, root, "getContext(...)")?.let {
                tvType.background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(2f), it.toInt())
            }

            tvSymbol.text = item.kuMexInfo?.showSymbol(root.context) ?: "--"
            SdkHelpers.setTextConcat(holder.itemView.context.getString(R.string.order_value), "(", item.settleCurrency, ")", tvOrderValueHint)

            // With contract info, min and max decimals are both that contract's price precision.
            // Without it the price shows between 2 and 8 decimals.
            tvPrice.text = MoneyFormatter.formatCrypto(
                root.context, amount = item.showPrice(), minDecimals = if (showKumexInfo != null) showKumexInfo.contractPricePrecision() else 2,
                maxDecimals = if (showKumexInfo != null) showKumexInfo.contractPricePrecision() else 8
            )
            tvOrderValue.text = MoneyFormatter.formatCrypto(
                root.context, amount = item.value, minDecimals = 4,
                maxDecimals = 4
            )

            val unitHint = holder.itemView.context.getString(R.string.amount)
            SdkHelpers.setTextConcat(unitHint, "(", item.kuMexInfo?.let { it.getAmountUnit(root.context) }, ")", tvAmountHint)
            // When kuMexInfo is null this evaluates to null, so the amount shows empty and the
            // unit hint gets a null part.
            tvAmount.text = item.kuMexInfo?.getAmountShowWithoutUnit(
                item.size, item.showPrice(), true
            )

            // Buys are coloured with the green line attribute and everything else with red, each
            // falling back to a fixed colour resource.
            if (item.isBuyMore()) {
                tvAmount.setTextColor(getThemeColor(R.attr.design_greenLine, tvAmount.context, R.color.design_GRN900))
            } else {
                tvAmount.setTextColor(getThemeColor(R.attr.design_redLine, tvAmount.context, R.color.design_RED900))
            }

            val feeCurrency = holder.itemView.context.getString(R.string.fee_currency, item.feeCurrency)
            tvFeeHint.text = feeCurrency
            tvFee.text = MoneyFormatter.formatCrypto(
                root.context, amount = item.fee, minDecimals = 4, maxDecimals = 4
            )

            tvRole.text = StringUtils.capitalizeFirst(item.liquidity)
            // createdAt is read as epoch milliseconds, so 0 would show as 1970-01-01 00:00:00 in
            // UTC.
            tvTime.text = dateFormat.format(Date(item.createdAt))
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemTraderFillsBinding.bind(parent.inflateLayout(R.layout.item_trader_fills, parent, false)))
    }

    inner class ViewHolder(itemBinding: ItemTraderFillsBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }
}
