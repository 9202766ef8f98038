/*
 * Builds the rows of a price-reminder list and turns price-type targets into an approximate fiat
 * value. The isFutures flag picks the market data: loadSymbolInfo fills either symbolInfos or
 * kuMexInfos, and each emission then calls fetchReminderRules, which stores the rules in
 * reminderRules and hands them to buildReminderItems. A rate stream started in init refills
 * exchangeRates and, once rules exist, rebuilds the rows from copies of the stored rules. Results
 * reach the UI through UiState, and clearList resets its one-shot fields but keeps showData.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.CustomReminderRuleListInfo
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.ReminderRulePriceDetail
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.nts.findUsdtPrice
import com.obvator.poloniex.main.ticketreminder.ReminderListItem
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber
import java.math.BigDecimal
import javax.inject.Inject

class ReminderInfoListViewModel @Inject constructor(
    private val application: Application,
    private val futureRepository: FutureRepository,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences,
) : BaseViewModel<ReminderInfoListViewModel.UiState>(application) {

    /**
     * Fully replaced on each emission of the rate stream. It is empty until the first emission, so
     * rows built before then show "--" as their fiat price.
     */
    private val exchangeRates: MutableList<ExchangeRate> = mutableListOf()
    private var fiatCurrency: String = "USD" // Defaults to USD.

    /**
     * Both maps are keyed by symbol. symbolInfos is looked up with the uppercased item.symbol and
     * kuMexInfos with item.symbolUnified.
     */
    private val symbolInfos: MutableMap<String, SymbolInfo> = mutableMapOf()
    private val kuMexInfos: MutableMap<String, KuMexInfo> = mutableMapOf()
    /**
     * Holds the last fetched rules. buildReminderItems changes their symbol and fiatPrice in
     * place.
     */
    private val reminderRules: MutableList<CustomReminderRuleListInfo> = mutableListOf()
    /**
     * Read when loading starts and again on every rebuild. It chooses which map is filled, which
     * argument getCoinNetworks gets, and which map buildReminderItems reads.
     */
    var isFutures = true

    init {
        // A stored "BTC" falls back to "USD", while any other value such as "EUR" is kept as is.
        this.fiatCurrency = sharedPreferences.getCurrency().takeIf { it != "BTC" }
            ?: "USD"

        // Runs for the life of the ViewModel. An error is only logged, and after catch the flow
        // ends, so no more rates arrive.
        viewModelScope.launch {
            newTradeSystemRepository.observeTradeStatus(true)
                .asFlow()
                .catch { Timber.d(it.localizedMessage) }
                .collectLatest { exchangeRateList ->
                    exchangeRates.clear()
                    exchangeRates.addAll(exchangeRateList)
                    Timber.d("exchangeRateList=$exchangeRates")
                    // Rows are rebuilt only after rules have loaded. Before that,
                    // fetchReminderRules builds them and picks up whatever rates are present by
                    // then.
                    if (reminderRules.isNotEmpty()) {
                        Timber.d("refresh exchange data")

                        // Builds new rule objects holding copied price details. buildReminderItems
                        // then writes fiatPrice into fresh detail objects rather than into the
                        // ones held by the current showData.
                        val newReminderList = mutableListOf<CustomReminderRuleListInfo>()
                        reminderRules.forEach { info ->
                            val priceList = arrayListOf<ReminderRulePriceDetail>()
                            info.customPrice.forEach { detail ->
                                priceList.add(detail.copy())
                            }
                            newReminderList.add(
                                CustomReminderRuleListInfo(priceList, info.symbol, info.symbolUnified)
                            )
                        }
                        buildReminderItems(newReminderList)
                    }
                }
        }
    }

    /**
     * All fields null means no data, no message and no pending event.
     */
    override fun defaultUiState(): UiState {
        return UiState(
            deleteRuleErrorMSg = null,
            netMsg = null,
            stopRefresh = null,
            deleteRuleSuccess = null,
            showData = null
        )
    }

    /**
     * Each emission of the chosen metadata stream replaces its map and starts a new rule fetch. On
     * error, the state shows NoData(true) with the message and stops the refresh.
     */
    fun loadSymbolInfo() {
        if (isFutures) {
            viewModelScope.launch {
                newTradeSystemRepository.observeAccountStatus()
                    .asFlow()
                    .catch { e ->
                        mutableState.update {
                            it.copy(
                                netMsg = e.message,
                                stopRefresh = true,
                                showData = arrayListOf(ReminderListItem.NoData(true))
                            )
                        }
                    }
                    .collectLatest { symbolInfoList ->
                        symbolInfos.clear()
                        symbolInfoList.forEach {
                            symbolInfos[it.symbol] = it
                        }
                        // Rules are fetched only after the map is filled, so names and icons can
                        // be resolved when the rows are built.
                        fetchReminderRules()
                    }
            }
        } else {
            viewModelScope.launch {
                futureRepository.getKuMexInfos()
                    .asFlow()
                    .catch { e ->
                        mutableState.update {
                            it.copy(
                                netMsg = e.message,
                                stopRefresh = true,
                                showData = arrayListOf(ReminderListItem.NoData(true))
                            )
                        }
                    }
                    .collectLatest { kuMexInfoList ->
                        kuMexInfos.clear()
                        kuMexInfoList.forEach {
                            kuMexInfos[it.symbol] = it
                        }
                        // Same order as the futures branch: fill kuMexInfos first, then fetch the
                        // rules.
                        fetchReminderRules()
                    }
            }
        }
    }

    private fun fetchReminderRules() {
        viewModelScope.launch {
            // Passes 1 when isFutures is true, otherwise 2.
            newTradeSystemRepository.getCoinNetworks(if (isFutures) 1 else 2)
                .asFlow()
                .catch { e ->
                    mutableState.update {
                        it.copy(
                            netMsg = e.message,
                            stopRefresh = true,
                            showData = arrayListOf(ReminderListItem.NoData(true))
                        )
                    }
                }
                .collectLatest { reminderRuleList ->
                    // Update UI.
                    reminderRules.clear()
                    reminderRules.addAll(reminderRuleList)
                    // Passes the stored list itself, so the changes made while building stay in
                    // reminderRules.
                    buildReminderItems(reminderRules)
                }
        }
    }

    /**
     * The loading dialog is hidden on both the success and the error path. On success the rules
     * are fetched again and deleteRuleSuccess is set. On failure only deleteRuleErrorMSg is set.
     */
    fun deleteRule(priceId: Int) {
        viewModelScope.launch {
            showLoadingDialog()
            newTradeSystemRepository.queryOrderDetails(listOf(priceId))
                .asFlow()
                .catch { e ->
                    hideLoadingDialog()
                    mutableState.update {
                        it.copy(deleteRuleErrorMSg = e.message)
                    }
                }
                .collectLatest {
                    hideLoadingDialog()
                    fetchReminderRules()
                    mutableState.update {
                        it.copy(deleteRuleSuccess = true)
                    }
                }
        }
    }

    private fun buildReminderItems(reminderRules: List<CustomReminderRuleListInfo>) {
        val data = arrayListOf<ReminderListItem>()
        // An empty rule list gives one NoData(false) row. Load errors use NoData(true) instead.
        if (reminderRules.isEmpty()) {
            data.add(ReminderListItem.NoData(false))
        } else {
            // Each rule adds one Title row followed by one row per price detail. Only the rule at
            // index 0 gets true as the Title's last argument.
            reminderRules.forEachIndexed { index, item ->
                item.symbol = item.symbol.uppercase()
                // Falls back to "--" when the metadata for the symbol is missing.
                val symbol = if (isFutures) symbolInfos[item.symbol]?.displayName
                    ?: "--" else kuMexInfos[item.symbolUnified]?.showSymbol(application)
                    ?: "--"
                val iconUrl = if (isFutures) {
                    val baseCurrencyName = symbolInfos[item.symbol]?.baseCurrencyName ?: ""
                    publicMarketsManager.getIconUrl(baseCurrencyName, sharedPreferences.isDarkThemeEnabled())
                        ?: ""
                } else {
                    // The base currency goes through xbtToBtc before the icon lookup. A missing
                    // entry gives an empty name.
                    val ccyIconName = kuMexInfos[item.symbolUnified]?.bCcy?.xbtToBtc() ?: ""
                    publicMarketsManager.getIconUrl(ccyIconName, sharedPreferences.isDarkThemeEnabled())
                        ?: ""
                }
                data.add(
                    ReminderListItem.Title(
                        symbol,
                        iconUrl,
                        if (isFutures) item.symbol else item.symbolUnified,
                        index == 0
                    )
                )
                val quoteCurrencyName = if (isFutures) symbolInfos[item.symbol]?.quoteCurrencyName
                else kuMexInfos[item.symbolUnified]?.qCcy?.xbtToBtc()
                // The result is used as a pair: first tells whether a rate was found, and second
                // is the BigDecimal rate into the fiat currency.
                val quoteCurrencyToFiatRate =
                    exchangeRates.findUsdtPrice(fiatCurrency, quoteCurrencyName)
                Timber.d("quoteCurrencyToFiatRate=$quoteCurrencyToFiatRate")
                item.customPrice.forEach {
                    // Only customType 1 gets a fiat value and a PriceItem row. Every other type
                    // becomes a PriceChangeItem with fiatPrice left untouched.
                    if (it.customType == 1) {
                        Timber.d("it.customType == 1")
                        if (quoteCurrencyToFiatRate.first) {
                            // For example, a rate of 2 and a price of 3 give 6, which is then
                            // formatted as an approximate amount in fiatCurrency.
                            val toFiatPrice = quoteCurrencyToFiatRate.second
                                .multiply(BigDecimal(it.price))
                            it.fiatPrice = FormatUtils.formatApproxCurrency(
                                fiatCurrency, toFiatPrice.toDouble()
                            )
                            Timber.d("get quoteCurrencyToFiatRate")
                        } else {
                            // Used when no rate was found, for instance before any rates have
                            // arrived.
                            it.fiatPrice = "--"
                        }
                        data.add(ReminderListItem.PriceItem(it))
                    } else {
                        data.add(ReminderListItem.PriceChangeItem(it))
                    }
                }

            }
        }

        // Sets stopRefresh and showData and leaves the message and delete fields as they were.
        mutableState.update {
            it.copy(
                stopRefresh = true,
                showData = data
            )
        }
    }

    /**
     * Resets the one-shot fields so the same message or flag is not handled twice. showData stays,
     * so the list remains on screen.
     */
    fun clearList() {
        mutableState.update {
            it.copy(
                deleteRuleErrorMSg = null,
                netMsg = null,
                stopRefresh = null,
                deleteRuleSuccess = null
            )
        }
    }

    /**
     * Every field is nullable, and null means there is nothing to show or handle.
     */
    data class UiState(
        val netMsg: String?,
        val deleteRuleErrorMSg: String?,
        val deleteRuleSuccess: Boolean?,
        val stopRefresh: Boolean?,
        val showData: List<ReminderListItem>?
    )
}
