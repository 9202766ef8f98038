/*
 * Builds the state for the deposit coin list screen. getDepositCoinList loads the platform
 * currency status, turns coins that are not delisted into sorted DepositCoinItem rows, and indexes
 * every returned coin by name in coinsByCurrency. getPopularList loads popular currency names, and
 * updateCoinDataList resolves those names against that index, so popular entries appear only once
 * a status load has filled it. searchCoins filters the loaded rows in memory. Both loads switch to
 * the main thread before collecting.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.activity.search.SearchMatchComparator
import com.obvator.poloniex.main.deposit.bean.DepositCoinItem
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

class DepositCoinListNewViewModel(
    application: Application,
    private val tradeSystemRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val preferences: SharedPreferences,
    remoteConfigManager: RemoteConfigManager,
) : BaseViewModel<DepositCoinListNewViewModel.UiState>(application) {

    override fun defaultUiState(): UiState = UiState()

    /**
     * The list is cleared and refilled on each successful getPopularList, and its order sets the
     * order of popularList.
     */
    private val popularCurrencyNames = arrayListOf<String>()  // 热股币种数据集

    val loadErrorEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * An empty key returns all rows. Otherwise the match is a case-sensitive substring test on the
     * currency code, so "BT" keeps "BTC" but not "btc", and the matches are ranked by
     * SearchMatchComparator. A null coinDataList gives an empty list.
     */
    fun searchCoins(key: String) {
        val searchDataList = if (key.isEmpty()) {
            state.value.coinDataList ?: listOf()
        } else {
            state.value.coinDataList?.filter {
                it.currency.currency.contains(key)
            }?.sortedWith { a, b -> SearchMatchComparator(key, 1).invoke(a, b) as Int } ?: listOf()
        }
        mutableState.update { it.copy(searchDataList = searchDataList) }
    }

    /**
     * Delisted coins are indexed too. Later loads overwrite entries that have the same name but
     * never remove old ones.
     */
    private val coinsByCurrency = mutableMapOf<String, NewCurrency>()

    fun getDepositCoinList(refresh: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // After a 6-second timeout or any error, catch hides the dialog (only when refresh
                // is false, matching doOnSubscribe) and posts loadErrorEvent.
                tradeSystemRepository.getPlatformStatus()
                    .timeout(6, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { if (!refresh) showLoadingDialog() }
                    .asFlow()
                    .catch { e ->
                        if (!refresh) {
                            hideLoadingDialog()
                        }
                        Timber.d("exception = $e")
                        loadErrorEvent.postValue(true)
                    }.collectLatest {
                        if (!refresh) {
                            hideLoadingDialog()
                        }
                        val coinDataList = it.filter { i -> !i.delisted }
                            .map { coin -> DepositCoinItem.create(coin) }
                            .sortedWith(DepositCoinItem.comparator)
                        mutableState.update { state -> state.copy(coinDataList = coinDataList) }
                        it.forEach { coin ->
                            coin.iconUrl = publicMarketsManager.getIconUrl(coin.currency, preferences.isDarkThemeEnabled())
                            coinsByCurrency[coin.currency] = coin
                        }
                        // A history name is dropped only when its coin is known and cannot
                        // deposit. Unknown names are kept because the default is true.
                        val currencies = (mutableState.value.historyDataPair?.first?.toMutableList() ?: mutableListOf())
                            .filter { name -> coinsByCurrency[name]?.canDeposit ?: true } // 过滤掉不可充值的币种
                        mutableState.update { state -> state.copy(historyDataPair = currencies to false) } // 刷新UI
                        // This recomputes popularList, so names that getPopularList loaded earlier
                        // now resolve against the filled index.
                        updateCoinDataList()
                    }
            }
        }
    }

    fun getPopularList() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                tradeSystemRepository.getSecuritySettings()
                    .observeOn(AndroidSchedulers.mainThread())
                    .asFlow()
                    .catch { e ->
                        Timber.d("getPopularList error $e")
                        updateState { it.copy(popularList = null) }
                    }
                    .collectLatest { list ->
                        popularCurrencyNames.clear()
                        popularCurrencyNames.addAll(list)
                        // Until a status load sets coinDataList, nothing is resolved here, and
                        // getDepositCoinList fills popularList when it finishes.
                        if (state.value.coinDataList != null) {
                            updateCoinDataList()
                        }
                    }
            }
        }
    }

    private fun updateCoinDataList() {
        // Names with no indexed coin are dropped. For example, names [ETH, XYZ] with only ETH
        // indexed give a one-item list.
        val popularList = popularCurrencyNames.mapNotNull { coinsByCurrency[it] }
        mutableState.update {
            it.copy(
                popularList = popularList,
            )
        }
    }

    data class UiState(
        val coinDataList: List<DepositCoinItem>? = null,
        val searchDataList: List<DepositCoinItem>? = null,
        val popularList: List<NewCurrency>? = null,
        val historyDataPair: Pair<List<String>, Boolean>? = null,
        val assetsUrl: String? = null,
    )
}
