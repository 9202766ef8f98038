/*
 * Keeps two string keys in step with two streams of the market detail manager, on the main thread.
 * Each value from the ticker processor becomes primaryMarketKey, and each value from the order
 * book processor becomes secondaryMarketKey. Both subscriptions start in init and are added to the
 * base class disposables.
 */
package com.obvator.poloniex.main.nts.markets.analysis.container

import android.app.Application
import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class DataAnalysisContainerVM @Inject constructor(
    application: Application,
    marketDetailManager: MarketDetailManager,
    val analysisManager: DataAnalysisManager
) : BaseViewModel(application) {

    var primaryMarketKey: String = ""
    var secondaryMarketKey: String = ""

    init {
        // Latest-only backpressure drops stale keys if the main thread falls behind, and the check
        // below skips the assignment when the key has not changed.
        marketDetailManager.tickerProcessor
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureLatest()
            .subscribe({
                if (primaryMarketKey != it) {
                    primaryMarketKey = it
                }
            }, {
                it.printStackTrace()
            }).addTo(disposables)

        marketDetailManager.orderBookProcessor
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureLatest()
            .subscribe({
                if (secondaryMarketKey != it) {
                    secondaryMarketKey = it
                }
            }, {
                it.printStackTrace()
            }).addTo(disposables)
    }
}
