/*
 * Feeds a RecyclerView for one coin's spot wallet overview. Whenever the list is non-empty,
 * position 0 is a totals row, which may be followed by a 24h market title row and one row per
 * currency pair. Callers push data through updateTotalContent and updateMarket24hContent. Both
 * edit the shared items list in place and send the matching insert, change or remove
 * notifications. getItemViewType maps each entry's class to a view type, and onCreateViewHolder
 * and onBindViewHolder use that type to pick the holder and cast the entry. The holders turn taps
 * into events on the three PublishProcessors passed in.
 */
package com.obvator.poloniex.main.wallet.spot.details.overview

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getColorFromAttr
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.DecimalFormat
import com.velrivex.poloniex.domain.model.ChartData
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.Money
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MarketItemBinding
import com.obvator.poloniex.databinding.MarketTitleBinding
import com.obvator.poloniex.databinding.TotalContentBinding
import com.obvator.poloniex.extensions.getFormattedMoneyAmount
import com.obvator.poloniex.main.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.MarketItemClickEvent
import com.obvator.poloniex.main.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.ToolTipClick
import com.obvator.poloniex.main.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.ToolTipType
import com.obvator.poloniex.main.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.ViewMarketClickEvent
import io.reactivex.processors.PublishProcessor
import java.math.BigDecimal

/**
 * The adapter only calls onNext on the three processors. Whoever created them owns subscribing to
 * them and reacting to the view-market, tooltip and market-row clicks.
 */
