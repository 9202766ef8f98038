package com.velrivex.poloniex.data.newtradesystem.datasource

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
import io.reactivex.Observable

/**
 * Every call returns an RxJava 2 Observable of Any, so results have no static type and callers
 * must cast them. RxJava 2 never emits null, so each emitted item is non-null. Nullable parameters
 * can be passed as null; non-null ones must always be supplied.
 */
interface NewTradeSystemRemoteDataSource {
    fun fetchAccountSummary(): Observable<Any>
    fun fetchAssetList(): Observable<Any>
    fun cancelOrder(body: CancelOrderBody): Observable<Any>
    /**
     * The LinkedHashMap type requires an insertion-ordered map. A value typed only as Map, such as
     * the result of mapOf, needs a conversion before it can be passed.
     */
    fun queryOrderHistory(params: LinkedHashMap<String, Any>): Observable<Any>
    fun queryLedgerRecords(accountId: Long, currency: String?, type: String?): Observable<Any>
    fun fetchCoinDetail(coin: String): Observable<Any>
    /**
     * There are seven positional parameters, and four of them are nullable Strings. Passing
     * startTime and endTime by name keeps them from being swapped without a compile error.
     */
    fun queryTradeRecords(
        symbol: String?,
        page: Int,
        pageSize: Int,
        side: String?,
        startTime: String?,
        endTime: String?,
        type: String?
    ): Observable<Any>
    fun fetchBanner(type: Int): Observable<Any>
    fun fetchNetworkInfo(coin: String): Observable<Any>
    fun updateSettingSwitch(enabled: Boolean): Observable<Any>
    fun fetchPaymentMethodDetail(id: OtcPaymentMethodId): Observable<Any>
    fun fetchOtcOrderCount(status: Int): Observable<Any>
    fun fetchKycStatus(): Observable<Any>
    fun fetchOtcOrderDetail(orderId: Int): Observable<Any>
    fun verifyEmailCode(email: String, code: String, token: String): Observable<Any>
    fun fetchPairInfo(symbol: String): Observable<Any>
    fun placeCommonOrder(body: CommonOrderBody): Observable<Any>
    fun fetchFeeRates(): Observable<Any>
    fun fetchDepositHistory(currency: String): Observable<Any>
    /**
     * start is a String, end is Int? and time is Long?. The three time-like arguments are not
     * interchangeable, and each caller must convert to the matching type.
     */
    fun queryCandlesticks(
        symbol: String,
        interval: String,
        start: String,
        limit: Int?,
        end: Int?,
        time: Long?
    ): Observable<Any>
    fun queryOpenOrders(symbol: String, page: Int, limit: Int?, side: String?, time: Long?): Observable<Any>
    fun submitFormData(form: Map<String, Any>): Observable<Any>
    fun fetchBillDetail(type: Int, billId: String): Observable<Any>
    fun fetchSubAccount(type: Int, accountId: Long): Observable<Any>
    fun fetchCurrencyList(): Observable<Any>
    fun fetchUserProfile(): Observable<Any>
    fun queryPageList(page: Int?, pageSize: Int?): Observable<Any>
    fun addPaymentMethod(body: OtcAddPaymentMethod): Observable<Any>
    fun fetchAddressList(coin: String): Observable<Any>
    fun fetchWithdrawRecords(type: Int, currency: String?, status: String?): Observable<Any>
    fun fetchSecuritySettings(): Observable<Any>
    fun fetchApiKeys(): Observable<Any>
    fun confirmOtcPayment(body: OtcPayConfirm): Observable<Any>
    fun queryDepositList(currency: String?, status: String?, tags: List<Any>?, page: Int): Observable<Any>
    fun fetchLoginRecords(type: Int, start: String?, end: String?): Observable<Any>
    fun fetchMarketList(): Observable<Any>
    fun fetchInterestRecords(type: Int, accountId: Long): Observable<Any>
    fun fetchWalletBalance(): Observable<Any>
    fun fetchTransferHistory(currency: String?): Observable<Any>
    fun fetchRewardDetail(rewardId: Long, currency: String): Observable<Any>
    fun fetchReferralInfo(): Observable<Any>
    fun submitSettings(settings: Map<String, Any>): Observable<Any>
    fun deletePaymentMethod(body: OtcDeletePaymentMethod): Observable<Any>
    /**
     * symbols is a nullable List, so null and an empty list are distinct arguments. This signature
     * does not say how each one is handled.
     */
    fun fetchBatchQuotes(symbols: List<Any>?, page: Int, pageSize: Int): Observable<Any>
    fun fetchPositionList(type: Int, symbol: String?): Observable<Any>
    fun fetchTradeFee(symbol: String): Observable<Any>
    fun confirmHtxBind(request: HtxBindConfirmRequest): Observable<Any>
    fun updatePaymentMethod(body: OtcUpdatePaymentMethod): Observable<Any>
    fun fetchCouponList(couponId: Long, currency: String): Observable<Any>
    fun fetchRedPacketDetail(redPacketId: Long): Observable<Any>
    fun fetchTickerInfo(symbol: String): Observable<Any>
    fun fetchOrderBook(symbol: String): Observable<Any>
    fun fetchUserLevel(userId: Long): Observable<Any>
    fun queryFundFlow(
        currency: String,
        type: Int,
        start: String?,
        end: String?,
        page: String?,
        tags: List<Any>?
    ): Observable<Any>
    fun fetchNetworkFee(coin: String): Observable<Any>
    fun fetchAnnouncements(): Observable<Any>
    fun fetchBannerList(): Observable<Any>
    fun fetchLeverageConfig(): Observable<Any>
    fun fetchStakingDetail(productId: String): Observable<Any>
    fun queryStakingOrders(
        productId: String?,
        statuses: List<Any>?,
        currency: String?,
        page: Int,
        limit: Int?
    ): Observable<Any>
    fun subscribeSpotEarn(
        productId: String?,
        type: SpotEarnProductType,
        amount: String,
        currency: String?,
        account: String?,
        days: Int?
    ): Observable<Any>
    fun verifyAddress(request: AddressVerifiedRequest): Observable<Any>
    fun fetchDeviceList(): Observable<Any>
    fun fetchAuthStatus(): Observable<Any>
    fun fetchNoticeSettings(): Observable<Any>
    fun fetchMarketDepth(symbol: String): Observable<Any>
    fun fetchSupportedChains(): Observable<Any>
    fun fetchSymbolInfo(symbol: String): Observable<Any>
    fun fetchTradingRules(): Observable<Any>
    /**
     * The same LinkedHashMap ordering rule applies here as in queryOrderHistory and
     * queryPortfolio.
     */
    fun queryAssetRecords(params: LinkedHashMap<String, Any>): Observable<Any>
    fun fetchOrderDetail(orderId: String): Observable<Any>
    fun fetchTradeDetail(tradeId: String): Observable<Any>
    fun fetchOpenPositions(): Observable<Any>
    fun fetchOrderStatus(orderId: String): Observable<Any>
    fun fetchAddressDetail(address: String): Observable<Any>
    fun fetchPreferences(): Observable<Any>
    /**
     * Takes the same CancelOrderBody as cancelOrder. The body type does not tell the two calls
     * apart, so choosing the wrong method still compiles.
     */
    fun cancelSpotOrder(body: CancelOrderBody): Observable<Any>
    fun updateUserPreferences(preferences: Map<String, Any>): Observable<Any>
    fun queryLoginHistory(body: LoginHistoryBody): Observable<Any>
    fun queryTransactions(currency: String?, page: Int?, pageSize: Int?): Observable<Any>
    fun fetchAccountBalances(): Observable<Any>
    fun queryFilteredOrders(filters: Map<String, Any>): Observable<Any>
    fun fetchSmartOrders(type: Int, accountId: Long?, limit: Int?): Observable<Any>
    /**
     * includeDetails is a non-null Boolean and must always be given, unlike the nullable flags
     * elsewhere in this interface.
     */
    fun queryMarginHistory(
        currency: String?,
        start: String?,
        end: String?,
        type: String?,
        includeDetails: Boolean
    ): Observable<Any>
    fun fetchTaxReport(year: Int): Observable<Any>
    fun fetchByKey(key: String): Observable<Any>
    fun fetchLendingRates(): Observable<Any>
    fun fetchCreditLimit(): Observable<Any>
    fun fetchTickersBatch(symbols: List<Any>?): Observable<Any>
    fun fetchPayoutRecords(type: Int, accountId: Long): Observable<Any>
    fun fetchCoinInfo(coin: String): Observable<Any>
    fun updateBrilavoConfig(body: BrilavoCoinConfigBody): Observable<Any>
    fun fetchBrilavoStatus(coin: String): Observable<Any>
    fun updateFavoriteFlag(symbol: String, favorite: Boolean): Observable<Any>
    /**
     * ids is a primitive IntArray, so a List<Int> needs toIntArray() before the call.
     */
    fun fetchByIds(ids: IntArray): Observable<Any>
    fun fetchChartData(symbol: String): Observable<Any>
    fun fetchNotifications(type: Int, cursor: String?): Observable<Any>
    fun verifyHtxBind(request: HtxBindConfirmRequest): Observable<Any>
    fun fetchWatchlistItems(symbols: List<Any>?): Observable<Any>
    fun queryEarnRecords(type: Int, currency: String?, start: String?, end: String?, page: Int): Observable<Any>
    fun fetchTradeHistory(symbol: String?, page: Int?, pageSize: Int?): Observable<Any>
    fun fetchSpreadData(symbol: String): Observable<Any>
    fun fetchTradingAccounts(): Observable<Any>
    fun fetchMarkPrice(symbol: String): Observable<Any>
    fun fetchIndexPrice(symbol: String): Observable<Any>
    fun fetchOpenOrdersBySymbol(symbol: String): Observable<Any>
    fun fetchServerTime(): Observable<Any>
    fun fetchRateHistory(from: String, to: String): Observable<Any>
    /**
     * side, status and payMethod are Int codes whose meanings this signature does not define. Only
     * payMethod may be null.
     */
    fun queryOtcAds(
        side: Int,
        currency: String,
        fiat: String,
        page: Int,
        pageSize: Int,
        status: Int,
        payMethod: Int?
    ): Observable<Any>
    fun fetchMinWithdraw(currency: String): Observable<Any>
    fun fetchPaymentMethods(type: Int): Observable<Any>
    fun fetchPaymentMethodOptions(id: OtcPaymentMethodId): Observable<Any>
    fun fetchCountryList(): Observable<Any>
    fun fetchSecurityQuestions(): Observable<Any>
    fun fetchMultiAssetPrices(symbols: List<Any>?): Observable<Any>
    fun queryWithdrawRecords(currency: String?, page: Int?, pageSize: Int?): Observable<Any>
    fun fetchDepositAddress(currency: String): Observable<Any>
    fun fetchUnreadCount(type: String): Observable<Any>
    fun fetchPriceChange(symbol: String, interval: String): Observable<Any>
    fun fetchFeatureFlags(): Observable<Any>
    fun fetchCandleInfo(symbol: String): Observable<Any>
    fun fetchRiskLimit(symbol: String): Observable<Any>
    fun fetchMarginStatus(symbol: String): Observable<Any>
    fun fetchLiquidations(symbol: String, time: String): Observable<Any>
    fun queryRewards(type: Int, currency: String?, tags: List<Any>?): Observable<Any>
    fun fetchOrderCount(symbol: String): Observable<Any>
    fun fetchBalanceSnapshot(currency: String): Observable<Any>
    fun fetchVipLevel(): Observable<Any>
    /**
     * The four answers are positional Strings of one type, so the compiler cannot catch them being
     * reordered. confirmed is a nullable Boolean, so null is passed as a state distinct from
     * false.
     */
    fun submitRiskAssessment(
        answer1: String,
        answer2: String,
        answer3: String,
        answer4: String,
        confirmed: Boolean?
    ): Observable<Any>
    fun fetchSystemStatus(): Observable<Any>
    fun fetchSpotOrder(orderId: Long, symbol: String): Observable<Any>
    fun fetchMarketSummary(symbol: String): Observable<Any>
    fun fetchSymbolList(): Observable<Any>
    fun fetchUserAgreement(): Observable<Any>
    fun fetchBatchDetails(symbols: List<Any>?): Observable<Any>
    fun fetchRecentTrades(): Observable<Any>
    /**
     * The local data source returns Completable for addFavorite and topFavorite. These remote
     * versions return Observable<Any> and can emit a value.
     */
    fun addFavorite(symbol: String): Observable<Any>
    fun fetchHotSymbols(): Observable<Any>
    /**
     * price and amount are Strings, so decimal formatting is left to the caller and no numeric
     * check happens at this type. The six order flags are Boolean?, where null differs from false,
     * while clientOrderId and account are required.
     */
    fun placeOrderWithOptions(
        type: Int,
        symbol: String,
        side: String,
        price: String,
        amount: String,
        postOnly: Boolean?,
        ioc: Boolean?,
        fok: Boolean?,
        hidden: Boolean?,
        allowMargin: Boolean?,
        clientOrderId: String,
        account: String,
        reduceOnly: Boolean?
    ): Observable<Any>
    fun updateProfile(profile: Map<String, Any>): Observable<Any>
    fun fetchSpotBalance(currency: String?, account: String?): Observable<Any>
    fun createDepositAddress(body: DepositAddressBody): Observable<Any>
    fun queryAddressBook(item: AddressQueryItem): Observable<Any>
    fun fetchEarnProducts(): Observable<Any>
    fun fetchPrivacySettings(): Observable<Any>
    fun fetchDefaultCurrency(): Observable<Any>
    fun fetchLanguageOptions(): Observable<Any>
    fun fetchTimeZones(): Observable<Any>
    fun fetchAddressRules(coin: String): Observable<Any>
    fun fetchTradeStats(): Observable<Any>
    fun fetchUserTags(): Observable<Any>
    fun fetchRegions(): Observable<Any>
    fun fetchDeliveryInfo(orderId: Long, currency: String?): Observable<Any>
    fun fetchSecurityCheck(type: String, value: String): Observable<Any>
    /**
     * interval, start and end are Int here, unlike the String start in queryCandlesticks. type is
     * required, while symbol and currency may be null.
     */
    fun queryKlineHistory(
        symbol: String?,
        interval: Int,
        start: Int,
        end: Int,
        type: String,
        currency: String?
    ): Observable<Any>
    fun fetchContractInfo(symbol: String): Observable<Any>
    /**
     * Has the same parameter list as redeemSpotEarn and redeemEarnProduct. type is nullable here,
     * whereas subscribeSpotEarn requires it.
     */
    fun subscribeEarnProduct(
        productId: String?,
        type: SpotEarnProductType?,
        amount: String,
        currency: String?,
        account: String?,
        extra1: String?,
        extra2: String?,
        days: Int?
    ): Observable<Any>
    fun fetchOrderFeeDetail(orderId: String): Observable<Any>
    fun fetchMessageCategory(type: Int): Observable<Any>
    /**
     * The signature is identical to subscribeEarnProduct and redeemEarnProduct, so calling the
     * wrong one of the three still compiles.
     */
    fun redeemSpotEarn(
        productId: String?,
        type: SpotEarnProductType?,
        amount: String,
        currency: String?,
        account: String?,
        extra1: String?,
        extra2: String?,
        days: Int?
    ): Observable<Any>
    fun fetchInviteCode(): Observable<Any>
    fun fetchBindStatus(): Observable<Any>
    fun fetchRefundInfo(orderId: String, currency: String?): Observable<Any>
    fun queryDepositChannel(currency: String, network: String?, type: String): Observable<Any>
    fun fetchAssetDetail(currency: String): Observable<Any>
    fun fetchWithdrawLimit(currency: String): Observable<Any>
    fun fetchChainStatus(coin: String): Observable<Any>
    fun queryCommissionRecords(start: String?, end: String?, tags: List<Any>?): Observable<Any>
    fun fetchMarketCap(currency: String): Observable<Any>
    fun fetchTickerBySymbol(symbol: String, type: String): Observable<Any>
    fun validateAddress(request: AddressValidateRequest): Observable<Any>
    fun fetchTradingFeeTiers(): Observable<Any>
    fun fetchSymbolsByList(symbols: List<Any>): Observable<Any>
    fun fetchCountdown(): Observable<Any>
    fun linkHtxAccount(request: HtxBindLinkRequest): Observable<Any>
    fun fetchPrecisionConfig(symbol: String, type: Int): Observable<Any>
    fun queryExchangeRates(params: Map<String, Any>): Observable<Any>
    fun fetchOnlineStatus(): Observable<Any>
    fun fetchTransferLimit(currency: String?, network: String?): Observable<Any>
    fun fetchPositionRisk(symbol: String): Observable<Any>
    fun enableHtxSkip2Fa(request: HtxSkip2FaEnableRequest): Observable<Any>
    fun fetchAppVersion(): Observable<Any>
    fun fetchRelatedAccounts(userId: String?, role: String?, status: String?): Observable<Any>
    fun fetchKycDetails(token: String, userId: String?, businessType: String?): Observable<Any>
    fun fetchPriceAlerts(symbol: String, type: String): Observable<Any>
    fun fetchWebsocketToken(): Observable<Any>
    fun fetchSupportedLanguages(): Observable<Any>
    fun queryPortfolio(params: LinkedHashMap<String, Any>): Observable<Any>
    fun fetchRangeRecords(start: Long, end: Long, accountId: Long): Observable<Any>
    fun fetchMakerRebate(symbol: String): Observable<Any>
    fun fetchSettingsOptions(): Observable<Any>
    fun fetchEstimatedPrice(symbol: String, margin: String): Observable<Any>
    fun fetchCollateralInfo(currency: String, account: String?): Observable<Any>
    fun fetchSymbolStatus(symbol: String): Observable<Any>
    fun fetchPlanDetail(planId: Int): Observable<Any>
    fun queryFundTransfers(transferId: String, start: String, end: String): Observable<Any>
    fun finishOtcOrder(body: OtcFinishOrder): Observable<Any>
    fun fetchRiskNotice(type: String): Observable<Any>
    /**
     * from is a required Long, while routes, coins and tags may be null.
     */
    fun queryCollateralHistory(
        routes: String?,
        coins: String?,
        tags: List<Any>?,
        from: Long
    ): Observable<Any>
    fun fetchCoinNetworks(coin: String): Observable<Any>
    fun fetchPairRanking(symbol: String, currency: String): Observable<Any>
    fun fetchOrderRemark(orderId: String): Observable<Any>
    fun fetchAuthToken(): Observable<Any>
    fun fetchTradeLimit(symbol: String): Observable<Any>
    fun fetchWalletTypes(): Observable<Any>
    fun fetchUserPoints(): Observable<Any>
    /**
     * cancelAllOrders and cancelAllSmartOrders take the same CancelAllOrderBody, so choosing the
     * wrong one still compiles.
     */
    fun cancelAllOrders(body: CancelAllOrderBody): Observable<Any>
    fun fetchTradeSettings(): Observable<Any>
    fun addAddress(item: AddressAddItem): Observable<Any>
    fun fetchOrderLog(orderId: String): Observable<Any>
    fun fetchCurrencyDetail(currency: String): Observable<Any>
    fun setFeeMode(body: SetFeeModeRequestBody): Observable<Any>
    fun updateAddress(item: AddressUpdateItem): Observable<Any>
    fun fetchTokenBalance(): Observable<Any>
    fun fetchDepthLevels(): Observable<Any>
    fun queryOrderStatistics(type: Int?, page: Int?, pageSize: Int?): Observable<Any>
    fun fetchProfitReport(currency: String): Observable<Any>
    fun fetchPositionHistory(symbol: String?, startTime: String?): Observable<Any>
    fun createWithdrawal(item: CreateWithdrawalItem): Observable<Any>
    fun fetchCashbackRecords(): Observable<Any>
    fun redeemEarnProduct(
        productId: String?,
        type: SpotEarnProductType?,
        amount: String,
        currency: String?,
        account: String?,
        extra1: String?,
        extra2: String?,
        days: Int?
    ): Observable<Any>
    fun fetchPendingOrders(symbol: String?): Observable<Any>
    fun queryChartHistory(symbol: String, interval: Int?, limit: Int?, time: Long?): Observable<Any>
    fun fetchOrderSettings(symbol: String): Observable<Any>
    fun fetchNoticeDetail(noticeId: Int): Observable<Any>
    fun fetchBankList(): Observable<Any>
    fun fetchKeyInfo(): Observable<Any>
    fun fetchSessionList(): Observable<Any>
    fun deleteSession(body: DeleteSessionBody): Observable<Any>
    fun fetchCommissionSummary(): Observable<Any>
    fun queryHistoryOrders(symbol: String, historyType: Int, side: String?): Observable<Any>
    fun fetchPendingTasks(): Observable<Any>
    fun fetchTransferDetail(transferId: Long, currency: String?, status: String?): Observable<Any>
    fun fetchOrderHistoryByAsset(currency: String, side: String?): Observable<Any>
    fun fetchFuturesInfo(symbol: String, currency: String, account: String?): Observable<Any>
    fun fetchMarginRate(symbol: String): Observable<Any>
    fun fetchTradeCount(): Observable<Any>
    fun fetchBorrowHistory(currency: String?): Observable<Any>
    fun fetchStakeRewards(tags: List<Any>?): Observable<Any>
    fun fetchPriceTicker(symbol: String): Observable<Any>
    /**
     * reference is passed as a separate argument alongside the body, not inside it.
     */
    fun createOtcOrder(body: OtcCreateOrderBody, reference: String): Observable<Any>
    fun fetchFiatCurrencies(): Observable<Any>
    fun fetchActivityRecords(type: Int, accountId: Long): Observable<Any>
    /**
     * There are eleven positional parameters, and eight of them are nullable Strings or Boolean.
     * Named arguments keep adjacent values such as start and end, or token and coin, from being
     * swapped without a compile error.
     */
    fun queryStatementList(
        currency: String,
        type: Int,
        page: Int,
        start: String?,
        end: String?,
        symbol: String?,
        token: String?,
        coin: String?,
        action: String?,
        tagId: String?,
        includeMeta: Boolean?
    ): Observable<Any>
    fun fetchProfitDetail(symbol: String): Observable<Any>
    fun updateSortOrder(order: Map<String, Any>): Observable<Any>
    fun updateVerifyAddress(request: UpdateVerifyAddressRequest): Observable<Any>
    /**
     * includeMeta is a non-null Boolean here, while queryStatementList takes it as Boolean?.
     */
    fun queryRewardRules(
        token: String,
        symbol: String?,
        scope: String?,
        module: String?,
        includeMeta: Boolean
    ): Observable<Any>
    fun fetchLeaderboard(currency: String): Observable<Any>
    fun fetchApiPermissions(): Observable<Any>
    fun fetchAssetTransfer(currency: String?, accountId: String?): Observable<Any>
    fun queryTransferRecords(accountId: Int, type: Int, currency: String?): Observable<Any>
    fun fetchGridConfig(symbol: String, status: String, key: String): Observable<Any>
    fun fetchContractMarginInfo(symbol: String, account: String?): Observable<Any>
    fun fetchTradingPairs(account: String?): Observable<Any>
    fun placeSmartOrder(body: SmartOrderBody): Observable<Any>
    fun cancelAllSmartOrders(body: CancelAllOrderBody): Observable<Any>
    fun fetchSecurityLogs(type: Int, accountId: Long): Observable<Any>
    fun fetchNewsFeed(): Observable<Any>
    fun fetchPromotionList(): Observable<Any>
    fun fetchSubAccountList(): Observable<Any>
    fun fetchAddressWhitelist(): Observable<Any>
    fun fetchPayInfo(obtainMode: Int): Observable<Any>
    fun fetchVerificationStatus(email: String?, phone: String?): Observable<Any>
    fun listFavorites(): Observable<Any>
    fun topFavorite(symbol: String): Observable<Any>
}
