/*
 * Narrows a symbol list to pairs that trade the view model's currencyFilter, then orders them by
 * the user's holdings. Action 0 signals loading. Action 1 keeps the matching symbols in the shared
 * symbolInfos list and requests getTransferFee, whose result a new action-2 handler reads as a
 * SpotAccountOverview. Any other action ranks the kept symbols and publishes them on symbolsEvent.
 * The final step reads what action 1 stored, so action 1 must run before it.
 */
package com.obvator.poloniex.main.nts.trade.viewmodel

import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.velrivex.poloniex.apipolo.okhttp.SchedulingTransformer
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.nts.markets.ResultHandler
import com.obvator.poloniex.main.nts.markettrades.DispatchConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/** Callbacks of [RepayMethodViewModel]; [action] selects which one this instance runs. */
class RepayMethodHandler(
    val viewModel: RepayMethodViewModel,
    val action: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg0: Any?) {
        when (action) {
            0 -> {
                BaseViewModel.notifyLoading(viewModel)
            }
            1 -> {
                val symbols = arg0 as List<SymbolInfo>
                // A symbol is kept when either side equals currencyFilter. With filter USDT, pairs
                // quoted in USDT and pairs based on USDT both pass. addAll appends, so symbols
                // from earlier calls stay in the list.
                viewModel.symbolInfos.addAll(symbols.filter { it.quoteCurrencyName == viewModel.currencyFilter || it.baseCurrencyName == viewModel.currencyFilter })
                if (viewModel.symbolInfos.isNotEmpty()) {
                    viewModel.repository.getTransferFee("", "")
                        .compose(SchedulingTransformer(1))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DispatchConsumer(25, RepayMethodHandler(viewModel, 2)), DispatchConsumer(21, ResultHandler(25)))
                        .addTo(viewModel.disposables)
                } else {
                    // With no matching symbol the overview request is skipped, and an empty list
                    // is published instead.
                    viewModel.symbolsEvent.value = emptyList<SymbolInfo>()
                }
            }
            else -> {
                val source = arg0 as SpotAccountOverview
                val realSourcesByRate = ArrayList<SymbolInfo>()
                // Only assets with a positive available balance count, and the filter currency
                // itself is left out. They are taken largest availableAmount first: holdings of
                // ETH 5 and BTC 2 yield all ETH pairs, then all BTC pairs.
                source.assets.filter { it.available.toDouble() > 0 && it.currency != viewModel.currencyFilter }.sortedByDescending { it.availableAmount }.map { it.currency }.forEach { currencyName ->
                    realSourcesByRate.addAll(viewModel.symbolInfos.filter { it.quoteCurrencyName == currencyName || it.baseCurrencyName == currencyName })
                }
                viewModel.symbolsEvent.value = realSourcesByRate
            }
        }
    }
}
