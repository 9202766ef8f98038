/*
 * Shows a list of futures orders, with each row's status label, order type, symbol, amounts,
 * average price, fill, time and trader. submitList diffs the new list against the current one
 * before replacing it, and may add a sentinel order with id "-1" at the end. getItemViewType maps
 * that sentinel to footerViewType, and getItemCount counts it. bindItemViewHolder turns each
 * order's status into a label and decides whether the detail action is green and enabled. It draws
 * its numbers from the order's kuMexInfo, falling back when that is null.
 */
package com.obvator.poloniex.main.futures.ralvovo.adatper

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.CTOrderBean
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemTraderHistoryOrdersBinding
import com.obvator.poloniex.main.futures.trade.getAmountUnitText
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * hideTrader hides the trader row. hideTrader and showActions together decide whether the detail
 * action shows. onStatusClick runs when the detail action is tapped, and onItemClick runs when the
 * trader name is tapped.
 */
class TradeHistoryOrderListAdapter(
    private val hideTrader: Boolean,
    private val showActions: Boolean,
    val onStatusClick: ((CTOrderBean) -> Any?)?,
    val onItemClick: ((CTOrderBean) -> Unit)?
) : LoadMoreAdapter<CTOrderBean>() {

    /**
     * One formatter is reused for every row, so times use the device's default locale and time
     * zone.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * This is the backing list, and its last element may be the footer sentinel. Assigning it
     * directly skips the diff dispatch, so the RecyclerView would not be told about the change.
     */
    var orders: List<CTOrderBean> = emptyList()

    /**
     * Items match by id, and their contents match by equals. So the "-1" sentinel in an old list
     * matches the sentinel in the new one. Example: going from [a, b, footer] to [a, b, c, footer]
     * inserts c, and the footer is kept as the same item.
     */
    class DiffCallback(
        private val oldList: List<CTOrderBean>,
        private val newList: List<CTOrderBean>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    inner class ViewHolder(val binding: ItemTraderHistoryOrdersBinding) : RecyclerView.ViewHolder(binding.root)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * The row is inflated with attachToRoot false, because RecyclerView attaches the row
         * itself.
         */
        val binding = ItemTraderHistoryOrdersBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as ViewHolder).binding.apply {
            val order = orders[holder.layoutPosition]
            val kuMexInfo = order.kuMexInfo
            // Only FILLED and PARTIALLY_FILLED make the detail action green and enabled. Matching
            // is case-sensitive, so "Pending" and "Completed" must arrive in exactly that casing.
            // Unlisted states show the raw status value.
            val statusGreen = when (order.status) {
                "FILLED" -> {
                    tvStatus.text = root.context.getString(R.string.trade_page_Filled)
                    true
                }

                "PARTIALLY_FILLED" -> {
                    tvStatus.text = root.context.getString(R.string.order_party_filled)
                    true
                }

                "PENDING_CANCEL" -> {
                    tvStatus.text = root.context.getString(R.string.order_pending_cancel)
                    false
                }
                "PARTIALLY_CANCELED" -> {
                    tvStatus.text = root.context.getString(R.string.order_party_canceled)
                    false
                }

                "CANCELED" -> {
                    tvStatus.text = root.context.getString(R.string.order_canceled)
                    false
                }
                "ERROR"->{
                    tvStatus.text = root.context.getString(R.string.error)
                    false
                }

                "Pending"-> {
                    tvStatus.text = root.context.getString(R.string.pending)
                    false
                }

                "TRIGGERED" -> {
                    tvStatus.text = root.context.getString(R.string.triggered)
                    false
                }

                "Completed" -> {
                    tvStatus.text = root.context.getString(R.string.completed)
                    false
                }

                "FAILED" -> {
                    tvStatus.text = root.context.getString(R.string.failed)
                    false
                }

                else -> {
                    tvStatus.text = order.status
                    false
                }
            }

            // The orange tag color is used only if the theme resolves it. Otherwise tvType keeps
            // whatever background it already had.
            val number = root.context.getThemeColorOrNull(R.attr.design_orangeTagBackground)

            number?.toInt()?.let {
                tvType.background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(2F),
                    it
                )
            }

            // isBuyMore also picks the amount color further down, green for buy and red for sell.
            val strBuySell = if (order.isBuyMore()) {
                root.context.getString(R.string.buy)
            } else {
                root.context.getString(R.string.sell)
            }

            root.apply {
                // The type is lowercased first, so unlike status this match ignores case. Any
                // value that is not listed counts as a trigger market order. Example: "LIMIT_STOP"
                // on a buy order shows the trigger-limit label followed by the buy label.
                when (order.displayType.lowercase()) {
                   "market" -> {
                       tvType.text = "${context.getString(R.string.market_price)} $strBuySell"
                   }
                   "limit" -> {
                       tvType.text = "${context.getString(R.string.limit_price_label)} $strBuySell"
                   }
                   "limit_stop" -> {
                       tvType.text = "${context.getString(R.string.trigger_limit)} $strBuySell"
                   }
                    else -> {
                        tvType.text = "${context.getString(R.string.trigger_market)} $strBuySell"
                    }
                }

                // If kuMexInfo is null, the symbol shows "--", but the amount and filled views get
                // null text.
                tvSymbol.text = kuMexInfo?.showSymbol(context)?:"--"
                // Stop orders are sized with their stopPrice, and all other orders with price.
                tvAmount.text = kuMexInfo?.getAmountShowWithoutUnit(order.size, if (order.isStopOrder()) order.stopPrice else order.price, true)

                tvOrderPriceHint.text = "${context.getString(R.string.avg_price)}(${kuMexInfo?.sCcy.xbtToBtc()})"
                // The same contract precision is passed as both precision arguments. Without
                // kuMexInfo the fallbacks differ, 2 and 8.
                tvOrderPrice.text = MoneyFormatter.formatCrypto(
                    context,
                    order.avgPrice,
                    kuMexInfo?.contractPricePrecision()?:2,
                    kuMexInfo?.contractPricePrecision()?:8,
                    true
                )

                tvFilledHint.text = "${context.getString(R.string.filled)}(${kuMexInfo?.getAmountUnit(context)})"
                // The fill price is dealValue / (dealSize × |ctVal|), kept at contract precision
                // and rounded down. ctVal defaults to 1. Example: dealValue 500, dealSize 10 and
                // ctVal 0.001 give 500 / 0.01 = 50000.00. If dealSize compares equal to zero,
                // BigDecimal.ZERO is used and the division is skipped. If dealValue is null, the
                // price passed is null.
                tvFilled.text = kuMexInfo?.getAmountShowWithoutUnit(
                    order.dealSize,
                    if (order.dealSize.decimalOrDefault("0").compareTo(BigDecimal.ZERO)!=0)order.dealValue?.divide(
                            order.dealSize?.multiply(kuMexInfo?.ctVal?.abs().decimalOrDefault(
                                "1"
                            )
                            ), kuMexInfo?.contractPricePrecision() ?: 2, RoundingMode.DOWN)
                    else BigDecimal.ZERO,
                    true)

                tvAmountHint.text = "${context.getString(R.string.amount)}(${kuMexInfo?.getAmountUnit(context)})"

                if (order.isBuyMore()){
                    tvAmount.setTextColor(getThemeColor(R.attr.design_greenLine, tvAmount.context, R.color.design_GRN900))
                }else{
                    tvAmount.setTextColor(getThemeColor(R.attr.design_redLine, tvAmount.context, R.color.design_RED900))
                }

                // createdAt is read as epoch milliseconds.
                tvTime.text = dateFormat.format(Date(order.createdAt))

                // The trader listener is set only while the trader is shown, and it passes the
                // order of this binding.
                if (hideTrader) {
                    tvTrader.isVisible = false
                    tvTraderHint.isVisible = false
                } else {
                    tvTraderHint.isVisible = true
                    tvTrader.isVisible = true
                    tvTrader.text = order.nickname
                    tvTrader.setOnClickListener {
                        onItemClick?.invoke(order)
                    }
                }
            }

            when {
                // The detail color comes from a theme attribute. If the attribute does not
                // resolve, the view keeps its earlier color.
                statusGreen -> {
                    root.context.getThemeColorOrNull(R.attr.design_greenLine)?.toInt()?.let {
                        tvDetail.setTextColor(it)
                    }
                }
                else -> {
                    root.context.getThemeColorOrNull(R.attr.design_text400)?.toInt()?.let {
                        tvDetail.setTextColor(it)
                    }
                }
            }

            // The action is enabled only for FILLED and PARTIALLY_FILLED, so other statuses cannot
            // reach onStatusClick by tapping.
            tvDetail.isEnabled = statusGreen
            // Visibility does not depend on status, so a visible action can still be disabled.
            tvDetail.isVisible = showActions || !hideTrader

            tvDetail.setOnClickListener {
                onStatusClick?.invoke(order)
            }

        }

    }

    fun submitList(newList: List<CTOrderBean>) {
        // The footer sentinel is added only when loading is false and the list is not empty.
        // Example: three orders while not loading give four items. An empty list gives zero items
        // and no footer.
        val update = if (!loading && newList.isNotEmpty()) {
            newList + CTOrderBean(id = "-1")
        } else {
            newList
        }
        // The diff has to compare against the old orders before they are replaced.
        val diffResult = DiffUtil.calculateDiff(
            DiffCallback(this.orders, update)
        )

        // orders is replaced before dispatching, so binds caused by the dispatch read the new
        // list.
        this.orders = update
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return this.orders.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any item whose id is "-1" is given footerViewType, whether it is the sentinel or a real
        // order. Every other item gets the base view type.
        return when (orders[position].id) {
            "-1" -> {
                footerViewType
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }
}
