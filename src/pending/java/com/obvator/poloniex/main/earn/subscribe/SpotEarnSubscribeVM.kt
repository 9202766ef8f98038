package com.obvator.poloniex.main.earn.subscribe

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeSuccess
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.velrivex.poloniex.domain.spotearn.event.SpotEarnRefreshEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class SpotEarnSubscribeVM(
    application: Application,
   private val tradeSystemRepository: NewTradeSystemRepository,
    val publicMarketsManager: PublicMarketsManager,
    val balanceManager: BalanceManager,
   private val spotEarnManager: SpotEarnManager,
    val customerManager: CustomerManager,
    val sharedPreferences: SharedPreferences,
) : AndroidViewModel(application) {

    /**
     * Replaced as a whole on each emission from getTickers. It stays empty until the first ticker
     * list arrives.
     */
    var exchangeRates: List<SymbolTicker> = mutableListOf()

    /**
     * Failures are only logged, so exchangeRates keeps its previous value. Collection is tied to
     * viewModelScope and ends when the ViewModel is cleared.
     */
    fun getTickers() {
        viewModelScope.launch {
            tradeSystemRepository.getSymbolTickers().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).asFlow()
                .catch { Timber.e(it) }
                .collect { tickers ->
                    exchangeRates = tickers
                }
        }
    }


    /**
     * 认购产品，成功后通知刷新理财列表
     */
    fun subscribe(productId: String,
                  quantity: String,
                  autoSubscribe: Boolean,
                  rewardId : String?,
                  rewardStartQuantity : String?,
                  onError: ((errorCode: String, errorMsg: String) -> Unit)?,
                  onSuccess: ((SpotEarnSubscribeSuccess) -> Unit)?) {

        viewModelScope.launch {
            // Work runs on the io scheduler and results arrive on the main thread, so both
            // callbacks run on the main thread.
            tradeSystemRepository.queryAddressRecords(productId,quantity,rewardId,rewardStartQuantity,autoSubscribe).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).asFlow().catch { e ->
                Timber.i(e)
                // Without an onError callback, a failure is only logged.
                onError?.let {
                    when(e){
                        is ApiException->{
                            // A null server message is passed on as an empty string.
                            onError(e.errorCode, e.errorMsg?:"")
                        }
                        else->{
                            // Failures other than ApiException are reported with code "-1".
                            onError("-1", e.localizedMessage?:"")
                        }
                    }
                }
            }.collect { response ->
                spotEarnManager.publishProcessor.onNext(SpotEarnRefreshEvent.Refresh)
                // The refresh event has already been published here, so the earn list refreshes
                // even when onSuccess is null.
                onSuccess?.invoke(response)
            }
        }
    }

}
