package com.velrivex.poloniex.data.newtradesystem

import android.annotation.SuppressLint

import com.velrivex.poloniex.data.newtradesystem.datasource.NewTradeSystemLocalDataSource
import com.velrivex.poloniex.data.newtradesystem.datasource.NewTradeSystemRemoteDataSource
import com.velrivex.poloniex.domain.model.AddressValidateRequest
import com.velrivex.poloniex.domain.model.CancelAllOrderBody
import com.velrivex.poloniex.domain.model.CancelOrderBody
import com.velrivex.poloniex.domain.model.CommonOrderBody
import com.velrivex.poloniex.domain.model.DeleteSessionBody
import com.velrivex.poloniex.domain.model.DepositAddressBody
import com.velrivex.poloniex.domain.model.HtxBindConfirmRequest
import com.velrivex.poloniex.domain.model.HtxBindLinkRequest
import com.velrivex.poloniex.domain.model.HtxSkip2FaEnableRequest
import com.velrivex.poloniex.domain.model.LoginHistoryBody
import com.velrivex.poloniex.domain.model.SetFeeModeRequestBody
import com.velrivex.poloniex.domain.model.SmartOrderBody
import com.velrivex.poloniex.domain.model.apis.address.AddressVerifiedRequest
import com.velrivex.poloniex.domain.model.apis.address.UpdateVerifyAddressRequest
import com.velrivex.poloniex.domain.model.otc.OtcAddPaymentMethod
import com.velrivex.poloniex.domain.model.otc.OtcCreateOrderBody
import com.velrivex.poloniex.domain.model.otc.OtcDeletePaymentMethod
import com.velrivex.poloniex.domain.model.otc.OtcFinishOrder
import com.velrivex.poloniex.domain.model.otc.OtcPayConfirm
import com.velrivex.poloniex.domain.model.otc.OtcPaymentMethodId
import com.velrivex.poloniex.domain.model.otc.OtcUpdatePaymentMethod
import com.velrivex.poloniex.domain.model.repository.address.AddressAddItem
import com.velrivex.poloniex.domain.model.repository.address.AddressQueryItem
import com.velrivex.poloniex.domain.model.repository.address.AddressUpdateItem
import com.velrivex.poloniex.domain.model.repository.address.CreateWithdrawalItem
import com.velrivex.poloniex.domain.model.reskating.BrilavoCoinConfigBody
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager

import com.velrivex.poloniex.domain.model.news.NavItem
import java.io.File

import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.TradeSummaryVo
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.BehaviorProcessor

/**
 * Silences the lint check on ignored subscribe results. It covers the init block and clearCache,
 * where the returned Disposable is not kept.
 */
