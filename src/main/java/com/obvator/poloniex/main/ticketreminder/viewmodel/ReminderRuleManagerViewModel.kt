/*
 * Builds the list of a user's price reminder rules for either the spot market or futures, and
 * handles selecting and deleting them. getSymbolInfo first loads spot symbol info or futures
 * contract info into a local map, then calls getReminderRuleList, which fetches the rules, fills
 * in names, icons and fiat prices from those maps and from the exchange rates collected in init,
 * and publishes a flat list of title and rule rows in UiState. updateCheckedState rebuilds that
 * list with new checkbox values and remembers them in checkedStates, so a reload keeps the
 * selection. isSpotMarket must be set before getSymbolInfo, because it picks both the data source
 * and every lookup.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.KuMexInfo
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
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

@HiltViewModel
class ReminderRuleManagerViewModel @Inject constructor(
    private val application: Application, private val futureRepository: FutureRepository,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager, private val sharedPreferences: SharedPreferences
) :
    BaseViewModel<ReminderRuleManagerViewModel.UiState>(application) {

    /**
     * Every field is nullable, and null means nothing to report yet; resetState clears the
     * one-shot messages and flags after the screen has handled them.
     */
    data class UiState(
        val netMsg: String? = null,
        val deleteRuleErrorMSg: String? = null,
        val deleteRuleSuccess: Boolean? = null,
        val showData: List<ReminderListItem>? = null,
        val buttonEnable: Boolean? = null,
        val stopRefresh: Boolean? = null,
        val cbAllUnChecked: Boolean? = null
    )

    override fun defaultUiState(): UiState {
        return UiState()
    }

    /**
     * Read again inside each coroutine, so changing it while a load is running can mix spot
     * lookups with futures data.
     */
    var isSpotMarket = true
    /**
     * Replaced as a whole on each emission from the collector in init and read by
     * getReminderRuleList when it prices rules in fiat.
     */
    private val exchangeRates = arrayListOf<ExchangeRate>()
    private var fiatCurrency = "USD"
    private val symbolInfos = linkedMapOf<String, SymbolInfo>()
    private val kuMexInfos = linkedMapOf<String, KuMexInfo>()
    /**
     * Keyed by priceId; it outlives reloads, so rows fetched again in getReminderRuleList get back
     * the checked value the user last set.
     */
    private val checkedStates = linkedMapOf<Int, Boolean?>()

    init {
        fiatCurrency = sharedPreferences.getCurrency()
        // A stored "BTC" preference is treated as "USD"; any other currency passes through
        // unchanged.
        fiatCurrency = if (fiatCurrency != "BTC") fiatCurrency else "USD"
        viewModelScope.launch {
            // Errors are only logged, so if the rate stream fails the list stays as it was, or
            // empty.
            newTradeSystemRepository.observeTradeStatus(true).asFlow().catch { Timber.d(it.localizedMessage) }
                .collectLatest {
                    exchangeRates.clear()
                    exchangeRates.addAll(it)
                }
        }
    }

    fun getSymbolInfo() {
        if (isSpotMarket) {
            viewModelScope.launch {
                // A failure shows NoData(true) and stops the refresh indicator; each successful
                // emission starts a fresh rule fetch through getReminderRuleList.
                newTradeSystemRepository.observeAccountStatus().asFlow().catch {
                    mutableState.update { state ->
                        state.copy(
                            netMsg = it.message,
                            showData = listOf(ReminderListItem.NoData(true)),
                            stopRefresh = true
                        )
                    }
                }.collectLatest {
                    // Cleared before refilling so that symbols missing from the latest emission
                    // are no longer found; a repeated symbol keeps the last entry.
                    symbolInfos.clear()
                    for (symbolInfo in it) {
                        symbolInfos[symbolInfo.symbol] = symbolInfo
                    }
                    getReminderRuleList()
                }
            }
        } else {
            viewModelScope.launch {
                // Same flow as the spot branch, but the contract infos fill kuMexInfos instead.
                futureRepository.getKuMexInfos().asFlow().catch {
                    mutableState.update { state ->
                        state.copy(
                            netMsg = it.message,
                            showData = listOf(ReminderListItem.NoData(true)),
                            stopRefresh = true
                        )
                    }
                }.collectLatest {
                    kuMexInfos.clear()
                    for (kuMexInfo in it) {
                        kuMexInfos[kuMexInfo.symbol] = kuMexInfo
                    }
                    getReminderRuleList()
                }
            }
        }
    }

    /**
     * Spot rules are requested with market code 1 and futures with 2; each emission launches its
     * own coroutine, so repeated calls can run side by side.
     */
    private fun getReminderRuleList() {
        viewModelScope.launch {
            newTradeSystemRepository.getCoinNetworks(if (isSpotMarket) 1 else 2).asFlow().catch {
                mutableState.update { state ->
                    state.copy(netMsg = it.message, showData = listOf(ReminderListItem.NoData(true)), stopRefresh = true)
                }
            }.collectLatest { coinNetworks ->
                val showData = arrayListOf<ReminderListItem>()
                // An empty result gives NoData(false), while the error paths use NoData(true), so
                // the two cases can be told apart.
                if (coinNetworks.isEmpty()) {
                    showData.add(ReminderListItem.NoData(false))
                } else {
                    for ((index, coinNetwork) in coinNetworks.withIndex()) {
                        // Locale.ROOT keeps the upper-casing independent of the device locale; the
                        // model is changed in place and then used as the spot lookup key.
                        coinNetwork.symbol = coinNetwork.symbol.uppercase(Locale.ROOT);
                        val displayName = if (isSpotMarket) {
                            symbolInfos[coinNetwork.symbol]?.displayName ?: "--"
                        } else {
                            // Futures rules are looked up by symbolUnified rather than symbol; a
                            // missing entry shows "--".
                            kuMexInfos[coinNetwork.symbolUnified]?.showSymbol(application) ?: "--"
                        }
                        val iconUrl = if (isSpotMarket) {
                            val fragment = symbolInfos[coinNetwork.symbol]?.baseCurrencyName ?: ""
                            publicMarketsManager.getIconUrl(fragment, sharedPreferences.isDarkThemeEnabled())
                                ?: ""
                        } else {
                            // The base currency passes through xbtToBtc before the icon lookup; a
                            // missing contract gives an empty fragment.
                            val bCcy = kuMexInfos[coinNetwork.symbolUnified]?.bCcy?.xbtToBtc() ?: ""
                            publicMarketsManager.getIconUrl(bCcy, sharedPreferences.isDarkThemeEnabled()) ?: ""
                        }
                        // Only the first title gets the first-title flag, and currentSymbol is
                        // left null.
                        showData.add(ReminderListItem.Title(displayName, iconUrl, null, index == 0))
                        val quoteCurrencyName = if (isSpotMarket) {
                            symbolInfos[coinNetwork.symbol]?.quoteCurrencyName
                        } else {
                            kuMexInfos[coinNetwork.symbolUnified]?.qCcy?.xbtToBtc()
                        }
                        // The pair's first value says whether a rate was found and its second is
                        // the multiplier; for example a rate of 7.2 and a price of 100 gives
                        // 720.0, which is formatted in fiatCurrency.
                        val usdtPrice = exchangeRates.findUsdtPrice(fiatCurrency, quoteCurrencyName)
                        with(coinNetwork.customPrice.iterator()) {
                            forEach {
                                // Restores the user's earlier choice, and defaults to unchecked
                                // for a rule that has not been touched.
                                it.checked = checkedStates[it.priceId] ?: false
                                // Only rules of customType 1 get a fiat value and become PriceItem
                                // rows; all other types become PriceChangeItem rows with no fiat
                                // value.
                                if (it.customType == 1) {
                                    it.fiatPrice = if (usdtPrice.first) {
                                        FormatUtils.formatApproxCurrency(
                                            fiatCurrency,
                                            usdtPrice.second.multiply(it.price.toBigDecimal()).toDouble()
                                        )
                                    } else {
                                        "--"
                                    }
                                    showData.add(ReminderListItem.PriceItem(it))
                                } else {
                                    showData.add(ReminderListItem.PriceChangeItem(it))
                                }
                            }
                        }
                    }
                }
                // The whole list replaces showData at once, and the refresh indicator is stopped.
                mutableState.update { state -> state.copy(showData = showData, stopRefresh = true) }
            }
        }
    }

    /**
     * The price ids are sent through queryOrderDetails; the loading dialog is hidden on both the
     * success and the failure path, and on success the list is fetched again with the symbol maps
     * already loaded.
     */
    fun deleteRule(priceIds: ArrayList<Int>) {
        viewModelScope.launch {
            showLoadingDialog()
            newTradeSystemRepository.queryOrderDetails(priceIds).asFlow().catch {
                hideLoadingDialog()
                mutableState.update { state -> state.copy(deleteRuleErrorMSg = it.message) }
            }.collectLatest {
                hideLoadingDialog()
                getReminderRuleList()
                mutableState.update { state -> state.copy(deleteRuleSuccess = true) }
            }
        }
    }


    /**
     * With allChecked set, every rule row takes that value; otherwise only the row whose priceId
     * equals position takes check. New item objects are built for every kept row so the screen
     * sees a changed list, and rows of other types are dropped.
     */
    fun updateCheckedState(sourceData: List<ReminderListItem>, allChecked: Boolean?, position: Int?, check: Boolean?) {
        val itemCheckedData = arrayListOf<ReminderListItem>()
        for (item in sourceData) {
            when (item.type) {
                ReminderListItem.ReminderListType.TITLE -> {
                    //标题什么都不用干。
                    val titleData = item as ReminderListItem.Title
                    itemCheckedData.add(
                        ReminderListItem.Title(
                            titleData.showName, titleData.iconUrl, titleData.currentSymbol, titleData.firstTile
                        )
                    )
                }
                ReminderListItem.ReminderListType.USDT_VALUE -> {
                    val data = (item as ReminderListItem.PriceItem).priceDetail
                    if (allChecked != null) {
                        //算是全选的操作。
                        checkedStates[data.priceId] = allChecked
                        // cloneData gives the row a new detail object carrying the new checked
                        // value.
                        itemCheckedData.add(ReminderListItem.PriceItem(data.cloneData(allChecked)))
                    } else {
                        if (position != null && position == data.priceId) {
                            // The source item is also changed in place before it is cloned.
                            data.checked = check
                            //说明是当前操作对应的
                            checkedStates[position] = check
                        }
                        itemCheckedData.add(ReminderListItem.PriceItem(data.cloneData(data.checked)))
                    }
                }
                ReminderListItem.ReminderListType.RATE -> {
                    val data = (item as ReminderListItem.PriceChangeItem).priceDetail
                    if (allChecked != null) {
                        //算是全选的操作。
                        checkedStates[data.priceId] = allChecked
                        itemCheckedData.add(ReminderListItem.PriceChangeItem(data.cloneData(allChecked)))
                    } else {
                        if (position != null && position == data.priceId) {
                            data.checked = check
                            //说明是当前操作对应的
                            checkedStates[position] = check
                        }
                        itemCheckedData.add(ReminderListItem.PriceChangeItem(data.cloneData(data.checked)))
                    }
                }
                // NoData rows are copied unchanged.
                ReminderListItem.ReminderListType.NO_DATA -> {
                    val data = (item as ReminderListItem.NoData)
                    itemCheckedData.add(ReminderListItem.NoData(data.hasData))
                }
                else -> {
                    //什么都不用干
                }
            }
        }

        // The button is enabled as soon as one rule row is checked true.
        val btnEnable = itemCheckedData.any {
            (it.type == ReminderListItem.ReminderListType.USDT_VALUE && (it as ReminderListItem.PriceItem).priceDetail.checked == true) || (it.type == ReminderListItem.ReminderListType.RATE && (it as ReminderListItem.PriceChangeItem).priceDetail.checked == true)
        }
        // True when at least one rule row is checked false, so a list with one true and one false
        // row sets both flags; a null checked value counts for neither.
        val cbAllUnChecked = itemCheckedData.any {
            (it.type == ReminderListItem.ReminderListType.USDT_VALUE && (it as ReminderListItem.PriceItem).priceDetail.checked == false) || (it.type == ReminderListItem.ReminderListType.RATE && (it as ReminderListItem.PriceChangeItem).priceDetail.checked == false)
        }
        mutableState.update { state ->
            state.copy(showData = itemCheckedData, buttonEnable = btnEnable, cbAllUnChecked = cbAllUnChecked)
        }
    }

    /**
     * showData, buttonEnable and cbAllUnChecked are kept, so the list and the selection survive
     * the reset.
     */
    fun resetState() {
        mutableState.update { state ->
            state.copy(deleteRuleSuccess = null, deleteRuleErrorMSg = null, netMsg = null, stopRefresh = null)
        }
    }
}
