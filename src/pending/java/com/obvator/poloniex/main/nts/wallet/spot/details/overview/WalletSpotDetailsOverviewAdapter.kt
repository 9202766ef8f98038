/*
 * Drives a RecyclerView that shows one wallet asset's balances: a totals row always kept at index
 * 0, then an optional 24h market title with one row per market, and an optional swap banner
 * appended at the end. Rows live in one mixed-type list; getItemViewType maps each row's class to
 * a view type from 0 to 3, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * casts the row back to that class. The three update methods edit the list in place and report
 * exact inserted, changed or removed ranges. Clicks in any holder are pushed as events into the
 * four processors passed to the constructor.
 */
package com.obvator.poloniex.main.nts.wallet.spot.details.overview

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.resolveColorAttr
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.format.NumberFormat
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.HomeCandleStick
import com.velrivex.poloniex.domain.model.Money
import com.github.mikephil.charting.data.LineData
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MarketItemBinding
import com.obvator.poloniex.databinding.MarketSwapBinding
import com.obvator.poloniex.databinding.MarketTitleBinding
import com.obvator.poloniex.databinding.TotalContentBinding
import com.obvator.poloniex.utils.formatAmount
import io.reactivex.processors.PublishProcessor
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Each update method must be called on the thread that notifies RecyclerView, because every list
 * edit is followed right away by the matching notify call.
 */
