/*
 * Applies the spot trade screen's events to its controller, view model and bound layout. Each
 * instance is built with a fixed index, and invoke casts its one untyped payload to the type that
 * index expects. A payload of another type fails at that cast. Many branches share mutable
 * controller fields. isDataLoaded, isAutoBorrowEnabled, isLoggedIn and shouldReload are written by
 * one branch and read by another, so the order in which events arrive decides what is shown. For
 * example, a symbol change through branch 15 resets state that the symbol info in branch 18 then
 * fills in again.
 */
package com.obvator.poloniex.main.nts.trade

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.cms.CmsActivityBanner
import com.velrivex.poloniex.domain.model.MarginRiskLevel
import com.velrivex.poloniex.domain.model.NTSRecentTrade
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.model.SpotFeeRateInfo
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.TradeType
import com.velrivex.poloniex.domain.utils.formatLastPrice
import com.velrivex.poloniex.domain.utils.signedPercent2
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradeNtsControllerBinding
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.extensions.setTradepageCurrentSymbol
import com.obvator.poloniex.main.futures.trade.openUri
import com.obvator.poloniex.main.nts.EMPTY_MARKET_PAIR
import com.obvator.poloniex.main.nts.findPricePair
import com.obvator.poloniex.main.nts.markets.NTSMarketDetailController
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import com.obvator.poloniex.main.nts.trade.bean.PlaceOrderResult
import com.obvator.poloniex.main.nts.trade.dialog.TradeBottomTipDialog
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.obvator.poloniex.main.nts.trade.viewmodel.RepositoryCallSubscriber
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeViewModelHandler
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

