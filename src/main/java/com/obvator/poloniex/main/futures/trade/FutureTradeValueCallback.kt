/*
 * Applies the result of an asynchronous event on the futures trade screen, with `mode` choosing
 * how `target` and the argument are read. Most modes cast `target` to `FutureTradeController` and
 * push the value into its `viewModel()`, its trade form, its order book adapters and the position
 * and order child controllers. Any other mode expects a no-argument function and a `Throwable`.
 * The mode and the argument type must match the branch. A mismatched pair fails with a
 * `ClassCastException` before anything changes.
 */
package com.obvator.poloniex.main.futures.trade

import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.VipDetailBean
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.setFutureCurrentSymbol
import com.obvator.poloniex.main.futures.trade.dialog.DisableFuturePromptDialog
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailController
import com.obvator.poloniex.main.nts.toPerpetualSymbol
import com.obvator.poloniex.main.nts.trade.PrecisionType
import com.obvator.poloniex.main.nts.trade.TradePageParam
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import java.math.BigDecimal
import java.math.BigInteger
import timber.log.Timber

/**
 * `target` is a `FutureTradeController` for modes 0 to 10 and a `Function0<Unit>` for any other
 * mode, so whoever builds the callback must pick both together.
 */
class FutureTradeValueCallback(
    private val target: Any,
    private val mode: Int,
) : (Any?) -> Unit {
    /**
     * Each branch re-declares `target` and casts `p1` to its own type, which shadows the field.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            // Mode 1 takes a Boolean success flag. When it is false, the form keeps its inputs.
            1 -> {
                val target = this.target as FutureTradeController
                val it = p1 as Boolean
                if (it) {
                    target.binding.viewTradeFormContainer.clearInputs()
                    // The new order's position shows once the positions load again.
                    target.futuresPositionController?.takeIf { controller -> controller.view != null }?.onClosePositionSuccess()
                }
            }

            10 -> {
                val target = this.target as FutureTradeController
                val it = p1 as OrderBookListItem
                // Rows showing the "--" placeholder are ignored, so tapping an empty book row
                // leaves the price field unchanged.
                if (it.price != "--") {
                    target.binding.viewTradeFormContainer.setLimitTypeTradePriceWithAnim(it.price)
                }
            }

            5 -> {
                val target = this.target as FutureTradeController
                val it = p1 as VipDetailBean
                target.updateCouponAndSuperTip()
            }

            7 -> {
                val target = this.target as FutureTradeController
                val it = p1 as Boolean
                if (it) {
                    // Mode 7 shows the prompt only on true. False does nothing.
                    DisableFuturePromptDialog(target.binding.root.context).show()
                }
            }

            0 -> {
                val target = this.target as FutureTradeController
                val it = p1 as Int
                // Mode 0 sets a new amount unit flag. It is saved first so the choice outlasts the
                // screen. It is then copied into the view model, the form, positions, orders and
                // the order book.
                target.sharePreference.edit().putInt("future_amount_flag", it).apply()
                target.viewModel().kuMexInfo.amountUnitFlag = it
                // Mode 9 calls this same setter with `true` and updates nothing else.
                target.binding.viewTradeFormContainer.setAmountUnit(it, false)
                val positionController = target.futuresPositionController
                // Positions are only updated while their view is attached. A detached controller
                // keeps its old flag until it reloads.
                if (positionController != null && positionController.view != null) {
                    val positionViewModel = positionController.viewModel
                    val infoMap = positionViewModel.kuMexInfoMap
                    // The cached infos get the flag first, so the copies made below carry it.
                    for (info in infoMap.values) {
                        info.amountUnitFlag = it
                    }
                    // Give every position a fresh copy of its updated contract info
                    for (bean in positionViewModel.positionMap.values) {
                        // A position whose symbol has no cached info keeps its old `kuMexInfo`.
                        val info = infoMap[bean.symbol]
                        if (info != null) {
                            bean.kuMexInfo = info.copy()
                        }
                    }
                    positionViewModel.updateOrderLiveData()
                }
                val orderController = target.futuresOrderController
                if (orderController != null) {
                    val orderViewModel = orderController.viewModel
                    orderViewModel.amountUnitFlag = it
                    // All three order lists are refilled under the new flag before `refreshItems`
                    // redraws them.
                    orderViewModel.fillNormalOrderInfo()
                    orderViewModel.fillTriggerOrderInfo()
                    orderViewModel.fillTpSlOrderInfo()
                    orderViewModel.refreshItems()
                }
                target.sellListAdapterTrade.calcMode = it
                target.buyListAdapterTrade.calcMode = it
                // Each adapter is emptied and then refilled with the rows it shows, so they are
                // built again under the new calcMode. Before the first book both are empty.
                val sells = target.sellListAdapterTrade.currentItems
                val buys = target.buyListAdapterTrade.currentItems
                target.sellListAdapterTrade.setItems(emptyList())
                target.buyListAdapterTrade.setItems(emptyList())
                target.sellListAdapterTrade.setItems(sells)
                target.buyListAdapterTrade.setItems(buys)
                target.updateOrderBookLabels()
            }

            3 -> {
                val target = this.target as FutureTradeController
                val setSymbolFromDeepLink = p1 as TradePageParam
                // The deep link flag is only ever set to true here, never cleared.
                if (setSymbolFromDeepLink.fromSelleZaDeeplink) {
                    target.viewModel().isFromSelleZaDeeplink = true
                }
                // Outside hedge mode, opening from a deep link switches the form to cross margin.
                if (!target.binding.viewTradeFormContainer.isHedgeMode) {
                    val formWidget = target.binding.viewTradeFormContainer
                    if (!formWidget.isHedgeMode) {
                        formWidget.setCrossMode(true)
                    }
                }
                // An empty symbol keeps the current contract. Otherwise the symbol is converted to
                // its perpetual form, made current and saved as the default.
                if (setSymbolFromDeepLink.symbol.isNotEmpty()) {
                    target.viewModel().setCurrentSymbol(setSymbolFromDeepLink.symbol.toPerpetualSymbol())
                    target.sharePreference.setFutureCurrentSymbol(setSymbolFromDeepLink.symbol.toPerpetualSymbol())
                }
            }

            4 -> {
                val target = this.target as FutureTradeController
                val it = p1 as Int
                // Mode 4: a value of 0 reloads the VIP detail. Any value refreshes the tips.
                if (it == 0) {
                    target.viewModel().loadVipDetail()
                }
                target.updateCouponAndSuperTip()
            }

            8 -> {
                val target = this.target as FutureTradeController
                val it = p1 as OrderBookListItem
                if (it.price != "--") {
                    target.binding.viewTradeFormContainer.setLimitTypeTradePriceWithAnim(it.price)
                }
            }

            6 -> {
                val target = this.target as FutureTradeController
                val it = p1 as Boolean
                // Mode 6 carries the login state. A null contract status is treated as "Open" in
                // both branches.
                target.binding.viewTradeFormContainer.haveLogin = it
                if (it) {
                    target.updateSymbolState(target.viewModel().kuMexInfo.status ?: "Open")
                    target.viewModel().loadVipDetail()
                } else {
                    // On logout the tab titles fall back to the plain strings and the form's cross
                    // leverage is reset to 5.
                    target.binding.tabLayout.getTabAt(0)?.text =
                        target.context.getString(R.string.positions)
                    target.binding.tabLayout.getTabAt(1)?.text =
                        target.context.getString(R.string.open_orders)
                    target.updateSymbolState(
                        target.viewModel().kuMexInfo.status ?: "Open"
                    )
                    target.binding.viewTradeFormContainer.setCurrentCrossLeverage(5)
                }
                target.updateCouponAndSuperTip()
            }

            2 -> {
                val target = this.target as FutureTradeController
                val it = p1 as KuMexInfo
                val binding = target.binding
                // Mode 2 runs when new contract info arrives. It ends any pull-to-refresh, then
                // points the order and attached position lists at the view model's symbol.
                binding.pullToRefresh.finishRefresh()
                target.futuresOrderController?.setSymbol(target.viewModel().kuMexInfo.symbol)
                val positionController = target.futuresPositionController
                if (positionController != null) {
                    val symbol = target.viewModel().kuMexInfo.symbol
                    if (positionController.view != null) {
                        val positionViewModel = positionController.viewModel
                        positionViewModel.currentSymbol = symbol
                        positionViewModel.updateOrderLiveData()
                    }
                }
                // Resetting to level 0 makes the first precision option the selected one below.
                target.currentLevel = 0
                binding.tvCurrentSymbol.text = it.showSymbol(binding.root.context)
                // The form's current unit flag is written into the info before the info is handed
                // to the form, so a symbol switch keeps the user's unit.
                target.viewModel().kuMexInfo.amountUnitFlag = binding.viewTradeFormContainer.amountUnitFlag
                binding.viewTradeFormContainer.kuMexInfo = target.viewModel().kuMexInfo
                target.updateOrderBookLabels()
                // The precision options come from the comma-separated `pxScale`. If that is null
                // or empty, they come from `tSz` with trailing zeros stripped, and otherwise from
                // "1". For example, "0.1,1,10" gives three options, and a `tSz` of 0.0100 gives
                // the single option "0.01". A zero `tSz` is rebuilt with scale 0 so that it prints
                // as "0".
                val scaleList =
                    (target.viewModel().kuMexInfo.pxScale?.takeIf { it.isNotEmpty() } ?: target.viewModel().kuMexInfo.tSz?.let {
                        if (it.signum() == 0) {
                            BigDecimal(BigInteger.ZERO, 0)
                        } else {
                            it.stripTrailingZeros()
                        }
                    }?.toPlainString() ?: "1").split(",")
                val list: MutableList<PrecisionType> = mutableListOf()
                scaleList.forEachIndexed { index, s ->
                    list.add(PrecisionType(index == target.currentLevel, s))
                }
                // `split` always returns at least one element, so `list[0]` exists even if nothing
                // is marked selected.
                val name = (list.firstOrNull { it.selected } ?: list[0]).displayName
                binding.tvSelectScale.text = name
                target.viewModel().orderBookLevel = name
                target.sellLevelSheet?.setItems(ArrayList(list))
                // The book's rate is the absolute contract value. It defaults to "1" when `ctVal`
                // is null.
                target.sellListAdapterTrade.rate = target.viewModel().kuMexInfo.ctVal?.abs().decimalOrDefault("1")
                target.buyListAdapterTrade.rate = target.viewModel().kuMexInfo.ctVal?.abs().decimalOrDefault("1")
                // `priceScale` takes the amount precision and becomes the total column's precision
                // for both adapters.
                target.viewModel().priceScale = target.viewModel().kuMexInfo.contractAmountPrecision()
                target.sellListAdapterTrade.amountPrecision =
                    target.viewModel().kuMexInfo.contractAmountPrecision()
                target.buyListAdapterTrade.amountPrecision =
                    target.viewModel().kuMexInfo.contractAmountPrecision()
                target.sellListAdapterTrade.pricePrecision = target.viewModel().kuMexInfo.contractPricePrecision()
                target.buyListAdapterTrade.pricePrecision = target.viewModel().kuMexInfo.contractPricePrecision()
                target.sellListAdapterTrade.totalPrecision = target.viewModel().priceScale
                target.buyListAdapterTrade.totalPrecision = target.viewModel().priceScale
                target.sellListAdapterTrade.calcMode = target.viewModel().kuMexInfo.amountUnitFlag
                target.buyListAdapterTrade.calcMode = target.viewModel().kuMexInfo.amountUnitFlag
                // The group type is reapplied after all precisions and the calc mode are set, so
                // the book regroups with the new contract's values.
                target.applyOrderBookGroupType(target.orderBookGroupType)
                target.updateSymbolState(it.status ?: "Open")
                binding.symbolChartTitle.apply {
                    text = StringBuilder("${it.showSymbol(binding.root.context)} ").apply {
                        append(target.context.getString(R.string.charts_tab))
                    }
                }
                // The chart area is popped to its root and then replaced by a detail controller
                // for the new symbol. A null symbol is passed as "".
                if (target.childRouter?.hasRootController() == true) {
                    target.childRouter?.popToRoot()
                }
                if (target.childRouter != null) {
                    target.childRouter?.setRoot(
                        RouterTransaction.with(
                            FuturesMarketDetailController(
                                target.router,
                                target.viewModel().kuMexInfo.symbol ?: "",
                                true
                            )
                        )
                    )
                }
            }

            9 -> {
                val target = this.target as FutureTradeController
                val it = p1 as Int
                target.binding.viewTradeFormContainer.setAmountUnit(it, true)
            }

            else -> {
                // Any unlisted mode treats `p1` as an error. It logs the message at debug level
                // and then runs the supplied function.
                val target = this.target as Function0<Unit>
                val it = p1 as Throwable
                Timber.d(it.localizedMessage)
                target.invoke()
            }
        }
    }
}
