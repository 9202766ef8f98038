package com.velrivex.poloniex.domain.newtradesystem

import com.velrivex.poloniex.domain.model.AddressValidateRequest
import com.velrivex.poloniex.domain.model.CancelAllOrderBody
import com.velrivex.poloniex.domain.model.CancelOrderBody
import com.velrivex.poloniex.domain.model.CommonOrderBody
import com.velrivex.poloniex.domain.model.HtxBindConfirmRequest
import com.velrivex.poloniex.domain.model.HtxBindLinkRequest
import com.velrivex.poloniex.domain.model.HtxSkip2FaEnableRequest
import com.velrivex.poloniex.domain.model.NtsCurrency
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

import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Each request method returns Observable<*>, from RxJava 2 (io.reactivex), so the element type is
 * erased here. Callers must cast each emitted value to the concrete response type, and a wrong
 * cast fails only at runtime. RxJava 2 streams cannot carry null, so an implementation has to
 * signal "no value" through an error or an empty stream, never by emitting null.
 */
interface NewTradeSystemRepository {

    fun getMarketStatus(): Observable<*>

    fun getAccountInfo(): Observable<*>

    fun cancelOrder(param: CancelOrderBody): Observable<*>

    /**
     * The parameter type is LinkedHashMap, not Map, so a plain Map must be copied into one before
     * the call. Iteration follows insertion order, and values may be null.
     */
    fun updateUserSettings(param: LinkedHashMap<String, Any?>): Observable<*>

    fun getBillRecords(id: Long, startTime: String, endTime: String): Observable<*>

    fun getRecentTrades(symbol: String): Observable<*>

    fun queryRedeemRecords(
        productType: String,
        page: Int,
        pageSize: Int,
        currency: String,
        startTime: String,
        endTime: String,
        direction: String
    ): Observable<*>

    fun getAutoInvestPlan(planId: Int): Observable<*>

    fun getCoinInfo(currency: String): Observable<*>

    fun setAutoRenew(autoRenew: Boolean): Observable<*>

    fun getOtcPaymentMethod(param: OtcPaymentMethodId): Observable<*>

    fun getWithdrawQuota(powerType: Int): Observable<*>

    fun getTradeLimitInfo(): Observable<*>

    fun getOrderHistoryPage(page: Int): Observable<*>

    fun getOrderStats(startTime: String, endTime: String, symbol: String): Observable<*>

    fun getCoinStatus(currency: String): Observable<*>

    fun placeCommonOrder(params: CommonOrderBody): Observable<*>

    fun getOtcPaymentMethods(): Observable<*>

    fun getSubAccountBalance(subAccountId: String): Observable<*>

    /**
     * page, pageSize and fromId may each be null, independently of one another.
     */
    fun queryTransferHistory(
        currency: String,
        startTime: String,
        endTime: String,
        page: Int?,
        pageSize: Int?,
        fromId: Long?
    ): Observable<*>

    /**
     * direction and fromId may be null, but limit is a required Int.
     */
    fun queryTradeList(
        symbol: String,
        limit: Int,
        direction: Int?,
        startTime: String,
        fromId: Long?
    ): Observable<*>

    fun submitOtcForm(param: Map<String, Any?>): Observable<*>

    fun getCoinAddress(coinId: Int, chain: String): Observable<*>

    fun getBalanceRecords(page: Int, offset: Long): Observable<*>

    fun getOtcOrderList(): Observable<*>

    fun getPaymentTerms(): Observable<*>

    fun getRankingList(limit: Int?, pageNo: Int?): Observable<*>

    fun addOtcPaymentMethod(param: OtcAddPaymentMethod): Observable<*>

    fun getWithdrawStatus(withdrawId: String): Observable<*>

    fun getNewsDetail(newsId: Int, language: String, type: String): Observable<*>

    fun getAccountLevel(): Observable<*>

    fun getSymbolInfo(): Observable<*>

    fun confirmOtcPayment(param: OtcPayConfirm): Observable<*>

    /**
     * orders is a List<*>, so its element type is not checked when the call compiles.
     */
    fun submitBatchOrders(symbol: String, side: String, orders: List<*>, type: Int): Observable<*>

    fun getCoinHistory(coinId: Int, startTime: String, endTime: String): Observable<*>

    fun getOrderRecords(): Observable<*>

    fun getTransferRecordPage(page: Int, offset: Long): Observable<*>

