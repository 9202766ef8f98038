/*
 * Loads pages of wallet history and turns them into display items, filtered by coin, business type
 * and time range. fetchHistory builds a query from the UI state and the paging cursor
 * lastTransferId, then calls updateProfileSettings on the repository. It turns that Rx stream into
 * a flow, and each emitted list goes to onHistoryLoaded, which fills UiState and moves the cursor
 * on. Refresh completion and network errors reach the screen through two channel-backed flows.
 * Interest and liquidation records also get a fiat value, computed from exchange rates copied at
 * construction.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.DistributionPair
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.TransferHistory
import com.velrivex.poloniex.domain.model.TransferPair
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.filter.BusinessCondition
import com.obvator.poloniex.main.activity.filter.BusinessOther
import com.obvator.poloniex.main.activity.filter.CoinCondition
import com.obvator.poloniex.main.activity.filter.TimeCondition
import com.obvator.poloniex.main.rates.ExchangeRateCache
import com.obvator.poloniex.main.rates.ExchangeRateCacheManager
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class ActivityWalletTransferViewModel @Inject constructor(
    application: Application,
    private val tradeSystemRepository: NewTradeSystemRepository,
    sharedPref: SharedPreferences
) : BaseViewModel<ActivityWalletTransferViewModel.UiState>(application) {

    /**
     * Zero means there is no cursor yet. buildQueryParams then leaves out "from", and
     * onHistoryLoaded replaces the list instead of appending to it.
     */
    private var lastTransferId: Long = 0L

    /**
     * Picks the branch in fetchHistory, the businessType query value and the kind of display item.
     * Any other DataType makes fetchHistory do nothing.
     */
    var dataType: DataType = DataType.WalletTransfer

    /**
     * The currency that interest and liquidation amounts are converted into.
     */
    private var fiatCurrency: String = "USD"

    /**
     * Starts empty with a USDT-to-USD rate of "1", and init replaces it.
     */
    private var exchangeRateCache: ExchangeRateCache =
        ExchangeRateCache(emptyMap(), emptyMap(), "1")

    /**
     * A rendezvous channel, so a send suspends until a collector takes it. This is why every send
     * runs in its own launched coroutine.
     */
    private val netErrorChannel = Channel<Unit>()

    val netErrorFlow = netErrorChannel.receiveAsFlow()

    private val stopRefreshChannel = Channel<Unit>()

    val stopRefreshFlow = stopRefreshChannel.receiveAsFlow()

    init {
        // A stored "BTC" becomes "USD". Any other value, such as "EUR", is used as stored.
        sharedPref.getCurrency().run {
            fiatCurrency = if (this == "BTC") "USD" else this
        }
        ExchangeRateCacheManager.run {
            // toMap copies the manager's maps, so later changes in the manager are not seen here.
            exchangeRateCache = ExchangeRateCache(usdtRates.toMap(), fiatRates.toMap(), usdtToUsdRate)
        }
    }

    override fun defaultUiState(): UiState {
        // Null conditions mean that getCoinCondition and getTimeCondition return the defaults.
        return UiState(emptyList(), null, null, null, false)
    }

    // A picked coin (CoinConditionUpdate kind 1) replaces the coin condition.
    fun updateState(update: CoinConditionUpdate) = updateState { update(it) as UiState }

    fun getCoinCondition(): CoinCondition {
        return state.value.coinCondition ?: CoinCondition.getDefaultCondition()
    }

    fun getTimeCondition(): TimeCondition {
        return state.value.timeCondition ?: TimeCondition.getDefaultCondition()
    }

    /**
     * The repository stream is observed on the main thread. An error logs, ends the refresh,
     * signals netErrorFlow and sets hasMoreData to false. Each emitted list goes to
     * onHistoryLoaded.
     */
    fun fetchHistory() {
        when (dataType) {
            DataType.WalletTransfer -> {
                viewModelScope.launch {
                    tradeSystemRepository.updateProfileSettings(LinkedHashMap(buildQueryParams().mapValues { it.value.toString() }))
                        .observeOn(AndroidSchedulers.mainThread())
                        .asFlow()
                        .catch {
                            Timber.i(it)
                            stopRefresh()
                            // Launched separately so that the catch block does not wait for a
                            // netErrorFlow collector.
                            viewModelScope.launch {
                                netErrorChannel.send(Unit)
                            }
                            updateState { it.copy(hasMoreData = false) }
                        }
                        .collectLatest {
                            onHistoryLoaded(it)
                        }

                }
            }
            DataType.WalletOther -> {
                viewModelScope.launch {
                    tradeSystemRepository.updateProfileSettings(LinkedHashMap(buildQueryParams().mapValues { it.value.toString() }))
                        .observeOn(AndroidSchedulers.mainThread())
                        .asFlow()
                        .catch {
                            Timber.i(it)
                            stopRefresh()
                            viewModelScope.launch {
                                netErrorChannel.send(Unit)
                            }
                            updateState { it.copy(hasMoreData = false) }
                        }
                        .collectLatest {
                            onHistoryLoaded(it)
                        }
                }
            }
            else -> {}
        }
    }

    private fun onHistoryLoaded(data: List<TransferHistory>) {
        // The refresh indicator is released on success as well as on error.
        stopRefresh()
        // With no cursor yet, this is a first load and replaces the list. Otherwise the new page
        // goes after the items already shown.
        val items = if (lastTransferId == 0L) {
            data.toDisplayItems()
        } else {
            state.value.filterItems + data.toDisplayItems()
        }
        // Any non-empty page keeps hasMoreData true, even one shorter than the limit of 20.
        updateState { it.copy(filterItems = items, hasMoreData = data.isNotEmpty()) }
        // The id of the last item in a non-empty page becomes the cursor sent as "from" on the
        // next fetch. An empty page keeps the old cursor, so a retry asks for the same position.
        lastTransferId = if (data.isEmpty()) lastTransferId else data.last().id
    }

    fun stopRefresh() {
        viewModelScope.launch {
            stopRefreshChannel.send(Unit)
        }
    }

    /**
     * For example, coin BTC, WalletOther with no business condition and cursor 0 give
     * currency=BTC, businessType=200, limit=20, startTime and endTime. A coin condition with isAll
     * set adds no currency key.
     */
    private fun buildQueryParams(): LinkedHashMap<String, Any> {
        val params = LinkedHashMap<String, Any>()
        if (!getCoinCondition().isAll) {
            params["currency"] = getCoinCondition().currencyName
        }
        if (dataType == DataType.WalletTransfer) {
            params["businessType"] = 1
        } else if (dataType == DataType.WalletOther) {
            // Uses the selected business type, or 200 when none is chosen.
            params["businessType"] = state.value.businessCondition?.businessType?.value ?: 200
        }
        params["limit"] = 20
        if (lastTransferId != 0L) {
            params["from"] = lastTransferId
        }
        params["startTime"] = getTimeCondition().startTime.time
        params["endTime"] = getTimeCondition().endTime.time
        return params
    }

    /**
     * Transfers map to TransferPair. Every other record maps to a DistributionPair with the
     * adjustment icon, and only interest and liquidation records also carry a Money value.
     */
    fun List<TransferHistory>.toDisplayItems(): List<Any> = when (dataType) {
        DataType.WalletTransfer -> map { TransferPair(it) }
        else -> map {
            if (it.businessType == BusinessOther.INTEREST.value || it.businessType == BusinessOther.LIQUIDATION.value) {
                val amount = BigDecimal(it.amount)
                val currency = it.currency
                // Rate from the coin to the selected fiat currency, going through USDT and USD
                var rate: Pair<Boolean, BigDecimal> = ExchangeRateCache.defaultPair
                if (!currency.isNullOrEmpty()) {
                    // USDT counts as 1. Any other coin needs an entry in currencyToUsdtRates, or
                    // the record gets no money.
                    val usdtRate = if (currency == "USDT") "1" else exchangeRateCache.currencyToUsdtRates[currency]
                    if (!usdtRate.isNullOrEmpty()) {
                        // USD counts as 1. Any other fiat needs an entry in usdToFiatRates.
                        val fiatRate = if (fiatCurrency == "USD") "1" else exchangeRateCache.usdToFiatRates[fiatCurrency]
                        if (!fiatRate.isNullOrEmpty()) {
                            // For example, ETH at "1800" USDT, a USDT-to-USD rate of "1" and EUR
                            // at "0.9" give 1800 × 1 × 0.9 = 1620.0, so an amount of 2 becomes
                            // 3240.0 EUR.
                            rate = Pair(
                                true,
                                BigDecimal(usdtRate)
                                    .multiply(BigDecimal(exchangeRateCache.usdtToUsdRate))
                                    .multiply(BigDecimal(fiatRate))
                            )
                        }
                    }
                }
                val money = if (rate.first) Money(amount.multiply(rate.second), fiatCurrency) else null
                DistributionPair(it, R.attr.adjustment_icon, money)
            } else {
                DistributionPair(it, R.attr.adjustment_icon)
            }
        }
    }

    /**
     * filterItems holds TransferPair or DistributionPair objects, depending on dataType. Null
     * conditions stand for the defaults.
     */
    data class UiState(
        val filterItems: List<Any>,
        val coinCondition: CoinCondition?,
        val businessCondition: BusinessCondition?,
        val timeCondition: TimeCondition?,
        val hasMoreData: Boolean
    )
}