class WalletSpotDetailsOverviewAdapter(
    private val viewMarketClickProcessor: PublishProcessor<WalletSpotDetailsOverviewEvent.ViewMarketClickEvent>,
    private val toolTipClickProcessor: PublishProcessor<WalletSpotDetailsOverviewEvent.ToolTipClickEvent>,
    private val marketItemClickProcessor: PublishProcessor<WalletSpotDetailsOverviewEvent.MarketItemClickEvent>,
    private val swapClickProcessor: PublishProcessor<WalletSpotDetailsOverviewEvent.ClearEvent>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every amount may be null. showAmount is passed inverted as nullValue to every formatter call
     * in TotalContentViewHolder.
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
        val pendingFiatAmount: Money? = null,
        val showAmount: Boolean = true
    )

    /**
     * market is only shown, and only emitted on click, when non-null; currentMarketIndex is
     * forwarded as is in ViewMarketClickEvent.
     */
    data class Market24hTitle(
        val market: String? = null,
        val currentMarketIndex: Int? = null
    )

    /**
     * chartData decides which of the chart, no-data or price views the item row shows; null hides
     * the chart and the no-data views.
     */
    data class Market24hItem(
        val currencyPair: CurrencyPair,
        val chartData: LineData? = null
    )

    /**
     * chartsData is not read by this adapter; only marketTitle and marketItems are used.
     */
    data class Market24hContent(
        val marketTitle: Market24hTitle,
        val marketItems: List<Market24hItem>,
        val chartsData: Map<String, List<HomeCandleStick>>?
    )

    data class MarketSwap(
        val show: Boolean
    )

    /**
     * Holds rows of any of the four data classes above. Index 0 is reserved for TotalContent, and
     * market rows always start at index 1.
     */
    private val items = CopyOnWriteArrayList<Any>()

    /**
     * Replaces the totals row in place when one is already at index 0; otherwise inserts it in
     * front, which shifts every other row down by one.
     */
    fun updateTotalContent(item: TotalContent) {
        if (items.isEmpty() || items[0] !is TotalContent) {
            items.add(0, item)
            notifyItemInserted(0)
        } else {
            if (items[0] is TotalContent) {
                items[0] = item
                notifyItemChanged(0)
            }
        }
    }

    fun updateMarket24hContent(item: Market24hContent) {
        val isFakeValueShown = items.isEmpty() || items[0] !is TotalContent
        // In case that items contains fake TotalContentViewHolder,
        // update base index for Market24hTitle.
        val baseIndex = if (isFakeValueShown) 0 else 1

        // Inserts a placeholder totals row with only the code "--" and all amounts null, so the
        // title and items below can assume they begin at index 1.
        if (items.isEmpty() || items[0] !is TotalContent) {
            items.add(0, TotalContent("--"))
            notifyItemInserted(0)
        }

        // Runs when only the totals row exists. Example: 3 markets append the title plus 3 items,
        // reported as 4 rows inserted from position 1.
        if (items.size == 1 && item.marketItems.isNotEmpty()) {
            // The first content is shown. We need to insert 24h title and items.
            items.add(item.marketTitle)
            items.addAll(item.marketItems)
            notifyItemRangeInserted(1, item.marketItems.size + 1)

        } else if (item.marketItems.isEmpty()) {
            // The first content is shown. We need to remove 24h and title if it is shown.
            val removedCount = items.count { it is Market24hTitle || it is Market24hItem }
            val isMarket24hShown =
                items.removeAll { it is Market24hTitle || it is Market24hItem }
            if (isMarket24hShown) {
                notifyItemRangeRemoved(1, removedCount)
            }
        } else if (items.size > 1) {
            // Counts the rows the update occupies. It grows by one below when a title has to be
            // inserted at index 1.
            var itemCount = item.marketItems.size
            // previousCount counts only item rows, so the range arithmetic below compares item
            // rows with the new item count.
            val previousCount = items.count { it is Market24hItem }
            val isTitleExists = items.any { it is Market24hTitle }
            // With a title present, items start at 2. Without one, the title is inserted at 1 and
            // counted in itemCount, so the reported ranges begin at 1 and cover the title too.
            val startPosition = if (isTitleExists) {
                2
            } else {
                itemCount++
                items.add(1, item.marketTitle)
                1
            }

            // Remove possible items and append newly provided items
            items.removeAll { it is Market24hItem }
            items.addAll(2, item.marketItems)

            // Positions shared by the old and new lists are reported as changed, and the surplus
            // as inserted or removed. Example: title present, 3 old and 5 new items gives
            // positions 2 to 4 changed and 2 inserted at 5. Example: no title, 0 old and 2 new
            // gives itemCount 3, nothing changed and 3 inserted at 1.
            notifyItemRangeChanged(startPosition, minOf(previousCount, itemCount))
            if (itemCount > previousCount) {
                notifyItemRangeInserted(startPosition + previousCount, itemCount - previousCount)
            } else if (previousCount > itemCount) {
                notifyItemRangeRemoved(startPosition + itemCount, previousCount - itemCount)
            }
        }
    }

    /**
     * Showing appends the banner only once. Hiding removes every swap row.
     */
    fun updateSwapShow(show: Boolean) {
        if (show) {
            val isShown = items.any { it is MarketSwap }
            if (!isShown) {
                items.add(MarketSwap(show))
                notifyItemRangeInserted(items.size - 1, 1)
            }
        } else {
            val isRemoved = items.removeAll { it is MarketSwap }
            if (isRemoved) {
                // After removal, items.size equals the old last index, which is where showing
                // appended the banner.
                notifyItemRangeRemoved(items.size, 1)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Type numbers must match the branches in onCreateViewHolder. A position out of range or an
     * unknown class falls back to 0, the totals layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items.getOrNull(position)
        return when {
            item is TotalContent -> 0
            item is Market24hTitle -> 1
            item is Market24hItem -> 2
            item is MarketSwap -> 3
            else -> 0
        }
    }

    /**
     * View type 0 and any unlisted type inflate the totals layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val binding = MarketTitleBinding.inflate(layoutInflater, parent, false)
                Market24hTitleViewHolder(binding)
            }
            2 -> {
                val binding = MarketItemBinding.inflate(layoutInflater, parent, false)
                Market24hItemViewHolder(binding)
            }
            3 -> {
                val binding = MarketSwapBinding.inflate(layoutInflater, parent, false)
                MarketSwapViewHolder(binding)
            }
            else -> {
                val binding = TotalContentBinding.inflate(layoutInflater, parent, false)
                TotalContentViewHolder(binding)
            }
        }
    }

    /**
     * The casts rely on getItemViewType having picked the holder from the same row class at this
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TotalContentViewHolder -> holder.bind(items[position] as TotalContent)
            is Market24hTitleViewHolder -> holder.bind(items[position] as Market24hTitle)
            is Market24hItemViewHolder -> holder.bind(items[position] as Market24hItem)
            is MarketSwapViewHolder -> holder.bind(items[position] as MarketSwap)
        }
    }

    private inner class TotalContentViewHolder(
        private val binding: TotalContentBinding
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Fiat texts wrap the formatted amount in the common_token_format_without_space string
         * resource, while crypto texts use the RAW format. Pending amounts pass useSign = false.
         */
        fun bind(item: TotalContent) {
            with(binding) {
                totalCryptoText.text = MoneyFormatter.formatAmount(
                    root.context,
                    item.totalCryptoAmount,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.RAW,
                    isAutoAdjust = true,
                    nullValue = !item.showAmount
                )
                totalFiatText.text = itemView.context.getString(
                    R.string.common_token_format_without_space,
                    MoneyFormatter.formatAmount(
                        root.context,
                        item.totalFiatAmount,
                        currencyType = MoneyFormatter.CurrencyType.FIAT,
                        isAutoAdjust = true,
                        nullValue = !item.showAmount
                    )
                )

                currencyCodeText.text = item.currencyCode

                availableCryptoText.text = MoneyFormatter.formatAmount(
                    root.context,
                    item.availableCryptoAmount,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.RAW,
                    isAutoAdjust = true,
                    nullValue = !item.showAmount
                )
                availableFiatText.text = itemView.context.getString(
                    R.string.common_token_format_without_space,
                    MoneyFormatter.formatAmount(
                        root.context,
                        item.availableFiatAmount,
                        currencyType = MoneyFormatter.CurrencyType.FIAT,
                        isAutoAdjust = true,
                        nullValue = !item.showAmount
                    )
                )

                onOrdersCryptoText.text = MoneyFormatter.formatAmount(
                    root.context,
                    item.onOrdersCryptoAmount,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.RAW,
                    isAutoAdjust = true,
                    nullValue = !item.showAmount
                )
                onOrdersFiatText.text = itemView.context.getString(
                    R.string.common_token_format_without_space,
                    MoneyFormatter.formatAmount(
                        root.context,
                        item.onOrdersFiatAmount,
                        currencyType = MoneyFormatter.CurrencyType.FIAT,
                        isAutoAdjust = true,
                        nullValue = !item.showAmount
                    )
                )

                pendingCryptoText.text = MoneyFormatter.formatAmount(
                    root.context,
                    item.pendingCryptoAmount,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.RAW,
                    isAutoAdjust = true,
                    useSign = false,
                    nullValue = !item.showAmount
                )
                pendingFiatText.text = itemView.context.getString(
                    R.string.common_token_format_without_space,
                    MoneyFormatter.formatAmount(
                        root.context,
                        item.pendingFiatAmount,
                        currencyType = MoneyFormatter.CurrencyType.FIAT,
                        isAutoAdjust = true,
                        useSign = false,
                        nullValue = !item.showAmount
                    )
                )

                // Pending text turns green for a positive pending amount and red for a negative
                // one. When the amount is zero or null, or the color attribute does not resolve,
                // no color is set here and the text keeps the color it already has.
                when {
                    item.pendingCryptoAmount?.isGreaterThanZero() == true ->
                        itemView.context.resolveColorAttr(R.attr.textColorGreen)
                            ?.let {
                                pendingCryptoText.setTextColor(it)
                                pendingFiatText.setTextColor(it)
                            }
                    item.pendingCryptoAmount?.isLessThanZero() == true ->
                        itemView.context.resolveColorAttr(R.attr.textColorRed)
                            ?.let {
                                pendingCryptoText.setTextColor(it)
                                pendingFiatText.setTextColor(it)
                            }
                }

                // The breakdown is hidden only if available and on-orders are each null or not
                // positive, and pending is null or exactly zero. Example: available 0, on orders
                // null, pending 0 gives GONE. A negative pending amount keeps the breakdown
                // visible.
                val isPrimaryHidden =
                    (item.availableCryptoAmount?.isGreaterThanZero() != true)
                            && (item.onOrdersCryptoAmount?.isGreaterThanZero() != true)
                            && (item.pendingCryptoAmount == null || item.pendingCryptoAmount.isZero())

                val isPrimaryVisibility = if (isPrimaryHidden) View.GONE else View.VISIBLE

                availableDivider.visibility = isPrimaryVisibility
                onOrdersDivider.visibility = isPrimaryVisibility
                // In demo mode the pending divider, title, texts and info icon stay hidden
                // whatever the amounts are. The other rows follow isPrimaryVisibility.
                pendingDivider.visibility = if (PoloniexApplication.application.isDemo) {
                    View.GONE
                } else {
                    isPrimaryVisibility
                }
                availableTitle.visibility = isPrimaryVisibility
                availableCryptoText.visibility = isPrimaryVisibility
                availableFiatText.visibility = isPrimaryVisibility
                availableInfo.visibility = isPrimaryVisibility
                onOrdersTitle.visibility = isPrimaryVisibility
                onOrdersCryptoText.visibility = isPrimaryVisibility
                onOrdersFiatText.visibility = isPrimaryVisibility
                onOrdersInfo.visibility = isPrimaryVisibility
                pendingTitle.visibility = if (PoloniexApplication.application.isDemo) {
                    View.GONE
                } else {
                    isPrimaryVisibility
                }
                pendingCryptoText.visibility = if (PoloniexApplication.application.isDemo) {
                    View.GONE
                } else {
                    isPrimaryVisibility
                }
                pendingFiatText.visibility = if (PoloniexApplication.application.isDemo) {
                    View.GONE
                } else {
                    isPrimaryVisibility
                }
                pendingInfo.visibility = if (PoloniexApplication.application.isDemo) {
                    View.GONE
                } else {
                    isPrimaryVisibility
                }

                // Listeners are set on each bind, so a recycled holder always emits for its
                // current row. Each one emits a ToolTipClickEvent with its own tooltip type.
                availableInfo.setOnClickListener(::onAvailableClick)
                onOrdersInfo.setOnClickListener(::onOnOrdersClick)
                pendingInfo.setOnClickListener(::onPendingClick)
            }
        }

        private fun onAvailableClick(view: View) {
            toolTipClickProcessor.onNext(WalletSpotDetailsOverviewEvent.ToolTipClickEvent(
                toolTipType = WalletSpotDetailsOverviewEvent.ToolTipType.AVAILABLE
            ))
        }

        private fun onOnOrdersClick(view: View) {
            toolTipClickProcessor.onNext(WalletSpotDetailsOverviewEvent.ToolTipClickEvent(
                toolTipType = WalletSpotDetailsOverviewEvent.ToolTipType.ON_ORDERS
            ))
        }

        private fun onPendingClick(view: View) {
            toolTipClickProcessor.onNext(WalletSpotDetailsOverviewEvent.ToolTipClickEvent(
                toolTipType = WalletSpotDetailsOverviewEvent.ToolTipType.PENDING
            ))
        }
    }

    private inner class Market24hTitleViewHolder(
        private val binding: MarketTitleBinding
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * The view-market button is hidden when market is null. Otherwise its label is built from
         * the trade_btn_view_market format with the market string, and a click reports that market
         * and its index.
         */
        fun bind(item: Market24hTitle) {
            val context = itemView.context
            binding.titleText.text = itemView.context.getString(R.string.market_title_variation_24h)
            binding.viewMarketButton.run {
                if (item.market != null) {
                    this.text = context.getString(R.string.trade_btn_view_market, item.market)
                    this.visibility = View.VISIBLE
                    this.setOnClickListener { onViewMarketClick(item, it) }
                } else {
                    this.visibility = View.GONE
                }
            }
        }

        private fun onViewMarketClick(item: Market24hTitle, view: View) {
            viewMarketClickProcessor.onNext(WalletSpotDetailsOverviewEvent.ViewMarketClickEvent(
                market = item.market,
                currentMarketIndex = item.currentMarketIndex
            ))
        }
    }

    private inner class Market24hItemViewHolder(
        private val binding: MarketItemBinding
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills one market row from its CurrencyPair, colors it by the sign of percentChange, then
         * picks the chart, frozen or no-data state from chartData and the frozen flag.
         */
        fun bind(item: Market24hItem) {
            val context = itemView.context
            val currencyPair = item.currencyPair

            binding.quoteCurrencyText.text = currencyPair.quoteCurrency
            // Shows the base currency prefixed with a slash, for example a base of USDT displays
            // as "/USDT".
            binding.baseCurrencyText.text = "/%s".format(currencyPair.baseCurrency)

            binding.lastPriceText.text = MoneyFormatter.formatPrice(
                context,
                currencyPair.last
            )
            binding.percentChangeText.text = NumberFormat
                .formatPercent(currencyPair.percentChange.toDouble())
            // This call overwrites the price text set a few lines above, so the shown price uses
            // the two-argument, signed format.
            binding.lastPriceText.text = MoneyFormatter.formatPrice(
                context,
                currencyPair.last,
                2,
                useSign = true
            )

            when {
                // BigDecimal.compareTo ignores scale, so 0.00 counts as zero. Zero falls in the
                // first branch and is colored green like a gain.
                currencyPair.percentChange.compareTo(BigDecimal.ZERO) >= 0 -> {
                    itemView.context.resolveColorAttr(R.attr.textColorGreen)?.let {
                        binding.percentChangeText.setTextColor(it)
                        binding.lastPriceText.setTextColor(it)
                        binding.lastPriceText.setTypeface(binding.lastPriceText.typeface, Typeface.BOLD)
                    }
                }
                currencyPair.percentChange.compareTo(BigDecimal.ZERO) < 0 -> {
                    itemView.context.resolveColorAttr(R.attr.textColorRed)?.let {
                        binding.percentChangeText.setTextColor(it)
                        binding.lastPriceText.setTextColor(it)
                        binding.lastPriceText.setTypeface(binding.lastPriceText.typeface, Typeface.BOLD)
                    }
                }
            }

            // Chart styling is applied on every bind: no description, touch, axes or legend, and
            // zero minimum offset.
            binding.chart.description.isEnabled = false
            binding.chart.setTouchEnabled(false)
            binding.chart.xAxis.isEnabled = false
            binding.chart.axisLeft.isEnabled = false
            binding.chart.axisRight.isEnabled = false
            binding.chart.legend.isEnabled = false
            binding.chart.setMinOffset(0F)
            val data = item.chartData

            // Chart, no-data and price visibility are reset on every bind, including when chartData is null.
            if (null != data) {
                // A frozen pair shows the frozen message instead of the chart but still shows
                // price and change.
                if (item.currencyPair.isFrozen) {
                    binding.chart.visibility = View.GONE
                    binding.noDataView.visibility = View.VISIBLE
                    binding.noDataText.run {
                        visibility = View.VISIBLE
                        text = itemView.context.getString(R.string.home_msg_frozen)
                    }
                    binding.lastPriceText.visibility = View.VISIBLE
                    binding.percentChangeText.visibility = View.VISIBLE
                } else if (data.dataSets.isNotEmpty()
                    && data.dataSets[0].entryCount > 1
                ) {
                    // A line chart is drawn only when the first data set has at least two entries.
                    // Example: a single candle point falls to the no-data branch, which also hides
                    // price and change.
                    binding.noDataText.visibility = View.GONE
                    binding.noDataView.visibility = View.GONE
                    binding.chart.run {
                        this.data = data
                        visibility = View.VISIBLE
                    }
                    binding.lastPriceText.visibility = View.VISIBLE
                    binding.percentChangeText.visibility = View.VISIBLE
                } else {
                    binding.chart.visibility = View.GONE
                    binding.noDataView.visibility = View.VISIBLE
                    binding.noDataText.run {
                        visibility = View.VISIBLE
                        text = itemView.context.getString(R.string.no_data_available)
                    }
                    binding.lastPriceText.visibility = View.GONE
                    binding.percentChangeText.visibility = View.GONE
                }
            } else {
                // Without chart data, both the chart and the no-data views are hidden and only
                // price and change remain.
                binding.chart.visibility = View.GONE
                binding.noDataView.visibility = View.GONE
                binding.noDataText.visibility = View.GONE
                binding.lastPriceText.visibility = View.VISIBLE
                binding.percentChangeText.visibility = View.VISIBLE
            }

            itemView.setOnClickListener { onMarketItemClick(currencyPair, it) }
        }

        /**
         * Emits the whole CurrencyPair of the tapped row.
         */
        private fun onMarketItemClick(currencyPair: CurrencyPair, view: View) {
            marketItemClickProcessor.onNext(WalletSpotDetailsOverviewEvent.MarketItemClickEvent(
                currencyPair = currencyPair
            ))
        }
    }

    private inner class MarketSwapViewHolder(
        private val binding: MarketSwapBinding
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Colors the potential_eth_fork text wherever it first occurs inside the eth_fork message
         * with a fixed foreground color, and spans exactly that substring.
         */
        fun bind(item: MarketSwap) {
            val swapWithHighlight = itemView.context.getString(R.string.eth_fork)
            val highlight = itemView.context.getString(R.string.potential_eth_fork)

            val spannableString = SpannableStringBuilder(swapWithHighlight)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#00FB6A")),
                swapWithHighlight.indexOf(highlight),
                swapWithHighlight.indexOf(highlight) + highlight.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.messageText.text = spannableString

            binding.swapButton.setOnClickListener(::onSwapClick)
        }

        /**
         * ClearEvent is emitted as a single shared object, so swap clicks carry no payload.
         */
        private fun onSwapClick(view: View) {
            swapClickProcessor.onNext(WalletSpotDetailsOverviewEvent.ClearEvent)
        }

    }
}