    fun getAgreementStatus(): Observable<*>

    fun getCoinFee(currency: String): Observable<*>

    fun getTradeDetailById(tradeId: Long, symbol: String): Observable<*>

    fun getSubAccountList(): Observable<*>

    fun updatePositionInfo(param: Map<String, Any?>): Observable<*>

    fun deleteOtcPaymentMethod(param: OtcDeletePaymentMethod): Observable<*>

    fun queryOrdersBySymbols(symbols: List<*>, page: Int, pageSize: Int): Observable<*>

    fun getCoinDepositInfo(coinId: Int, chain: String): Observable<*>

    fun fetchMarketDepth(symbol: String): Observable<*>

    fun confirmHtxBinding(request: HtxBindConfirmRequest): Observable<*>

    fun updateOtcPaymentMethod(param: OtcUpdatePaymentMethod): Observable<*>

    fun getOrderDetailById(orderId: Long, symbol: String): Observable<*>

    fun getOrderTrades(orderId: Long): Observable<*>

    fun getTransferStatus(id: String): Observable<*>

    fun deleteAddress(ids: String): Observable<*>

    fun getCurrencyById(currencyId: Long): Observable<*>

    /**
     * orders is a List<*>, so its element type is not checked when the call compiles. This method
     * also takes top-level price and amount Strings.
     */
    fun placeBatchOrder(
        symbol: String,
        type: Int,
        side: String,
        price: String,
        amount: String,
        orders: List<*>
    ): Observable<*>

    fun getPriceAlerts(symbol: String): Observable<*>

    fun getApiKeys(): Observable<*>

    fun getStakingProducts(): Observable<*>

    fun getPendingWithdraws(): Observable<*>

    fun getPriceChart(type: String): Observable<*>

    fun queryStrategyList(
        symbol: String,
        states: List<*>,
        side: String,
        limit: Int,
        page: Int?
    ): Observable<*>

    /**
     * Unlike the other earn methods, this takes neither rate nor subscriptionId.
     * clientTransactionId may be null.
     */
    fun subscribeEarnProduct(
        currency: String,
        productType: SpotEarnProductType,
        productId: String,
        term: String,
        amount: String,
        clientTransactionId: Int?
    ): Observable<*>

    fun verifyAddress(data: AddressVerifiedRequest): Observable<*>

    fun getEarnRewards(): Observable<*>

    fun getAddressVerifyStatus(): Observable<*>

    fun getPreferences(): Observable<*>

    fun getOrderStatus(orderId: String): Observable<*>

    fun getCoinPrecision(): Observable<*>

    fun getOrderInfo(orderId: String): Observable<*>

    fun getWhitelist(): Observable<*>

    /**
     * Same rule as updateUserSettings: a LinkedHashMap is required, and entries keep insertion
     * order.
     */
    fun updateProfileSettings(param: LinkedHashMap<String, Any?>): Observable<*>

    fun getDepositAddress(currency: String): Observable<*>

    fun getDepositStatus(address: String): Observable<*>

    fun getInviteInfo(): Observable<*>

    fun getCoinDetail(currency: String): Observable<*>

    fun getFundingHistory(currency: String): Observable<*>

    fun getSubscribedProducts(): Observable<*>

    fun cancelSingleOrder(params: CancelOrderBody): Observable<*>

    fun queryStrategyOrders(params: Map<String, Any?>): Observable<*>

    /**
     * ArrayList is required here rather than List, so a result of listOf must be copied into an
     * ArrayList first.
     */
    fun queryPriceSnapshots(ids: ArrayList<*>): Observable<*>

    /**
     * startTime and endTime are nullable Ints here, while most other range queries take their
     * times as Strings.
     */
    fun getFeeRecords(type: String, startTime: Int?, endTime: Int?): Observable<*>

    fun getTradingPairs(): Observable<*>

    fun submitFormData(param: Map<String, Any?>): Observable<*>

    fun queryWithdrawRecords(coinId: Int, processingDate: Long?, pageNo: Int?): Observable<*>

    fun queryTransferRecords(
        direction: String,
        startTime: String,
        endTime: String,
        coinId: String,
        latestByDefault: Boolean
    ): Observable<*>

    fun getNoticeDetail(noticeId: Int): Observable<*>

    fun getDividendRecords(currency: String): Observable<*>

    fun getOpenPositions(): Observable<*>

