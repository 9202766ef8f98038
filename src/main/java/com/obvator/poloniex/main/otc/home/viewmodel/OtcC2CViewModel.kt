/*
 * Holds the state of the OTC fiat-to-crypto home screen. It loads OTC currencies, then the user's
 * fiat holdings, then two lists of trade configs, and publishes the chosen fiat, the matching
 * crypto list and the ad filter through UiState. Loading is a chain: fetchOtcCurrencies fills
 * currencyMap and starts getFaitCurrencyInfo, which picks selectedFiat and starts
 * getTradeConfigList, whose two requests fill the type-1 and type-2 lists and rebuild the crypto
 * list. payMethods and the four flags set by startObservers are plain fields read directly, not
 * part of UiState. Filter edits change adFilter, which reaches the state's otcAdFilter only
 * through publishAdFilter.
 */
package com.obvator.poloniex.main.otc.home.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.OtcFiatBean
import com.velrivex.poloniex.domain.model.OtcTradeConfig
import com.velrivex.poloniex.domain.model.OtcTradeConfigCurrency
import com.velrivex.poloniex.domain.model.otc.OtcCurrency
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.otc.home.bean.OtcAdFilter
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class OtcC2CViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val sharedPreferences: SharedPreferences,
    private val publicMarketsManager: PublicMarketsManager,
    private val customerManager: CustomerManager,
    private val otcManager: OtcManager
) : BaseViewModel<OtcC2CViewModel.UiState>(application) {
    /**
     * Selects which list refreshTradeConfigs uses. A value of 1 shows the configs fetched as type
     * 2, and a value of 2 shows those fetched as type 1.
     */
    var tradeType: Int = 2//交易方向
    /**
     * Keyed by coinId as a string. A later currency with the same coinId replaces the earlier one,
     * and insertion order is kept.
     */
    val currencyMap = LinkedHashMap<String, OtcCurrency>()
    val type2TradeConfigs = arrayListOf<OtcTradeConfig>()
    val type1TradeConfigs = arrayListOf<OtcTradeConfig>()

    /**
     * Changed only through selectFiat, so every change also resets the filter and rebuilds the
     * crypto list.
     */
    var selectedFiat: OtcFiatBean? = null
        private set

    /**
     * Replaced whole on each emission in fetchOtcPayMethods.
     */
    val payMethods = arrayListOf<OtcPayMethod>()
    /**
     * Built once from the starting tradeType, so it holds "2" unless replaced. Changing tradeType
     * later does not update it.
     */
    var adFilter: OtcAdFilter =
        OtcAdFilter(tradeType.toString())

    /** Flag for KYC level 3. */
    var kycVerified: Boolean = false
        /**
         * This flag and gaEnabled are written only by the customer collector in startObservers.
         * gaEnabled is true only when ga equals 1.
         */
        private set

    /** Flag for a nickname to be set. */
    var nicknameSet: Boolean = false
        private set

    /** Flag for Google Authenticator to be set. */
    var gaEnabled: Boolean = false
        private set

    /** Flag for a payment method change. */
    var havePaymentChange: Boolean = false
        private set

    //otcFiatBean 法币信息 otcTradeConfigCurrency 整合的法币信息 hideFilterPoint 是否没有筛选条件
    data class UiState(
        val otcFiatBean: OtcFiatBean?,
        val otcTradeConfigCurrency: List<OtcTradeConfigCurrency>?,
        val hideFilterPoint: Boolean?,
        val otcAdFilter: OtcAdFilter?
    )

    /**
     * All fields start null, so hideFilterPoint is null rather than true or false until a fiat is
     * selected or the filter is updated.
     */
    override fun defaultUiState(): UiState = UiState(null, null, null, null)

    /**
     * Rebuilds otcTradeConfigCurrency only when currencies are loaded, a fiat is selected and the
     * list for the current direction is non-empty. Otherwise the state keeps its previous list,
     * and a tradeType other than 1 or 2 changes nothing.
     */
    fun refreshTradeConfigs() {
        val mutableState = mutableState

        //整合列表
        if (currencyMap.isNotEmpty() && selectedFiat != null && tradeType == 1) {
            type2TradeConfigs.apply {
                if (isNotEmpty()) {
                    mutableState.update {
                        it.copy(otcTradeConfigCurrency = buildCurrencyList(type2TradeConfigs))
                    }
                }
            }
        }
        if (currencyMap.isNotEmpty() && selectedFiat != null && tradeType == 2) {
            type1TradeConfigs.apply {
                if (isNotEmpty()) {
                    mutableState.update {
                        it.copy(otcTradeConfigCurrency = buildCurrencyList(type1TradeConfigs))
                    }
                }
            }
        }
    }

    /**
     * 获取otc币种列表
     */
    fun fetchOtcCurrencies() {
        // The catch logs the error and ends the flow, so a failed request leaves currencyMap
        // unchanged and does not start the later steps.
        viewModelScope.launch {
            newTradeSystemRepository.getDepthSummary()
                .asFlow()
                .catch { Timber.d(it.message) }
                .collect { otcCurrencies ->
                    currencyMap.clear()
                    otcCurrencies.forEach {
                        currencyMap[it.coinId.toString()] = it
                    }
                    // Each emission restarts the rest of the chain, so holdings and trade configs
                    // are reloaded after every currency update.
                    getFaitCurrencyInfo()
                }
        }
    }

    /**
     * 获取自定义支付方式的参数数据
     */
    fun fetchOtcPayMethods() {
        viewModelScope.launch {
            newTradeSystemRepository.getPreferences()
                .asFlow()
                .catch { Timber.d(it.message) }
                .collect { otcPayMethods ->
                    payMethods.clear()
                    payMethods.addAll(otcPayMethods)
                }
        }
    }

    /**
     * The parameter shadows the field of the same name, so it filters whichever list is passed,
     * type 1 included. Example: a config whose quote coinIds are A and B is kept when the selected
     * fiat's currencyId is B. It then becomes a cell with its crypto coinId and that coin's
     * shortName from currencyMap, or an empty name if the coin is missing.
     */
    private fun buildCurrencyList(type2TradeConfigs: ArrayList<OtcTradeConfig>): ArrayList<OtcTradeConfigCurrency> {
        val tempList = arrayListOf<OtcTradeConfig>()
        type2TradeConfigs.forEach {
            // Set when any quote asset matches. The loop does not stop early, but a config is
            // still added at most once.
            var find = false
            it.quoteAsset.forEach { quoteAsset ->
                if (quoteAsset.coinId == selectedFiat?.currencyId) {
                    find = true
                }
            }
            if (find) {
                tempList.add(it)
            }
        }

        // Cells keep the order of the config list.
        val cells: ArrayList<OtcTradeConfigCurrency> = tempList.map {
            OtcTradeConfigCurrency(
                it.cryptoAsset.coinId,
                currencyMap[it.cryptoAsset.coinId]?.let { currency ->
                    currency.shortName
                } ?: "")
        } as ArrayList<OtcTradeConfigCurrency>
        return cells
    }

    /**
     * Each call launches another set of collectors and repeats both subscribe calls.
     */
    fun startObservers() {
        viewModelScope.launch {
            // Subscribe and extract latest KYC details
            customerManager.observeCustomer()
                .asFlow()
                .collect { customer: Customer ->
                    run {
                        // Only a kycLevel string of exactly "3" counts as verified. The manager
                        // passes on present customers only, so the previous flags stay until one arrives.
                        kycVerified = customer.kycInfo?.kycLevel == "3"
                        gaEnabled = customer.accountInfo?.ga == 1
                    }
                }
        }

        otcManager.subscribeOrders()
        otcManager.subscribeUpdates()

        viewModelScope.launch {
            // onBackpressureLatest keeps only the newest value when the collector falls behind, so
            // nicknameSet ends at the latest state.
            otcManager.stateProcessor.onBackpressureLatest().asFlow().collect {
                nicknameSet = it
            }
        }
        viewModelScope.launch {
            otcManager.latestStateProcessor.onBackpressureLatest().asFlow().collect {
                havePaymentChange = it
            }
        }
    }


    /**
     * 选择法币
     */
    fun selectFiat(fiatBean: OtcFiatBean?) {
        // Every filter field except amount and quoteAssetId is cleared before the check, so
        // hideFilterPoint is always published as true here.
        selectedFiat = fiatBean

        adFilter.isThumbsUp = null
        adFilter.isMerchant = null
        adFilter.isTraded = null
        adFilter.isFollowed = null
        adFilter.merchantTag = null
        adFilter.payMethod = null
        mutableState.update {
            it.copy(
                hideFilterPoint = adFilter.isThumbsUp == null
                        && adFilter.isMerchant == null
                        && adFilter.isTraded == null
                        && adFilter.isFollowed == null
                        && adFilter.merchantTag == null
                        && adFilter.payMethod == null
            )
        }
        // Set after the state update. A null fiat gives an empty id.
        adFilter.quoteAssetId = fiatBean?.currencyId ?: ""
        // The crypto list stays as it was until currencies and the matching configs are loaded.
        refreshTradeConfigs()
    }

    /**
     * 更新筛选（只是更新，不做筛选请求）
     */
    fun updateAdFilter(value: OtcAdFilter) {
        // Only hideFilterPoint is updated, and the state's otcAdFilter keeps its old value until
        // publishAdFilter is called. False means at least one of the six filter fields is set;
        // amount and quoteAssetId do not count.
        this.adFilter = value
        mutableState.update {
            it.copy(
                hideFilterPoint = this.adFilter.isThumbsUp == null
                        && this.adFilter.isMerchant == null
                        && this.adFilter.isTraded == null
                        && this.adFilter.isFollowed == null
                        && this.adFilter.merchantTag == null
                        && this.adFilter.payMethod == null
            )
        }
    }

    /**
     * Filters the ads by the typed amount; an empty text clears the amount. A copy is published so
     * that the state sees a new value.
     */
    fun searchByAmount(amount: String) {
        adFilter.amount = amount.ifEmpty { null }
        publishAdFilter(adFilter.copy())
    }

    /**
     * 发布筛选（筛选广告）
     */
    fun publishAdFilter(otcAdFilter: OtcAdFilter) {
        // Only the state changes here. The adFilter field is not replaced, so later edits start
        // from that field, not from this argument.
        mutableState.update {
            it.copy(otcAdFilter = otcAdFilter)
        }
    }

    /**
     * OTC 法币信息
     */
    private fun getFaitCurrencyInfo() {
        viewModelScope.launch {
            newTradeSystemRepository.getHoldings()
                .asFlow()
                .catch { Timber.d(it.message) }
                .collect { holdings ->
                    selectFiat(holdings.firstOrNull {
                        it.currencyId == sharedPreferences.getString(
                            "otc_fiat_select_id",
                            ""
                        )
                    })
                    if (selectedFiat == null) {
                        // Falls back to the first holding; with an empty list no fiat is
                        // selected.
                        selectFiat(holdings.firstOrNull())
                    }
                    // Sets the icon URL on the selected object in place before it is published,
                    // using the dark-theme flag from the same preferences.
                    selectedFiat?.apply {
                        url = publicMarketsManager.getIconUrl(
                            shortName,
                            sharedPreferences.isDarkThemeEnabled()
                        )
                    }
                    mutableState.update {
                        it.copy(otcFiatBean = selectedFiat)
                    }
                    // Trade configs are fetched only after a fiat is chosen, and again on every
                    // holdings emission.
                    getTradeConfigList()
                }
        }
    }

    /**
     * fiat资产兑换列表
     */
    private fun getTradeConfigList() {
        viewModelScope.launch {
            // Type-2 configs are shown for tradeType 1, so only that direction triggers a refresh
            // here. The other direction picks them up whenever refreshTradeConfigs runs later.
            newTradeSystemRepository.getNoticeList(2)
                .asFlow()
                .catch { Timber.d(it.message) }
                .collect { tradeConfigs ->
                    type2TradeConfigs.clear()
                    type2TradeConfigs.addAll(tradeConfigs)
                    if (tradeType == 1) {
                        refreshTradeConfigs()
                    }
                }
        }
        // Both requests run at the same time, and whichever one serves the current direction
        // rebuilds the list when it arrives.
        viewModelScope.launch {
            newTradeSystemRepository.getNoticeList(1)
                .asFlow()
                .catch { Timber.d(it.message) }
                .collect { tradeConfigs ->
                    type1TradeConfigs.clear()
                    type1TradeConfigs.addAll(tradeConfigs)
                    if (tradeType == 2) {
                        refreshTradeConfigs()
                    }
                }
        }
    }
}
