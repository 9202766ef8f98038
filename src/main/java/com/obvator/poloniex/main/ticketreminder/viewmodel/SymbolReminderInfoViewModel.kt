/*
 * Loads the reminder rules for one symbol and turns them into list rows for the screen. The init
 * block keeps a cached list of exchange rates from a trade status stream. getSymbolInfo fetches
 * the symbol's details from one of two repositories depending on isFuture, stores an icon URL, a
 * display name and a fiat rate, and only then calls getReminderInfoBySymbol, which builds the rows
 * from those cached fields. Callers must set symbol and isFuture before calling getSymbolInfo.
 * Results and errors reach the view only through UiState updates; deleteRule shows a loading
 * dialog and reloads the list on success.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.nts.findUsdtPrice
import com.obvator.poloniex.main.ticketreminder.ReminderListItem
import com.belbetor.common.BaseViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class SymbolReminderInfoViewModel @Inject constructor(
    private val application: Application,
    private val futureRepository: FutureRepository,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences,
) : BaseViewModel<SymbolReminderInfoViewModel.UiState>(application) {

    /**
     * Each field stays null until its request reports. netMsg holds the symbol lookup error,
     * deleteRuleErrorMSg and deleteRuleSuccess hold the outcome of deleteRule, and showData holds
     * the rows for the list.
     */
    data class UiState(
        val netMsg: String?,
        val deleteRuleErrorMSg: String?,
        val deleteRuleSuccess: Boolean?,
        val showData: List<ReminderListItem>?,
    )

    override fun defaultUiState() = UiState(null, null, null, null)

    /**
     * Set by the caller before getSymbolInfo, and also sent with getRewardStatus.
     */
    var symbol = ""
    /**
     * Chooses the repository in getSymbolInfo and the type argument in getReminderInfoBySymbol: 1
     * when true, 2 when false.
     */
    var isFuture: Boolean = true
    /**
     * Holds the URL returned by getIconUrl, or an empty string when none is returned.
     */
    private var baseCurrencyName: String = ""
    private var displayName: String = ""

    private val exchangeRates = arrayListOf<ExchangeRate>()
    private var fiatCurrency = "USD"
    /**
     * first tells whether findUsdtPrice found a rate, and second is the rate that turns a reminder
     * price into fiat; it stays false with zero until getSymbolInfo receives data.
     */
    private var fiatRate: Pair<Boolean, BigDecimal> = false to BigDecimal.ZERO

    init {
        // 初始化获取法币
        fiatCurrency = sharedPreferences.getCurrency()
        // A stored BTC choice falls back to USD, so BTC becomes USD while any other code, such as
        // EUR, is kept.
        fiatCurrency = if (fiatCurrency == "BTC") "USD" else fiatCurrency

        // Collected for the life of the ViewModel. Each emission replaces the whole list, and a
        // stream error is only logged, which ends collection and keeps the last list.
        viewModelScope.launch {
            newTradeSystemRepository
                .observeTradeStatus(true)
                .asFlow()
                .catch { e ->
                    Timber.e(e.localizedMessage)
                }
                .collectLatest { exchangeRateInfo ->
                    exchangeRates.clear()
                    exchangeRates.addAll(exchangeRateInfo)
                }
        }
    }

    fun getSymbolInfo() {
        // When the flag is set the spot symbol info is loaded, otherwise the futures contract info
        if (isFuture) {
            viewModelScope.launch {
                newTradeSystemRepository
                    .getCoinInfo(symbol)
                    .asFlow()
                    .catch { error ->
                        mutableState.update {
                            it.copy(
                                netMsg = error.message
                            )
                        }
                    }
                    .collectLatest { data ->
                        baseCurrencyName = publicMarketsManager.getIconUrl(data.baseCurrencyName, sharedPreferences.isDarkThemeEnabled()) ?: ""
                        displayName = data.displayName
                        // The rate is read from exchangeRates as it stands at this moment and is
                        // not refreshed when later rates arrive, so it relies on the init stream
                        // having emitted first.
                        fiatRate = exchangeRates.findUsdtPrice(fiatCurrency, data.quoteCurrencyName)
                        // Called only after the three fields above are set, because the rows are
                        // built from them.
                        getReminderInfoBySymbol()
                    }
            }
        } else {
            viewModelScope.launch {
                futureRepository
                    .getKuMexInfoBySymbol(symbol)
                    .asFlow()
                    .catch { error ->
                        mutableState.update {
                            it.copy(
                                netMsg = error.message
                            )
                        }
                    }
                    .collectLatest { data ->
                        baseCurrencyName = publicMarketsManager.getIconUrl(data.bCcy.xbtToBtc() ?: "", sharedPreferences.isDarkThemeEnabled()) ?: ""
                        displayName = data.showSymbol(application)
                        fiatRate = exchangeRates.findUsdtPrice(fiatCurrency, data.qCcy?.xbtToBtc() ?: "")
                        getReminderInfoBySymbol()
                    }
            }
        }
    }

    /**
     * Builds the rows. An error replaces the list with a single NoData row, and an empty or
     * missing price list does the same; otherwise a Title row comes first, then one row per price.
     */
    private fun getReminderInfoBySymbol() {
        viewModelScope.launch {
            newTradeSystemRepository
                .getRewardStatus(
                    if (isFuture) 1 else 2,
                    symbol
                )
                .asFlow()
                .catch { error ->
                    mutableState.update {
                        it.copy(
                            showData = listOf(
                                ReminderListItem.NoData(false)
                            )
                        )
                    }
                }
                .collectLatest { info ->
                    val data = info?.custom?.priceInfo?.prices

                    val viewData = arrayListOf<ReminderListItem>()
                    if (data.isNullOrEmpty()) {
                        viewData += ReminderListItem.NoData(false)
                    } else {
                        viewData += ReminderListItem.Title(displayName, baseCurrencyName, null, true)
                        for (priceItem in data) {
                            // customType 1 gets a PriceItem with a fiat value, and every other
                            // type gets a PriceChangeItem without one. For example, a rate of 7.2
                            // and a price of 100 give 720, formatted in fiatCurrency; with no rate
                            // found the text is "--".
                            if (priceItem.customType == 1) {
                                if (fiatRate.first) {
                                    // Sets fiatPrice on priceItem itself before it is wrapped in a
                                    // row.
                                    priceItem.fiatPrice = FormatUtils.formatApproxCurrency(fiatCurrency, fiatRate.second.multiply(BigDecimal(priceItem.price)).toDouble())
                                } else {
                                    priceItem.fiatPrice = "--"
                                }
                                viewData += ReminderListItem.PriceItem(priceItem)
                            } else {
                                viewData += ReminderListItem.PriceChangeItem(priceItem)
                            }
                        }
                    }

                    mutableState.update {
                        it.copy(
                            showData = viewData
                        )
                    }
                }
        }
    }

    fun deleteRule(priceId: Int) {
        viewModelScope.launch {
            // Both the catch path and the collect path hide the dialog, so it closes on failure as
            // well as on success.
            showLoadingDialog()
            newTradeSystemRepository
                .queryOrderDetails(listOf(priceId))
                .asFlow()
                .catch { error ->
                    hideLoadingDialog()
                    mutableState.update {
                        it.copy(
                            deleteRuleErrorMSg = error.message
                        )
                    }
                }
                .collectLatest { data ->
                    hideLoadingDialog()
                    mutableState.update {
                        it.copy(
                            deleteRuleSuccess = true
                        )
                    }
                    // Fetches the rows again after success so the list is rebuilt.
                    getReminderInfoBySymbol()
                }
        }
    }
}