    fun getUnreadCount(): Observable<*>

    fun querySymbolsBatch(symbols: List<*>): Observable<*>

    fun getRebateRecords(page: Int, offset: Long): Observable<*>

    fun getCoinWithdrawConfig(currency: String): Observable<*>

    fun queryBrilavoCoinConfig(body: BrilavoCoinConfigBody): Observable<*>

    fun getCoinIconUrl(currency: String): Observable<*>

    fun updateNotificationSwitch(type: String, enabled: Boolean): Observable<*>

    /**
     * This takes a primitive IntArray. Build it with intArrayOf, or convert a List<Int> with
     * toIntArray(); a List will not compile here.
     */
    fun queryByStatusCodes(operationCodes: IntArray): Observable<*>

    fun getLoginHistory(account: String): Observable<*>

    fun getCoinWithdrawInfo(coinId: Int, chain: String): Observable<*>

    /**
     * This takes the same request type as confirmHtxBinding. Nothing in the request itself
     * separates unbinding from binding; only the method called does.
     */
    fun confirmHtxUnbind(request: HtxBindConfirmRequest): Observable<*>

    fun queryCoinsBatch(coins: List<*>): Observable<*>

    fun submitWithdrawal(
        coinId: Int,
        address: String,
        amount: String,
        addressTag: String,
        networkId: Int
    ): Observable<*>

    fun getInterestHistory(currency: String, page: Int?, pageSize: Int?): Observable<*>

    fun setSubscription(topic: String): Observable<*>

    fun getTradeStatus(): Observable<*>

    fun getSubscriptionInfo(topic: String): Observable<*>

    fun getTickers(symbol: String): Observable<*>

    fun getFilledOrderDetail(orderId: String): Observable<*>

    fun getMarketSummary(): Observable<*>

    fun getTransferFee(currency: String, amount: String): Observable<*>

    /**
     * orderType defaults to null, and overrides inherit that default. Kotlin callers may stop
     * after status, but Java callers must pass all seven arguments.
     */
    fun queryOrderList(
        type: Int,
        symbol: String,
        side: String,
        page: Int,
        pageSize: Int,
        status: Int,
        orderType: Int? = null
    ): Observable<*>

    /**
     * The default of true is fixed by this interface. An override cannot declare its own default,
     * so Kotlin callers that omit the argument always get true, whichever implementation is bound.
     * Java callers see only the full signature and must pass the flag. This returns Flowable, not
     * Observable, so consumers work with RxJava backpressure.
     */
    fun observeSystemState(deleteCache: Boolean = true): Flowable<*>

    /**
     * The spot currencies; deleteCache drops the stored list before the fetch, as in
     * observeRiskState.
     */
    fun observeCurrencies(deleteCache: Boolean): Flowable<List<NtsCurrency>>

    fun getCoinConfig(coinId: Int): Observable<*>

    fun getOtcPaymentDetail(param: OtcPaymentMethodId): Observable<*>

    fun getBlockInfo(): Observable<*>

    fun queryAddresses(params: AddressQueryItem): Observable<*>

    fun getAnnouncement(type: String): Observable<*>

    fun getRepayHistory(currency: String, page: Int?, pageSize: Int?): Observable<*>

    fun getTransferRecords(currency: String): Observable<*>

    fun getUserInfo(account: String): Observable<*>

    fun getSpreadInfo(symbol: String, type: String): Observable<*>

    fun getMarginRates(currency: String): Observable<*>

    fun getRateHistory(currency: String): Observable<*>

    fun queryOrderDetails(orderId: String): Observable<*>

    fun getTransferLimits(address: String, addressType: String): Observable<*>

    /**
     * Unlike observeSystemState, this has no default, so every caller must choose deleteCache
     * explicitly.
     */
    fun observeRiskState(deleteCache: Boolean): Flowable<*>

    fun getMarketList(contractType: String): Observable<*>

    fun getSymbolLimit(symbol: String): Observable<*>

    fun getNetworkFees(): Observable<*>

    /**
     * latestByDefault is nullable here, while queryTransferRecords and queryConvertHistory take it
     * as a non-null Boolean.
     */
    fun queryDepositRecords(
        coinId: String,
        startTime: String,
        endTime: String,
        direction: String,
        latestByDefault: Boolean?
    ): Observable<*>

    fun getCoinLimit(address: String, coinId: String): Observable<*>

