/*
 * Keeps the wallet overview screen's state and turns raw account balances into amounts shown in
 * the user's chosen currency. Creating the view model starts collectors in viewModelScope for CMS
 * banners, the selected currency, tickers, exchange rates, the combined balance stream, the
 * customer profile and the HTX auth lookup. loadAmounts fetches spot, futures and earn balances in
 * parallel and passes them through rendezvous channels to dealAmount, which stores the unconverted
 * sums in private fields. updateConvertedAmounts reads those fields with the latest currency,
 * tickers and rates, and writes formatted strings into UiState. The totals appear only after
 * loadAmounts or refresh has delivered all three balances once.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import com.belbetor.common.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.cms.CmsActivityBanner
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.balance.NtsContractBalancesFetchingResult
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.extensions.isZero
import com.velrivex.poloniex.domain.model.GridBalance
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.cms.CmsResourceBean
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.strategy.AccountStatistics
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * assetsManager supplies the currency selection, tickers, exchange rates and the balance fetches
 * behind the shown amounts; the other managers feed banners, profile, HTX and withdraw data.
 */
class WalletOverviewNewViewModel(
    application: Application,
    val walletManager: WalletV2Manager,
    val assetsManager: AssetsManager,
    val cmsManager: CmsManager,
    val tradeSystemRepository: NewTradeSystemRepository,
    val customerManager: CustomerManager,
    val securityCenterManager: SecurityCenterManager,
) : BaseViewModel<WalletOverviewNewViewModel.UiState>(application) {

    /**
     * One immutable snapshot of the screen. Every change here goes through mutableState.update
     * with copy, which is an atomic read-modify-write, so collectors running at the same time each
     * change their own fields without dropping another's update.
     */
    data class UiState(
        val showRechargeGuide: Boolean,
        val showHeader: Boolean,
        val totalAssets: String?,
        val stopRefresh: Boolean,
        val spotAssets: String?,
        val spotPercent: String?,
        val futuresAssets: String?,
        val futuresPercent: String?,
        val earnAssets: String?,
        val earnPercent: String?,
        val copyTradeAssets: String?,
        val copyTradePercent: String?,
        val showAmount: Boolean,
        val currency: CurrencyState = CurrencyState(),
        val selectedCurrency: String?,
        val loadingData: Boolean,
        val bannerList: List<CmsActivityBanner>,
        val kycLevel: String?,
        val htxUid: Long?,
        val htxBindShow: Boolean,
        val htxAuthUrl: String?,
        val htxAppAuthUrl: String?,
        val isInit: Boolean = false,
        val isUnInit: Boolean = false,
        val tradingPercentage: String? = null,
        val futuresPercentage: String? = null,
        val strategyPercentage: String? = null,
        val copyTradePercentage: String? = null,
        val estimatePanel: EstimatePanel = EstimatePanel(),
        val dialogSettingMiniInfo: String? = null,
        val showDialogWindow: Boolean = false,
        val dialogMessage: String? = null,
        val dialogBuyCoinMessage: String? = null,
        val showPopWindow: Boolean = false,
        val popWindowAnchorView: View? = null,
        val selectedCurrencyType: Int = 0,
        val assetPriceRecord: AssetPriceRecord? = null,
        val shouldShowBottomSheet: Boolean = false,
        val resetOTPEvent: Boolean? = null,
        val onNTSAvailableEvent: Boolean? = null,
        val onAddOTPEvent: Boolean? = null,
    ) {
        // Rebuilt on every read from loadingData, which starts true and turns false once the
        // combined balances first arrive.
        val loadAssetsState: LoadAssetsState get() = LoadAssetsState(loadingData)

        // Placeholders show until the total has been computed.
        val value: String? get() = totalAssets

        // The spot and futures rows of the estimate panel, with their shares of the total.
        val assetList: List<Any>
            get() = listOf(
                SpotPriceAsset(spotAssets, tradingPercentage, estimatePanel.status),
                FuturesAsset(futuresAssets, futuresPercentage, estimatePanel.status),
            )

        // The panel's header shows the spot amount that is available.
        val availableAsset: String? get() = spotAssets
        // These five read the same formatted strings under other names: valuation shows the spot
        // text, contractValuation the futures text, pnl the earn text and report the copy-trade
        // text.
        val totalBalance: String? get() = totalAssets
        val valuation: String? get() = spotAssets
        val contractValuation: String? get() = futuresAssets
        val pnl: String? get() = earnAssets
        val report: String? get() = copyTradeAssets

        // ifEmpty turns an empty list into null, so having no banners and having a cleared list
        // look the same to the view.
        val banners: Banners get() = Banners(bannerList.ifEmpty { null })
    }

    /** The currency the totals are shown in, and whether its picker is open. */
    data class CurrencyState(val value: String = "", val visible: Boolean = false)

    /**
     * toggleEstimatePanelStatus always writes status and show together, so show is true exactly
     * when status is OPEN; both default to closed.
     */
    data class EstimatePanel(
        val status: EstimatePanelStatus = EstimatePanelStatus.CLOSE,
        val show: Boolean = false,
    )

    data class LoadAssetsState(val showLoading: Boolean)

    /** The CMS banners; null when there are none, which hides the banner strip. */
    data class Banners(val banner: List<CmsActivityBanner>?)

    // Verification screens the page launches, the results they return and web pages to open.
    private val securityVerifyChannel = Channel<Intent>(Channel.BUFFERED)
    /**
     * Each of these channels is buffered, so send suspends only once the buffer is full.
     * receiveAsFlow hands each element to one collector only, and an event sent while nobody
     * collects waits in the buffer.
     */
    val securityVerifyEvent: Flow<Intent> = securityVerifyChannel.receiveAsFlow()
    private val securityVerifyResultChannel = Channel<ActivityResult?>(Channel.BUFFERED)
    val securityVerifyResult: Flow<ActivityResult?> = securityVerifyResultChannel.receiveAsFlow()
    private val webViewChannel = Channel<Intent>(Channel.BUFFERED)
    val webViewEvent: Flow<Intent> = webViewChannel.receiveAsFlow()

    /** Set once a verification result has come back, until the next one is asked for. */
    var securityVerifyCompleted = false
        /**
         * Only setSecurityVerifyCompleted can change it, and nothing here sets it back to false.
         */
        private set

    fun setSecurityVerifyCompleted() {
        securityVerifyCompleted = true
    }

    /**
     * Flips the panel: any status other than OPEN becomes OPEN with show true, and OPEN becomes
     * CLOSE with show false. update recomputes from the latest state, so two quick taps open the
     * panel and then close it.
     */
    fun toggleEstimatePanelStatus() {
        mutableState.update {
            val open = it.estimatePanel.status != EstimatePanelStatus.OPEN
            it.copy(
                estimatePanel = EstimatePanel(
                    if (open) EstimatePanelStatus.OPEN else EstimatePanelStatus.CLOSE,
                    open,
                )
            )
        }
    }

    /**
     * Only the manager is written here. The new choice reaches UiState through the
     * selectedCurrencyFlow collector in init, which also converts every amount again.
     */
    fun updateLocalCurrency(currency: String) {
        assetsManager.setSelectedCurrency(currency)
    }

    // A pick in the currency pop-up selects that currency and closes the picker.
    fun updateCurrencyType(position: Int, value: String) {
        // selectedCurrencyType and the hidden picker are set at once. The currency label and the
        // amounts follow when selectedCurrencyFlow emits the value that is stored next.
        mutableState.update { it.copy(selectedCurrencyType = position, currency = it.currency.copy(visible = false)) }
        assetsManager.setSelectedCurrency(value)
    }

    /**
     * Each of these setters changes one flag or message and leaves every other field as it was.
     */
    fun updateShowDialogWindow(show: Boolean) {
        mutableState.update { it.copy(showDialogWindow = show) }
    }

    fun updateDialogBuyCoinMessage(message: String?) {
        mutableState.update { it.copy(dialogBuyCoinMessage = message) }
    }

    fun updateShowPopWindow(show: Boolean) {
        mutableState.update { it.copy(showPopWindow = show) }
    }

    fun updateShowBottomSheet(show: Boolean) {
        mutableState.update { it.copy(shouldShowBottomSheet = show) }
    }

    // The buy-coin dialog was shown: its message is the one the alert must not repeat.
    fun contactUsCenterVisible() {
        // If no buy-coin message was set, dialogMessage becomes null.
        mutableState.update { it.copy(dialogMessage = it.dialogBuyCoinMessage) }
    }

    var lastCurrency: String? = null
    /**
     * Overwritten with the clientId each time the HTX auth lookup returns Success.
     */
    var lastUserId: String? = null
    var amountVisible: Boolean = false
    var firstLoad: Boolean = false


    var quoteCurrency: String? = null

    /**
     * Unconverted sums behind the displayed amounts; updateConvertedAmounts multiplies each of
     * them by the current rate. They start at zero, so a conversion that runs before any balance
     * arrives formats zeros.
     */
    private var totalBalance: BigDecimal = BigDecimal.ZERO
    private var spotBalance: BigDecimal = BigDecimal.ZERO
    private var futuresBalance: BigDecimal = BigDecimal.ZERO
    private var earnBalance: BigDecimal = BigDecimal.ZERO
    /**
     * copyTradeBalance is set only in transformAmounts; dealAmount adds whatever value it holds at
     * that moment.
     */
    private var copyTradeBalance: BigDecimal = BigDecimal.ZERO
    /**
     * Held so loadUserProfile can cancel the previous customer collector before starting another,
     * which leaves a single subscription after repeated refreshes.
     */
    private var userProfileJob: Job? = null

    /**
     * Channels made with no capacity are rendezvous channels: a send suspends until a collector
     * receives the value, and each value is taken once.
     */
    private val _totalFlowChannel = Channel<BigDecimal>()
    val totalFlow: Flow<BigDecimal> = _totalFlowChannel.receiveAsFlow()

    private val _spotFlowChannel = Channel<BigDecimal>()
    val spotFlow: Flow<BigDecimal> = _spotFlowChannel.receiveAsFlow()

    private val _futuresFlowChannel = Channel<BigDecimal>()
    val futuresFlow: Flow<BigDecimal> = _futuresFlowChannel.receiveAsFlow()

    private val _earnFlowChannel = Channel<BigDecimal>()
    val earnFlow: Flow<BigDecimal> = _earnFlowChannel.receiveAsFlow()

    /**
     * Unbuffered event channels. spotChannel carries withdraw-check results, futuresChannel
     * carries the SecurityItems from onSecurityItems, and totalChannel carries its error code and
     * message. Each send waits until a collector takes the value.
     */
    val spotChannel = Channel<WithdrawHtxBizEvent>()
    val futuresChannel = Channel<SecurityItems>()
    val totalChannel = Channel<Pair<Int?, String?>>()
    val earnChannel = Channel<Boolean>()

    /**
     * Every collector runs in viewModelScope and stops when the view model is cleared. dealAmount
     * starts here so its combine is already waiting when loadAmounts sends.
     */
    init {
        viewModelScope.launch {
            // The Rx result is turned into a Flow. The list is cast loosely, and filterIsInstance
            // drops any element that is not a CmsResourceBean. An error is only logged, which
            // leaves bannerList empty.
            tradeSystemRepository.getCmsResource(null, cmsManager.getLoginState()).asFlow()
                .catch { error -> Timber.d("getCMSResource error $error") }
                .collect { list -> updateBanners((list as List<*>).filterIsInstance<CmsResourceBean>()) }
        }
        viewModelScope.launch {
            // A currency change writes both selectedCurrency and currency.value, then runs the
            // conversion again so every amount is shown in the new unit.
            assetsManager.selectedCurrencyFlow.collect { currency ->
                mutableState.update { it.copy(selectedCurrency = currency, currency = it.currency.copy(value = currency)) }
                updateConvertedAmounts(this@WalletOverviewNewViewModel)
            }
        }
        viewModelScope.launch {
            // Tickers and exchange rates feed the conversion rate, so each change re-formats the
            // stored balances without fetching them again.
            assetsManager.symbolTickersFlow.collect {
                updateConvertedAmounts(this@WalletOverviewNewViewModel)
            }
        }
        viewModelScope.launch {
            assetsManager.exchangeRatesFlow.collect {
                updateConvertedAmounts(this@WalletOverviewNewViewModel)
            }
        }
        dealAmount()
        loadUserProfile()
        fetchHtxAuthUrl()
    }

    /**
     * Amounts start null and loadingData starts true; stopRefresh starts true because no refresh
     * is running.
     */
    override fun defaultUiState(): UiState = UiState(
        showHeader = true,
        totalAssets = null,
        stopRefresh = true,
        spotAssets = null,
        spotPercent = null,
        futuresAssets = null,
        futuresPercent = null,
        earnAssets = null,
        earnPercent = null,
        copyTradeAssets = null,
        copyTradePercent = null,
        selectedCurrency = null,
        loadingData = true,
        showAmount = true,
        showRechargeGuide = false,
        bannerList = emptyList(),
        kycLevel = null,
        htxUid = null,
        htxBindShow = false,
        htxAuthUrl = null,
        htxAppAuthUrl = null,
    )

    // Collects the separately loaded balances and refreshes the displayed amounts
    private fun dealAmount() {
        // combine waits until each of the three flows has sent a value, then emits again whenever
        // any one of them sends. For example, spot 100, futures 50, earn 25 and copyTradeBalance 0
        // give a totalBalance of 175.
        viewModelScope.launch {
            combine(spotFlow, futuresFlow, earnFlow) { spot, futures, earn ->
                spotBalance = spot
                futuresBalance = futures
                earnBalance = earn
                // copyTradeBalance is not one of the combined flows, so its current field value is
                // added.
                totalBalance = spot.add(futures).add(earn).add(copyTradeBalance)
            }.collect {
                // The transform yields nothing useful; collect treats each emission only as a
                // signal to re-format and to clear the loading and refresh flags.
                updateConvertedAmounts(this@WalletOverviewNewViewModel)
                // stopRefresh true ends the refreshing state that refresh sets, and loadingData
                // false ends the first-load state.
                mutableState.update { it.copy(loadingData = false, stopRefresh = true) }
            }
        }
    }

    private fun fetchHtxAuthUrl() {
        viewModelScope.launch {
            // A failure of thirdHtx is logged and ends the collection. Non-Success results are
            // ignored, so both URLs keep their earlier values.
            securityCenterManager.thirdHtx().catch {
                Timber.d("fetchHtxAuthUrl error $it")
            }.collectLatest { result ->
                if (result is Result.Success) {
                    val authUrl = result.value.authUrl
                    val appAuthUrl = result.value.appAuthUrl
                    lastUserId = result.value.clientId
                    mutableState.update {
                        it.copy(
                            htxAuthUrl = authUrl,
                            htxAppAuthUrl = appAuthUrl,
                        )
                    }
                }
            }
        }
    }

    /**
     * Starts three independent coroutines. Each one takes the first Success from its fetch,
     * skipping any other results, and sends the sum into its channel. The send suspends until
     * dealAmount receives it.
     */
    fun loadAmounts() {
        viewModelScope.launch {
            val spot = assetsManager.fetchSpotBalance().filterIsInstance<NtsSpotBalancesFetchingResult.Success>().first()
            _spotFlowChannel.send(spot.balances.totalAccountValue.toBigDecimal())
        }
        viewModelScope.launch {
            val futures = assetsManager.fetchFuturesBalance().filterIsInstance<NtsContractBalancesFetchingResult.Success>().first()
            // A null eq counts as zero.
            _futuresFlowChannel.send(futures.balances.eq ?: BigDecimal.ZERO)
        }
        viewModelScope.launch {
            val earn = assetsManager.fetchEarnBalance().filterIsInstance<Result.Success<SpotEarnAsset>>().first()
            // The earn value is the sum of quantity times lastPrice, with a missing quantity or
            // price counting as zero. For example, 2 units at 30 plus 1 unit with no price gives
            // 60.
            _earnFlowChannel.send(earn.value.assets.fold(BigDecimal.ZERO) { sum, item ->
                sum.add((item.quantity ?: BigDecimal.ZERO).multiply(item.lastPrice ?: BigDecimal.ZERO))
            })
        }
    }

    /**
     * Only the first resource's materialList is used. Each material's customParam is written to
     * JSON and read back as a CmsActivityBanner, then given the material's key. With no resource
     * or no material list, the banners are cleared.
     */
    private fun updateBanners(list: List<CmsResourceBean>) {
        val cmsResourceBean = list.firstOrNull()
        val materialList = cmsResourceBean?.materialList
        val bannerList = if (cmsResourceBean != null && materialList != null) {
            val result = arrayListOf<CmsActivityBanner>()
            materialList.forEach { bean ->
                val jsonParams = GsonUtils.toJson(bean.customParam)
                val activityBanner: CmsActivityBanner =
                    GsonUtils.fromJson(jsonParams, CmsActivityBanner::class.java)
                activityBanner.key = bean.key
                result.add(activityBanner)
            }
            result
        } else {
            emptyList()
        }
        mutableState.update { it.copy(bannerList = bannerList) }
    }


    //用户基本信息
    fun loadUserProfile() {
        // Cancelling the old job first means a call replaces the customer collector rather than
        // adding another one.
        userProfileJob?.cancel()
        userProfileJob = viewModelScope.launch {
            // Each customer emission updates the KYC and HTX fields, and a missing htxUid is
            // passed as 0. An error is logged and ends collection until the next call.
            customerManager.observeCustomer().asFlow()
                .catch { error ->
                    Timber.d("getUserInfo error $error")
                }
                .collect { userInfo ->
                    updateKycAndHtxState(userInfo.kycInfo?.kycLevel, userInfo.accountInfo?.htxUid ?: 0L)
                }
        }
    }

    private fun updateKycAndHtxState(kycLevelRaw: String?, htxUidRaw: Long) {
        // Only a positive uid is kept. For example, 0 or -1 gives htxUid null and htxBindShow
        // false, while 12345 gives htxBindShow true.
        val htxUid = htxUidRaw.takeIf { it > 0L }
        val htxBindShow = htxUid != null


        mutableState.update { it.copy(kycLevel = kycLevelRaw, htxUid = htxUid, htxBindShow = htxBindShow) }
    }

    /**
     * Asks the manager to refresh, marks the state as refreshing, then reloads the balances and
     * the profile. After the first full round, combine emits on any new value, so stopRefresh
     * turns true as soon as the first of the three new balances arrives.
     */
    fun refresh() {
        assetsManager.refresh()
        mutableState.update {
            it.copy(stopRefresh = false)
        }
        loadAmounts()
        loadUserProfile()
    }

    /**
     * Holds the conversion routine, which takes the view model explicitly and reads its private
     * balances and mutableState.
     */
    companion object {

        //更新总资产及各项资产
        private fun updateConvertedAmounts(model: WalletOverviewNewViewModel) {
            // Reads the currency, tickers and rates as they are at call time, not the value the
            // calling collector received, so whichever collector runs last formats with the newest
            // inputs.
            val assetsManager = model.assetsManager
            val currencyScale: String = assetsManager.selectedCurrencyFlow.value
            val currency: String = currencyScale
            when {
                // USDT and BTC get their rate from tickers through getInversePrice and format the
                // parts with formatWithCurrency. Any other code, EUR for example, gets a rate
                // through getFiatUsdRate and formats the parts with formatSignedCurrency.
                currency == "USDT" || currency == "BTC" -> {
                    val symbolTickers =
                        assetsManager.symbolTickersFlow.value
                    val rate: BigDecimal =
                        PriceUtils.getInversePrice(currency, symbolTickers)

                    // The same rate multiplies the total and all four parts, so the parts keep
                    // their proportions after conversion.
                    model.mutableState.update {
                        it.copy(
                            totalAssets = MoneyFormatter.formatCrypto(model.getApplication<Application>(),
                                model.totalBalance.multiply(rate),
                                2,
                                8, true, false),
                            spotAssets = MoneyFormatter.formatWithCurrency(model.spotBalance.multiply(rate),
                                currency),
                            futuresAssets = MoneyFormatter.formatWithCurrency(model.futuresBalance.multiply(rate),
                                currency),
                            earnAssets = MoneyFormatter.formatWithCurrency(model.earnBalance.multiply(rate),
                                currency),
                            copyTradeAssets = MoneyFormatter.formatWithCurrency(model.copyTradeBalance.multiply(rate),
                                currency),
                        )
                    }
                }
                else -> {
                    val exchangeRates =
                        assetsManager.exchangeRatesFlow.value
                    val rate: BigDecimal =
                        PriceUtils.getFiatUsdRate(currency, exchangeRates)

                    // Each part is turned into a Double before formatting, so any figure beyond
                    // Double precision is rounded at that step.
                    model.mutableState.update {
                        it.copy(
                            totalAssets = MoneyFormatter.formatCrypto(model.getApplication<Application>(),
                                model.totalBalance.multiply(rate),
                                2,
                                2, true, false),
                            spotAssets = FormatUtils.formatSignedCurrency(model.spotBalance.multiply(
                                rate)?.toDouble(),
                                currency,
                                false),
                            futuresAssets = FormatUtils.formatSignedCurrency(model.futuresBalance.multiply(
                                rate)?.toDouble(),
                                currency,
                                false),
                            earnAssets = FormatUtils.formatSignedCurrency(model.earnBalance.multiply(
                                rate)?.toDouble(),
                                currency,
                                false),
                            copyTradeAssets = FormatUtils.formatSignedCurrency(model.copyTradeBalance.multiply(
                                rate)?.toDouble(),
                                currency,
                                false),
                        )
                    }
                }
            }
        }
    }

    /**
     * Outcome of the withdraw check, sent on spotChannel. Error carries the failure message, which
     * may be null.
     */
    sealed class WithdrawHtxBizEvent {
        object Allowed : WithdrawHtxBizEvent()
        object KycRequired : WithdrawHtxBizEvent()
        object Denied : WithdrawHtxBizEvent()
        data class Error(val message: String?) : WithdrawHtxBizEvent()
    }


    fun checkWithdrawHtxBizState() {
        viewModelScope.launch {
            // Handles each trading-volume result for WITHDRAW: open true sends Allowed and open
            // false sends Denied.
            tradeSystemRepository.getTradeVolume("WITHDRAW").
            asFlow()
                .catch { it ->
                    //校验失败，给出提示
                    val en = when (it) {
                        is ApiException -> it.errorCode
                        else -> null
                    }
                    // An ApiException with either listed code is reported as KycRequired. Any
                    // other failure, including a non-API error whose code is null, becomes Error
                    // with its message.
                    if (en == "11310" || en == "11306") {
                        spotChannel.send(WithdrawHtxBizEvent.KycRequired)
                    } else {
                        spotChannel.send(WithdrawHtxBizEvent.Error(it.message))
                    }
                }
                .collect {
                    if (!it.open) {
                        spotChannel.send(WithdrawHtxBizEvent.Denied)
                    } else {
                        spotChannel.send(WithdrawHtxBizEvent.Allowed)
                    }
                }
        }
    }

    /**
     * Builds every balance from full account objects, converts them, then fills in the init flags
     * and each part's share of the total.
     */
    private fun transformAmounts(
        spot: SpotAccountOverview?,
        earn: SpotEarnAsset?,
        futures: KuMexBalance?,
        strategyBalanceAndCopyTrade: Pair<GridBalance?, AccountStatistics?>,
        pL: List<BigDecimal>?
    ) {
        // Only the first entry of pL is used; a null or empty list adds zero.
        val pli = pL?.getOrNull(0) ?: BigDecimal.ZERO
        // Spot sums balanceAmount over the assets not flagged as zero balance; no overview or no
        // assets gives zero.
        spotBalance = spot?.assets?.
            filterNot { it.is0Balance() }
            ?.fold(BigDecimal.ZERO) { acc, asset -> acc.add(asset.balanceAmount) } ?: BigDecimal.ZERO
        Timber.d("spot--->${spotBalance.toPlainString()}")

        earnBalance = earn?.assets?.
            fold(BigDecimal.valueOf(0)) { acc, earnAsset ->
                acc.add((earnAsset.quantity ?: BigDecimal.ZERO).multiply(earnAsset.lastPrice ?: BigDecimal.ZERO))
            } ?: BigDecimal.ZERO
        Timber.d("earn--->${earnBalance.toPlainString()}")
        futuresBalance = futures?.totalBalance() ?: BigDecimal.ZERO

        val strategy = strategyBalanceAndCopyTrade.first
        val copyTrade = strategyBalanceAndCopyTrade.second
        // Copy-trade adds the strategy investment total, assetsTotal parsed from text with null
        // read as "0", and pli. For example, 100 plus "25.5" plus 4.5 gives 130.
        copyTradeBalance = (strategy?.weldaNiaBalance?.totalInvestmentAmount ?: BigDecimal.ZERO)
            .add(copyTrade?.assetsTotal.let {
                BigDecimal(it ?: "0")
            })
            .add(pli)

        totalBalance = spotBalance.add(earnBalance).add(futuresBalance).add(copyTradeBalance)

        // Conversion runs before the flags and percentages, using the balances just stored.
        updateConvertedAmounts(this)

        Timber.d("totalUAmount--->${totalBalance.toPlainString()}")
        // A zero total with non-zero parts happens when signs cancel. For example, futures -5 and
        // copy-trade 5 give isInit false and isUnInit true, and the percentages keep their old
        // values.
        if (totalBalance.isZero) {
            val tradingzero = spotBalance.isZero
            val futureszero = futuresBalance.isZero
            val earnzero = earnBalance.isZero
            val copyTradezero = copyTradeBalance.isZero
            val inIt = tradingzero && futureszero && earnzero && copyTradezero
            mutableState.update {
                it.copy(isInit = inIt, isUnInit = inIt.not())
            }
        } else {
            // Each share is the part divided by the total, to 4 places. Spot rounds HALF_DOWN and
            // the others round DOWN, so for a total of 3 with spot 1 and futures 2, spot is 0.3333
            // and futures is 0.6666. strategyPercentage holds the earn share.
            mutableState.update {
                it.copy(
                    isInit = false,
                    isUnInit = true,
                    tradingPercentage = FormatUtils.formatPercent(
                        spotBalance
                            .divide(totalBalance, 4, RoundingMode.HALF_DOWN)
                            ?.toDouble(),
                        false
                    ),
                    futuresPercentage = FormatUtils.formatPercent(
                        futuresBalance
                            .divide(totalBalance, 4, RoundingMode.DOWN)
                            ?.toDouble(),
                        false
                    ),
                    strategyPercentage = FormatUtils.formatPercent(
                        earnBalance
                            .divide(totalBalance, 4, RoundingMode.DOWN)
                            ?.toDouble(),
                        false
                    ),
                    copyTradePercentage = FormatUtils.formatPercent(
                        copyTradeBalance.divide(totalBalance, 4, RoundingMode.DOWN)
                            ?.toDouble(),
                        false
                    )
                )
            }
        }

    }

    /**
     * Routes a security lookup: Success sends the items on futuresChannel, and failure sends the
     * code and message pair on totalChannel. Each send runs in its own coroutine because the
     * channels are rendezvous and this function does not suspend.
     */
    private fun onSecurityItems(action: Result<SecurityItems>) {
        action.onSuccess { items ->
            viewModelScope.launch {
                futuresChannel.send(items)
            }
        }.onFailure { code, message ->
            viewModelScope.launch {
                totalChannel.send(code to message)
            }
        }
    }
}
