/*
 * Declares, as one interface, the requests an implementation must serve. Each method takes plain
 * values, one domain request body, or a string map, and answers with an Observable. The interface
 * holds no state and sets no call order; threading and decoding of results belong to the
 * implementation and its subscribers. Many methods share a parameter list or a body type, so a
 * call routed to the wrong method still compiles. Its addFavorite and topFavorite have the same
 * names as Completable methods of NewTradeSystemLocalDataSource.
 */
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
import com.velrivex.poloniex.domain.model.news.NavItem
import io.reactivex.Observable

/**
 * Every call returns an RxJava 2 Observable<*>, so results have no static type and callers
 * must cast them. RxJava 2 never emits null, so each emitted item is non-null. Nullable parameters
 * can be passed as null; non-null ones must always be supplied.
 */
interface NewTradeSystemRemoteDataSource {
    fun fetchAccountSummary(): Observable<*>
    fun fetchAssetList(): Observable<*>
    /**
     * cancelSpotOrder takes the same CancelOrderBody type, so the compiler cannot catch a body
     * sent through the wrong one.
     */
    fun cancelOrder(body: CancelOrderBody): Observable<*>
    /**
     * A LinkedHashMap keeps insertion order, so an implementation that iterates it sees keys in
     * the order the caller added them.
     */
    fun queryOrderHistory(map: LinkedHashMap<String, String>): Observable<*>
    /**
     * rating is a Long and ticketId is required; comment may be null.
     */
    fun queryLedgerRecords(rating: Long, ticketId: String, comment: String?): Observable<*>
    fun fetchCoinDetail(coin: String): Observable<*>
    /**
     * All seven values are required, and five are Strings: prices and amounts arrive as text, so
     * the caller sets their number format, and swapping two of them still compiles.
     */
    fun queryTradeRecords(symbol: String, gridCount: Int, gridType: Int, minPrice: String, maxPrice: String, baseInvestmentAmount: String, quoteInvestmentAmount: String): Observable<*>
    fun fetchBanner(type: Int): Observable<*>
    fun fetchNetworkInfo(coin: String): Observable<*>
    /**
     * Takes one non-null Boolean, so no unset state can be passed.
     */
    fun updateSettingSwitch(enabled: Boolean): Observable<*>
    /**
     * fetchPaymentMethodOptions takes the same OtcPaymentMethodId argument type.
     */
    fun fetchPaymentMethodDetail(id: OtcPaymentMethodId): Observable<*>
    fun fetchOtcOrderCount(status: Int): Observable<*>
    fun fetchKycStatus(): Observable<*>
    /**
     * orderId is an Int here, while fetchOrderDetail takes a String and fetchSpotOrder a Long, so
     * ids do not pass between these calls unchanged.
     */
    fun fetchOtcOrderDetail(orderId: Int): Observable<*>
    /**
     * All three are required Strings, in the order email, code, token.
     */
    fun verifyEmailCode(email: String, code: String, token: String): Observable<*>
    fun fetchPairInfo(symbol: String): Observable<*>
    fun placeCommonOrder(body: CommonOrderBody): Observable<*>
    fun fetchFeeRates(): Observable<*>
    fun fetchDepositHistory(currency: String): Observable<*>
    /**
     * Every parameter is nullable, so the call can be made with nothing set; startTime and endTime
     * are Ints, not Longs.
     */
    fun queryCandlesticks(tokenName: String?, blockchainContract: String?, walletAddress: String?, startTime: Int?, endTime: Int?, tradingAccountType: Long?): Observable<*>
    /**
     * symbol and page are required; limit, side and time may be null.
     */
    fun queryOpenOrders(symbol: String, page: Int, limit: Int?, side: String?, time: Long?): Observable<*>
    /**
     * Map values must be non-null here, unlike submitSettings, updateUserPreferences and
     * updateProfile, whose maps accept null values.
     */
    fun submitFormData(map: Map<String, String>): Observable<*>
    fun fetchBillDetail(type: Int, billId: String): Observable<*>
    /**
     * fetchInterestRecords, fetchPayoutRecords, fetchActivityRecords and fetchSecurityLogs take
     * the same shape, with type first and accountId second.
     */
    fun fetchSubAccount(type: Int, accountId: Long): Observable<*>
    fun fetchCurrencyList(): Observable<*>
    fun fetchUserProfile(): Observable<*>
    /**
     * Both paging values are nullable, so either may be left out.
     */
    fun queryPageList(page: Int?, pageSize: Int?): Observable<*>
    fun addPaymentMethod(body: OtcAddPaymentMethod): Observable<*>
    fun fetchAddressList(coin: String): Observable<*>
    /**
     * page and currencyName are required; content may be null.
     */
    fun fetchWithdrawRecords(page: Int, currencyName: String, content: String?): Observable<*>
    fun fetchSecuritySettings(): Observable<*>
    fun fetchApiKeys(): Observable<*>
    fun confirmOtcPayment(body: OtcPayConfirm): Observable<*>
    /**
     * channelSetting is a required List<Int>, and page comes last, after the optional content.
     */
    fun queryDepositList(currencyName: String, content: String?, channelSetting: List<Int>, page: Int): Observable<*>
    fun fetchLoginRecords(page: Int, ticket: String, filePath: String): Observable<*>
    fun fetchMarketList(): Observable<*>
    fun fetchInterestRecords(type: Int, accountId: Long): Observable<*>
    fun fetchWalletBalance(): Observable<*>
    fun fetchTransferHistory(uid: String): Observable<*>
    fun fetchRewardDetail(rewardId: Long, currency: String): Observable<*>
    fun fetchReferralInfo(): Observable<*>
    /**
     * Keys are non-null but values may be null; whether null entries reach the request depends on
     * the implementation.
     */
    fun submitSettings(map: Map<String, String?>): Observable<*>
    fun deletePaymentMethod(body: OtcDeletePaymentMethod): Observable<*>
    /**
     * categories is required but may still be an empty list.
     */
    fun fetchBatchQuotes(categories: List<String>, page: Int, type: Int): Observable<*>
    fun fetchPositionList(type: Int, token: String): Observable<*>
    fun fetchTradeFee(symbol: String): Observable<*>
    /**
     * verifyHtxBind takes the same HtxBindConfirmRequest type.
     */
    fun confirmHtxBind(request: HtxBindConfirmRequest): Observable<*>
    fun updatePaymentMethod(body: OtcUpdatePaymentMethod): Observable<*>
    fun fetchCouponList(couponId: Long, currency: String): Observable<*>
    fun fetchRedPacketDetail(redPacketId: Long): Observable<*>
    fun fetchTickerInfo(symbol: String): Observable<*>
    fun fetchOrderBook(symbol: String): Observable<*>
    fun fetchUserLevel(userId: Long): Observable<*>
    /**
     * imageList may be null as a whole, but a non-null list holds only non-null Strings;
     * platformType and parentCommentId are optional too.
     */
    fun queryFundFlow(topicId: String, page: Int, content: String, platformType: String?, parentCommentId: String?, imageList: List<String>?): Observable<*>
    fun fetchNetworkFee(coin: String): Observable<*>
    fun fetchAnnouncements(): Observable<*>
    fun fetchBannerList(): Observable<*>
    fun fetchLeverageConfig(): Observable<*>
    fun fetchStakingDetail(productId: String): Observable<*>
    /**
     * page is required while pageSize is optional; imageUrls and reasonCode may be null.
     */
    fun queryStakingOrders(orderId: String, imageUrls: List<String>?, reasonCode: String?, page: Int, pageSize: Int?): Observable<*>
    /**
     * Takes six nullable filters. subscribeEarnProduct, redeemSpotEarn and redeemEarnProduct add
     * cursor and direction between endTime and limit.
     */
    fun subscribeSpotEarn(currency: String?, type: SpotEarnProductType?, status: String?, startTime: String?, endTime: String?, limit: Int?): Observable<*>
    fun verifyAddress(request: AddressVerifiedRequest): Observable<*>
    fun fetchDeviceList(): Observable<*>
    fun fetchAuthStatus(): Observable<*>
    fun fetchNoticeSettings(): Observable<*>
    fun fetchMarketDepth(symbol: String): Observable<*>
    fun fetchSupportedChains(): Observable<*>
    fun fetchSymbolInfo(symbol: String): Observable<*>
    fun fetchTradingRules(): Observable<*>
    /**
     * Takes a LinkedHashMap, as queryOrderHistory and queryPortfolio do, so the caller's entry
     * order is kept.
     */
    fun queryAssetRecords(map: LinkedHashMap<String, String>): Observable<*>
    fun fetchOrderDetail(orderId: String): Observable<*>
    fun fetchTradeDetail(tradeId: String): Observable<*>
    fun fetchOpenPositions(): Observable<*>
    fun fetchOrderStatus(orderId: String): Observable<*>
    fun fetchAddressDetail(address: String): Observable<*>
    fun fetchPreferences(): Observable<*>
    fun cancelSpotOrder(body: CancelOrderBody): Observable<*>
    fun updateUserPreferences(map: Map<String, String?>): Observable<*>
    fun queryLoginHistory(body: LoginHistoryBody): Observable<*>
    /**
     * authItem is required even though both paging values are optional.
     */
    fun queryTransactions(authItem: String, page: Int?, pageSize: Int?): Observable<*>
    fun fetchAccountBalances(): Observable<*>
    fun queryFilteredOrders(map: Map<String, String>): Observable<*>
    /**
     * type is required; accountId and limit may be null.
     */
    fun fetchSmartOrders(type: Int, accountId: Long?, limit: Int?): Observable<*>
    /**
     * All five are required, with four Strings in the order currency, amount, fromAccount,
     * toAccount, followed by a non-null withdrawAll.
     */
    fun queryMarginHistory(currency: String, amount: String, fromAccount: String, toAccount: String, withdrawAll: Boolean): Observable<*>
    fun fetchTaxReport(year: Int): Observable<*>
    fun queryCurrency(currencyName: String): Observable<*>
    fun fetchLendingRates(): Observable<*>
    fun fetchCreditLimit(): Observable<*>
    /**
     * rewardType is a list of Strings, not a single value.
     */
    fun fetchTickersBatch(rewardType: List<String>): Observable<*>
    fun fetchPayoutRecords(type: Int, accountId: Long): Observable<*>
    fun fetchCoinInfo(coin: String): Observable<*>
    fun updateBrilavoConfig(body: BrilavoCoinConfigBody): Observable<*>
    fun fetchBrilavoStatus(coin: String): Observable<*>
    /**
     * favorite is a required Boolean, so every call sets the flag explicitly.
     */
    fun updateFavoriteFlag(symbol: String, favorite: Boolean): Observable<*>
    /**
     * Takes a primitive IntArray, while fetchWatchlistItems and fetchBatchDetails take List<Int>;
     * a List needs toIntArray() before this call.
     */
    fun fetchByIds(ids: IntArray): Observable<*>
    fun fetchChartData(symbol: String): Observable<*>
    fun fetchNotifications(page: Int, symbol: String): Observable<*>
    fun verifyHtxBind(request: HtxBindConfirmRequest): Observable<*>
    fun fetchWatchlistItems(priceIds: List<Int>): Observable<*>
    /**
     * reverse is the only nullable argument, and the Int type comes last, after the three Strings.
     */
    fun queryEarnRecords(page: Int, ticket: String, positive: String, reverse: String?, type: Int): Observable<*>
    /**
     * All three arguments may be null.
     */
    fun fetchTradeHistory(symbol: String?, page: Int?, pageSize: Int?): Observable<*>
    fun fetchSpreadData(symbol: String): Observable<*>
    fun fetchTradingAccounts(): Observable<*>
    fun fetchMarkPrice(symbol: String): Observable<*>
    fun fetchIndexPrice(symbol: String): Observable<*>
    /**
     * symbol may be null here, unlike most symbol-taking calls.
     */
    fun fetchOpenOrdersBySymbol(symbol: String?): Observable<*>
    fun fetchServerTime(): Observable<*>
    fun fetchRateHistory(from: String, to: String): Observable<*>
    /**
     * Six values are required and payMethod is optional; side, page, pageSize and status are all
     * Ints, so named arguments keep them apart.
     */
    fun queryOtcAds(
        side: Int,
        currency: String,
        fiat: String,
        page: Int,
        pageSize: Int,
        status: Int,
        payMethod: Int?
    ): Observable<*>
    fun fetchMinWithdraw(currency: String): Observable<*>
    fun fetchPaymentMethods(type: Int): Observable<*>
    fun fetchPaymentMethodOptions(id: OtcPaymentMethodId): Observable<*>
    fun fetchCountryList(): Observable<*>
    fun fetchSecurityQuestions(): Observable<*>
    /**
     * The list itself may be null.
     */
    fun fetchMultiAssetPrices(list: List<String>?): Observable<*>
    /**
     * brilavoProjectId is required; both paging values are optional.
     */
    fun queryWithdrawRecords(brilavoProjectId: String, page: Int?, pageSize: Int?): Observable<*>
    fun fetchDepositAddress(currency: String): Observable<*>
    fun fetchUnreadCount(type: String?): Observable<*>
    fun fetchPriceChange(symbol: String, interval: String): Observable<*>
    fun fetchFeatureFlags(): Observable<*>
    fun fetchCandleInfo(symbol: String): Observable<*>
    fun fetchRiskLimit(symbol: String): Observable<*>
    fun fetchMarginStatus(type: String?): Observable<*>
    fun fetchLiquidations(symbol: String, time: String): Observable<*>
    /**
     * fromId is a String, and categories is a required list.
     */
    fun queryRewards(page: Int, fromId: String, categories: List<String>): Observable<*>
    fun fetchOrderCount(symbol: String): Observable<*>
    fun fetchBalanceSnapshot(currency: String): Observable<*>
    fun fetchVipLevel(): Observable<*>
    /**
     * Only id is required; the other four, including the Boolean gridPriceGradient, may be null.
     */
    fun submitRiskAssessment(id: String, stopLossPrice: String?, takeProfitPrice: String?, investmentAmount: String?, gridPriceGradient: Boolean?): Observable<*>
    fun fetchSystemStatus(): Observable<*>
    /**
     * orderId is a Long here, and symbol is required with it.
     */
    fun fetchSpotOrder(orderId: Long, symbol: String): Observable<*>
    fun fetchMarketSummary(symbol: String): Observable<*>
    fun fetchSymbolList(): Observable<*>
    fun fetchUserAgreement(): Observable<*>
    fun fetchBatchDetails(ids: List<Int>): Observable<*>
    fun fetchRecentTrades(): Observable<*>
    fun addFavorite(symbol: String): Observable<*>
    fun fetchHotSymbols(): Observable<*>
    /**
     * Takes thirteen parameters: type, coinId, tradeType and quoteAssetId are required and the
     * other nine are nullable. Six of those are Boolean?, so a positional slip among the flags
     * still compiles.
     */
    fun placeOrderWithOptions(type: Int, coinId: String, tradeType: String, quoteAssetId: String, paymentMethod: String?, followSPay: Boolean?, nickName: Boolean?, followMerchant: Boolean?, onlyOnlineMer: Boolean?, moreCoupleForFiat: Boolean?, token: String?, coinChoose: String?, noPayMethod: Boolean?): Observable<*>
    fun updateProfile(map: Map<String, String?>): Observable<*>
    fun fetchSpotBalance(orderId: String, content: String): Observable<*>
    fun createDepositAddress(body: DepositAddressBody): Observable<*>
    fun queryAddressBook(item: AddressQueryItem): Observable<*>
    fun fetchEarnProducts(): Observable<*>
    fun fetchPrivacySettings(): Observable<*>
    fun fetchDefaultCurrency(): Observable<*>
    fun fetchLanguageOptions(): Observable<*>
    fun fetchTimeZones(): Observable<*>
    fun fetchAddressRules(coin: String): Observable<*>
    fun fetchTradeStats(): Observable<*>
    fun fetchUserTags(): Observable<*>
    fun fetchRegions(): Observable<*>
    /**
     * page is a Long here, while most paged calls take an Int.
     */
    fun fetchDeliveryInfo(page: Long, symbol: String): Observable<*>
    fun fetchSecurityCheck(type: String, value: String): Observable<*>
    /**
     * All six are required; minPrice and maxPrice are Strings.
     */
    fun queryKlineHistory(symbol: String, page: Int, count: Int, mode: Int, minPrice: String, maxPrice: String): Observable<*>
    fun fetchContractInfo(symbol: String): Observable<*>
    /**
     * Takes eight nullable filters in the same order as redeemSpotEarn and redeemEarnProduct, so
     * the three share one call shape.
     */
    fun subscribeEarnProduct(currency: String?, type: SpotEarnProductType?, status: String?, startTime: String?, endTime: String?, cursor: String?, direction: String?, limit: Int?): Observable<*>
    fun fetchOrderFeeDetail(orderId: String): Observable<*>
    fun fetchMessageCategory(type: Int): Observable<*>
    fun redeemSpotEarn(currency: String?, type: SpotEarnProductType?, status: String?, startTime: String?, endTime: String?, cursor: String?, direction: String?, limit: Int?): Observable<*>
    fun fetchInviteCode(): Observable<*>
    fun fetchBindStatus(): Observable<*>
    fun fetchRefundInfo(filename: String, fileType: String): Observable<*>
    /**
     * fetchRelatedAccounts takes the same (ticket, reasonCode, state?) shape.
     */
    fun queryDepositChannel(ticket: String, reasonCode: String, state: String?): Observable<*>
    fun fetchAssetDetail(currency: String): Observable<*>
    fun fetchWithdrawLimit(currency: String): Observable<*>
    fun fetchChainStatus(coin: String): Observable<*>
    /**
     * fileList uses the fully qualified FileBean type and is required, as are email and content.
     */
    fun queryCommissionRecords(email: String, content: String, fileList: List<com.velrivex.poloniex.domain.model.FileBean>): Observable<*>
    fun fetchMarketCap(currency: String): Observable<*>
    fun fetchTickerBySymbol(symbol: String, type: String): Observable<*>
    fun validateAddress(request: AddressValidateRequest): Observable<*>
    fun fetchTradingFeeTiers(): Observable<*>
    /**
     * navList is required but may hold null NavItem entries.
     */
    fun fetchSymbolsByList(navList: List<NavItem?>): Observable<*>
    fun fetchCountdown(): Observable<*>
    fun linkHtxAccount(request: HtxBindLinkRequest): Observable<*>
    fun fetchPrecisionConfig(symbol: String, type: Int): Observable<*>
    fun queryExchangeRates(map: Map<String, String>): Observable<*>
    fun fetchOnlineStatus(): Observable<*>
    fun fetchTransferLimit(symbol: String, klineType: String): Observable<*>
    fun fetchPositionRisk(symbol: String): Observable<*>
    fun enableHtxSkip2Fa(request: HtxSkip2FaEnableRequest): Observable<*>
    fun fetchAppVersion(): Observable<*>
    fun fetchRelatedAccounts(ticket: String, reasonCode: String, state: String?): Observable<*>
    fun fetchKycDetails(id: String, currency: String, amount: String): Observable<*>
    fun fetchPriceAlerts(symbol: String, type: String): Observable<*>
    fun fetchWebsocketToken(): Observable<*>
    fun fetchSupportedLanguages(): Observable<*>
    /**
     * This is the third call that takes a LinkedHashMap, with the same insertion-order guarantee.
     */
    fun queryPortfolio(map: LinkedHashMap<String, String>): Observable<*>
    /**
     * start and end are Longs, given before accountId.
     */
    fun fetchRangeRecords(start: Long, end: Long, accountId: Long): Observable<*>
    fun fetchMakerRebate(symbol: String): Observable<*>
    fun fetchSettingsOptions(): Observable<*>
    /**
     * id is required; price may be null.
     */
    fun fetchEstimatedPrice(id: String, price: String?): Observable<*>
    fun fetchCollateralInfo(orderId: String, id: String): Observable<*>
    fun fetchSymbolStatus(symbol: String): Observable<*>
    fun fetchPlanDetail(planId: Int): Observable<*>
    /**
     * tradingAccountType is a nullable String here, while queryCandlesticks takes it as a Long?.
     */
    fun queryFundTransfers(symbol: String, period: String, tradingAccountType: String?): Observable<*>
    fun finishOtcOrder(body: OtcFinishOrder): Observable<*>
    fun fetchRiskNotice(type: String): Observable<*>
    /**
     * content may be null but fileList may not, though it can be empty; timestamp is a Long.
     */
    fun queryCollateralHistory(ticketId: String, content: String?, fileList: List<String>, timestamp: Long): Observable<*>
    fun fetchCoinNetworks(coin: String): Observable<*>
    /**
     * Both arguments may be null.
     */
    fun fetchPairRanking(id: String?, type: String?): Observable<*>
    fun fetchOrderRemark(orderId: String): Observable<*>
    fun fetchAuthToken(): Observable<*>
    fun fetchTradeLimit(symbol: String): Observable<*>
    fun fetchWalletTypes(): Observable<*>
    fun fetchUserPoints(): Observable<*>
    /**
     * cancelAllSmartOrders takes the same CancelAllOrderBody type.
     */
    fun cancelAllOrders(body: CancelAllOrderBody): Observable<*>
    fun fetchTradeSettings(): Observable<*>
    fun addAddress(item: AddressAddItem): Observable<*>
    fun fetchOrderLog(orderId: String): Observable<*>
    fun fetchCurrencyDetail(currency: String): Observable<*>
    fun setFeeMode(body: SetFeeModeRequestBody): Observable<*>
    fun updateAddress(item: AddressUpdateItem): Observable<*>
    fun fetchTokenBalance(): Observable<*>
    fun fetchDepthLevels(): Observable<*>
    /**
     * All three may be null.
     */
    fun queryOrderStatistics(type: Int?, page: Int?, pageSize: Int?): Observable<*>
    fun fetchProfitReport(currency: String): Observable<*>
    fun fetchPositionHistory(productId: String, quantity: String): Observable<*>
    fun createWithdrawal(item: CreateWithdrawalItem): Observable<*>
    fun fetchCashbackRecords(): Observable<*>
    /**
     * Has the same eight-argument nullable shape as subscribeEarnProduct and redeemSpotEarn.
     */
    fun redeemEarnProduct(currency: String?, type: SpotEarnProductType?, status: String?, startTime: String?, endTime: String?, cursor: String?, direction: String?, limit: Int?): Observable<*>
    fun fetchPendingOrders(id: String): Observable<*>
    /**
     * All four may be null, and timestamp is a Long?.
     */
    fun queryChartHistory(orderId: String?, page: Int?, pageSize: Int?, timestamp: Long?): Observable<*>
    fun fetchOrderSettings(symbol: String): Observable<*>
    fun fetchNoticeDetail(noticeId: Int): Observable<*>
    fun fetchBankList(): Observable<*>
    fun fetchKeyInfo(): Observable<*>
    fun fetchSessionList(): Observable<*>
    fun deleteSession(body: DeleteSessionBody): Observable<*>
    fun fetchCommissionSummary(): Observable<*>
    /**
     * limit is an Int and scale is a String; both are required.
     */
    fun queryHistoryOrders(symbol: String, limit: Int, scale: String): Observable<*>
    fun fetchPendingTasks(): Observable<*>
    /**
     * endTime comes first, as a Long, before symbol and interval.
     */
    fun fetchTransferDetail(endTime: Long, symbol: String, interval: String): Observable<*>
    fun fetchOrderHistoryByAsset(brilavoProjectId: String, exchangeAmount: String): Observable<*>
    /**
     * All three Strings are required; payoutAmount is passed as text.
     */
    fun fetchFuturesInfo(currency: String, payoutCurrency: String, payoutAmount: String): Observable<*>
    fun fetchMarginRate(symbol: String): Observable<*>
    fun fetchTradeCount(): Observable<*>
    fun fetchBorrowHistory(currency: String?): Observable<*>
    /**
     * orderId is a list, and its entries may be null.
     */
    fun fetchStakeRewards(orderId: List<String?>): Observable<*>
    /**
     * ticketId may be null.
     */
    fun fetchPriceTicker(ticketId: String?): Observable<*>
    /**
     * The body is required and token is optional.
     */
    fun createOtcOrder(body: OtcCreateOrderBody, token: String?): Observable<*>
    fun fetchFiatCurrencies(): Observable<*>
    fun fetchActivityRecords(type: Int, accountId: Long): Observable<*>
    /**
     * Repeats the seven required parameters of queryTradeRecords in the same order and adds four
     * nullable ones after them.
     */
    fun queryStatementList(symbol: String, gridCount: Int, gridType: Int, minPrice: String, maxPrice: String, baseInvestmentAmount: String, quoteInvestmentAmount: String, stopLossPrice: String?, takeProfitPrice: String?, gridStrategy: String?, gridPriceGradient: Boolean?): Observable<*>
    fun fetchProfitDetail(symbol: String): Observable<*>
    fun updateSortOrder(map: Map<String, String>): Observable<*>
    fun updateVerifyAddress(request: UpdateVerifyAddressRequest): Observable<*>
    /**
     * flag is a required Boolean, given after four required Strings.
     */
    fun queryRewardRules(productId: String, quantity: String, rewardId: String, rewardStartQuantity: String, flag: Boolean): Observable<*>
    fun fetchLeaderboard(currency: String): Observable<*>
    fun fetchApiPermissions(): Observable<*>
    /**
     * Both arguments may be null.
     */
    fun fetchAssetTransfer(currency: String?, accountId: String?): Observable<*>
    fun queryTransferRecords(type: Int, status: Int, pushType: String): Observable<*>
    fun fetchGridConfig(symbol: String, status: String, key: String): Observable<*>
    /**
     * Both arguments may be null.
     */
    fun fetchContractMarginInfo(id: String?, navKey: String?): Observable<*>
    fun fetchTradingPairs(bizType: String): Observable<*>
    fun placeSmartOrder(body: SmartOrderBody): Observable<*>
    fun cancelAllSmartOrders(body: CancelAllOrderBody): Observable<*>
    fun fetchSecurityLogs(type: Int, accountId: Long): Observable<*>
    fun fetchNewsFeed(): Observable<*>
    fun fetchPromotionList(): Observable<*>
    fun fetchSubAccountList(): Observable<*>
    fun fetchAddressWhitelist(): Observable<*>
    fun fetchPayInfo(obtainMode: Int): Observable<*>
    fun fetchVerificationStatus(productId: String, quantity: String): Observable<*>
    /**
     * Takes no arguments, unlike addFavorite and topFavorite, which each take one symbol String.
     */
    fun listFavorites(): Observable<*>
    /**
     * Returns Observable<*>, while the local topFavorite returns Completable, so code moving
     * between the two must handle an emitted item and not only completion.
     */
    fun topFavorite(symbol: String): Observable<*>
    fun getTokenDetail(currencyName: String): Observable<*>
}