    fun getTickerBySymbol(symbolId: Long, interval: String): Observable<*>

    fun getSystemNotice(subtypeId: String): Observable<*>

    fun getFeeRates(): Observable<*>

    fun getTradeVolume(bizType: String): Observable<*>

    fun queryBalancesBatch(currencies: List<*>): Observable<*>

    fun addFavorite(symbol: String): Observable<*>

    /**
     * price and amount are Strings and carry the caller's decimal text as written. Each Boolean?
     * flag has three states: true, false and null. clientOrderId and timeInForce cannot be null.
     */
    fun placeAdvancedOrder(
        type: Int,
        symbol: String,
        side: String,
        price: String,
        amount: String,
        postOnly: Boolean?,
        reduceOnly: Boolean?,
        hidden: Boolean?,
        iceberg: Boolean?,
        isQuoteCurrency: Boolean?,
        clientOrderId: String,
        timeInForce: String,
        autoBorrow: Boolean?
    ): Observable<*>

    fun queryLoanRecords(params: Map<String, Any?>): Observable<*>

    fun submitBalanceForm(orderId: String, symbol: String): Observable<*>

    fun getLatestNews(): Observable<*>

    /**
     * ids must be an ArrayList, not any List.
     */
    fun getOrderSummary(type: Int, symbol: String, ids: ArrayList<*>): Observable<*>

    /**
     * Same rule as observeRiskState: no default for deleteCache, and the result is a Flowable.
     */
    fun observeTradeStatus(deleteCache: Boolean): Flowable<*>

    fun getAccountRiskInfo(): Observable<*>

    fun getVerifyStatus(): Observable<*>

    fun getPairInfo(): Observable<*>

    fun getCancelHistory(): Observable<*>

    /**
     * ids must be an ArrayList, not any List.
     */
    fun getLatestPrice(ids: ArrayList<*>): Observable<*>

    fun getCurrencies(): Observable<*>

    fun getHistoryOrders(): Observable<*>

    fun getEarnPositions(): Observable<*>

    fun getSymbolDepth(symbolId: Long, precision: String): Observable<*>

    fun queryAssetsByIds(ids: List<String>): Observable<*>

    /**
     * This is the only member that returns Unit instead of a stream. There is nothing to subscribe
     * to, no completion or error signal reaches the caller, and any exception is thrown straight
     * out of the call.
     */
    fun clearCache()

    fun queryKlineHistory(
        symbol: String,
        interval: Int,
        limit: Int,
        page: Int,
        startTime: String,
        endTime: String
    ): Observable<*>

    fun getSystemTime(timeZone: String): Observable<*>

    /**
     * purchaseEarnProduct, redeemEarnProduct and updateEarnProduct take the same eight parameters
     * in the same order, so the method name alone selects the action. Only clientTransactionId may
     * be null.
     */
    fun purchaseEarnProduct(
        currency: String,
        productType: SpotEarnProductType,
        productId: String,
        term: String,
        rate: String,
        amount: String,
        subscriptionId: String,
        clientTransactionId: Int?
    ): Observable<*>

    fun getSubAccountId(key: String): Observable<*>

    fun getCurrencyNetworks(currencyId: Int): Observable<*>

    /**
     * Same rule as observeRiskState: no default for deleteCache, and the result is a Flowable.
     */
    fun observeAccountStatus(deleteCache: Boolean): Flowable<*>

    /**
     * The parameter list matches purchaseEarnProduct exactly. Only the method chosen marks this as
     * a redemption.
     */
    fun redeemEarnProduct(
        currency: String,
        productType: SpotEarnProductType,
        productId: String,
        term: String,
        rate: String,
        amount: String,
        subscriptionId: String,
        clientTransactionId: Int?
    ): Observable<*>

    fun getFundingRate(): Observable<*>

    fun getSymbolDetail(): Observable<*>

    fun getTradeRecords(symbol: String, side: String): Observable<*>

    fun getVolumeStats(frequency: String, period: String, intervalTime: String): Observable<*>

    fun getAddressList(coinId: Int, chain: String, tag: String): Observable<*>

    fun getCoinNetworkStatus(currency: String): Observable<*>

    fun getOtcOrderDetail(orderId: String): Observable<*>

    fun getCoinNetworks(currency: String): Observable<*>

    /**
     * Unlike submitBatchOrders, this takes no type argument.
     */
    fun submitOrderList(symbol: String, side: String, orders: List<*>): Observable<*>