@SuppressLint("CheckResult")
class DataNewTradeSystemRepositoryImpl(
    private val newTradeSystemRemoteDataSource: NewTradeSystemRemoteDataSource,
    private val newTradeSystemLocalDataSource: NewTradeSystemLocalDataSource,
    private val sessionManager: SessionManager
) : NewTradeSystemRepository {

    /**
     * Single hub for listFavorites. Every on*Response callback pushes into it, and a
     * BehaviorProcessor replays only the most recent item to each new subscriber. Values are
     * untyped, so subscribers receive whatever the last triggering endpoint returned. Failures of
     * those endpoints never reach it, because it is written to only from doOnNext and from
     * onClearSymbolResponse.
     */
    private val processor = BehaviorProcessor.create<Any>()
    private val disposables = CompositeDisposable()

    /**
     * The session stream is subscribed once for the repository's lifetime, and its Disposable is
     * not kept, so nothing here cancels it. distinctUntilChanged stops repeated equal session
     * values from triggering another remote fetch.
     */
    init {
        sessionManager.observeSession()
            .distinctUntilChanged()
            .subscribe { onSessionChanged() }
    }

    /**
     * Most overrides forward their arguments unchanged to a single remote data source call and add
     * nothing else. Only the methods that branch on the session or push to the processor add
     * behaviour.
     */
    override fun getAvailableBalances() = newTradeSystemRemoteDataSource.fetchAccountSummary()
    override fun getTradeConfig() = newTradeSystemRemoteDataSource.fetchAssetList()
    override fun cancelOrder(cancelOrderBody: CancelOrderBody) = newTradeSystemRemoteDataSource.cancelOrder(cancelOrderBody)
    override fun updateUserSettings(map: LinkedHashMap<String, String>) = newTradeSystemRemoteDataSource.queryOrderHistory(map)
    override fun queryOrderHistoryById(requestedAt: Long, ticketId: String, referenceId: String?) = newTradeSystemRemoteDataSource.queryLedgerRecords(requestedAt, ticketId, referenceId)
    override fun fetchMarketDepth(symbol: String) = newTradeSystemRemoteDataSource.fetchCoinDetail(symbol)
    override fun placeStopOrder(
        symbol: String,
        side: Int,
        type: Int,
        minPrice: String,
        maxPrice: String,
        baseInvestmentAmount: String,
        quoteInvestmentAmount: String
    ) = newTradeSystemRemoteDataSource.queryTradeRecords(symbol, side, type, minPrice, maxPrice, baseInvestmentAmount, quoteInvestmentAmount)

    override fun getOrderDetail(orderId: Int) = newTradeSystemRemoteDataSource.fetchBanner(orderId)
    override fun getSymbolInfo(commentId: String) = newTradeSystemRemoteDataSource.fetchNetworkInfo(commentId)
    override fun setAutoRenew(autoRenew: Boolean) = newTradeSystemRemoteDataSource.updateSettingSwitch(autoRenew)
    override fun getOtcPaymentMethod(body: OtcPaymentMethodId) = newTradeSystemRemoteDataSource.fetchPaymentMethodDetail(body)
    override fun getCoinNetworks(orderType: Int) = newTradeSystemRemoteDataSource.fetchOtcOrderCount(orderType)
    override fun getAccountSummary() = newTradeSystemRemoteDataSource.fetchKycStatus()
    override fun getAnnouncement(orderId: Int) = newTradeSystemRemoteDataSource.fetchOtcOrderDetail(orderId)
    override fun queryTransferRecords(currency: String, address: String, blockchain: String) = newTradeSystemRemoteDataSource.verifyEmailCode(currency, address, blockchain)
    override fun getCurrencyDetail(symbol: String) = newTradeSystemRemoteDataSource.fetchPairInfo(symbol)
    override fun placeCommonOrder(commonOrderBody: CommonOrderBody) = newTradeSystemRemoteDataSource.placeCommonOrder(commonOrderBody)
    override fun getServerTime() = newTradeSystemRemoteDataSource.fetchFeeRates()
    override fun getDepositAddress(id: String) = newTradeSystemRemoteDataSource.fetchDepositHistory(id)
    override fun queryKlines(symbol: String?, type: String?, startTime: String?, endTime: Int?, publicMessage: Int?, doubleRequestConfig: Long?) = newTradeSystemRemoteDataSource.queryCandlesticks(symbol, type, startTime, endTime, publicMessage, doubleRequestConfig)
    override fun queryTrades(topicId: String, status: Int, type: Int?, symbol: String?, bannerId: Long?) = newTradeSystemRemoteDataSource.queryOpenOrders(topicId, status, type, symbol, bannerId)
    override fun submitFormData(map: Map<String, String>) = newTradeSystemRemoteDataSource.submitFormData(map)
    override fun getWithdrawLimit(withdrawReqId: Int, uid: String) = newTradeSystemRemoteDataSource.fetchBillDetail(withdrawReqId, uid)
    override fun getInterestRecord(day: Int, currencyId: Long) = newTradeSystemRemoteDataSource.fetchSubAccount(day, currencyId)
    override fun getFeeRates() = newTradeSystemRemoteDataSource.fetchCurrencyList()
    override fun getPlatformNotice() = newTradeSystemRemoteDataSource.fetchUserProfile()
    override fun getRankingList(type: Int?, periodType: Int?) = newTradeSystemRemoteDataSource.queryPageList(type, periodType)
    override fun addOtcPaymentMethod(body: OtcAddPaymentMethod) = newTradeSystemRemoteDataSource.addPaymentMethod(body)
    override fun getAssetInfo(token: String) = newTradeSystemRemoteDataSource.fetchAddressList(token)
    override fun queryFlashExchange(source: Int, currencyName: String, gatewaySource: String?) = newTradeSystemRemoteDataSource.fetchWithdrawRecords(source, currencyName, gatewaySource)
    override fun getLoanStatus() = newTradeSystemRemoteDataSource.fetchSecuritySettings()
    override fun getKycStatus() = newTradeSystemRemoteDataSource.fetchApiKeys()
    override fun confirmOtcPayment(body: OtcPayConfirm) = newTradeSystemRemoteDataSource.confirmOtcPayment(body)
    override fun queryBatchOrders(currencyName: String, packageFormat: String?, channelSetting: List<Int>, amount: Int) = newTradeSystemRemoteDataSource.queryDepositList(currencyName, packageFormat, channelSetting, amount)
    override fun getRewardDetail(rewardId: Int, ticket: String, filePath: String) = newTradeSystemRemoteDataSource.fetchLoginRecords(rewardId, ticket, filePath)
    override fun getMarginInfo() = newTradeSystemRemoteDataSource.fetchMarketList()
    override fun getFundingRate(periods: Int, timestamp: Long) = newTradeSystemRemoteDataSource.fetchInterestRecords(periods, timestamp)
    override fun getVipLevel() = newTradeSystemRemoteDataSource.fetchWalletBalance()
    override fun getTickerBySymbol(uid: String) = newTradeSystemRemoteDataSource.fetchTransferHistory(uid)
    override fun getBillDetail(id: Long, plateId: String) = newTradeSystemRemoteDataSource.fetchRewardDetail(id, plateId)
    override fun getNotificationSettings() = newTradeSystemRemoteDataSource.fetchReferralInfo()
    override fun updateNotificationSettings(map: Map<String, String>) = newTradeSystemRemoteDataSource.submitSettings(map)
    override fun deleteOtcPaymentMethod(body: OtcDeletePaymentMethod) = newTradeSystemRemoteDataSource.deletePaymentMethod(body)
    override fun queryCandles(categories: List<String>, countdown: Int, description: Int) = newTradeSystemRemoteDataSource.fetchBatchQuotes(categories, countdown, description)
    override fun getStakingInfo(type: Int, token: String) = newTradeSystemRemoteDataSource.fetchPositionList(type, token)
    override fun getOrderBook(address: String) = newTradeSystemRemoteDataSource.fetchTradeFee(address)
    override fun confirmHtxBinding(request: HtxBindConfirmRequest) = newTradeSystemRemoteDataSource.confirmHtxBind(request)
    override fun updateOtcPaymentMethod(body: OtcUpdatePaymentMethod) = newTradeSystemRemoteDataSource.updatePaymentMethod(body)
    override fun getTradeRecordById(orderId: Long, plateId: String) = newTradeSystemRemoteDataSource.fetchCouponList(orderId, plateId)
    override fun getLedgerEntry(accountId: Long) = newTradeSystemRemoteDataSource.fetchRedPacketDetail(accountId)
    override fun getSymbolLimit(withdrawalRequestId: String) = newTradeSystemRemoteDataSource.fetchTickerInfo(withdrawalRequestId)
    override fun getCoinPrecision(productId: String) = newTradeSystemRemoteDataSource.fetchOrderBook(productId)
    override fun getOrderFills(traceId: Long) = newTradeSystemRemoteDataSource.fetchUserLevel(traceId)
    override fun queryAdvancedOrders(topicId: String, status: Int, content: String, telephone: String?, httpTimeOut: String?, httpHeaders: List<String>?) = newTradeSystemRemoteDataSource.queryFundFlow(topicId, status, content, telephone, httpTimeOut, httpHeaders)
    override fun getWalletBalance(uid: String) = newTradeSystemRemoteDataSource.fetchNetworkFee(uid)
    override fun listSubAccounts() = newTradeSystemRemoteDataSource.fetchAnnouncements()
    override fun getApiKeys() = newTradeSystemRemoteDataSource.fetchBannerList()
    override fun getTradingPairs() = newTradeSystemRemoteDataSource.fetchLeverageConfig()
    override fun getMarketStats(currency: String) = newTradeSystemRemoteDataSource.fetchStakingDetail(currency)
    override fun queryStrategyOrders(orderId: String, orderIds: List<String>?, name: String?, orderNum: Int, avatar: Int?) = newTradeSystemRemoteDataSource.queryStakingOrders(orderId, orderIds, name, orderNum, avatar)
    override fun subscribeEarnProduct(accountId: String?, type: SpotEarnProductType?, clientOrderId: String?, languageId: String?, orderId: String?, subscribeAmount: Int?) = newTradeSystemRemoteDataSource.subscribeSpotEarn(accountId, type, clientOrderId, languageId, orderId, subscribeAmount)
    override fun verifyAddress(item: AddressVerifiedRequest) = newTradeSystemRemoteDataSource.verifyAddress(item)
    override fun getAddressVerifyStatus() = newTradeSystemRemoteDataSource.fetchDeviceList()
    override fun getWhitelist() = newTradeSystemRemoteDataSource.fetchAuthStatus()
    override fun getSecurityLog() = newTradeSystemRemoteDataSource.fetchSystemStatus()
    override fun getUserProfile(id: String) = newTradeSystemRemoteDataSource.fetchMarketDepth(id)
    override fun getMarginRates() = newTradeSystemRemoteDataSource.fetchSupportedChains()

    /**
     * The session is checked when the method is called, so the chosen endpoint stays fixed for the
     * returned stream.
     */
    override fun getCoinInfo(symbol: String): Observable<SymbolInfo> =
        if (sessionManager.getSession().isFullySignedIn) {
            newTradeSystemRemoteDataSource.fetchSymbolInfo(symbol)
        } else {
            newTradeSystemRemoteDataSource.fetchMinWithdraw(symbol).map { it as SymbolInfo }
        }

    override fun getAgreementStatus() = newTradeSystemRemoteDataSource.fetchTradingRules()
    /**
     * A failed request is turned into an empty list, followed by normal completion. Callers cannot
     * tell a failure from an empty result.
     */
    override fun updateProfileSettings(map: LinkedHashMap<String, String>) = newTradeSystemRemoteDataSource.queryAssetRecords(map).onErrorReturn { emptyList() }
    override fun getOrderStatus(currencyName: String) = newTradeSystemRemoteDataSource.fetchOrderDetail(currencyName)
    override fun getPriceChart(symbol: String) = newTradeSystemRemoteDataSource.fetchTradeDetail(symbol)
    override fun getCancelHistory() = newTradeSystemRemoteDataSource.fetchOpenPositions()
    override fun getChainConfig(uid: String) = newTradeSystemRemoteDataSource.fetchOrderStatus(uid)
    override fun deleteAddress(token: String) = newTradeSystemRemoteDataSource.fetchAddressDetail(token)
    override fun getTradeFeeSchedule() = newTradeSystemRemoteDataSource.fetchPreferences()
    override fun cancelSingleOrder(cancelOrderBody: CancelOrderBody) = newTradeSystemRemoteDataSource.cancelSpotOrder(cancelOrderBody)
    override fun submitFeeMode(map: Map<String, String>) = newTradeSystemRemoteDataSource.updateUserPreferences(map)
    /**
     * The session is read when this method is called, not when the returned stream is subscribed.
     * A stream built before sign-in therefore keeps the local branch. When signed in, the symbols
     * are sent as one comma-joined string, e.g. ["BTC_USDT", "ETH_USDT"] becomes
     * "BTC_USDT,ETH_USDT". When not signed in, the whole local favorites list is replaced by
     * symbolList.
     */
    override fun queryOrdersByIds(symbolList: ArrayList<String>) =
        if (sessionManager.getSession().isFullySignedIn) {
            var targetTemp = StringBuilder()
            var i = 0
            for (temp in symbolList) {
                // The last element is appended without a separator, so there is no trailing comma,
                // and a single symbol is sent unchanged.
                if (i == symbolList.size - 1) {
                    targetTemp.append(temp)
                } else {
                    targetTemp.append(temp).append(",")
                }
                i++
            }
            val dataTemp = targetTemp.toString()
            // Each response is pushed to the processor before the caller's onNext runs, so
            // listFavorites subscribers see it too.
            newTradeSystemRemoteDataSource.addFavorite(dataTemp)
                .doOnNext { onFavoriteResponse(it) }
        } else {
            // The local branch pushes nothing to the processor, so listFavorites does not reflect
            // this change.
            newTradeSystemLocalDataSource.replaceFavorites(symbolList)
                .toObservable()
        }

    override fun queryRedeemRecords(authItem: String, transaction: Int?, index: Int?) = newTradeSystemRemoteDataSource.queryTransactions(authItem, transaction, index)
    override fun getHistoryOrders() = newTradeSystemRemoteDataSource.fetchAccountBalances()
    override fun submitOrderForm(map: Map<String, String>) = newTradeSystemRemoteDataSource.queryFilteredOrders(map)
    override fun queryWithdrawRecords(id: Int, userId: Long?, index: Int?) = newTradeSystemRemoteDataSource.fetchSmartOrders(id, userId, index)
    override fun queryDepositRecords(currency: String, amount: String, fromAccount: String, toAccount: String, deleteTime: Boolean) = newTradeSystemRemoteDataSource.queryMarginHistory(currency, amount, fromAccount, toAccount, deleteTime)
    override fun getAutoInvestPlan(investPlanId: Int) = newTradeSystemRemoteDataSource.fetchTaxReport(investPlanId)
    override fun getCurrencyByName(currencyName: String) = newTradeSystemRemoteDataSource.queryCurrency(currencyName)
    override fun getEarnPositions() = newTradeSystemRemoteDataSource.fetchLendingRates()
    override fun getStakingProducts() = newTradeSystemRemoteDataSource.fetchCreditLimit()
    override fun queryAssetsByIds(rewardType: List<String>) = newTradeSystemRemoteDataSource.fetchTickersBatch(rewardType)
    override fun getOrderCount(id: Int, versionCodeTable: Long) = newTradeSystemRemoteDataSource.fetchPayoutRecords(id, versionCodeTable)
    override fun getCoinFee(currencyName: String) = newTradeSystemRemoteDataSource.fetchCoinInfo(currencyName)
    override fun updateBrilavoConfig(body: BrilavoCoinConfigBody) = newTradeSystemRemoteDataSource.updateBrilavoConfig(body)
    override fun getBrilavoStatus(orderId: String) = newTradeSystemRemoteDataSource.fetchBrilavoStatus(orderId)
    override fun setSubscription(productId: String, autoRenew: Boolean) = newTradeSystemRemoteDataSource.updateFavoriteFlag(productId, autoRenew)
    override fun queryByStatusCodes(currencyIds: IntArray) = newTradeSystemRemoteDataSource.fetchByIds(currencyIds)

    /**
     * As in queryOrdersByIds, the branch is chosen from the session at call time. Only the remote
     * branch pushes its response to the processor.
     */
    override fun removeFavorite(symbol: String) =
        if (sessionManager.getSession().isFullySignedIn) {
            newTradeSystemRemoteDataSource.fetchChartData(symbol)
                .doOnNext { onDeleteSymbolResponse(it) }
        } else {
            // andThen subscribes to the Unit emitter only after the local delete completes. If the
            // delete fails, the error is passed on and no Unit is emitted. The single Unit gives
            // callers one onNext followed by completion after a local change.
            newTradeSystemLocalDataSource.deleteFavorite(symbol)
                .andThen(Observable.create<Any> { emitter ->
                    emitter.onNext(Unit)
                    emitter.onComplete()
                })
        }

    override fun getRewardStatus(tradingPairId: Int, symbol: String) = newTradeSystemRemoteDataSource.fetchNotifications(tradingPairId, symbol)
    override fun confirmHtxUnbind(request: HtxBindConfirmRequest) = newTradeSystemRemoteDataSource.verifyHtxBind(request)
    override fun queryOrderDetails(priceIds: List<Int>) = newTradeSystemRemoteDataSource.fetchWatchlistItems(priceIds)
    override fun placeMarginOrder(rewardId: Int, ticket: String, positive: String, collectTime: String?, height: Int) = newTradeSystemRemoteDataSource.queryEarnRecords(rewardId, ticket, positive, collectTime, height)
    override fun queryTradeVolume(referenceId: String?, userIds: Int?, ledgerIds: Int?) = newTradeSystemRemoteDataSource.fetchTradeHistory(referenceId, userIds, ledgerIds)
    override fun getDepositStatus(requestId: String) = newTradeSystemRemoteDataSource.fetchSpreadData(requestId)
    override fun getLatestNews() = newTradeSystemRemoteDataSource.fetchTradingAccounts()
    override fun getCoinLimit(name: String) = newTradeSystemRemoteDataSource.fetchMarkPrice(name)
    override fun getSymbolDetail(ticketId: String) = newTradeSystemRemoteDataSource.fetchIndexPrice(ticketId)
    override fun getWithdrawAddresses(publicMessage: String?) = newTradeSystemRemoteDataSource.fetchOpenOrdersBySymbol(publicMessage)
    override fun getAccountLevel() = newTradeSystemRemoteDataSource.fetchServerTime()
    override fun getTransferFee(quote: String, base: String) = newTradeSystemRemoteDataSource.fetchRateHistory(quote, base)
    override fun submitSpotOrder(id: Int, symbol: String, price: String, externalCertificateListContent: Int, bookName: Int, type: Int, unlockTime: Int?) = newTradeSystemRemoteDataSource.queryOtcAds(id, symbol, price, externalCertificateListContent, bookName, type, unlockTime)

    /**
     * When loggedIn is true, local favorites are observed regardless of the session. The session
     * is consulted only when it is false. Only the local branch is moved to the main thread. Both
     * remote branches push each response to the processor. LATEST drops intermediate items when
     * the subscriber falls behind.
     */
    override fun observeAccountStatus(loggedIn: Boolean): Flowable<List<SymbolInfo>> =
        if (loggedIn) {
            newTradeSystemLocalDataSource.observeFavorites()
                .map { it as List<SymbolInfo> }
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            if (sessionManager.getSession().isFullySignedIn) {
                newTradeSystemRemoteDataSource.fetchFeatureFlags()
                    .toFlowable(BackpressureStrategy.LATEST)
                    .doOnNext { onFilterResponse(it) }
            } else {
                newTradeSystemRemoteDataSource.fetchRecentTrades()
                    .toFlowable(BackpressureStrategy.LATEST)
                    .doOnNext { onSubscribeResponse(it) }
            }
        }

    override fun getOrderHistoryPage(categories: Int) = newTradeSystemRemoteDataSource.fetchPaymentMethods(categories)
    override fun getOtcPaymentDetail(body: OtcPaymentMethodId) = newTradeSystemRemoteDataSource.fetchPaymentMethodOptions(body)
    override fun getOtcPaymentMethods() = newTradeSystemRemoteDataSource.fetchCountryList()
    override fun queryAddresses(item: AddressQueryItem) = newTradeSystemRemoteDataSource.queryAddressBook(item)
    override fun getWithdrawQuota(symbol: String) = newTradeSystemRemoteDataSource.fetchAddressRules(symbol)
    override fun queryLoanRecords(brilavoProjectId: String, startTime: Int?, endTime: Int?) = newTradeSystemRemoteDataSource.queryWithdrawRecords(brilavoProjectId, startTime, endTime)
    override fun getMarketSummary(currencyName: String) = newTradeSystemRemoteDataSource.fetchDepositAddress(currencyName)
    override fun getCoinIconUrl(coin: String?) = newTradeSystemRemoteDataSource.fetchUnreadCount(coin)
    override fun submitOrderComment(orderId: String, content: String) = newTradeSystemRemoteDataSource.fetchPriceChange(orderId, content)
    override fun getVolumeStats(id: String) = newTradeSystemRemoteDataSource.fetchCandleInfo(id)
    override fun getMakerFee(blockchain: String) = newTradeSystemRemoteDataSource.fetchRiskLimit(blockchain)
    override fun getCoinNetworkStatus(chainCode: String?) = newTradeSystemRemoteDataSource.fetchMarginStatus(chainCode)
    override fun getCandleStats(currency: String, blockchain: String) = newTradeSystemRemoteDataSource.fetchLiquidations(currency, blockchain)

    /**
     * distinctUntilChanged drops consecutive equal local values, so subscribers only see actual
     * changes.
     */
    override fun observeTradeStatus(subscribe: Boolean) =
        if (subscribe) {
            newTradeSystemLocalDataSource.observeOrders()
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST)
        } else {
            newTradeSystemRemoteDataSource.fetchEarnProducts()
                .doOnNext { onRecentResponse(it) }.doOnError { it.printStackTrace() }
                .toFlowable(BackpressureStrategy.LATEST)
        }

    override fun getUserLimits(currency: String) = newTradeSystemRemoteDataSource.fetchOrderCount(currency)
    override fun getPositionInfo(orderId: String) = newTradeSystemRemoteDataSource.fetchBalanceSnapshot(orderId)
    override fun getPendingWithdraws() = newTradeSystemRemoteDataSource.fetchVipLevel()
    override fun queryOtcOrders(id: String, advertisementNo: String?, fiatCurrency: String?, status: String?, intent: Boolean?) = newTradeSystemRemoteDataSource.submitRiskAssessment(id, advertisementNo, fiatCurrency, status, intent)
    /**
     * The arguments are wrapped as DepositAddressBody(currency, blockchain), in that positional
     * order.
     */
    override fun getFundingHistory(currency: String, blockchain: String) = newTradeSystemRemoteDataSource.createDepositAddress(DepositAddressBody(currency, blockchain))
    override fun getOrderTrades(orderId: Long, symbol: String) = newTradeSystemRemoteDataSource.fetchSpotOrder(orderId, symbol)
    override fun getTickers(currencyName: String) = newTradeSystemRemoteDataSource.fetchMarketSummary(currencyName)
    override fun getUnreadCount() = newTradeSystemRemoteDataSource.fetchSymbolList()
    override fun getVerifyStatus() = newTradeSystemRemoteDataSource.fetchUserAgreement()
    override fun queryBalancesBatch(ids: List<Int>) = newTradeSystemRemoteDataSource.fetchBatchDetails(ids)

    /**
     * Same shape as removeFavorite. The remote response is pushed to the processor. The local
     * add is followed by one Unit and does not touch the processor.
     */
    override fun addFavorite(symbol: String) =
        if (sessionManager.getSession().isFullySignedIn) {
            newTradeSystemRemoteDataSource.addFavorite(symbol)
                .doOnNext { onFavoriteResponse(it) }
        } else {
            newTradeSystemLocalDataSource.addFavorite(symbol)
                .andThen(Observable.create<Any> { emitter ->
                    emitter.onNext(Unit)
                    emitter.onComplete()
                })
        }

    override fun placeAdvancedOrder(
        id: Int,
        coinId: String,
        tradeType: String,
        quoteAssetId: String,
        bookName: String?,
        orderNumber: Boolean?,
        inner: Boolean?,
        addressId: Boolean?,
        strategyList: Boolean?,
        issuedDate: Boolean?,
        reward: String?,
        reconciledId: String?,
        journalId: Boolean?
    ) = newTradeSystemRemoteDataSource.placeOrderWithOptions(id, coinId, tradeType, quoteAssetId, bookName, orderNumber, inner, addressId, strategyList, issuedDate, reward, reconciledId, journalId)

    override fun submitSettings(map: Map<String, String>) = newTradeSystemRemoteDataSource.updateProfile(map)
    override fun getSpreadInfo(orderId: String, content: String) = newTradeSystemRemoteDataSource.fetchSpotBalance(orderId, content)
    override fun getApiPermissions() = newTradeSystemRemoteDataSource.fetchSecurityQuestions()
    override fun queryProductList(third: Int, fromId: String, categories: ArrayList<String>) = newTradeSystemRemoteDataSource.queryRewards(third, fromId, categories)

    /**
     * Same pattern as observeAccountStatus. The local branch is delivered on the main thread. The
     * remote branch is not moved there, and it pushes each response to the processor.
     */
    override fun observeSystemState(subscribe: Boolean) =
        if (subscribe) {
            newTradeSystemLocalDataSource.observeTickers()
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            newTradeSystemRemoteDataSource.fetchHotSymbols()
                .doOnNext { onRefreshResponse(it) }
                .toFlowable(BackpressureStrategy.LATEST)
        }

    override fun getPreferences() = newTradeSystemRemoteDataSource.fetchPrivacySettings()
    override fun getTradeLimitInfo() = newTradeSystemRemoteDataSource.fetchDefaultCurrency()
    override fun getPaymentTerms() = newTradeSystemRemoteDataSource.fetchLanguageOptions()
    override fun getPlatformStatus() = newTradeSystemRemoteDataSource.fetchTimeZones()
    override fun queryTickersBatch(coinIds: List<String>?) = newTradeSystemRemoteDataSource.fetchMultiAssetPrices(coinIds)
    override fun getLatestPrice() = newTradeSystemRemoteDataSource.fetchTradeStats()
    override fun getNetworkFees() = newTradeSystemRemoteDataSource.fetchUserTags()
    override fun getDepthSummary() = newTradeSystemRemoteDataSource.fetchRegions()
    override fun getTransferDetail(orderId: Long, symbol: String) = newTradeSystemRemoteDataSource.fetchDeliveryInfo(orderId, symbol)
    override fun getPairRank(blockchain: String, address: String) = newTradeSystemRemoteDataSource.fetchSecurityCheck(blockchain, address)

    /**
     * Only a fully signed-in session fetches. Otherwise this does nothing, and listFavorites keeps
     * replaying whatever was pushed last. A successful fetch is pushed to the processor. A failure
     * is only printed, so subscribers see neither a change nor an error.
     */
    override fun clearCache() {
        if (sessionManager.getSession().isFullySignedIn) {
            newTradeSystemRemoteDataSource.listFavorites()
                .subscribe(::onClearSymbolResponse, ::onClearSymbolError)
        }
    }

    override fun queryOrderLogs(symbol: String, pageNum: Int, pageSize: Int, intent: Int, minPrice: String, maxPrice: String) = newTradeSystemRemoteDataSource.queryKlineHistory(symbol, pageNum, pageSize, intent, minPrice, maxPrice)
    override fun getMiningInfo(symbol: String) = newTradeSystemRemoteDataSource.fetchContractInfo(symbol).map { it as Map<String, TradeSummaryVo> }
    override fun redeemEarnProduct(accountId: String?, type: SpotEarnProductType?, clientOrderId: String?, languageId: String?, orderId: String?, userId: String?, productCode: String?, productId: Int?) = newTradeSystemRemoteDataSource.subscribeEarnProduct(accountId, type, clientOrderId, languageId, orderId, userId, productCode, productId)
    override fun getSubAccountBalance(filePath: String) = newTradeSystemRemoteDataSource.fetchOrderFeeDetail(filePath)
    override fun getRiskLimit(uid: Int) = newTradeSystemRemoteDataSource.fetchMessageCategory(uid)

    /**
     * As in observeTradeStatus, consecutive equal local values are dropped. The remote responses
     * also go to the processor.
     */
    override fun observeRiskState(subscribe: Boolean) =
        if (subscribe) {
            newTradeSystemLocalDataSource.observeTrades()
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST)
        } else {
            newTradeSystemRemoteDataSource.fetchNoticeSettings()
                .doOnNext { onAddRecentResponse(it) }
                .toFlowable(BackpressureStrategy.LATEST)
        }

    override fun purchaseEarnProduct(accountId: String?, type: SpotEarnProductType?, clientOrderId: String?, languageId: String?, orderId: String?, orderNumber: String?, userId: String?, productId: Int?) = newTradeSystemRemoteDataSource.redeemSpotEarn(accountId, type, clientOrderId, languageId, orderId, orderNumber, userId, productId)
    override fun getVoucherList() = newTradeSystemRemoteDataSource.fetchInviteCode()
    override fun getAirdropList() = newTradeSystemRemoteDataSource.fetchBindStatus()
    override fun getSettlementRecords(filename: String, fileType: String) = newTradeSystemRemoteDataSource.fetchRefundInfo(filename, fileType)
    override fun queryConvertRecords(ticket: String, reasonCode: String, gatewaySource: String?) = newTradeSystemRemoteDataSource.queryDepositChannel(ticket, reasonCode, gatewaySource)
    /**
     * The body is built positionally as packageFormat, gatewaySource, versionCode, which differs
     * from this method's parameter order. The constructor's order is the one that counts.
     */
    override fun getNewsDetail(versionCode: Int, packageFormat: String?, gatewaySource: String?) = newTradeSystemRemoteDataSource.queryLoginHistory(LoginHistoryBody(packageFormat, gatewaySource, versionCode))
    override fun getDividendRecords(orderId: String) = newTradeSystemRemoteDataSource.fetchAssetDetail(orderId)
    override fun getInviteInfo(rewardId: String) = newTradeSystemRemoteDataSource.fetchWithdrawLimit(rewardId)
    override fun getLockedAssets(requestId: String) = newTradeSystemRemoteDataSource.fetchChainStatus(requestId)
    override fun queryBatchWithdraws(email: String, content: String, fileList: List<com.velrivex.poloniex.domain.model.FileBean>) = newTradeSystemRemoteDataSource.queryCommissionRecords(email, content, fileList)
    override fun getRebateStatus(plateId: String) = newTradeSystemRemoteDataSource.fetchMarketCap(plateId)
    override fun getMarketChart(name: String, type: String) = newTradeSystemRemoteDataSource.fetchTickerBySymbol(name, type)
    override fun validateAddress(request: AddressValidateRequest) = newTradeSystemRemoteDataSource.validateAddress(request)
    override fun getCountryCodes() = newTradeSystemRemoteDataSource.fetchTradingFeeTiers()
    override fun queryPriceSnapshots(navList: List<NavItem?>) = newTradeSystemRemoteDataSource.fetchSymbolsByList(navList)
    override fun getSystemNotice() = newTradeSystemRemoteDataSource.fetchCountdown()
    override fun linkHtxAccount(request: HtxBindLinkRequest) = newTradeSystemRemoteDataSource.linkHtxAccount(request)
    override fun getLoanHistory(productId: String, orderNum: Int) = newTradeSystemRemoteDataSource.fetchPrecisionConfig(productId, orderNum)
    override fun submitPreferences(map: Map<String, String>) = newTradeSystemRemoteDataSource.queryExchangeRates(map)
    override fun getLoginHistory() = newTradeSystemRemoteDataSource.fetchOnlineStatus()
    override fun getSubscriptionInfo(symbol: String, klineType: String) = newTradeSystemRemoteDataSource.fetchTransferLimit(symbol, klineType)
    override fun getAccountRiskInfo(id: String) = newTradeSystemRemoteDataSource.fetchPositionRisk(id)
    override fun enableHtxSkip2Fa(request: HtxSkip2FaEnableRequest) = newTradeSystemRemoteDataSource.enableHtxSkip2Fa(request)
    override fun getSecuritySettings() = newTradeSystemRemoteDataSource.fetchAppVersion()
    override fun getTradeSummary(ticket: String, reasonCode: String, gatewaySource: String?) = newTradeSystemRemoteDataSource.fetchRelatedAccounts(ticket, reasonCode, gatewaySource)
    override fun getAssetSummary(id: String, currency: String, amount: String) = newTradeSystemRemoteDataSource.fetchKycDetails(id, currency, amount)
    override fun getBalanceRecords(blockchain: String, currency: String) = newTradeSystemRemoteDataSource.fetchPriceAlerts(blockchain, currency)
    override fun getKycDetails() = newTradeSystemRemoteDataSource.fetchWebsocketToken()
    override fun getSystemConfig() = newTradeSystemRemoteDataSource.fetchSupportedLanguages()
    override fun submitKycForm(map: LinkedHashMap<String, String>) = newTradeSystemRemoteDataSource.queryPortfolio(map)
    override fun queryLedgerRange(publicId: Long, gatewaySourceCode: Long, userId: Long) = newTradeSystemRemoteDataSource.fetchRangeRecords(publicId, gatewaySourceCode, userId)
    override fun getSymbolMeta(currencyName: String) = newTradeSystemRemoteDataSource.fetchMakerRebate(currencyName)
    override fun getTradeStatus() = newTradeSystemRemoteDataSource.fetchSettingsOptions()
    override fun getOrderStats(id: String, height: String?) = newTradeSystemRemoteDataSource.fetchEstimatedPrice(id, height)
    override fun getOrderFee(orderId: String, id: String) = newTradeSystemRemoteDataSource.fetchCollateralInfo(orderId, id)
    override fun getRecentTrades(id: String) = newTradeSystemRemoteDataSource.fetchSymbolStatus(id)

    /**
     * Nothing is emitted until one of the on*Response callbacks has pushed a value. After that, a
     * late subscriber immediately gets the latest one. onBackpressureLatest lets a slow subscriber
     * skip to the newest value instead of failing with a missing-backpressure error. The processor
     * is never completed in this class, so subscribers have to dispose themselves.
     */
    override fun listFavorites() = processor.onBackpressureLatest()

    override fun getNoticeList(type: Int) = newTradeSystemRemoteDataSource.fetchPlanDetail(type)
    override fun queryInvoices(symbol: String, period: String, comments: String?) = newTradeSystemRemoteDataSource.queryFundTransfers(symbol, period, comments)
    override fun finishOtcOrder(body: OtcFinishOrder) = newTradeSystemRemoteDataSource.finishOtcOrder(body)
    override fun getOtcOrderDetail(orderId: String) = newTradeSystemRemoteDataSource.fetchRiskNotice(orderId)
    override fun queryAccountTransfers(ticketId: String, systemCode: String?, fileList: List<String>, requestTime: Long) = newTradeSystemRemoteDataSource.queryCollateralHistory(ticketId, systemCode, fileList, requestTime)
    override fun getCoinWithdrawConfig(symbol: String) = newTradeSystemRemoteDataSource.fetchCoinNetworks(symbol)
    override fun getSymbolRanking(publicMessage: String?, messageId: String?) = newTradeSystemRemoteDataSource.fetchPairRanking(publicMessage, messageId)
    override fun getLimitUsage(currencyName: String) = newTradeSystemRemoteDataSource.fetchOrderRemark(currencyName)
    override fun getOrderLimits() = newTradeSystemRemoteDataSource.fetchAuthToken()
    override fun getAddressBook(uid: String) = newTradeSystemRemoteDataSource.fetchTradeLimit(uid)
    override fun getCurrencies() = newTradeSystemRemoteDataSource.fetchWalletTypes()
    override fun getPriceAlerts() = newTradeSystemRemoteDataSource.fetchUserPoints()
    override fun cancelAllOrders(cancelOrderBody: CancelAllOrderBody) = newTradeSystemRemoteDataSource.cancelAllOrders(cancelOrderBody)
    override fun getOpenPositions() = newTradeSystemRemoteDataSource.fetchTradeSettings()
    override fun addAddress(item: AddressAddItem) = newTradeSystemRemoteDataSource.addAddress(item)
    override fun getPairInfo(productId: String) = newTradeSystemRemoteDataSource.fetchOrderLog(productId)
    override fun getCoinDetail(uid: String) = newTradeSystemRemoteDataSource.fetchCurrencyDetail(uid)
    override fun setFeeMode(body: SetFeeModeRequestBody) = newTradeSystemRemoteDataSource.setFeeMode(body)
    override fun updateAddress(item: AddressUpdateItem) = newTradeSystemRemoteDataSource.updateAddress(item)
    override fun getAddressList() = newTradeSystemRemoteDataSource.fetchTokenBalance()
    override fun getSystemTime() = newTradeSystemRemoteDataSource.fetchDepthLevels()
    override fun queryPageStats(pageNum: Int?, pageSize: Int?, defaultPublish: Int?) = newTradeSystemRemoteDataSource.queryOrderStatistics(pageNum, pageSize, defaultPublish)
    override fun getSwapRate(orderId: String) = newTradeSystemRemoteDataSource.fetchProfitReport(orderId)

    override fun getSwapHistory(productId: String, quantity: String) = newTradeSystemRemoteDataSource.fetchPositionHistory(productId, quantity)
    override fun createWithdrawal(request: CreateWithdrawalItem) = newTradeSystemRemoteDataSource.createWithdrawal(request)

    override fun getDailyStats() = newTradeSystemRemoteDataSource.fetchCashbackRecords()

    override fun updateEarnProduct(accountId: String?, type: SpotEarnProductType?, clientOrderId: String?, languageId: String?, orderId: String?, orderNumber: String?, userId: String?, productId: Int?) = newTradeSystemRemoteDataSource.redeemEarnProduct(accountId, type, clientOrderId, languageId, orderId, orderNumber, userId, productId)

    override fun getOrderSummary(id: String) = newTradeSystemRemoteDataSource.fetchPendingOrders(id)
    override fun queryKlineHistory(symbol: String?, category: Int?, isEdit: Int?, settleTime: Long?) = newTradeSystemRemoteDataSource.queryChartHistory(symbol, category, isEdit, settleTime)

    override fun getTradeDetail(orderId: String) = newTradeSystemRemoteDataSource.fetchOrderSettings(orderId)

    override fun getSubAccountList(id: Int) = newTradeSystemRemoteDataSource.fetchNoticeDetail(id)

    override fun getBalanceSummary() = newTradeSystemRemoteDataSource.fetchBankList()

    override fun getMarketList() = newTradeSystemRemoteDataSource.fetchKeyInfo()

    override fun getFeeDiscount() = newTradeSystemRemoteDataSource.fetchSessionList()

    /**
     * The arguments are wrapped as DeleteSessionBody(sessionHash, type), in that positional order.
     */
    override fun getTransferRecords(sessionHash: String, type: String?) = newTradeSystemRemoteDataSource.deleteSession(DeleteSessionBody(sessionHash, type))

    override fun getMarketStatus() = newTradeSystemRemoteDataSource.fetchCommissionSummary()

    override fun queryUserTrades(symbol: String, limit: Int, scale: String) = newTradeSystemRemoteDataSource.queryHistoryOrders(symbol, limit, scale)

    override fun getAssetList() = newTradeSystemRemoteDataSource.fetchPendingTasks()

    override fun getPositionHistory(depositId: Long, symbol: String, interval: String) = newTradeSystemRemoteDataSource.fetchTransferDetail(depositId, symbol, interval)
        .map { it }

    override fun getOrderRecords(brilavoProjectId: String, exchangeAmount: String) = newTradeSystemRemoteDataSource.fetchOrderHistoryByAsset(brilavoProjectId, exchangeAmount)

    /**
     * Same shape as addFavorite. The remote response goes to the processor, while the local branch
     * emits one Unit once the local change completes.
     */
    override fun topFavorite(symbol: String) =
        if (sessionManager.getSession().isFullySignedIn) {
            newTradeSystemRemoteDataSource.topFavorite(symbol)
                .doOnNext { onTopFavoriteResponse(it) }
        } else {
            newTradeSystemLocalDataSource.topFavorite(symbol)
                .andThen(Observable.create<Any> { emitter ->
                    emitter.onNext(Unit)
                    emitter.onComplete()
                })
        }

    override fun getPaymentHistory(currency: String, payoutCurrency: String, payoutAmount: String) = newTradeSystemRemoteDataSource.fetchFuturesInfo(currency, payoutCurrency, payoutAmount)

    override fun getCoinStatus(id: String) = newTradeSystemRemoteDataSource.fetchMarginRate(id)

    override fun getTickerList() = newTradeSystemRemoteDataSource.fetchTradeCount()

    override fun getMinWithdraw(currencyName: String?) = newTradeSystemRemoteDataSource.fetchBorrowHistory(currencyName)

    override fun queryTransferBatch(orderIdList: List<String>) = newTradeSystemRemoteDataSource.fetchStakeRewards(orderIdList)

    override fun getUserInfo(tradeId: String?) = newTradeSystemRemoteDataSource.fetchPriceTicker(tradeId)

    override fun createOtcOrder(body: OtcCreateOrderBody, orderId: String?) = newTradeSystemRemoteDataSource.createOtcOrder(body, orderId)

    override fun getOtcOrderList() = newTradeSystemRemoteDataSource.fetchFiatCurrencies()

    override fun getDepositRecords(status: Int, periods: Long) = newTradeSystemRemoteDataSource.fetchActivityRecords(status, periods)

    override fun placeOcoOrder(symbol: String, side: Int, type: Int, minPrice: String, maxPrice: String, baseInvestmentAmount: String, quoteInvestmentAmount: String, filePath: String?, startPrice: String?, orderNumber: String?, orderId: Boolean?) = newTradeSystemRemoteDataSource.queryStatementList(symbol, side, type, minPrice, maxPrice, baseInvestmentAmount, quoteInvestmentAmount, filePath, startPrice, orderNumber, orderId)

    override fun getOrderInfo(address: String) = newTradeSystemRemoteDataSource.fetchProfitDetail(address)

    override fun submitOtcForm(map: Map<String, String>) = newTradeSystemRemoteDataSource.updateSortOrder(map)

    override fun updateVerifiedAddress(updateVerify: UpdateVerifyAddressRequest) = newTradeSystemRemoteDataSource.updateVerifyAddress(updateVerify)

    override fun queryAddressRecords(productId: String, quantity: String, rewardId: String, rewardStartQuantity: String, safe: Boolean) = newTradeSystemRemoteDataSource.queryRewardRules(productId, quantity, rewardId, rewardStartQuantity, safe)

    override fun getWithdrawStatus(orderId: String) = newTradeSystemRemoteDataSource.fetchLeaderboard(orderId)

    override fun getAccountInfo() = newTradeSystemRemoteDataSource.fetchApiPermissions()

    override fun getTradeHistory(type: String?, index: String?) = newTradeSystemRemoteDataSource.fetchAssetTransfer(type, index)

    override fun getBlockInfo(intervalSecond: Int, filePath: Int, pushType: String) = newTradeSystemRemoteDataSource.queryTransferRecords(intervalSecond, filePath, pushType)

    override fun getRewardByReference(refId: String, refType: String, pageType: String) = newTradeSystemRemoteDataSource.fetchGridConfig(refId, refType, pageType)

    override fun getCmsResource(rewardId: String?, sellAmount: String?) = newTradeSystemRemoteDataSource.fetchContractMarginInfo(rewardId, sellAmount)

    override fun getTradeVolume(bizType: String) = newTradeSystemRemoteDataSource.fetchTradingPairs(bizType)

    override fun placeSmartOrder(smartOrderBody: SmartOrderBody) = newTradeSystemRemoteDataSource.placeSmartOrder(smartOrderBody)

    override fun cancelSmartOrders(cancelOrderBody: CancelAllOrderBody) = newTradeSystemRemoteDataSource.cancelAllSmartOrders(cancelOrderBody)

    override fun getFeeRecords(definition: Int, version: Long) = newTradeSystemRemoteDataSource.fetchSecurityLogs(definition, version)

    override fun getSpotAccount() = newTradeSystemRemoteDataSource.fetchNewsFeed()

    override fun getHoldings() = newTradeSystemRemoteDataSource.fetchPromotionList()

    override fun getEarnRewards() = newTradeSystemRemoteDataSource.fetchSubAccountList()

    override fun getSubscribedProducts() = newTradeSystemRemoteDataSource.fetchAddressWhitelist()

    override fun getRateHistory(orderType: Int) = newTradeSystemRemoteDataSource.fetchPayInfo(orderType)

    override fun getTransferLimits(productId: String, quantity: String) = newTradeSystemRemoteDataSource.fetchVerificationStatus(productId, quantity)

    // Reloads the remote favorites whenever the session state changes.
    private fun onSessionChanged() {
        // clearCache checks the session itself, so a change to a signed-out state fetches nothing
        // and leaves the previous value in the processor.
        clearCache()
    }

    /**
     * All on*Response callbacks write to the same processor. Whichever endpoint responded last
     * decides what listFavorites replays, no matter which call triggered it.
     */
    private fun onRefreshResponse(response: Any) = processor.onNext(response)

    private fun onSubscribeResponse(response: Any) = processor.onNext(response)

    private fun onRecentResponse(response: Any) = processor.onNext(response)

    private fun onAddRecentResponse(response: Any) = processor.onNext(response)

    private fun onFilterResponse(response: Any) = processor.onNext(response)

    private fun onFavoriteResponse(response: Any) = processor.onNext(response)

    private fun onTopFavoriteResponse(response: Any) = processor.onNext(response)

    private fun onDeleteSymbolResponse(response: Any) = processor.onNext(response)

    private fun onClearSymbolResponse(response: Any) = processor.onNext(response)

    /**
     * Errors from the clearCache fetch end here. They are printed and passed to no subscriber.
     */
    private fun onClearSymbolError(error: Throwable) = error.printStackTrace()

    override fun getTokenDetail(currencyName: String) = newTradeSystemRemoteDataSource.getTokenDetail(currencyName)

}
