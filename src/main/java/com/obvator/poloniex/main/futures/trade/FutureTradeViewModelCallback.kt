/*
 * Feeds results from asynchronous sources into FutureTradeViewModel: kind picks one branch, which
 * casts p0 to the type that source emits and writes the matching view-model fields or LiveData
 * events. Nothing is returned; every effect is a state change or a follow-up call such as
 * loadPositionLevel, loadBalance or onSymbolInfoChanged. Each cast is unchecked, so a callback
 * must be built with the kind that matches its stream, and any kind above 10 treats p0 as a
 * Throwable.
 */
package com.obvator.poloniex.main.futures.trade

import com.velrivex.poloniex.apikumex.exception.ApiException
import com.velrivex.poloniex.domain.future.PositionModeResult
import com.velrivex.poloniex.domain.model.ContractQuotes
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Result
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.extensions.setFutureCurrentSymbol
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.nts.trade.TradePageParam
import java.math.BigDecimal
import timber.log.Timber

class FutureTradeViewModelCallback(val viewModel: FutureTradeViewModel, val kind: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // Posts the number of items in the emitted list, not the list itself.
                viewModel.loadingEvent.value = (p0 as List<*>).size
            }
            1 -> {
                val result = p0 as Result<List<String>>
                if (result is Result.Success) {
                    // True only when some entry equals the current kuMexInfo symbol exactly; an
                    // empty list gives false.
                    viewModel.hasSymbolInList = (result as Result.Success<List<String>>)
                        .value.find { it == viewModel.kuMexInfo.symbol } != null
                    // Contents are replaced in place, so the same symbolList object stays
                    // referenced.
                    viewModel.symbolList.clear()
                    viewModel.symbolList.addAll((result as Result.Success<List<String>>).value)
                } else {
                    Timber.d("listFavorite receive error")
                }
            }
            2 -> {
                viewModel.knownSymbols.apply {
                    clear()
                    addAll(p0 as List<String>)
                }
            }
            3 -> {
                viewModel.loginStateEvent.value = p0 as List<*>?
            }
            4 -> {
                // A null result or any other subtype falls to the empty branch and changes
                // nothing.
                when (val result = (p0 as PositionModeResult?)) {
                    is PositionModeResult.Success -> {
                        viewModel.positionModeEvent.value = result.isOneway
                        // Position level is only loaded for a signed-in user with a symbol chosen;
                        // an empty symbol skips it.
                        if (viewModel.isLoggedIn && viewModel.kuMexInfo.symbol.isNotEmpty()) {
                            viewModel.loadPositionLevel()
                        }
                    }
                    is PositionModeResult.NoLogin -> {
                        // Without a login the mode defaults to true.
                        viewModel.positionModeEvent.value = true
                    }
                    else -> {}
                }
            }
            5 -> {
                val list = p0 as List<ContractQuotes>?
                if (!list!!.isEmpty()) {
                    val quotes = list.first()
                    viewModel.symbolChangeEvent.value = quotes
                    viewModel.symbolPrice.apply {
                        priceChgPct = quotes.dC ?: BigDecimal.ZERO
                        tradePrice = quotes.c ?: BigDecimal.ZERO
                        markPrice = quotes.mPx ?: BigDecimal.ZERO
                        // iPx is text: null or empty gives a null index price, otherwise it is
                        // parsed, so "12.5" becomes 12.5.
                        indexPrice = if (quotes.iPx?.isEmpty() != false) {
                            null
                        } else {
                            quotes.iPx?.let { BigDecimal(it) }
                        }
                    }
                    // The same symbolPrice object is posted after its fields change, so observers
                    // read the updated values.
                    viewModel.markPriceEvent.value = viewModel.symbolPrice
                }
            }
            6 -> {
                p0 as Optional<*>
                viewModel.loginLiveData.apply {
                    (p0.orNull as Customer?)?.let {
                        value = it.businessesStatus?.enableFutures == "1"
                        if (value == true && viewModel.isPageVisible) {
                            viewModel.loadBalance()
                        }
                    }
                }
            }
            7 -> viewModel.refreshEvent.setOrPostValue(p0 as TradePageParam)
            8 -> {
                (p0 as MutableList<KuMexInfo>).let { list ->
                    (list.find { it.symbol == "BTC_USDT_PERP" } ?: list.firstOrNull())
                        ?.let {
                            viewModel.balanceEvent.value = false
                            viewModel.currentSymbol = it.symbol
                            viewModel.sharedPreferences.setFutureCurrentSymbol(it.symbol)
                            // The saved amount flag is set before onSymbolInfoChanged so the new
                            // symbol info carries it.
                            it.amountUnitFlag = viewModel.sharedPreferences.getFutureAmountFlag()
                            viewModel.onSymbolInfoChanged(it)
                            // A null maxLever gives 0.
                            viewModel.orderBookMaxSize = it.maxLever?.toInt() ?: 0
                        }
                        ?: let {
                            viewModel.balanceEvent.value = true
                        }
                }
            }
            9 -> {
                viewModel.balanceEvent.value = true
            }
            10 -> BaseViewModel.notifyLoading(viewModel)
            else -> {
                val throwable = p0 as Throwable
                // Errors other than ApiException are dropped without any state change.
                if (throwable is ApiException) {
                    viewModel.tradeEvent.value =
                        Triple(false, 1, throwable.errorMsg ?: "")
                }
            }
        }
    }
}