    fun getTransferDetail(transferId: String): Observable<*>

    fun getLedgerRecords(startTime: String, endTime: String): Observable<*>

    fun validateAddress(request: AddressValidateRequest): Observable<*>

    fun getInterestRecord(): Observable<*>

    fun queryTickersBatch(symbols: List<*>): Observable<*>

    fun getVoucherList(): Observable<*>

    fun linkHtxAccount(request: HtxBindLinkRequest): Observable<*>

    fun getMarketChart(currencyId: String, page: Int): Observable<*>

    fun getManualRepayHistory(params: Map<String, Any?>): Observable<*>

    fun getLoanStatus(): Observable<*>

    fun getKlineData(symbol: String, interval: String): Observable<*>

    fun getOrderDetail(orderId: String): Observable<*>

    fun enableHtxSkip2Fa(request: HtxSkip2FaEnableRequest): Observable<*>

    fun getAssetInfo(token: String): Observable<*>

    fun getOrderFills(symbol: String, orderId: String, tradeId: String): Observable<*>

    fun getSymbolRanking(activityCode: String, addressType: String, coinId: String): Observable<*>

    fun getDepositHistory(currency: String, startTime: String): Observable<*>

    fun getKycStatus(): Observable<*>

    fun getPositionHistory(): Observable<*>

    /**
     * Same rule as updateUserSettings: a LinkedHashMap is required, and entries keep insertion
     * order.
     */
    fun submitPreferences(param: LinkedHashMap<String, Any?>): Observable<*>

    /**
     * startTime and endTime are Longs here, not Strings as in most other range queries.
     */
    fun getKlineRange(symbolId: Long, startTime: Long, endTime: Long): Observable<*>

    fun getCurrencyDetail(currency: String): Observable<*>

    fun getMarginInfo(): Observable<*>

    fun getWithdrawHistory(currency: String, startTime: String): Observable<*>

    fun getOrderBook(symbol: String, depth: String): Observable<*>

    fun getBillDetail(billId: String): Observable<*>

    /**
     * This returns Flowable while addFavorite and topFavorite return Observable. Combining them in
     * zip or merge needs toObservable() or toFlowable(BackpressureStrategy) first.
     */
    fun listFavorites(): Flowable<*>

    fun getMarketTickers(type: Int): Observable<*>

    fun queryBatchWithdraws(tag: String, id: String, coinId: String): Observable<*>

    fun finishOtcOrder(otcMain: OtcFinishOrder): Observable<*>

    fun getNewsContent(newsId: String): Observable<*>

    /**
     * items is a List<*>, so its element type is not checked when the call compiles. timestamp is
     * a Long supplied by the caller.
     */
    fun submitBatchTransfer(
        fromAccount: String,
        toAccount: String,
        items: List<*>,
        timestamp: Long
    ): Observable<*>

    fun getMarketInfo(symbol: String): Observable<*>

    fun getTradeHistory(symbol: String, startTime: String): Observable<*>

    fun getAccountSummary(accountType: String): Observable<*>

    fun getRebateStatus(): Observable<*>

    fun getSymbolStats(symbol: String): Observable<*>

    fun getLimitUsage(): Observable<*>

    fun getWithdrawAddresses(): Observable<*>

    fun cancelAllOrders(params: CancelAllOrderBody): Observable<*>

    fun getVipLevel(): Observable<*>

    fun addAddress(params: AddressAddItem): Observable<*>

    fun getSymbolMeta(symbol: String): Observable<*>

    fun getMiningInfo(currency: String): Observable<*>

    fun setFeeMode(param: SetFeeModeRequestBody): Observable<*>

    fun updateAddress(params: AddressUpdateItem): Observable<*>

    fun getPlatformNotice(): Observable<*>

    fun getAvailableBalances(): Observable<*>

    fun getLeaderboard(type: Int?, page: Int?, pageSize: Int?): Observable<*>

    fun getCoinPairInfo(symbol: String): Observable<*>

    fun getConvertQuote(fromCurrency: String, toCurrency: String): Observable<*>

    fun createWithdrawal(params: CreateWithdrawalItem): Observable<*>

    fun getPlatformStatus(): Observable<*>