@Suppress("LocalVariableName")
class TradeNtsCallback(private val controller: TradeNtsController, private val index: Int) :
    (Any?) -> Unit {

    /**
     * Read through the controller on every access instead of being cached, so it always follows
     * the binding the controller holds at that moment.
     */
    private val binding: TradeNtsControllerBinding
        get() = controller.binding

    @SuppressLint("SetTextI18n")
    override fun invoke(p1: Any?) {
        // Indexes 0 to 28 have their own branches. Any other index falls to the else branch, which
        // treats the payload as a banner list.
        when (index) {
            0 -> {
                // Symbol selection. Clearing priceFilter to the empty string makes the next
                // precision list, handled in branch 25, check its first entry as the default.
                val symbol = p1 as String
                controller.viewModel.priceFilter = ""
                controller.viewModel.errorEvent.value = symbol
                controller.viewModel.subscribeRecentOrders()
                // Stores the symbol as the trade page's current symbol. onPageParamChanged repeats
                // these steps but does not clear priceFilter.
                controller.sharePreference.setTradepageCurrentSymbol(symbol)
            }
            1 -> {
                // The count is appended in parentheses with no space. For example, size 3 gives
                // the open_orders string followed by "(3)".
                val size = p1 as Int
                binding.tabLayout.getTabAt(0)?.text =
                    binding.root.context.getString(R.string.open_orders) + "($size)"
            }
            2 -> {
                val updatedSortMode = p1 as Int
                controller.viewModel.sortMode = updatedSortMode
            }
            3 -> {
                // shouldReload acts as the side flag. onPageParamChanged sets it from
                // params.isBuy, and when it is true the available and max labels use the quote
                // currency. It is assigned before updateBorrowSupport runs and before refreshEvent
                // is published.
                val isLongAction = p1 as Boolean
                controller.viewModel.shouldReload = isLongAction
                controller.updateBorrowSupport(controller.viewModel.currencies.value)
                controller.viewModel.refreshEvent.value = isLongAction
            }
            4 -> {
                val banner = p1 as CmsActivityBanner
                // A banner with an empty link neither opens anything nor records an event.
                if (banner.link.isNotEmpty()) {
                    banner.link.openUri(controller.navigationManager)

                    // The product tag is "margin" only when notifyEvent holds exactly true. A null
                    // or false value gives "spot". Branch 18 applies the same rule.
                    DataAnalysis.trackEvent("appClick_spot",
                        mapOf("product" to if (controller.viewModel.notifyEvent.value == true) "margin" else "spot",
                            "button_name" to "waist-advertisement",
                            "elementId" to banner.key)
                    )
                }
            }
            5 -> {
                val message = p1 as String
                // Hides the loading view first so the failure toast is not shown over a spinner.
                binding.loadingView.hide()
                PoloToast.showResource(binding.root.context,
                    textId = R.string.network_error,
                    iconId = R.drawable.design_svg_polotoast_negative)
            }
            6 -> {
                // The cast is unchecked because generic types are erased at runtime, so a map with
                // other element types is only caught when its entries are read.
                val rateMap = p1 as Map<String, String>
                binding.spotTradeForm.spotBorrowRateMap = rateMap
            }
            7 -> {
                // A null payload is passed straight through and clears the fee-rate info on the
                // form.
                val feeRateInfo = p1 as SpotFeeRateInfo?
                binding.spotTradeForm.spotFeeRateInfo = feeRateInfo
            }
            8 -> {
                val visible = p1 as Boolean
                binding.spotTradeForm.setSuperLabel(visible)
            }
            9 -> {
                // findPricePair returns EMPTY_MARKET_PAIR when no ticker matches. In that case the
                // earlier marketFilterEvent value and sellPriceState are left in place rather than
                // cleared.
                val tickers = p1 as List<SymbolTicker>
                val buyState =
                    tickers.findPricePair(controller.viewModel.selectedCurrency, controller.viewModel.quoteCurrency)
                val sellState =
                    tickers.findPricePair(controller.viewModel.selectedCurrency, "USDT")
                // The pair against the current quote currency is published through
                // marketFilterEvent, while the USDT pair is kept in sellPriceState.
                if (buyState != EMPTY_MARKET_PAIR) controller.viewModel.marketFilterEvent.value =
                    buyState
                if (sellState != EMPTY_MARKET_PAIR) controller.sellPriceState =
                    tickers.findPricePair(controller.viewModel.selectedCurrency, "USDT")
            }
            10 -> {
                // The !! operator throws a NullPointerException if the payload is null.
                val currency = p1 as String?
                binding.spotTradeForm.currentFiatCurrency = currency!!
            }
            11 -> {
                val enabled = p1 as Boolean
                // A true flag marks the user logged in and starts the per-user feeds. A false flag
                // clears user-specific state and shows "--" placeholders.
                if (enabled) {
                    // isLoggedIn takes the incoming flag and is passed to setHaveLogin at
                    // 173.
                    controller.isLoggedIn = true
                    // Asset and ticker polling start before the recent orders, VIP detail and user
                    // state requests.
                    controller.viewModel.startAssetPolling()
                    controller.viewModel.startTickerPolling()
                    val model = controller.viewModel
                    controller.viewModel.subscribeRecentOrders()
                    controller.viewModel.getUserVipDetail()
                    controller.viewModel.subscribeUserState()
                } else {
                    // This is cleared before the shared lines after the if/else, which copy it
                    // into the form's haveLogin.
                    controller.isLoggedIn = false
                    controller.viewModel.dialogEvent.value = null
                    controller.viewModel.userState.value = null
                    controller.viewModel.vipLevelEvent.value = false
                    // "--" is what the available label below is built from, so the logged-out view
                    // shows no balance.
                    controller.baseAvailableAmount = "--"
                    controller.quoteAvailableAmount = "--"
                    binding.spotTradeForm.currentBaseCurrencyAvailable = "--"
                    binding.spotTradeForm.currentQuotePairAvailable = "--"
                    controller.viewModel.redemptionEvent.value = null

                    val tvAvailable: TextView = binding.spotTradeForm.viewAvailableAmountLabelTV
                    // The side decides which amount and currency are shown. With shouldReload true
                    // and quote currency USDT, the label reads "-- USDT".
                    val amount: String = if (controller.viewModel.shouldReload) {
                        controller.quoteAvailableAmount
                    } else {
                        controller.baseAvailableAmount
                    }
                    val currencyName: String = if (controller.viewModel.shouldReload) {
                        controller.viewModel.quoteCurrency
                    } else {
                        controller.viewModel.baseCurrency
                    }
                    val titleString = "$amount $currencyName"
                    tvAvailable.text = titleString

                    // Turns the margin switch off as part of logging out.
                    binding.marginSwitch.setIsChecked(false)
                    val model = controller.viewModel
                    // Each polling flag is lowered before its CompositeDisposable is cleared.
                    // clear() disposes the current subscriptions but leaves the container usable
                    // for a later start.
                    model.isPollingAssets = false
                    model.assetDisposables.clear()
                    model.isPollingTicker = false
                    model.tickerDisposables.clear()
                    // The subscription made from RepositoryCallSubscriber with index 6 is kept in
                    // miscDisposables, so it is disposed together with that group.
                    model.miscDisposables.add(
                        Observable.create(RepositoryCallSubscriber(model, 6)).subscribe()
                    )
                    controller.viewModel.subscribeRecentOrders()
                }
                // Both branches end here, so the form's login state and the buy/sell button always
                // follow the isLoggedIn value just set.
                binding.spotTradeForm.haveLogin = controller.isLoggedIn
                controller.updateBuyOrSellButton()
            }
            12 -> {
                val tradeResult = p1 as PlaceOrderResult
                // For a normal order, the inputs, focus and quarter progress are reset, open
                // orders are fetched again, and a success dialog is shown. Any other result shows
                // a failure dialog carrying the result's message.
                val dialog = if (tradeResult.isNormalOrder) {
                    binding.spotTradeForm.binding.run {
                        viewTradePriceET.currentText = ""
                        viewPriceTotalTV.text = ""
                        viewStopPriceET.currentText = ""
                        animatedInput.clear()
                        viewTradeAmountET.currentText = ""

                        viewTradePriceET.clearFocus()
                        viewPriceTotalTV.clearFocus()
                        viewStopPriceET.clearFocus()

                        viewQuarterProgressBar.updateProgress(0f, false)
                        // While this is true, onOrderBookUpdate does not auto-fill the emptied
                        // price field with the best book price.
                        controller.isAutoBorrowEnabled = true
                    }

                    controller.tradeOrderController.viewModel.fetchOpenOrders()

                    TradeBottomTipDialog(binding.root.context,
                        binding.root.context.getString(R.string.trade_place_order_success), true)
                } else TradeBottomTipDialog(binding.root.context, tradeResult.message, false)
                dialog.show()
            }
            13 -> {
                // Setting isDataLoaded stops onTickerUpdate from writing the ticker close into
                // tvLastPrice. From then on, the last trade owns that text.
                val trades = p1 as List<NTSRecentTrade>
                controller.isDataLoaded = true
                // Only the last element of the list is used. An empty list changes nothing except
                // isDataLoaded.
                val trade = trades.lastOrNull()
                if (trade != null) {
                    // Formatted with secondTagVisibility, which branch 18 sets from the symbol's
                    // priceScale.
                    binding.tvLastPrice.text =
                        trade.price.toDouble().formatLastPrice(controller.secondTagVisibility)
                    controller.placeholderValue = trade.price
                    binding.spotTradeForm.latestSymbolPrice = controller.placeholderValue
                    // valueOf throws an IllegalArgumentException if takerSide is not exactly an
                    // enum constant name. A buy taker colours the price green and a sell taker
                    // red.
                    val takerColor = when (TradeType.valueOf(trade.takerSide)) {
                        TradeType.Buy -> R.attr.design_grnTextColor
                        TradeType.Sell -> R.attr.design_redTextColor
                    }
                    val color = getThemeColorOrNull(binding.root.context, takerColor)
                    // The colour is applied only when the theme attribute resolves, so otherwise
                    // the previous colour stays.
                    if (color != null) binding.tvLastPrice.setTextColor(color)
                }
            }
            14 -> {
                val success = p1 as Boolean
                PoloToast.showResource(binding.root.context,
                    textId = if (success) R.string.trade_cancel_order_success else R.string.trade_cancel_order_error,
                    iconId = if (success) R.drawable.design_ic_toast_success else R.drawable.design_ic_toast_error)
            }
            15 -> {
                val tradeSymbol = p1 as String
                // Accepts only a symbol with exactly one underscore that is neither first nor
                // last. "BTC_USDT" passes, while "BTCUSDT", "_BTC", "BTC_" and "A_B_C" are ignored
                // without any change.
                if (tradeSymbol.contains("_") && tradeSymbol.count { "_".contains(it) } <= 1 &&
                    tradeSymbol.indexOf("_") != 0 && tradeSymbol.indexOf("_") != (tradeSymbol.length - 1)
                ) {
                    // Resets per-symbol state before switching. Balances become "0", borrow
                    // support and form assets become null, and the cached order books are dropped.
                    controller.viewModel.priceFilter = ""
                    controller.quoteAvailableAmount = "0"
                    controller.baseAvailableAmount = "0"
                    controller.viewModel.baseSupportBorrow = null
                    controller.viewModel.quoteSupportBorrow = null
                    binding.spotTradeForm.baseCurrencyAsset = null
                    binding.spotTradeForm.quoteCurrencyAsset = null
                    // With isDataLoaded false, tickers may write the last price again until trades
                    // for the new symbol arrive in branch 13.
                    controller.isDataLoaded = false
                    controller.isAutoBorrowEnabled = false
                    controller.viewModel.lastOrderBooks = null
                    // Holds "NORMAL" until the symbol info in branch 18 replaces it with
                    // symbolInfo.state.
                    controller.maintenanceState = "NORMAL"
                    // The check above guarantees exactly two parts. "BTC_USDT" gives base "BTC"
                    // and quote "USDT".
                    val currencyPair = tradeSymbol.split("_")
                    controller.viewModel.baseCurrency = currencyPair[0]
                    controller.viewModel.quoteCurrency = currencyPair[1]

                    binding.spotTradeForm.currentBaseCurrency = controller.viewModel.baseCurrency
                    binding.spotTradeForm.currentQuoteCurrency = controller.viewModel.quoteCurrency

                    // Order book column headers show price in the quote currency and amount in the
                    // base, for example "(USDT)" and "(BTC)".
                    binding.orderBookPriceUnit.text = "(${controller.viewModel.quoteCurrency})"
                    binding.orderBookAmountUnit.text = "(${controller.viewModel.baseCurrency})"

                    // "BTC/USDT" style text is reused for the form's symbol field, the symbol
                    // title and the chart title below.
                    controller.viewModel.lastQuery = "${controller.viewModel.baseCurrency}/${controller.viewModel.quoteCurrency}"
                    binding.spotTradeForm.symbolDisplayField = controller.viewModel.lastQuery
                    binding.tvSymbol.text = controller.viewModel.lastQuery

                    // Move the ticker subscription over to the new symbol
                    val model = controller.viewModel
                    // The old ticker is unsubscribed only if a previous pair exists and the model
                    // is attached. currencyPair is assigned before polling restarts.
                    if (model.currencyPair.isNotEmpty() && model.isAttached) {
                        model.unsubscribeTicker()
                    }
                    model.currencyPair = tradeSymbol
                    if (model.isAttached) {
                        model.startTickerPolling()
                    }
                    // Asset polling stops here. Branch 18 restarts it only when the user is logged
                    // in.
                    model.isPollingAssets = false
                    model.assetDisposables.clear()
                    // loadingEvent becomes true exactly when the new pair is among the cached
                    // FavoriteBean items, and false otherwise.
                    model.loadingEvent.value =
                        model.cachedItems.filterIsInstance<FavoriteBean>().firstOrNull { it.symbol == model.currencyPair } != null

                    binding.spotTradeForm.currentSymbolField = tradeSymbol
                    binding.spotTradeForm.viewTradeMarketPriceTV.text = binding.root.context.getString(
                        R.string.trade_market_price_with_unit,
                        controller.viewModel.quoteCurrency
                    )
                    // The price and stop-price inputs get a localized hint and the quote currency
                    // as their flag text. The font is applied only if getFont returns one.
                    binding.spotTradeForm.viewTradePriceET.apply {
                        setHintText(controller.binding.root.context.getString(R.string.design_price))
                        setFlagText(controller.viewModel.quoteCurrency)
                        ResourcesCompat.getFont(controller.binding.root.context,
                            R.font.design_sourcesans3_regular)?.let {
                            setFlagFont(it)
                        }
                    }
                    binding.spotTradeForm.viewStopPriceET.apply {
                        setHintText(controller.binding.root.context.getString(R.string.stop_price_label))
                        setFlagText(controller.viewModel.quoteCurrency)
                        ResourcesCompat.getFont(controller.binding.root.context,
                            R.font.design_sourcesans3_regular)?.let {
                            setFlagFont(it)
                        }
                    }
                    // The total field's hint names the quote currency.
                    binding.spotTradeForm.viewPriceTotalTV.hint =
                        binding.root.context.getString(R.string.total_currency_label,
                            controller.viewModel.quoteCurrency)

                    binding.spotTradeForm.viewQuarterProgressBar.updateProgress(0f, true)

                    // Both top notices are hidden for the new symbol. Branch 20 decides again
                    // whether the delisting notice appears.
                    binding.clTopDelistingContainer.visibility = View.GONE
                    binding.clTopTemporarilyDisabledContainer.visibility = View.GONE

                    // Favorites are delivered on the main thread to TradeViewModelHandler with
                    // index 1. Errors are only printed, and the subscription is tied to
                    // model.disposables.
                    model.newTradeSystemRepository.listFavorites()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ TradeViewModelHandler(model, 1).invoke(it) }, { it.printStackTrace() })
                        .addTo(model.disposables)

                    // The market filter is derived again only when a ticker list is already
                    // cached, using the new quote currency.
                    val tickerList = controller.viewModel.marketListEvent.value
                    val selectedCurrency = controller.viewModel.selectedCurrency
                    val quoteCurrency = controller.viewModel.quoteCurrency
                    if (!tickerList.isNullOrEmpty()) {
                        controller.viewModel.marketFilterEvent.value =
                            tickerList.findPricePair(selectedCurrency, quoteCurrency)
                    }

                    binding.spotTradeForm.tvRepayThisTime.text = "0 ${
                        if (controller.viewModel.shouldReload) controller.viewModel.baseCurrency
                        else controller.viewModel.quoteCurrency
                    }"

                    // With shouldReload true, the available, max and borrow texts use the quote
                    // currency and repay uses the base. Otherwise they swap, for example "-- BTC",
                    // "0 BTC" and repay "0 USDT".
                    if (controller.viewModel.shouldReload) {
                        binding.spotTradeForm.viewAvailableAmountLabelTV.text =
                            "-- ${controller.viewModel.quoteCurrency}"
                        binding.spotTradeForm.tvMaxAvailable.text =
                            "0 ${controller.viewModel.quoteCurrency}"
                        binding.spotTradeForm.tvBorrowThisTime.text =
                            "0 ${controller.viewModel.quoteCurrency}"
                        binding.spotTradeForm.tvRepayThisTime.text =
                            "0 ${controller.viewModel.baseCurrency}"
                    } else {
                        binding.spotTradeForm.tvRepayThisTime.text =
                            "0 ${controller.viewModel.quoteCurrency}"
                        binding.spotTradeForm.viewAvailableAmountLabelTV.text =
                            "-- ${controller.viewModel.baseCurrency}"
                        binding.spotTradeForm.tvMaxAvailable.text =
                            "0 ${controller.viewModel.baseCurrency}"
                        binding.spotTradeForm.tvBorrowThisTime.text =
                            "0 ${controller.viewModel.baseCurrency}"
                    }

                    binding.tvChartTitle.text =
                        "${controller.viewModel.lastQuery} ${binding.root.context.getString(R.string.charts_tab)}"

                    // Update chart
                    controller.childRouter?.apply {
                        if (hasRootController()) popCurrentController()
                        if (!hasRootController()) {
                            this.setRoot(RouterTransaction.with(NTSMarketDetailController(
                                controller.router,
                                controller.viewModel.currencyPair,
                                false,
                                false,
                                true)))
                        }
                    }
                }
            }
            16 -> {
                val isVisible = p1 as Boolean
                // Only a true flag triggers loadInitialData. False does nothing.
                if (isVisible) controller.loadInitialData()
            }
            17 -> controller.isPageVisible = p1 as Boolean
            18 -> {
                // Applies the symbol's trading limits to the form and both order book adapters,
                // then starts the symbol's trade feed.
                val symbolInfo = p1 as SymbolInfo
                binding.loadingView.hide()
                // A missing market buy or sell percent limit falls back to "0.0".
                binding.spotTradeForm.marketBuyPriceMaxPercent =
                    symbolInfo.tradeLimit.marketBuyPriceMaxPercent ?: "0.0"
                binding.spotTradeForm.marketSellPriceMaxPercent =
                    symbolInfo.tradeLimit.marketSellPriceMaxPercent ?: "0.0"
                binding.spotTradeForm.etActivationPrice.setFlagText(symbolInfo.quoteCurrencyName)
                // firstTagVisibility holds quantityScale, secondTagVisibility holds priceScale and
                // thirdTagVisibility holds amountScale. Price formatting elsewhere in this class
                // reads secondTagVisibility.
                controller.firstTagVisibility = symbolInfo.tradeLimit.quantityScale.toInt()
                controller.secondTagVisibility = symbolInfo.tradeLimit.priceScale.toInt()
                binding.spotTradeForm.priceScale = controller.secondTagVisibility
                binding.spotTradeForm.quantityScale = controller.firstTagVisibility
                controller.thirdTagVisibility = symbolInfo.tradeLimit.amountScale.toInt()
                binding.spotTradeForm.totalAmountScale = controller.thirdTagVisibility
                controller.defaultMinBuyAmount = symbolInfo.tradeLimit.minQuantity
                controller.defaultMinSellAmount = symbolInfo.tradeLimit.minAmount
                binding.spotTradeForm.minQuantity = controller.defaultMinBuyAmount
                binding.spotTradeForm.minTotalAmount = controller.defaultMinSellAmount
                // Both adapters get the same amount and price precision.
                controller.buyListAdapterTrade.amountPrecision = controller.firstTagVisibility
                controller.sellListAdapterTrade.apply {
                    amountPrecision = controller.firstTagVisibility
                    pricePrecision = controller.secondTagVisibility
                }
                controller.buyListAdapterTrade.pricePrecision = controller.secondTagVisibility
                // The price is emptied before configureInputs, which lets onOrderBookUpdate fill
                // it again from the book when its other conditions hold.
                binding.spotTradeForm.viewTradePriceET.currentText = ""
                binding.spotTradeForm.configureInputs()
                controller.maintenanceState = symbolInfo.state
                controller.viewModel.subscribeTrades()
                // Asset polling restarts only when isLoggedIn is true, as set by branch 11
                // on the true flag.
                if (controller.isLoggedIn) controller.viewModel.startAssetPolling()
                // The order and asset child controllers are moved to the same symbol.
                controller.tradeOrderController.updateSymbol(symbolInfo.symbol)
                controller.tradeAssetsController.setSymbol(symbolInfo.symbol)

                // The tag value comes from controller.getSymbolTag, and the product follows the
                // same margin/spot rule as branch 4.
                DataAnalysis.trackEvent("app_spotTradingPage_show",
                    mapOf("product" to if (controller.viewModel.notifyEvent.value == true) "margin" else "spot",
                        "pair" to symbolInfo.symbol,
                        "tag" to controller.getSymbolTag())
                )
            }
            19 -> {
                val cachedAssets = p1 as List<NtsCurrency>
                controller.updateBorrowSupport(cachedAssets)
            }
            20 -> {
                // A null payload, a delisted currency or an empty delistDate hides the notice.
                val newCurrency = p1 as NewCurrency?
                if (newCurrency != null) {
                    if (!newCurrency.delisted && !newCurrency.delistDate.isNullOrEmpty()) {
                        // delistDate is parsed as a Long, which throws on non-numeric text, and is
                        // formatted as epoch milliseconds in the device locale.
                        binding.tvTopDelistingContent.text =
                            binding.root.context.getString(R.string.upcoming_token_delisting_content,
                                newCurrency.currency,
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                    .format(
                                        newCurrency.delistDate?.toLong()
                                    )
                            )
                        // The delisting notice gives way to the temporarily-disabled and
                        // maintenance notices and stays hidden while either is visible.
                        binding.clTopDelistingContainer.visibility =
                            if (binding.clTopTemporarilyDisabledContainer.visibility == View.VISIBLE ||
                                binding.clTopMaintenanceContainer.visibility == View.VISIBLE)
                                View.GONE
                            else View.VISIBLE

                    } else binding.clTopDelistingContainer.visibility = View.GONE
                } else binding.clTopDelistingContainer.visibility = View.GONE
            }
            21 -> updateMarginOverview(p1)
            22 -> {
                // Balances and borrowed state are refreshed first, then the pair's first and
                // second elements become the base and quote assets. Either may be null.
                val assets = p1 as Pair<*, *>
                controller.updateAvailableBalances()
                controller.updateBorrowedState()
                binding.spotTradeForm.baseCurrencyAsset = assets.first as SpotCurrencyAsset?
                binding.spotTradeForm.quoteCurrencyAsset = assets.second as SpotCurrencyAsset?
            }
            23 -> {
                // With no choose-asset dialog open, only the balances and isAmountLoaded change.
                val isLong = p1 as Boolean
                controller.updateAvailableBalances()
                controller.isAmountLoaded = isLong
                controller.chooseAssetDialog?.apply {
                    // The checkbox and updateBalances are touched only when they differ from the
                    // flag, so repeated equal values cause no extra balance update.
                    if (isLong != binding.cbEarn.isChecked) {
                        updateBalances(isLong)
                        binding.cbEarn.isChecked = isLong
                    }
                    isWarnShown = isLong
                }
            }
            24 -> onTickerUpdate(p1)
            25 -> {
                // An empty list leaves the precision text and sheet as they are.
                val results = p1 as List<String>
                if (results.isNotEmpty()) {
                    val pair = results.map { PrecisionType(false, it) }
                    val currentPrecision = controller.viewModel.priceFilter
                    // Example with results ["0.01", "0.1"]. An empty priceFilter checks "0.01" and
                    // stores it. A priceFilter of "0.1" checks that entry. A priceFilter not in
                    // the list checks nothing, so the text falls back to "0.01" while priceFilter
                    // keeps its old value.
                    if (currentPrecision == "") {
                        pair[0].checked = true
                        controller.viewModel.priceFilter = pair[0].displayName
                        binding.tvPrecision.text = pair.firstOrNull { it.checked }?.displayName ?: pair[0].displayName
                    } else {
                        pair.map { if (it.displayName == currentPrecision) it.checked = true }
                        binding.tvPrecision.text = pair.firstOrNull { it.checked }?.displayName ?: pair[0].displayName
                    }
                    // The sheet receives a new ArrayList that holds the same PrecisionType
                    // objects.
                    controller.precisionTypeBottomSheet.setItems(ArrayList(pair))
                }
            }
            26 -> onOrderBookUpdate(p1)
            27 -> updateFormOverlay(p1)
            28 -> onPageParamChanged(p1)
            else -> {
                // The banner bar stays hidden for the rest of the day once the stored close date
                // equals today's "yyyy-MM-dd" string, which is built in Locale.US so the
                // comparison does not depend on the device locale.
                val banners = p1 as List<CmsActivityBanner>
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                val isClose = controller.sharePreference.getString("banner_close_date_spot_trade", "") == date
                if (banners.isNotEmpty() && !isClose) {
                    controller.bannerAdapter?.submitList(banners)
                    binding.clBanner.visibility = View.VISIBLE
                    // The page indicator appears only with more than one banner.
                    binding.indicator.visibility =
                        if (banners.size > 1) View.VISIBLE else View.GONE
                    binding.indicator.bindWithViewPager(binding.vpBanner)

                    // Exposure is recorded for the first banner's key only.
                    banners.firstOrNull()?.key?.let { params ->
                        DataAnalysis.trackEvent("appspot_resource_exposure", mapOf("elementId" to params))
                    }
                    // Auto-scroll starts only when the bar is shown and is stopped whenever it is
                    // hidden.
                    controller.startAutoScroll()
                } else {
                    binding.clBanner.visibility = View.GONE
                    controller.stopAutoScroll()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateMarginOverview(p1: Any?) {
        // 14400000 ms is 4 hours.
        val MARGIN_DELAY_MILLS = 14400000L
        val updateMarginRadioRunnable = controller.updateMarginRadioRunnable
        val mainHandler = controller.mainHandler
        val overview = p1 as SpotAccountOverview?
        if (overview == null) {
            binding.spotTradeForm.apply {
                tvRepayThisTime.visibility = View.GONE
                tvRepayThisTimeHint.visibility = View.GONE
                flLiquidatingLayer.visibility = View.GONE
                tvPayOff.visibility = View.GONE
                ivPayOffExplain.visibility = View.GONE
            }
            binding.marginRatioView.setNoRatio(binding.root.context.getString(R.string.margin_ratio))
            controller.viewModel.baseSupportBorrow = null
            controller.viewModel.quoteSupportBorrow = null
            controller.isStTagShown = false
            mainHandler.removeCallbacks(updateMarginRadioRunnable)
        } else {
            when (overview.riskLevel) {
                MarginRiskLevel.LIQUIDATING -> {
                    binding.marginRatioView.setLiquidating(binding.root.context.getString(R.string.liquidating))
                    binding.spotTradeForm.flLiquidatingLayer.visibility = View.VISIBLE
                }
                else -> {
                    binding.spotTradeForm.flLiquidatingLayer.visibility = View.GONE
                    // The ratio fraction is scaled to a percent and truncated. For example,
                    // "0.256" becomes 25.
                    binding.marginRatioView.setRatioText((overview.marginRatio.toDouble() * 100).toInt(),
                        binding.root.context.getString(R.string.margin_ratio))
                }
            }
            // isStTagShown keeps repeated overviews from scheduling the runnable again while one
            // is pending.
            if (overview.showLiquidatingDialog) {
                if (!controller.isStTagShown) {
                    controller.isStTagShown = true
                    // set interval
                    val now = System.currentTimeMillis()
                    val lastLaunchTime =
                        controller.sharePreference.getLong("last_margin_tip_interval_launch_time", 0)
                    val delta = now - lastLaunchTime
                    // The delay is 4 hours minus the time since the stored launch time, floored at
                    // zero. A launch 1 hour ago gives 3 hours. A launch 5 hours ago, or a stored
                    // default of 0, gives 0, so the runnable runs at once.
                    mainHandler.postDelayed(
                        updateMarginRadioRunnable,
                        MARGIN_DELAY_MILLS - if (delta > MARGIN_DELAY_MILLS) MARGIN_DELAY_MILLS else delta
                    )
                }
            } else {
                // When the dialog flag drops, the flag is reset and any pending run is cancelled,
                // so a later true flag schedules afresh.
                controller.isStTagShown = false
                mainHandler.removeCallbacks(updateMarginRadioRunnable)
            }

            // Runs after the risk-level branch, so with zero borrowed the no-ratio state replaces
            // the ratio text, including the liquidating text.
            if (abs(overview.totalBorrowed.toDouble()) <= 0)
                binding.marginRatioView.setNoRatio(binding.root.context.getString(R.string.margin_ratio))

            // The assets view model is cleared and reloaded only while that controller is
            // attached.
            controller.tradeAssetsController.apply {
                hasLiquidation = overview.riskLevel == MarginRiskLevel.LIQUIDATING
                if (attached) {
                    viewModel.clear()
                    viewModel.updateAssets()
                }
            }

            // isPriceLoaded takes hasDebt as its value.
            val isPriceLoaded = overview.hasDebt
            controller.isPriceLoaded = isPriceLoaded
            // The warning and a balance update happen only when there is debt and the earn
            // checkbox is checked. Otherwise the warning is hidden.
            controller.chooseAssetDialog?.apply {
                with(binding) {
                    isWarnShown = overview.hasDebt
                    if (overview.hasDebt && cbEarn.isChecked) {
                        clWarn.visibility = View.VISIBLE
                        updateBalances(true)
                    } else {
                        clWarn.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * An empty symbol means no ticker, so the last price, daily change and price input show "--".
     */
    private fun onTickerUpdate(p1: Any?) {
        val symbolTicker = p1 as SymbolTicker
        if (symbolTicker.symbol != "") {
            // The ticker close becomes the form's latest price, just as the last trade does in
            // branch 13.
            controller.placeholderValue = symbolTicker.close
            binding.spotTradeForm.latestSymbolPrice = symbolTicker.close

            val symbolCrossMargin = controller.viewModel.priceEvent.value?.crossMargin
            // Cross-margin symbols format the mark price with secondTagVisibility for both scales.
            // An empty markPrice is passed on as null.
            if (symbolCrossMargin != null && symbolCrossMargin.supportCrossMargin) {
                binding.orderBookMarkPrice.text = binding.root.context.getString(R.string.mark_price_unit,
                    MoneyFormatter.formatCrypto(binding.root.context,
                        symbolTicker.markPrice?.takeUnless { it.isEmpty() }?.toBigDecimal(),
                        controller.secondTagVisibility,
                        controller.secondTagVisibility, true))
            } else if (symbolTicker.markPrice?.isNotEmpty() == true) {
                // Without cross margin, a non-empty mark price is converted through NTSTradeHelper
                // using buyPriceState and the selected currency. Otherwise "--" is shown.
                NTSTradeHelper.setConvertedPrice(binding.orderBookMarkPrice,
                    symbolTicker.markPrice ?: "",
                    controller.buyPriceState,
                    controller.viewModel.selectedCurrency)
            } else binding.orderBookMarkPrice.text = "--"

            binding.tvDailyChange.text = symbolTicker.dailyChange.toDouble().signedPercent2(true)
            // A negative change is coloured red. Zero and positive values are coloured green.
            when {
                symbolTicker.dailyChange.toDouble() < 0 -> {
                    val fallRateColor =
                        getThemeColorOrNull(binding.root.context, R.attr.design_redTextColor)
                    if (fallRateColor != null) binding.tvDailyChange.setTextColor(fallRateColor)
                }
                else -> {
                    val riseRateColor =
                        getThemeColorOrNull(binding.root.context, R.attr.design_grnTextColor)
                    if (riseRateColor != null) binding.tvDailyChange.setTextColor(riseRateColor)
                }
            }

            // The ticker writes the last price only until trades have loaded, after which branch
            // 13 owns it.
            if (!controller.isDataLoaded) binding.tvLastPrice.text =
                symbolTicker.close.toDouble().formatLastPrice(controller.secondTagVisibility)
        } else {
            binding.tvLastPrice.text = "--"
            binding.tvDailyChange.text = "--"
            binding.spotTradeForm.viewTradePriceET.currentText = "--"
        }
        // Set on every ticker, including an empty one, before both guides are requested.
        controller.isGuideReady = true
        controller.showTickerReminderGuide()
        controller.showCrossMarginGuide()
    }

    private fun onOrderBookUpdate(p1: Any?) {
        // The first element is the buy side, the second the sell side, and the third a flag that
        // blocks price auto-fill when true.
        val triple = p1 as Triple<List<OrderBookListItem>, List<OrderBookListItem>, Boolean>

        val buyList = triple.first
        val sellList = triple.second
        controller.buyListAdapterTrade.setItems(buyList)
        controller.sellListAdapterTrade.setItems(sellList)
        binding.spotTradeForm.apply {
            // The best price is the first item of each list, or "--" when the list is empty.
            buyFirstPrice = buyList.firstOrNull()?.price ?: "--"
            sellFirstPrice = sellList.firstOrNull()?.price ?: "--"
        }

        // On the side where shouldReload is true the top sell price is taken, otherwise the top
        // buy price. Entries whose price is "--" are skipped.
        val firstBuyItem = (if (controller.viewModel.shouldReload) sellList else buyList)
            .firstOrNull { it.price != "--" }

        // The price field is filled only while it is empty, auto-borrow is off, the flag is false
        // and the price lock layer is gone. Once filled it is no longer empty, so later books do
        // not overwrite it.
        if (binding.spotTradeForm.viewTradePriceET.currentText.isEmpty() && !controller.isAutoBorrowEnabled &&
            !triple.third && binding.priceLockLayer.visibility == View.GONE
        ) {
            binding.spotTradeForm.viewTradePriceET.currentText = firstBuyItem?.price ?: ""
        }
    }

    private fun updateFormOverlay(p1: Any?) {
        val isLocked = p1 as Boolean
        binding.spotTradeForm.apply {
            val form = this.binding
            // The lock mask and hint follow the flag. The price lock appears only for non-market
            // order types, since a market order has no price to lock.
            if (isLocked) {
                form.lockMaskView.visibility = View.VISIBLE
                form.lockHintView.visibility = View.VISIBLE
                if (isMarketOrderType()) {
                    form.priceLockMask.visibility = View.GONE
                    form.ivPriceLock.visibility = View.GONE
                } else {
                    form.priceLockMask.visibility = View.VISIBLE
                    form.ivPriceLock.visibility = View.VISIBLE
                }
            } else {
                form.lockMaskView.visibility = View.GONE
                form.lockHintView.visibility = View.GONE
                form.priceLockMask.visibility = View.GONE
                form.ivPriceLock.visibility = View.GONE
            }
        }
    }

    private fun onPageParamChanged(p1: Any?) {
        val params = p1 as TradePageParam
        // tradeTypeChangeListener is attached before selectSide, so the side selection happens
        // with that listener in place.
        binding.spotTradeForm.viewTradeTypeContainer.onChangeListener = null
        binding.spotTradeForm.viewTradeTypeContainer.onChangeListener =
            binding.spotTradeForm.tradeTypeChangeListener
        // Sets the side flag from the parameter before selecting the side and publishing the
        // symbol, as branch 0 does except that priceFilter is kept.
        controller.viewModel.shouldReload = params.isBuy
        binding.spotTradeForm.viewTradeTypeContainer.selectSide(params.isBuy)
        controller.viewModel.errorEvent.setOrPostValue(params.symbol)
        controller.sharePreference.setTradepageCurrentSymbol(params.symbol)
        controller.viewModel.subscribeRecentOrders()
    }
}
