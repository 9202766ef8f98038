/*
 * Binds rows of a paged transaction history list, where each adapter instance shows one kind of
 * history chosen at construction: spot orders, spot trades, borrowings, interest or repayments.
 * The caller fills items. bindItemViewHolder picks a branch by dataType and writes labels,
 * amounts, colors, fonts and visibility into the ItemTranshistoryBinding row held by ViewHolder. A
 * row whose orderId is "-1" is reported as the footer view type of the LoadMoreAdapter base. Spot
 * rows forward taps on the pair, the row and the margin tag to historyListener.
 * TransHistoryListItemDiffCallback compares two item lists by orderId and string form for
 * DiffUtil.
 */
package com.obvator.poloniex.main.transhistory.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.StringUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemTranshistoryBinding
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.transhistory.TranshistoryItemClickListener
import com.obvator.poloniex.main.activity.cm.spot.SpotHistoryEventHandler
import com.obvator.poloniex.main.transhistory.bean.TransHistoryListItem
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The history kind is fixed for the life of the instance, so every bind follows the same branch,
 * and showing another kind needs a new adapter.
 */
class TranHistoryListAdapter(
    currentType: DataType,
    val symbolAction: SpotHistoryEventHandler
) : LoadMoreAdapter<TransHistoryListItem>() {
    companion object {
        private const val VIEW_TYPE_ITEM = 0
        /**
         * Placeholder shown where a value is missing or does not apply, such as the price of a
         * canceled trailing order or an unrecognized trigger operator.
         */
        private const val NO_DATA = "--"
    }

    val dataType = currentType
    /**
     * Rows in display order, read directly by getItemCount, getItemViewType and bind. Assigning a
     * new list does not notify the RecyclerView by itself, so callers must signal the change, for
     * instance with TransHistoryListItemDiffCallback.
     */
    var items: List<TransHistoryListItem> = emptyList()
    /**
     * Read only inside the click lambdas, so it must be set before a spot row is tapped; if it is
     * still unset at that moment, the tap throws UninitializedPropertyAccessException.
     */
    lateinit var historyListener: TranshistoryItemClickListener

    /**
     * A single formatter is reused by every bind; it prints year-month-day with 24-hour time in
     * the default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Feeds DiffUtil: two rows are the same entry when their orderId matches, and unchanged when
     * their toString output matches, so a field absent from toString does not cause a rebind.
     */
    class TransHistoryListItemDiffCallback(
        private val oldList: List<TransHistoryListItem>,
        private val newList: List<TransHistoryListItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Duplicate orderIds in one list, including the "-1" footer sentinel, all match one
            // another here.
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.toString() == newItem.toString()
        }
    }

    /**
     * Fills a recycled row for items[position]. Holders are reused across positions, so each
     * branch sets the visibility of the views it depends on.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The smart cast throws ClassCastException for any holder not created by
        // createItemViewHolder.
        holder as ViewHolder
        val item = items[position]

        with(holder.binding) {
            // item.date is read as epoch milliseconds; a non-numeric value throws
            // NumberFormatException during bind.
            val date = Date(item.date.toLong())

            // Spot order and trade history items
            if (dataType == DataType.SpotOrderHistory || dataType == DataType.SpotTradeHistory) {
                // Symbols are expected in the form BASE_QUOTE. For example, "BTC_USDT" gives BTC
                // for amounts, USDT for prices and "BTC/USDT" as the pair. A symbol without "_"
                // throws IndexOutOfBoundsException at splitSymbol[1].
                val splitSymbol = item.symbol.split("_")
                val baseCurrency = splitSymbol[0]
                val quoteCurrency = splitSymbol[1]
                tvPair.text = item.symbol.replace("_", "/")
                tvAmountHint.text = root.context.getString(R.string.amount_label)
                tvAmount.text = "${item.amount} $baseCurrency"
                tvDate.text = dateFormat.format(date)
                // Default state text; the when below replaces it for the listed states and keeps
                // it for any other value.
                tvState.text = StringUtils.capitalizeWords(item.orderState)
                tvPriceHint.text = root.context.getString(R.string.design_price)
                tvPrice.text = "${item.price} $quoteCurrency"
                // These views are made visible again on every spot bind, because some order-type
                // branches below hide them and the holder may come back for a different order.
                tvAmountHint.visibility = View.VISIBLE
                tvAmount.visibility = View.VISIBLE
                tvAvgPriceHint.visibility = View.VISIBLE
                tvAvgPrice.visibility = View.VISIBLE
                tvActivationPriceHint.visibility = View.GONE
                tvActivationPrice.visibility = View.GONE
                ivRightArrow.visibility = View.VISIBLE

                // Only rows flagged with bottomLineVisible draw the divider line.
                val isLastVisible = item.bottomLineVisible
                if (isLastVisible) {
                    line.visibility = View.VISIBLE
                } else {
                    line.visibility = View.GONE
                }
                // The margin tag background is rebuilt only when the theme defines design_green10;
                // otherwise the earlier background stays.
                root.context.getThemeColorOrNull(R.attr.design_green10)?.let {
                    tvMarginType.background = DrawableUtils.createRoundedDrawable(
                        root.context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
                        it
                    )
                }
                // The margin tag appears only for loan orders.
                if (item.loan) {
                    tvMarginType.visibility = View.VISIBLE
                } else {
                    tvMarginType.visibility = View.GONE
                }

                // Order state
                when (item.orderState) {
                    "PENDING_CANCEL" -> {
                        tvState.text = root.context.getString(R.string.order_pending_cancel)
                        // The !! on theme colors throws NullPointerException when the current
                        // theme does not define the attribute.
                        tvState.setTextColor(root.context.getThemeColorOrNull(R.attr.design_text500)!!)
                        tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.svg_icon_state_canceled,
                            0,
                            0,
                            0
                        )
                    }

                    "PARTIALLY_FILLED" -> {
                        tvState.text = root.context.getString(R.string.order_party_filled)
                        tvState.setTextColor(root.context.getThemeColorOrNull(R.attr.design_greenLine)!!)
                        tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.svg_icon_state_partial_filled,
                            0,
                            0,
                            0
                        )
                    }

                    "CANCELED" -> {
                        tvState.text = root.context.getString(R.string.order_canceled)
                        tvState.setTextColor(root.context.getThemeColorOrNull(R.attr.design_text500)!!)
                        tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.svg_icon_state_canceled,
                            0,
                            0,
                            0
                        )
                    }

                    "PARTIALLY_CANCELED" -> {
                        tvState.text = root.context.getString(R.string.order_party_canceled)
                        tvState.setTextColor(root.context.getThemeColorOrNull(R.attr.design_text500)!!)
                        tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.svg_icon_state_canceled,
                            0,
                            0,
                            0
                        )
                    }

                    "FAILED" -> {
                        tvState.text = root.context.getString(R.string.failed)
                        tvState.setTextColor(root.context.getThemeColorOrNull(R.attr.design_text500)!!)
                        // FAILED uses a background drawable resource as its start icon, while the
                        // other states use the svg state icons.
                        tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.background_order_stated_failed,
                            0,
                            0,
                            0
                        )
                    }

                    "FILLED" -> {
                        tvState.text = root.context.getString(R.string.trade_page_Filled)
                        tvState.setTextColor(root.context.getThemeColorOrNull(R.attr.design_greenLine)!!)
                        tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.svg_icon_state_filled,
                            0,
                            0,
                            0
                        )
                    }

                    "TRIGGERED" -> {
                        tvState.text = root.context.getString(R.string.triggered)
                        tvState.setTextColor(root.context.getThemeColorOrNull(R.attr.design_text500)!!)
                        tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.svg_icon_state_trigger,
                            0,
                            0,
                            0
                        )
                    }

                    else -> {
                        // Unknown states keep the capitalized raw text, get the neutral color only
                        // if the theme defines it, and clear any icon left from an earlier bind.
                        root.context.getThemeColorOrNull(R.attr.design_text500)?.let {
                            tvState.setTextColor(it)
                        }
                        tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }

                // Fonts are resolved on every bind. Each order type below then decides which of
                // the amount, filled and average price columns get the semibold face.
                val fontSemibold = ResourcesCompat.getFont(
                    root.context,
                    R.font.design_sourcesans3_semibold
                )
                val fontRegular = ResourcesCompat.getFont(
                    root.context,
                    R.font.design_sourcesans3_regular
                )
                val textType: String
                // Any side other than exactly "BUY", including null, is rendered as a sell with
                // red colors and the sell label.
                if ("BUY" == item.orderSide) {
                    root.context.getThemeColorOrNull(R.attr.design_greenLine)?.let {
                        tvType.setTextColor(it)
                    }
                    root.context.getThemeColorOrNull(R.attr.design_green10)?.let {
                        // Set background to tvType
                        tvType.background = DrawableUtils.createRoundedDrawable(
                            root.context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
                            it
                        )
                    }
                    textType = root.context.getString(R.string.buy)
                } else {
                    root.context.getThemeColorOrNull(R.attr.design_redLine)?.let {
                        tvType.setTextColor(it)
                    }
                    root.context.getThemeColorOrNull(R.attr.design_red10)?.let {
                        // Set background to tvType
                        tvType.background = DrawableUtils.createRoundedDrawable(
                            root.context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
                            it
                        )
                    }
                    textType = root.context.getString(R.string.sell)
                }

                // Only order history reaches the order-type branches. The outer condition means
                // any other dataType here is trade history, handled in the else branch.
                if (dataType == DataType.SpotOrderHistory) {
                    //sell or buy
                    val isBuy = "BUY" == item.orderSide

                    // The branch chosen here decides what the reused columns mean. The filled
                    // column holds the filled quantity, stop condition or price offset. The
                    // average price column holds the average price, total or trailing offset.
                    when (item.orderType) {
                        "MARKET" -> {
                            // Market orders show the filled quantity in the base currency and the
                            // average fill price in the quote currency, both semibold, with the
                            // amount in regular weight.
                            tvActivationPriceHint.visibility = View.GONE
                            tvActivationPrice.visibility = View.GONE
                            //BUY MARKET or SELL MARKET
                            tvType.text = "${root.context.getString(R.string.market_price)} $textType"
                            //Filled
                            tvFilledHint.text = root.context.getString(R.string.filled)
                            //Price
                            tvPrice.text = root.context.getString(R.string.market_price)
                            //Filled/Stop Condition
                            tvFilled.text = "${item.filledQuantity} $baseCurrency"
                            tvFilled.typeface = fontSemibold
                            tvAvgPrice.typeface = fontSemibold
                            tvAmount.typeface = fontRegular
                            tvFilled.setTextColor(
                                root.context.getThemeColorOrNull(R.attr.design_text900)!!
                            )
                            //Average Price / Total
                            tvAvgPriceHint.text = root.context.getString(R.string.avg_price)
                            //Average Price / Total
                            tvAvgPrice.text = "${item.avgPrice} $quoteCurrency"
                        }

                        "STOP" -> {
                            // STOP re-shows the average price column because a sell stop on a
                            // previously bound holder may have hidden it.
                            tvActivationPriceHint.visibility = View.GONE
                            tvActivationPrice.visibility = View.GONE
                            tvAvgPriceHint.visibility = View.VISIBLE
                            tvAvgPrice.visibility = View.VISIBLE
                            //BUY STOP LOSS or SELL STOP LOSS
                            tvType.text =
                                "${root.context.getString(R.string.stop_market)} $textType"
                            //Filled --> Stop Condition
                            tvFilledHint.text = root.context.getString(R.string.stop_condition)
                            //Price --> Price
                            tvPrice.text = root.context.getString(R.string.market_price)
                            tvFilled.typeface = fontRegular
                            tvAvgPrice.typeface = fontSemibold
                            tvAmount.typeface = fontRegular
                            //Average Price / Total
                            if ("BUY" == item.orderSide) {
                                // A buy stop shows its condition as ≥ stop in the quote currency,
                                // in green; for example, stop 30000 on a USDT pair gives "≥30000
                                // USDT".
                                tvFilled.text = "\u2265${item.stop} $quoteCurrency"
                                tvFilled.setTextColor(root.context.getThemeColorOrNull(R.attr.design_greenLine)!!)

                                // Buy stop rows drop the amount row and show the total under the
                                // average price column instead.
                                tvAmount.visibility = View.GONE
                                tvAmountHint.visibility = View.GONE

                                //Average Price / Total
                                tvAvgPriceHint.text = root.context.getString(R.string.total_label)
                                tvAvgPrice.text = "${item.total} $quoteCurrency"

                            } else {
                                // Sell stops show ≤ stop in red, and the whole average price
                                // column is hidden.
                                tvFilled.text = "\u2264${item.stop} $quoteCurrency"
                                tvFilled.setTextColor(root.context.getThemeColorOrNull(R.attr.design_redLine)!!)
                                //Average Price / Total  --> Empty
                                tvAvgPriceHint.visibility = View.GONE
                                tvAvgPrice.visibility = View.GONE
                            }
                        }

                        "LIMIT" -> {
                            // Limit orders hide the average price column and show only the filled
                            // quantity next to the amount.
                            tvActivationPriceHint.visibility = View.GONE
                            tvActivationPrice.visibility = View.GONE
                            //Average Price / Total  --> Empty
                            tvAvgPriceHint.visibility = View.GONE
                            tvAvgPrice.visibility = View.GONE
                            //BUY LIMIT or SELL LIMIT
                            tvType.text = "${root.context.getString(R.string.limit)} $textType"
                            //Filled
                            tvFilledHint.text = root.context.getString(R.string.filled)
                            //Filled/Stop Condition
                            tvFilled.text = "${item.filledQuantity} $baseCurrency"
                            tvFilled.typeface = fontSemibold
                            tvAmount.typeface = fontRegular
                            tvFilled.setTextColor(
                                root.context.getThemeColorOrNull(R.attr.design_text900)!!
                            )
                        }

                        "LIMIT_MAKER" -> {
                            // Limit maker uses dedicated buy and sell strings instead of joining a
                            // type label with textType.
                            tvActivationPriceHint.visibility = View.GONE
                            tvActivationPrice.visibility = View.GONE
                            //Average Price / Total  --> Empty
                            tvAvgPriceHint.visibility = View.GONE
                            tvAvgPrice.visibility = View.GONE
                            //BUY LIMIT MAKER or SELL LIMIT MAKER
                            tvType.text = if (isBuy) {
                                root.context.getString(R.string.limit_maker_buy)
                            } else {
                                root.context.getString(R.string.limit_maker_sell)
                            }
                            //Filled
                            tvFilledHint.text = root.context.getString(R.string.filled)
                            //Filled/Stop Condition
                            tvFilled.text = "${item.filledQuantity} $baseCurrency"
                            tvFilled.typeface = fontSemibold
                            tvAmount.typeface = fontRegular
                            tvFilled.setTextColor(
                                root.context.getThemeColorOrNull(R.attr.design_text900)!!
                            )
                        }

                        "STOP_LIMIT" -> {
                            tvActivationPriceHint.visibility = View.GONE
                            tvActivationPrice.visibility = View.GONE
                            //BUY STOP LIMIT or SELL STOP LIMIT
                            tvType.text = "${root.context.getString(R.string.stop_limit)} $textType"
                            //Filled --> Stop Condition
                            tvFilledHint.text = root.context.getString(R.string.stop_condition)
                            //Average Price / Total
                            tvAvgPriceHint.text = root.context.getString(R.string.total_label)
                            tvFilled.typeface = fontRegular
                            tvAvgPrice.typeface = fontSemibold
                            tvAmount.typeface = fontRegular
                            // Unlike STOP, both sides of a stop limit keep the total column; only
                            // the symbol and color of the stop condition depend on the side.
                            tvAvgPrice.text = "${item.total} $quoteCurrency"
                            if ("BUY" == item.orderSide) {
                                tvFilled.setTextColor(
                                    root.context.getThemeColorOrNull(R.attr.design_greenLine)!!
                                )
                                tvFilled.text = "\u2265${item.stop} $quoteCurrency"
                            } else {
                                tvFilled.setTextColor(
                                    root.context.getThemeColorOrNull(R.attr.design_redLine)!!
                                )
                                tvFilled.text = "\u2264${item.stop} $quoteCurrency"
                            }
                        }

                        "TRAILING_STOP" -> {
                            // Trailing orders show the activation price row and drop the detail
                            // arrow.
                            tvActivationPriceHint.visibility = View.VISIBLE
                            tvActivationPrice.visibility = View.VISIBLE
                            ivRightArrow.visibility = View.GONE
                            // A canceled trailing stop shows "--" as its price; any other state
                            // shows market price.
                            tvPrice.text = if (item.orderState == "CANCELED") {
                                NO_DATA
                            } else {
                                root.context.getString(R.string.market_price)
                            }
                            // Trailing types join the label and the side with a hyphen rather than
                            // a space.
                            tvType.text = "${root.context.getString(R.string.trailing_stop)}-$textType"
                            // Only buys relabel the amount as a total in the quote currency; sells
                            // keep the base-currency amount set earlier in this bind.
                            if (item.orderSide == "BUY") {
                                tvAmountHint.text =
                                    root.context.getString(R.string.transaction_detail_total_header)
                                tvAmount.text = "${item.amount} $quoteCurrency"
                            }
                            tvAvgPriceHint.text = root.context.getString(R.string.track_delta)
                            tvFilled.setTextColor(
                                root.context.getThemeColorOrNull(R.attr.design_text900)!!
                            )
                            tvFilledHint.text = root.context.getString(R.string.price_delta)

                            // For trailing orders the amount is the emphasized value, and both
                            // offset columns use regular weight.
                            tvAmount.typeface = fontSemibold
                            tvFilled.typeface = fontRegular
                            tvAvgPrice.typeface = fontRegular

                            //track delta
                            val trailingOffset =
                                if (item.trailingOffset.isNullOrEmpty()) {
                                    // A missing offset shows "--". A value containing "%" is shown
                                    // as is, and any other value gets the quote currency, so
                                    // "0.5%" stays "0.5%" and "12" becomes "12 USDT" on a USDT
                                    // pair.
                                    NO_DATA
                                } else {
                                    if (item.trailingOffset.contains("%")) {
                                        item.trailingOffset
                                    } else {
                                        "${item.trailingOffset} $quoteCurrency"
                                    }
                                }
                            tvAvgPrice.text = trailingOffset
                            //price delta
                            tvFilled.text = root.context.getString(R.string.market_price)
                            //activation price
                            tvActivationPrice.text = item.stop.run {
                                // An empty stop reads as market price. Otherwise GTE prints "≥
                                // stop" and LTE prints "≤ stop", each followed by the quote
                                // currency, and any other operator prints the placeholder.
                                isEmpty().let {
                                    if (it) {
                                        root.context.getString(R.string.market_price)
                                    } else {
                                        if (item.operator == "GTE") {
                                            "\u2265 ${item.stop} $quoteCurrency"
                                        } else if (item.operator == "LTE") {
                                            "\u2264 ${item.stop} $quoteCurrency"
                                        } else {
                                            NO_DATA
                                        }
                                    }
                                }
                            }
                        }

                        "TRAILING_STOP_LIMIT" -> {
                            tvActivationPriceHint.visibility = View.VISIBLE
                            tvActivationPrice.visibility = View.VISIBLE
                            ivRightArrow.visibility = View.GONE
                            // Trailing stop limit shows the raw price without a currency, or "--"
                            // when the order is canceled or the price is empty.
                            tvPrice.text = if (item.orderState == "CANCELED") {
                                NO_DATA
                            } else {
                                if (item.price.isEmpty()) {
                                    NO_DATA
                                } else {
                                    item.price
                                }
                            }
                            tvType.text =
                                "${root.context.getString(R.string.trailing_stop)}-$textType"
                            tvAvgPriceHint.text = root.context.getString(R.string.track_delta)
                            tvFilled.setTextColor(
                                root.context.getThemeColorOrNull(R.attr.design_text900)!!
                            )
                            tvFilledHint.text = root.context.getString(R.string.price_delta)

                            tvAmount.typeface = fontSemibold
                            tvFilled.typeface = fontRegular
                            tvAvgPrice.typeface = fontRegular

                            //track delta
                            val trailingOffset =
                                if (item.trailingOffset.isNullOrEmpty()) {
                                    NO_DATA
                                } else {
                                    if (item.trailingOffset.contains("%")) {
                                        item.trailingOffset
                                    } else {
                                        "${item.trailingOffset} $quoteCurrency"
                                    }
                                }
                            tvAvgPrice.text = trailingOffset

                            //price delta
                            val limitOffset =
                                if (item.limitOffset.isNullOrEmpty()) {
                                    // An empty limit offset reads as market price; otherwise the
                                    // same percent rule as the trailing offset applies.
                                    root.context.getString(R.string.market_price)
                                } else {
                                    if (item.limitOffset.contains("%")) {
                                        item.limitOffset
                                    } else {
                                        "${item.limitOffset} $quoteCurrency"
                                    }
                                }
                            // Here the filled column holds the limit offset, whereas TRAILING_STOP
                            // always shows market price in it.
                            tvFilled.text = limitOffset

                            //activation price
                            val activationPriceString = item.stop.run {
                                isEmpty().let {
                                    if (it) {
                                        root.context.getString(R.string.market_price)
                                    } else {
                                        if (item.operator == "GTE") {
                                            "\u2265 ${item.stop} $quoteCurrency"
                                        } else if (item.operator == "LTE") {
                                            "\u2264 ${item.stop} $quoteCurrency"
                                        } else {
                                            "--"
                                        }
                                    }
                                }
                            }
                            // The activation price follows the same operator rule as
                            // TRAILING_STOP.
                            tvActivationPrice.text = activationPriceString
                        }
                    }
                } else {
                    // Trade history hides the order state and arrow, and reuses the filled column
                    // for the fee in its own fee currency.
                    tvState.visibility = View.GONE
                    ivRightArrow.visibility = View.GONE
                    //Fees
                    tvFilledHint.text = root.context.getString(R.string.fees_filter)
                    tvFilled.typeface = fontRegular
                    tvFilled.setTextColor(
                        root.context.getThemeColorOrNull(R.attr.design_text900)!!
                    )
                    //Fee amount
                    tvFilled.text = "${item.fee} ${item.feeCurrency}"
                    //check if has no vip fee
                    if (item.feeRateReason == 1 && item.fee != item.noVipFeeAmount) {
                        // When feeRateReason is 1 and the charged fee differs from noVipFeeAmount,
                        // the non-VIP amount is shown beside the fee and is struck through by
                        // setFeeOriginalVisible.
                        tvFeeOriginal.text = "${item.noVipFeeAmount} ${item.feeCurrency}"
                        holder.setFeeOriginalVisible(true)
                    } else {
                        holder.setFeeOriginalVisible(false)
                    }

                    //Average Price & Total
                    tvAvgPriceHint.text = root.context.getString(R.string.total_label)
                    // Trade rows show the total in the quote currency under the average price
                    // column, and the type label is just buy or sell.
                    tvAvgPrice.text =
                        "${item.total} $quoteCurrency"

                    //BUY or SELL
                    tvType.text = textType
                }
                // Listeners are reassigned on every bind, so a recycled holder reports the item it
                // currently shows.
                tvPair.setOnClickListener {
                    historyListener.onSymbolButtonClicked(item.symbol)
                }
                holder.itemView.setOnClickListener {
                    historyListener.onSpotHistoryItemClicked(item)
                }

                tvMarginType.setOnClickListener {
                    historyListener.onSuperClicked()
                }

            } else if (dataType == DataType.SpotBorrowingHistory) {
                // Borrowing rows hide all order-specific views and use only the pair, date, price
                // and amount columns.
                tvState.visibility = View.GONE
                tvMarginType.visibility = View.GONE
                tvType.visibility = View.GONE
                ivRightArrow.visibility = View.GONE
                tvAvgPriceHint.visibility = View.GONE
                tvAvgPrice.visibility = View.GONE
                tvFilledHint.visibility = View.GONE
                tvFilled.visibility = View.GONE
                tvActivationPriceHint.visibility = View.GONE
                tvActivationPrice.visibility = View.GONE
                // The symbol is shown unchanged here, without the "_" to "/" rewrite used for spot
                // rows.
                tvPair.text = item.symbol

                //time
                tvDate.text = dateFormat.format(date)

                //borrowing type
                tvPriceHint.text = root.context.getString(R.string.type)
                tvPrice.text = item.orderType.run {
                    // orderType holds a numeric code here: 0 reads trading, 1 transfer, 2
                    // withdraw, and any other number is blank. A non-numeric value throws
                    // NumberFormatException.
                    when (this.toInt()) {
                        0 -> root.context.getString(R.string.trading)
                        1 -> root.context.getString(R.string.transfer_label)
                        2 -> root.context.getString(R.string.title_withdraw)
                        else -> ""
                    }
                }

                //borrowing amount
                tvAmountHint.text = root.context.getString(R.string.amount_label)
                // Building the BigDecimal fails on an amount that is not a valid number. The value
                // is passed in raw format with two display decimals and no currency text.
                tvAmount.text = MoneyFormatter.formatMoney(
                    context = root.context,
                    amount = BigDecimal(item.amount),
                    currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                    currencyFormat = MoneyFormatter.MoneyFormat.RAW,
                    displayDecimal = 2,
                    hasDecimalPlaceholders = false,
                )
            } else if (dataType == DataType.SpotInterestHistory) {
                // Interest rows keep the average price column for the hourly rate but hide the
                // filled column.
                tvState.visibility = View.GONE
                tvMarginType.visibility = View.GONE
                tvType.visibility = View.GONE
                ivRightArrow.visibility = View.GONE
                tvFilledHint.visibility = View.GONE
                tvFilled.visibility = View.GONE
                tvActivationPriceHint.visibility = View.GONE
                tvActivationPrice.visibility = View.GONE

                tvPair.text = item.symbol

                //time
                tvDate.text = dateFormat.format(date)

                //outstanding debt
                tvPriceHint.text = root.context.getString(R.string.tag_debt)
                // A null borrow is passed to MoneyFormatter as a null amount rather than parsed,
                // and the symbol serves as the currency text.
                tvPrice.text = MoneyFormatter.formatMoney(
                    context = root.context,
                    amount = item.borrow?.let { BigDecimal(it) },
                    currencyText = item.symbol,
                    currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                    currencyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
                    displayDecimal = 2,
                    hasDecimalPlaceholders = false,
                )

                // Interest is formatted like the debt above, with the symbol as currency text.
                tvAmountHint.text = root.context.getString(R.string.business_type_interest)
                tvAmount.text = MoneyFormatter.formatMoney(
                    context = root.context,
                    amount = BigDecimal(item.interest),
                    currencyText = item.symbol,
                    currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                    currencyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
                    displayDecimal = 2,
                    hasDecimalPlaceholders = false,
                )

                //hourly interest rate
                tvAvgPriceHint.text = root.context.getString(R.string.hourly_interest_rate)
                tvAvgPrice.text =
                    FormatUtils.signedPercent2.format(item.hourlyInterest.toDouble())
            } else if (dataType == DataType.SpotRepaymentHistory) {
                // Repayment rows show principal, interest and total, all as raw crypto amounts
                // with no currency text.
                tvState.visibility = View.GONE
                tvMarginType.visibility = View.GONE
                tvType.visibility = View.GONE
                ivRightArrow.visibility = View.GONE
                tvFilledHint.visibility = View.GONE
                tvFilled.visibility = View.GONE
                tvActivationPriceHint.visibility = View.GONE
                tvActivationPrice.visibility = View.GONE
                tvPair.text = item.symbol

                //time
                tvDate.text = dateFormat.format(date)

                //repayment amount
                tvPriceHint.text = root.context.getString(R.string.principal_amount)
                tvPrice.text = MoneyFormatter.formatMoney(
                    context = root.context,
                    amount = BigDecimal(item.principalAmount),
                    currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                    currencyFormat = MoneyFormatter.MoneyFormat.RAW,
                    displayDecimal = 2,
                    hasDecimalPlaceholders = false,
                )

                //interest
                tvAmountHint.text = root.context.getString(R.string.business_type_interest)
                tvAmount.text = MoneyFormatter.formatMoney(
                    context = root.context,
                    amount = BigDecimal(item.interest),
                    currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                    currencyFormat = MoneyFormatter.MoneyFormat.RAW,
                    displayDecimal = 2,
                    hasDecimalPlaceholders = false,
                )

                //total
                tvAvgPriceHint.text = root.context.getString(R.string.total_label)
                tvAvgPrice.text = MoneyFormatter.formatMoney(
                    context = root.context,
                    amount = BigDecimal(item.total),
                    currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                    currencyFormat = MoneyFormatter.MoneyFormat.RAW,
                    displayDecimal = 2,
                    hasDecimalPlaceholders = false,
                )
            }
        }
    }

    /**
     * A row whose orderId is the sentinel "-1" becomes the footer view type from LoadMoreAdapter;
     * every other row keeps the base class's type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].orderId) {
            "-1" -> footerViewType
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView adds the view itself; every
     * view type routed here gets the same item layout.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemTranshistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Returns items.size, so an empty list yields no rows.
     */
    override fun getItemCount(): Int {
        return when {
            !items.isNullOrEmpty() -> items.size
            else -> items.size
        }
    }

    /**
     * Holds the generated binding so bind code reaches views by field, plus the helpers for the
     * original fee row.
     */
    inner class ViewHolder(val binding: ItemTranshistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Shows or hides the VIP marker and the original fee together. The strike-through flag is
         * OR-ed in on every call, so once set it stays set, and setting it again changes nothing.
         */
        fun setFeeOriginalVisible(visible: Boolean) {
            binding.tvSuper.isVisible = visible
            binding.tvFeeOriginal.isVisible = visible
            binding.tvFeeOriginal.paintFlags = binding.tvFeeOriginal.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
            if (visible) {
                // Decorations are refreshed only when the fee row is shown.
                refreshLayout()
            }
        }

        private fun refreshLayout() {
            // Refresh the item decorations once the row has been laid out
            binding.tvSuper.post {
                val parent = binding.root.parent
                if (parent is RecyclerView && !parent.isComputingLayout) {
                    parent.invalidateItemDecorations()
                }
            }
        }
    }
}
