/*
 * Holds the plate detail screen's state, the plate summary plus its coin list, and keeps it
 * current by polling the repository. getPlateInfo runs a coroutine loop that fetches once per
 * round. The plate's volume and market cap are rewritten into the currency stored in
 * SharedPreferences, using the exchange rates held by AssetsManager. Each coin gets a faitPrice,
 * and the two parts are published in separate state updates before the loop waits.
 * PlateDetailAdapter displays these faitPrice strings unchanged.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.model.market.CurrencyBean
import com.velrivex.poloniex.domain.model.market.PlateInfoBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

class PlateDetailViewModel(
    application: Application,
    val repository: NewTradeSystemRepository,
    val sharedPreferences: SharedPreferences,
    val assetsManager: AssetsManager
) : BaseViewModel<PlateDetailViewModel.UiState>(application) {

    /**
     * Visibility flags that all start as true; because they are nullable, readers must handle
     * null.
     */
    var isVolumeShown: Boolean? = true
    var isMarketCapShown: Boolean? = true
    var isPriceShown: Boolean? = true
    var isFaitPriceShown: Boolean? = true


    override fun defaultUiState(): UiState {
        // Both parts start as null, meaning nothing is loaded yet.
        return UiState(null, null)
    }

    // Polls the plate detail every 3 seconds and converts its values to the selected currency
    fun getPlateInfo(plateId: String) {
        // The loop is bound to viewModelScope and is cancelled when the view model is cleared;
        // each call to getPlateInfo starts another independent loop.
        viewModelScope.launch {
            repeat(Int.MAX_VALUE) {
                // withContext suspends until the flow completes, so the delay starts only after
                // the fetch finishes or fails.
                withContext(Dispatchers.IO){
                    // Upstream errors are logged and swallowed, so a failed fetch keeps the
                    // previous state and the loop continues.
                    repository.getRebateStatus(plateId).asFlow()
                            .catch { e -> Timber.d("getPlateInfo err") }
                            .collectLatest { data ->
                                mutableState.update { state ->
                                    val fiatRate = PriceUtils.getFiatRate(sharedPreferences.getCurrency(), assetsManager.exchangeRatesFlow.value)
                                    // Example: a totalVol of "1000" with a fiat rate of 7 gives
                                    // 7000 before compact formatting.
                                    val totalVolume = data.plateInfo.totalVol?.toBigDecimal()?.multiply(fiatRate)
                                    val totalMarketCap = data.plateInfo.totalMarketCap?.toBigDecimal()?.multiply(fiatRate)
                                    // The fields are overwritten in place, so this bean now holds
                                    // display text instead of raw numbers.
                                    data.plateInfo.totalVol = FormatUtils.formatCompactWithCurrency(sharedPreferences.getCurrency(), totalVolume?.toDouble())
                                    data.plateInfo.totalMarketCap = FormatUtils.formatCompactWithCurrency(sharedPreferences.getCurrency(), totalMarketCap?.toDouble())
                                    state.copy(
                                            plateInfoBean = data.plateInfo,
                                    )
                                }

                                // Coin prices use a separate rate from getFiatUsdRate, not the
                                // rate used for the plate totals.
                                val fiatUsdRate = PriceUtils.getFiatUsdRate(sharedPreferences.getCurrency(), assetsManager.exchangeRatesFlow.value)
                                // Example: a price of 2 with a rate of 7 is formatted from 14.0,
                                // and a null price is passed to the formatter as null.
                                data.currencyList.forEach { currency ->
                                    currency.faitPrice = FormatUtils.formatApproxCurrency(sharedPreferences.getCurrency(), currency.price?.multiply(fiatUsdRate)?.toDouble())
                                }
                                // Between the two updates, observers can briefly see the new plate
                                // info alongside the previous coin list.
                                mutableState.update { state ->
                                    state.copy(
                                            currencyList = data.currencyList
                                    )
                                }
                            }
                }
                // The wait is counted after the fetch, so fetches start 3 seconds plus the fetch
                // time apart.
                delay(3000)
            }
        }
    }

    /**
     * Each field stays null until its part of the first successful response is published.
     */
    data class UiState(val plateInfoBean: PlateInfoBean?, val currencyList: List<CurrencyBean>?)

    val messageEvent = SingleLiveEvent<Any>()
}