class WalletSpotDetailsOverviewAdapter(
    private val viewMarketClickProcessor: PublishProcessor<ViewMarketClickEvent>,
    private val toolTipClickProcessor: PublishProcessor<ToolTipClick>,
    private val marketItemClickProcessor: PublishProcessor<MarketItemClickEvent>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Data for the totals row. The crypto amounts go straight to the formatter even when null. A
     * null fiat amount is shown as "-". The available, on-orders and pending rows are shown only
     * when at least one balance is non-empty, as worked out in TotalContentViewHolder.bind.
     */
    data class TotalContent(
        val currencyCode: String,
        val totalCryptoAmount: Money? = null,
        val totalFiatAmount: Money? = null,
        val availableCryptoAmount: Money? = null,
        val availableFiatAmount: Money? = null,
        val onOrdersCryptoAmount: Money? = null,
        val onOrdersFiatAmount: Money? = null,
        val pendingCryptoAmount: Money? = null,
        val pendingFiatAmount: Money? = null
    )

    /**
     * A null market hides the view-market link. currentMarketIndex is only carried through into
     * the ViewMarketClickEvent.
     */
    data class Market24hTitle(
        val market: String? = null,
        val currentMarketIndex: Int? = null
    )

    /**
     * A null chartData makes the row show price and change with no chart, placeholder or message.
     */
    data class Market24hItem(
        val currencyPair: CurrencyPair,
        val chartData: LineData? = null
    )

    data class Market24hContent(
        val marketTitle: Market24hTitle,
        val marketItems: List<Market24hItem>,
        val chartsData: Map<String, List<ChartData>>?
    )

    /**
     * Holds entries of mixed types, and each entry's class decides its view type. The first entry
     * is always a TotalContent, because both update methods fill index 0 first, and the market
     * update removes only title and item entries.
     */
    private val items: MutableList<Any> = mutableListOf()

    /**
     * Replaces all market rows while keeping the totals row. For example, with an empty list and
     * three items, it adds the placeholder, title and three items (size 5) and notifies insert(0,
     * 5). A later call with two items finds oldSize 5 and trims to size 1. It then re-adds the
     * title and two items (size 4) and notifies changed(1, 3) and removed(4, 1).
     */
    fun updateMarket24hContent(item: Market24hContent) {
        // A placeholder total row is added when nothing is shown yet
        var startFrom = 1
        if (items.isEmpty()) {
            items.add(TotalContent("--"))
            startFrom = 0
        }

        /**
         * Only the totals row is present, so the title and items go in after it. startFrom is 0
         * when the placeholder was just added, so that the insert notification covers it too.
         */
        if (items.size == 1 && item.marketItems.isNotEmpty()) {
            items.add(item.marketTitle)
            items.addAll(item.marketItems)
            notifyItemRangeInserted(startFrom, items.size - startFrom)
        } else if (items.size == 1) {
            items.removeAll { it is Market24hTitle || it is Market24hItem }
            notifyItemRangeInserted(startFrom, items.size - startFrom)
        } else if (items.size > 1) {
            val oldSize = items.size
            items.removeAll { it is Market24hTitle || it is Market24hItem }
            if (item.marketItems.isNotEmpty()) {
                items.add(item.marketTitle)
                items.addAll(item.marketItems)
            }
            // Rows 1 up to the smaller of the old and new sizes are rebound in place. Only the
            // surplus at the end is then reported as inserted or removed.
            notifyItemRangeChanged(1, minOf(oldSize, items.size) - 1)
            if (items.size > oldSize) {
                notifyItemRangeInserted(oldSize, items.size - oldSize)
            } else if (oldSize > items.size) {
                notifyItemRangeRemoved(items.size, oldSize - items.size)
            }
        }
    }

    /**
     * Index 0 is taken to be the totals row. An empty list gets this item as its first entry,
     * which later market updates then keep.
     */
    fun updateTotalContent(item: TotalContent) {
        if (items.isEmpty()) {
            items.add(item)
        } else {
            items[0] = item
        }
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 1 means title and 2 means market item. Every other entry, including TotalContent and an
     * out-of-range position, maps to 0, the totals row.
     */
    override fun getItemViewType(position: Int): Int = when (items.getOrNull(position)) {
        is Market24hTitle -> 1
        is Market24hItem -> 2
        else -> 0
    }

    /**
     * The casts depend on onCreateViewHolder building the holder that matches getItemViewType for
     * the same entry.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TotalContentViewHolder -> holder.bind(items[position] as TotalContent)
            is MarketTitleViewHolder -> holder.bind(items[position] as Market24hTitle)
            is MarketItemViewHolder -> holder.bind(items[position] as Market24hItem)
        }
    }

    /**
     * The view type numbers here must stay in step with getItemViewType, or onBindViewHolder would
     * cast an entry to the wrong type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> MarketTitleViewHolder(MarketTitleBinding.inflate(inflater, parent, false))
            2 -> MarketItemViewHolder(MarketItemBinding.inflate(inflater, parent, false))
            else -> TotalContentViewHolder(TotalContentBinding.inflate(inflater, parent, false))
        }
    }

    private inner class MarketTitleViewHolder(
        private val binding: MarketTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the fixed title and shows the view-market link only when a market name is present.
         */
        fun bind(item: Market24hTitle) {
            val context = itemView.context
            binding.title.text = itemView.context.getString(R.string.wallet_spot_details_overview_market_24h)
            binding.viewMarket.apply {
                if (item.market != null) {
                    text = context.getString(R.string.wallet_spot_details_overview_market_display, item.market)
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // Both values come from the bound title at the time of the click, since
                        // the listener is replaced on every bind.
                        viewMarketClickProcessor.onNext(ViewMarketClickEvent(item.market, item.currentMarketIndex))
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }

    }

    private inner class MarketItemViewHolder(
        private val binding: MarketItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills one currency-pair row with its price, 24h change and mini chart, and wires the
         * row's tap to a MarketItemClickEvent.
         */
        fun bind(item: Market24hItem) {
            val context = itemView.context
            val currencyPair = item.currencyPair

            binding.quoteCurrency.text = currencyPair.quoteCurrency
            binding.baseCurrency.text = String.format("/%s", currencyPair.baseCurrency)
            binding.lastPrice.text = MoneyFormatter.formatAmount(context, currencyPair.last)
            binding.percentChange.text = DecimalFormat.percentage.format(currencyPair.percentChange)
            // This is the price text that ends up shown: two decimals with the currency symbol.
            binding.lastPrice.text = MoneyFormatter.formatAmount(itemView.context, currencyPair.last, 2, includeSymbol = true)

            // Zero and positive changes are green, and negative ones are red. The color and bold
            // face are applied only when getColorFromAttr resolves the attribute, since its result
            // is nullable.
            if (currencyPair.percentChange >= BigDecimal.ZERO) {
                context.getColorFromAttr(R.attr.colorAccentValueGreen)?.let {
                    binding.percentChange.setTextColor(it)
                    binding.lastPrice.setTextColor(it)
                    binding.lastPrice.setTypeface(binding.lastPrice.typeface, Typeface.BOLD)
                }
            } else if (currencyPair.percentChange < BigDecimal.ZERO) {
                context.getColorFromAttr(R.attr.colorAccentValueRed)?.let {
                    binding.percentChange.setTextColor(it)
                    binding.lastPrice.setTextColor(it)
                    binding.lastPrice.setTypeface(binding.lastPrice.typeface, Typeface.BOLD)
                }
            }

            // These are display-only chart settings applied on every bind: no description, touch,
            // axes, legend or outer offset.
            binding.chart.apply {
                description.isEnabled = false
                setTouchEnabled(false)
                xAxis.isEnabled = false
                axisLeft.isEnabled = false
                axisRight.isEnabled = false
                legend.isEnabled = false
                minOffset = 0f
            }
            // Without chart data, chart, placeholder and message are hidden and the price shows.
            item.chartData?.let { chartData ->
                if (currencyPair.isFrozen) {
                    binding.chart.visibility = View.GONE
                    binding.chartPlaceholder.visibility = View.VISIBLE
                    binding.chartMessage.visibility = View.VISIBLE
                    binding.chartMessage.text = itemView.context.getString(R.string.wallet_spot_details_overview_chart_frozen)
                    binding.lastPrice.visibility = View.VISIBLE
                    binding.percentChange.visibility = View.VISIBLE
                } else if (chartData.dataSets.isNotEmpty() &&
                    (chartData.dataSets[0] as ILineDataSet).entryCount > 1) {
                    binding.chartMessage.visibility = View.GONE
                    binding.chartPlaceholder.visibility = View.GONE
                    binding.chart.data = chartData
                    binding.chart.visibility = View.VISIBLE
                    binding.lastPrice.visibility = View.VISIBLE
                    binding.percentChange.visibility = View.VISIBLE
                } else {
                    binding.chart.visibility = View.GONE
                    binding.chartPlaceholder.visibility = View.VISIBLE
                    binding.chartMessage.visibility = View.VISIBLE
                    binding.chartMessage.text = itemView.context.getString(R.string.wallet_spot_details_overview_chart_not_enough_data)
                    binding.lastPrice.visibility = View.GONE
                    binding.percentChange.visibility = View.GONE
                }
            } ?: run {
                binding.chart.visibility = View.GONE
                binding.chartPlaceholder.visibility = View.GONE
                binding.chartMessage.visibility = View.GONE
                binding.lastPrice.visibility = View.VISIBLE
                binding.percentChange.visibility = View.VISIBLE
            }

            // Uses the currencyPair captured from this bind, so a recycled holder reports the pair
            // it currently shows.
            itemView.setOnClickListener {
                marketItemClickProcessor.onNext(MarketItemClickEvent(currencyPair))
            }
        }

    }

    private inner class TotalContentViewHolder(
        private val binding: TotalContentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Writes each balance as a crypto amount in RAW format plus an optional fiat line. It then
         * colors the pending amounts by sign and hides the balance section when nothing is held.
         */
        fun bind(item: TotalContent) {
            val context = binding.root.context

            binding.totalCryptoAmount.text = MoneyFormatter.getFormattedMoneyAmount(
                context,
                amount = item.totalCryptoAmount,
                currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                moneyFormat = MoneyFormatter.MoneyFormat.RAW,
                useCommaInsteadOfDecimalPoint = true
            )
            // If the fiat money is BTC, it is formatted as crypto and otherwise as fiat. The
            // result is then wrapped in the general fiat amount string, and a null amount becomes
            // "-".
            binding.totalFiatAmount.text = item.totalFiatAmount?.let {
                itemView.context.getString(
                    R.string.general_fiat_amount_variable,
                    MoneyFormatter.getFormattedMoneyAmount(
                        binding.root.context,
                        amount = it,
                        currencyType = if (it.isBTC) {
                            MoneyFormatter.CurrencyType.CRYPTO
                        } else {
                            MoneyFormatter.CurrencyType.FIAT
                        },
                        useCommaInsteadOfDecimalPoint = true
                    )
                )
            } ?: "-"
            binding.currencyCode.text = item.currencyCode
            binding.availableCryptoAmount.text = MoneyFormatter.getFormattedMoneyAmount(
                context,
                amount = item.availableCryptoAmount,
                currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                moneyFormat = MoneyFormatter.MoneyFormat.RAW,
                useCommaInsteadOfDecimalPoint = true
            )
            binding.availableFiatAmount.text = item.availableFiatAmount?.let {
                itemView.context.getString(
                    R.string.general_fiat_amount_variable,
                    MoneyFormatter.getFormattedMoneyAmount(
                        binding.root.context,
                        amount = it,
                        currencyType = if (it.isBTC) {
                            MoneyFormatter.CurrencyType.CRYPTO
                        } else {
                            MoneyFormatter.CurrencyType.FIAT
                        },
                        useCommaInsteadOfDecimalPoint = true
                    )
                )
            } ?: "-"
            binding.onOrdersCryptoAmount.text = MoneyFormatter.getFormattedMoneyAmount(
                context,
                amount = item.onOrdersCryptoAmount,
                currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                moneyFormat = MoneyFormatter.MoneyFormat.RAW,
                useCommaInsteadOfDecimalPoint = true
            )
            binding.onOrdersFiatAmount.text = item.onOrdersFiatAmount?.let {
                itemView.context.getString(
                    R.string.general_fiat_amount_variable,
                    MoneyFormatter.getFormattedMoneyAmount(
                        binding.root.context,
                        amount = it,
                        currencyType = if (it.isBTC) {
                            MoneyFormatter.CurrencyType.CRYPTO
                        } else {
                            MoneyFormatter.CurrencyType.FIAT
                        },
                        useCommaInsteadOfDecimalPoint = true
                    )
                )
            } ?: "-"
            // Unlike the other rows, pending passes absoluteValue = false, so that the formatter
            // can show its sign.
            binding.pendingCryptoAmount.text = MoneyFormatter.getFormattedMoneyAmount(
                context,
                amount = item.pendingCryptoAmount,
                currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                moneyFormat = MoneyFormatter.MoneyFormat.RAW,
                useCommaInsteadOfDecimalPoint = true,
                absoluteValue = false
            )
            // Same pattern as the other fiat lines with the condition inverted: non-BTC is
            // formatted as fiat and BTC as crypto. absoluteValue = false matches the crypto
            // pending amount above it.
            binding.pendingFiatAmount.text = item.pendingFiatAmount?.let {
                itemView.context.getString(
                    R.string.general_fiat_amount_variable,
                    MoneyFormatter.getFormattedMoneyAmount(
                        binding.root.context,
                        amount = it,
                        currencyType = if (!it.isBTC) {
                            MoneyFormatter.CurrencyType.FIAT
                        } else {
                            MoneyFormatter.CurrencyType.CRYPTO
                        },
                        useCommaInsteadOfDecimalPoint = true,
                        absoluteValue = false
                    )
                )
            } ?: "-"

            // A positive pending amount turns both pending texts green and a negative one turns
            // them red. Zero or null leaves whatever color the view already has.
            item.pendingCryptoAmount?.let {
                if (it.isGreaterThanZero) {
                    itemView.context.getColorFromAttr(R.attr.colorAccentValueGreen)?.let {
                        binding.pendingCryptoAmount.setTextColor(it.toInt())
                        binding.pendingFiatAmount.setTextColor(it.toInt())
                    }
                } else if (it.isLessThanZero) {
                    itemView.context.getColorFromAttr(R.attr.colorAccentValueRed)?.let {
                        binding.pendingCryptoAmount.setTextColor(it.toInt())
                        binding.pendingFiatAmount.setTextColor(it.toInt())
                    }
                }
            }

            // Only a positive available or on-orders amount counts, while pending counts when it
            // is non-zero. For example, available 0 and on-orders null with pending -0.5 gives
            // true. All nulls give false, which hides the labels, amounts, tooltips and dividers
            // below.
            val isBalanceExistAnyValue =
                (item.availableCryptoAmount?.isGreaterThanZero == true ||
                        item.onOrdersCryptoAmount?.isGreaterThanZero == true ||
                        item.pendingCryptoAmount?.isZero == false)
            val balanceVisibility = if (isBalanceExistAnyValue) View.VISIBLE else View.GONE

            binding.topDivider.visibility = balanceVisibility
            binding.middleDivider.visibility = balanceVisibility
            binding.bottomDivider.visibility = balanceVisibility
            binding.availableLabel.visibility = balanceVisibility
            binding.availableCryptoAmount.visibility = balanceVisibility
            binding.availableFiatAmount.visibility = balanceVisibility
            binding.availableTooltip.visibility = balanceVisibility

            binding.onOrdersLabel.visibility = balanceVisibility
            binding.onOrdersCryptoAmount.visibility = balanceVisibility
            binding.onOrdersFiatAmount.visibility = balanceVisibility
            binding.onOrdersTooltip.visibility = balanceVisibility

            binding.pendingLabel.visibility = balanceVisibility
            binding.pendingCryptoAmount.visibility = balanceVisibility
            binding.pendingFiatAmount.visibility = balanceVisibility
            binding.pendingTooltip.visibility = balanceVisibility

            // The listeners are attached even when the tooltips are hidden, and a hidden tooltip
            // cannot be tapped.
            binding.availableTooltip.setOnClickListener { onAvailableTooltipClick(it) }
            binding.onOrdersTooltip.setOnClickListener { onOnOrdersTooltipClick(it) }
            binding.pendingTooltip.setOnClickListener { onPendingTooltipClick(it) }
        }

        /**
         * Each tooltip handler emits a ToolTipClick of its own type.
         */
        private fun onAvailableTooltipClick(view: View) {
            toolTipClickProcessor.onNext(ToolTipClick(ToolTipType.AVAILABLE))
        }

        private fun onOnOrdersTooltipClick(view: View) {
            toolTipClickProcessor.onNext(ToolTipClick(ToolTipType.ON_ORDERS))
        }

        private fun onPendingTooltipClick(view: View) {
            toolTipClickProcessor.onNext(ToolTipClick(ToolTipType.PENDING))
        }

    }

}
