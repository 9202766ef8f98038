/*
 * Builds the copy-trading section of a wallet screen as a list of WalletCpItem rows, and reports
 * the result of two actions that turn features on. Several collectors started in init feed it.
 * Changes to amount visibility or to the selected currency rebuild the list, and the identity
 * stream either shows a placeholder row or starts polling. The customer stream can swap in a
 * futures-not-enabled row, and the currency stream caches the USDT entry with its icon. Polling
 * stores the latest trader or follower account data in fields, and updateUiState turns whichever
 * fields are set into rows. Each source writes showList on its own, so the most recent write wins.
 */
package com.obvator.poloniex.main.nts.wallet2.follow

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apikumex.exception.ApiException
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.MyIdentityResult
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.FollowerAccountOverView
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.TraderAccountInfo
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.utils.RepeatUtil
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class WalletFollowNewViewModel(
    application: Application,
    private val walletManager: WalletV2Manager,
    val futureManager: FutureManager,
    private val customerManager: CustomerManager,
    val balanceManager: BalanceManager,
    val futureRepository: FutureRepository,
    val publicMarketsManager: PublicMarketsManager,
    val newCurrencyManager: NewCurrencyManager,
    private val sharedPreferences: SharedPreferences,
    val assetsManager: AssetsManager
) : BaseViewModel<WalletFollowNewViewModel.UiState>(application) {


    /**
     * Starts with an empty list and no action results; each pair stays null until openRalvoVo or
     * openContract emits or fails.
     */
    override fun defaultUiState() = UiState(
        showList = emptyList(),
        openCpFunctionResultPair = null,
        openFutureResultPair = null
    )

    /**
     * Set only by the leader poll and never cleared here, so once set its row appears in every
     * later rebuild.
     */
    var traderAccountInfo: TraderAccountInfo? = null
    /**
     * Set only by the follower poll and never cleared here, so its rows persist across rebuilds.
     */
    var followerAccountOverView: FollowerAccountOverView? = null

    /**
     * Last identity from a Success result; startPollingRequest reads it to choose which endpoint
     * to poll.
     */
    private var identity: Int? = null

    /**
     * Holds only the current polling subscription, which startPollingRequest clears before
     * subscribing again.
     */
    val disposables = CompositeDisposable()

    /**
     * Null until a currency list containing USDT arrives; it is passed into the trader row as is.
     */
    private var usdtCurrency: NewCurrency? = null

    /**
     * Masking defaults to off (amounts shown) until amountVisibilityState first emits.
     */
    private var balanceVisible: Boolean = true

    init {
        viewModelScope.launch {
            walletManager.amountVisibilityState.collectLatest {
                balanceVisible = it
                // Rebuilds the list so the masking flag applies to items already shown.
                updateUiState()
            }
        }
        viewModelScope.launch {
            // Results other than Success are ignored and leave the list unchanged. Every Success
            // with identity 1 or 2 restarts polling.
            futureManager.streamMyIdentity().asFlow().collectLatest {
                if (it is MyIdentityResult.Success) {
                    identity = it.identity
                    // 0: no copy trading identity, 1: follower, 2: leader
                    if (it.identity == 0){
                        mutableState.update {
                            it.copy(showList = listOf(WalletCpItem.NoOpenCpItem.instance))
                        }
                    }else if (it.identity == 2||it.identity == 1){
                        startPollingRequest()
                    }
                }
            }
        }

        viewModelScope.launch {
            customerManager.observeCustomer()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch { Timber.d(it.toString()) }
                .collectLatest {
                     it.let {
                         // A null businessesStatus or enableFutures also counts as not enabled,
                         // because null is never equal to "1". The placeholder replaces the whole
                         // list until a later rebuild that has rows.
                         if (it.businessesStatus?.enableFutures != "1"){
                             mutableState.update {
                                 it.copy(showList = listOf(WalletCpItem.NoOpenFutureItem.instance))
                             }
                         }
                     }
                }
        }

        viewModelScope.launch {
            newCurrencyManager.currencyProcessor.onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .collectLatest {
                    // If no entry has the currency code USDT, the cached value becomes null. The
                    // icon URL is written onto the list's own object and depends on the dark theme
                    // setting.
                    usdtCurrency = it.firstOrNull { it.currency == "USDT" }
                    usdtCurrency?.let {
                        it.iconUrl = publicMarketsManager.getIconUrl(it.currency, sharedPreferences.isDarkThemeEnabled())
                    }
                }
        }

        viewModelScope.launch {
            // Only the emission matters here; updateUiState reads the current value again through
            // selectedCurrencyFlow.value.
            assetsManager.selectedCurrencyFlow.collect {
                updateUiState()
            }
        }

    }


    private fun startPollingRequest() {
        // Dropping the previous subscription keeps a repeated identity emission from leaving two
        // polls running at once.
        disposables.clear()
        when (identity) {
            // leader
            2 -> {
                futureRepository.traderAccountInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .toFlowable(BackpressureStrategy.LATEST)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RepeatUtil.poll(10, TimeUnit.SECONDS))
                    .subscribe({
                        traderAccountInfo = it
                        updateUiState()
                    }, {
                        Timber.e(it)
                    }
                ).addTo(disposables)
            }

            // follower
            1 -> {
                futureRepository.followerAccountOverview()
                    .observeOn(AndroidSchedulers.mainThread())
                    .toFlowable(BackpressureStrategy.LATEST)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RepeatUtil.poll(10, TimeUnit.SECONDS))
                    .subscribe({
                        followerAccountOverView = it
                        updateUiState()
                    }, {
                        Timber.e(it)
                    }
                ).addTo(disposables)
            }
            else -> {
                // Reached when identity is null or any value other than 1 or 2, and nothing is
                // polled.
                Timber.e("startTicker wrong,identity not right")

            }
        }

    }

    fun openContract(){
        viewModelScope.launch {
            futureManager.openContract()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch { e ->
                    val errorMsg = if (e is ApiException) e.errorMsg else e.message
                    mutableState.update {
                        it.copy(openFutureResultPair = Pair(false, errorMsg ?: ""))
                    }
                }
                .collectLatest {
                    mutableState.update {
                        // Any emission counts as success, so the UI can tell the outcome from the
                        // boolean alone.
                        it.copy(openFutureResultPair = Pair(true, ""))
                    }
                }
        }
    }

    /**
     * Works the same way as openContract but calls a different manager method and writes
     * openCpFunctionResultPair.
     */
    fun openRalvoVo(){
        viewModelScope.launch {
            futureManager.openFutureRalvoVoFunction()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch { e ->
                    val errorMsg = if (e is ApiException) e.errorMsg else e.message
                    mutableState.update {
                        it.copy(openCpFunctionResultPair = Pair(false, errorMsg ?: ""))
                    }
                }
                .collectLatest {
                    mutableState.update {
                        it.copy(openCpFunctionResultPair = Pair(true, ""))
                    }
                }
        }
    }


    fun updateUiState() {
        // The trader row comes first, then the follower rows; both kinds appear if both fields are
        // set.
        val showList = mutableListOf<WalletCpItem>()

        traderAccountInfo?.let {
            showList.add(WalletCpItem.TraderAssetDetailItem(it, usdtCurrency, balanceVisible))
        }

        followerAccountOverView?.let {
            // With no traders, a total row flagged false is followed by the no-order placeholder.
            // Null assets are converted as zero.
            if (it.traders.isEmpty()){
                showList.add(WalletCpItem.FollowerTotalItem(convertToUsd(it.assets ?: BigDecimal.ZERO), balanceVisible, false, assetsManager.selectedCurrencyFlow.value))
                showList.add(WalletCpItem.FollowerNoOrderItem.instance)
            }else{
                showList.add(WalletCpItem.FollowerTotalItem(convertToUsd(it.assets ?: BigDecimal.ZERO), balanceVisible, true, assetsManager.selectedCurrencyFlow.value))
                // The third argument is false only for the last trader; for three traders the
                // flags are true, true, false.
                it.traders.forEachIndexed { index, info ->
                    showList.add(WalletCpItem.FollowerAssetDetailItem(info,balanceVisible,index != it.traders.size - 1))
                }
            }
        }

        // An empty list is never published, so a placeholder set by the identity or customer
        // stream stays until account data exists.
        if (showList.isNotEmpty()){
            mutableState.update {
                it.copy(showList = showList)
            }
        }

    }

    // Converts a USDT amount into the currently selected display currency
    private fun convertToUsd(usdtValue: BigDecimal): BigDecimal {
        val selectedCurrency = assetsManager.selectedCurrencyFlow.value
        // USDT and BTC take an inverse price from the ticker data, while any other code is looked
        // up as a fiat rate in the exchange-rate table.
        val rate = when (selectedCurrency) {
            "USDT", "BTC" -> {
                PriceUtils.getInversePrice(selectedCurrency, assetsManager.symbolTickersFlow.value)
            }
            else -> {
                PriceUtils.getFiatUsdRate(selectedCurrency, assetsManager.exchangeRatesFlow.value)
            }
        }
        // The result is a plain product, so 100 USDT at a rate of 7.2 gives 720 in the selected
        // currency.
        return usdtValue.multiply(rate)
    }

    /**
     * Each pair holds a success flag and an error text, and the text is empty on success.
     */
    data class UiState(
        val showList: List<WalletCpItem>,
        val openCpFunctionResultPair: Pair<Boolean, String>?,
        val openFutureResultPair: Pair<Boolean, String>?
    )



}