    /**
     * The parameter list matches purchaseEarnProduct exactly. Only the method chosen marks this as
     * an update.
     */
    fun updateEarnProduct(
        currency: String,
        productType: SpotEarnProductType,
        productId: String,
        term: String,
        rate: String,
        amount: String,
        subscriptionId: String,
        clientTransactionId: Int?
    ): Observable<*>

    fun getRewardDetail(rewardId: String): Observable<*>

    /**
     * page, pageSize and fromId may each be null, independently of one another.
     */
    fun queryDepositPage(currency: String, page: Int?, pageSize: Int?, fromId: Long?): Observable<*>

    fun getSwapRate(currency: String): Observable<*>

    /**
     * orderId is an Int here, while getOrderDetailById and getOrderTrades take a Long and several
     * others take a String.
     */
    fun getOrderById(orderId: Int): Observable<*>

    fun getDepthSummary(): Observable<*>

    fun getTickerList(): Observable<*>

    fun getFeeDiscount(): Observable<*>

    fun getEarnProductDetail(productId: String, productType: String): Observable<*>

    fun getOrderFee(): Observable<*>

    fun getOrderPage(symbol: String, page: Int, status: String): Observable<*>

    fun getTradeDetail(): Observable<*>

    fun getTradeFills(orderId: Long, startTime: String, endTime: String): Observable<*>

    fun getStakingRecords(currency: String, status: String): Observable<*>

    fun topFavorite(symbol: String): Observable<*>

    fun queryOrderHistoryById(symbol: String, status: String, id: String): Observable<*>

    fun getCandleStats(symbol: String): Observable<*>

    fun getSecurityLog(): Observable<*>

    fun getSwapHistory(currency: String): Observable<*>

    fun queryTransferBatch(ids: List<*>): Observable<*>

    fun getSettlementRecords(currency: String): Observable<*>

    /**
     * token travels as a separate argument, apart from the body, and cannot be null.
     */
    fun createOtcOrder(body: OtcCreateOrderBody, token: String): Observable<*>

    fun getNotificationSettings(): Observable<*>

    fun getDividendHistory(page: Int, offset: Long): Observable<*>

    /**
     * side is an Int here, while placeAdvancedOrder, placeBatchOrder and queryOrderList take side
     * as a String. price, stopPrice, amount and quantity are Strings, so their decimal text is
     * passed exactly as the caller formats it. reduceOnly alone may be null.
     */
    fun placeStopOrder(
        symbol: String,
        type: Int,
        side: Int,
        price: String,
        stopPrice: String,
        amount: String,
        quantity: String,
        timeInForce: String,
        clientOrderId: String,
        triggerType: String,
        reduceOnly: Boolean?
    ): Observable<*>

    fun getNoticeList(type: String): Observable<*>

    fun submitOrderForm(param: Map<String, Any?>): Observable<*>

    fun updateVerifiedAddress(request: UpdateVerifyAddressRequest): Observable<*>

    fun queryConvertHistory(
        fromCurrency: String,
        toCurrency: String,
        startTime: String,
        endTime: String,
        latestByDefault: Boolean
    ): Observable<*>

    fun getApiPermissions(apiKey: String): Observable<*>

    fun getVerifyImage(): Observable<*>

    fun getMarginBorrowLimit(currency: String, symbol: String): Observable<*>

    fun queryPagedOrders(page: Int, pageSize: Int, symbol: String): Observable<*>

    /**
     * All three parameters default to empty strings, so Kotlin callers can pass any subset by
     * name. Java callers must supply all three.
     */
    fun queryLedgerRange(startTime: String = "", endTime: String = "", direction: String = ""): Observable<*>

    fun getOrderHistory(symbol: String, status: String): Observable<*>

    fun getAssetList(currency: String): Observable<*>

    fun placeSmartOrder(body: SmartOrderBody): Observable<*>

    fun cancelAllStopOrders(params: CancelAllOrderBody): Observable<*>

    fun getRewardHistory(page: Int, offset: Long): Observable<*>

    fun getMaintenanceInfo(): Observable<*>

    fun getServerTime(): Observable<*>

    fun getSecuritySettings(): Observable<*>

    fun getTradingRules(): Observable<*>

    fun getRewardList(page: Int): Observable<*>

    fun getInterestRates(currency: String, term: String): Observable<*>

    /**
     * Emits the CMS resource positions (List<CmsResourceBean>) for the key and login state.
     */
    fun getCmsResource(key: String?, loginState: String?): Observable<*>
}
