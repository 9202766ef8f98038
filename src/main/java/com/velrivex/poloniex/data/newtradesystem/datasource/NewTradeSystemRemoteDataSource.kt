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
import com.velrivex.poloniex.domain.model.ActiveSession
import com.velrivex.poloniex.domain.model.AddressValidateResult
import com.velrivex.poloniex.domain.model.AddressVerifiedBean
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.velrivex.poloniex.domain.model.AirdropCalendarMyPointDetail
import com.velrivex.poloniex.domain.model.AirdropCalendarOverviewBean
import com.velrivex.poloniex.domain.model.AppUpgradeVersion
import com.velrivex.poloniex.domain.model.news.ArticleItem
import com.velrivex.poloniex.domain.model.AutoSubscribeEntity
import com.velrivex.poloniex.domain.model.BalanceV2
import java.math.BigDecimal
import com.velrivex.poloniex.domain.model.BlockChainAddressDetail
import com.velrivex.poloniex.domain.model.BlockChainAddressInfo
import com.velrivex.poloniex.domain.model.BlockChainInfo
import com.velrivex.poloniex.domain.model.reskating.BrilavoAssetsResponse
import com.velrivex.poloniex.domain.model.BrilavoBasePageBean
import com.velrivex.poloniex.domain.model.reskating.BrilavoCoinConfig
import com.velrivex.poloniex.domain.model.BrilavoCommonProjectInfo
import com.velrivex.poloniex.domain.model.BrilavoDistributionPointDetail
import com.velrivex.poloniex.domain.model.BrilavoExchangeRecordDetail
import com.velrivex.poloniex.domain.model.BrilavoProjectInfo
import com.velrivex.poloniex.domain.model.BrilavoUserBoard
import com.velrivex.poloniex.domain.model.BrilavoUserPointsOverview
import com.velrivex.poloniex.domain.model.CancelAllOrderBean
import com.velrivex.poloniex.domain.model.news.ContentDeleteComment
import com.velrivex.poloniex.domain.model.news.ContentFileUpload
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.velrivex.poloniex.domain.model.news.ContentTag
import com.velrivex.poloniex.domain.model.news.ContentUserInfo
import com.velrivex.poloniex.domain.model.convert.ConvertConfig
import com.velrivex.poloniex.domain.model.convert.ConvertCurrency
import com.velrivex.poloniex.domain.model.convert.ConvertOrderDetail
import com.velrivex.poloniex.domain.model.CsEvaluationBean
import com.velrivex.poloniex.domain.model.CsTicketBean
import com.velrivex.poloniex.domain.model.CurrencyCapRankBean
import com.velrivex.poloniex.domain.model.state.CurrencyState
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.velrivex.poloniex.domain.model.CurrentCurrencyDepositAddress
import com.velrivex.poloniex.domain.model.CustomReminderRuleBean
import com.velrivex.poloniex.domain.model.CustomReminderRuleListInfo
import com.velrivex.poloniex.domain.model.DepositRecordBean
import com.velrivex.poloniex.domain.model.market.DiscoveryMarketBean
import com.velrivex.poloniex.domain.model.EvmBean
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.FeeModeBean
import com.velrivex.poloniex.domain.model.FeeRate
import com.velrivex.poloniex.domain.model.FirstDepositTask
import com.velrivex.poloniex.domain.model.spotearn.FlexiMaxRedeemRate
import com.velrivex.poloniex.domain.model.FuturesSelleZaCreatePositionBean
import com.velrivex.poloniex.domain.model.FuturesSelleZaInfoBean
import com.velrivex.poloniex.domain.model.FuturesSelleZaPositionBean
import com.velrivex.poloniex.domain.model.GlobalInfoBean
import com.velrivex.poloniex.domain.model.GoToCloseZeroPositionBean
import com.velrivex.poloniex.domain.model.GridAiParameter
import com.velrivex.poloniex.domain.model.GridBalance
import com.velrivex.poloniex.domain.model.GridCurrencyBalance
import com.velrivex.poloniex.domain.model.GridPerOrderAmount
import com.velrivex.poloniex.domain.model.news.HomeContent
import com.velrivex.poloniex.domain.model.spotearn.HomeEarnProduct
import com.velrivex.poloniex.domain.model.HomePageTicker
import com.velrivex.poloniex.domain.model.HtxBindConfirmBean
import com.velrivex.poloniex.domain.model.HtxValidateResponse
import com.velrivex.poloniex.domain.model.IpPopupConfig
import com.velrivex.poloniex.domain.model.kyc.KycAuthStatus
import com.velrivex.poloniex.domain.model.kyc.KycTicket
import com.velrivex.poloniex.domain.model.LoginHistoryList
import com.velrivex.poloniex.domain.model.market.MarketChangeBean
import com.velrivex.poloniex.domain.model.market.MarketChangeSettingBean
import com.velrivex.poloniex.domain.model.MediaBean
import com.velrivex.poloniex.domain.model.MessageChatBean
import com.velrivex.poloniex.domain.model.messagecenter.MessagePageList
import com.velrivex.poloniex.domain.model.messagecenter.MessageUnread
import com.velrivex.poloniex.domain.model.messagecenter.MsgCategoryList
import com.velrivex.poloniex.domain.model.MyGiftStepBean
import com.velrivex.poloniex.domain.model.MyPositionProfit
import com.velrivex.poloniex.domain.model.reward.MyReward
import com.velrivex.poloniex.domain.model.NTSOrderBooks
import com.velrivex.poloniex.domain.model.NTSRecentTrade
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.velrivex.poloniex.domain.model.news.NewsDetail
import com.velrivex.poloniex.domain.model.news.NewsFlashDetail
import com.velrivex.poloniex.domain.model.token.NextTokenUnlockBean
import com.velrivex.poloniex.domain.model.token.TokenDetailBean
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.OrderInfoBean
import com.velrivex.poloniex.domain.model.OrderTradeBean
import com.velrivex.poloniex.domain.model.otc.OtcAppealItem
import com.velrivex.poloniex.domain.model.otc.OtcAppealResult
import com.velrivex.poloniex.domain.model.OtcBasePageBean
import com.velrivex.poloniex.domain.model.otc.OtcChat
import com.velrivex.poloniex.domain.model.otc.OtcCurrency
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.velrivex.poloniex.domain.model.OtcFiatBean
import com.velrivex.poloniex.domain.model.otc.OtcMerchant
import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import com.velrivex.poloniex.domain.model.otc.OtcOrderDetail
import com.velrivex.poloniex.domain.model.otc.OtcOrderId
import com.velrivex.poloniex.domain.model.OtcOrderListBean
import com.velrivex.poloniex.domain.model.otc.OtcOrderQuote
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.OtcPaymentModelField
import com.velrivex.poloniex.domain.model.OtcTradeConfig
import com.velrivex.poloniex.domain.model.OtcUserInfo
import com.velrivex.poloniex.domain.model.PlaceCommonOrderBean
import com.velrivex.poloniex.domain.model.PlaceSmartOrderBean
import com.velrivex.poloniex.domain.model.market.PlateDetailBean
import com.velrivex.poloniex.domain.model.market.PlateHotBean
import com.velrivex.poloniex.domain.model.PlatformStatus
import com.velrivex.poloniex.domain.model.ReminderCreateSuccess
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Results
import com.velrivex.poloniex.domain.model.reward.RewardDetail
import com.velrivex.poloniex.domain.model.ShareWithdrawalInfoBean
import com.velrivex.poloniex.domain.model.SmartOrderInfoBean
import com.velrivex.poloniex.domain.model.SocialMediaBean
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.SpotBorrowingHistory
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnLastQty
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProduct
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductReturn
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRedeemSuccess
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeOrder
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeSuccess
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTopRateReturn
import com.velrivex.poloniex.domain.model.SpotFeeRateInfo
import com.velrivex.poloniex.domain.model.SpotInterestHistory
import com.velrivex.poloniex.domain.model.SpotRepaymentHistory
import com.velrivex.poloniex.domain.model.SubmitNoteBean
import com.velrivex.poloniex.domain.model.SuperCardInfo
import com.velrivex.poloniex.domain.model.SymbolHistoryRateBean
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolSupportBean
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.SymbolZone
import com.velrivex.poloniex.domain.model.TokenDelisting
import com.velrivex.poloniex.domain.model.market.TokenUnlockListBean
import com.velrivex.poloniex.domain.model.TotalBalanceBean
import com.velrivex.poloniex.domain.model.TradeSummaryVo
import com.velrivex.poloniex.domain.model.TransferHistory
import com.velrivex.poloniex.domain.model.UpLoadSignBean
import com.velrivex.poloniex.domain.model.UploadTokenBean
import com.velrivex.poloniex.domain.model.UploadFileResult
import com.velrivex.poloniex.domain.model.UserBizStateBean
import com.velrivex.poloniex.domain.model.VipDetailBean
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.wallet.WalletEarnProduct
import com.velrivex.poloniex.domain.model.WeldaNiaCreateSuccess
import com.velrivex.poloniex.domain.model.weldania.WeldaNiaDetail
import com.velrivex.poloniex.domain.model.WeldaNiaMaxWithdrawal
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.velrivex.poloniex.domain.model.wallet.WithdrawalDetailBean
import com.velrivex.poloniex.domain.model.WithdrawalRecordBean
import com.velrivex.poloniex.domain.model.wallet.WithdrawalResponse
import com.velrivex.poloniex.domain.model.wallet.WithdrawalStatusBean
import com.velrivex.poloniex.domain.model.wallet.WithdrawalTimeSpentHistoryBean
import com.velrivex.poloniex.domain.model.news.NavItem
import java.io.File
import java.util.Optional
import io.reactivex.Observable

/**
 * Every call returns an RxJava 2 Observable of Any, so results have no static type and callers
 * must cast them. RxJava 2 never emits null, so each emitted item is non-null. Nullable parameters
 * can be passed as null; non-null ones must always be supplied.
 */
interface NewTradeSystemRemoteDataSource {
    fun fetchAccountSummary(): Observable<List<WalletEarnProduct>>
    fun fetchAssetList(): Observable<GlobalInfoBean>
    fun cancelOrder(body: CancelOrderBody): Observable<PlaceSmartOrderBean>
    /**
     * The LinkedHashMap type requires an insertion-ordered map. A value typed only as Map, such as
     * the result of mapOf, needs a conversion before it can be passed.
     */
    fun queryOrderHistory(map: LinkedHashMap<String, String>): Observable<List<DepositRecordBean>>
    fun queryLedgerRecords(rating: Long, ticketId: String, comment: String?): Observable<CsEvaluationBean>
    fun fetchCoinDetail(coin: String): Observable<GridAiParameter>
    /**
     * There are seven positional parameters, and four of them are nullable Strings. Passing
     * startTime and endTime by name keeps them from being swapped without a compile error.
     */
    fun queryTradeRecords(symbol: String, gridCount: Int, gridType: Int, minPrice: String, maxPrice: String, baseInvestmentAmount: String, quoteInvestmentAmount: String): Observable<GridPerOrderAmount>
    fun fetchBanner(type: Int): Observable<OtcBasePageBean<OtcMerchant>>
    fun fetchNetworkInfo(coin: String): Observable<ContentDeleteComment>
    fun updateSettingSwitch(enabled: Boolean): Observable<VoidEntity>
    fun fetchPaymentMethodDetail(id: OtcPaymentMethodId): Observable<Boolean>
    fun fetchOtcOrderCount(status: Int): Observable<List<CustomReminderRuleListInfo>>
    fun fetchKycStatus(): Observable<MsgCategoryList>
    fun fetchOtcOrderDetail(orderId: Int): Observable<Boolean>
    fun verifyEmailCode(email: String, code: String, token: String): Observable<String>
    fun fetchPairInfo(symbol: String): Observable<SymbolSupportBean>
    fun placeCommonOrder(body: CommonOrderBody): Observable<PlaceCommonOrderBean>
    fun fetchFeeRates(): Observable<List<BrilavoCommonProjectInfo>>
    fun fetchDepositHistory(currency: String): Observable<WeldaNiaCreateSuccess>
    /**
     * start is a String, end is Int? and time is Long?. The three time-like arguments are not
     * interchangeable, and each caller must convert to the matching type.
     */
    fun queryCandlesticks(tokenName: String?, blockchainContract: String?, walletAddress: String?, startTime: Int?, endTime: Int?, tradingAccountType: Long?): Observable<List<NextTokenUnlockBean>>
    fun queryOpenOrders(symbol: String, page: Int, limit: Int?, side: String?, time: Long?): Observable<List<NewsCommentDetail>>
    fun submitFormData(map: Map<String, String>): Observable<List<SpotBorrowingHistory>>
    fun fetchBillDetail(type: Int, billId: String): Observable<List<AdvertisementDetail>>
    fun fetchSubAccount(type: Int, accountId: Long): Observable<String>
    fun fetchCurrencyList(): Observable<Any>
    fun fetchUserProfile(): Observable<MyPositionProfit>
    fun queryPageList(page: Int?, pageSize: Int?): Observable<AirdropCalendarOverviewBean>
    fun addPaymentMethod(body: OtcAddPaymentMethod): Observable<Int>
    fun fetchAddressList(coin: String): Observable<VoidEntity>
    fun fetchWithdrawRecords(page: Int, currencyName: String, content: String?): Observable<VoidEntity>
    fun fetchSecuritySettings(): Observable<Int>
    fun fetchApiKeys(): Observable<List<ActiveSession>>
    fun confirmOtcPayment(body: OtcPayConfirm): Observable<Boolean>
    fun queryDepositList(currencyName: String, content: String?, channelSetting: List<Int>, page: Int): Observable<VoidEntity>
    fun fetchLoginRecords(page: Int, ticket: String, filePath: String): Observable<UploadFileResult>
    fun fetchMarketList(): Observable<BrilavoUserBoard>
    fun fetchInterestRecords(type: Int, accountId: Long): Observable<MyGiftStepBean>
    fun fetchWalletBalance(): Observable<List<ConvertCurrency>>
    fun fetchTransferHistory(uid: String): Observable<Boolean>
    fun fetchRewardDetail(rewardId: Long, currency: String): Observable<List<ArticleItem>>
    fun fetchReferralInfo(): Observable<List<CurrencyCapRankBean>>
    fun submitSettings(map: Map<String, String?>): Observable<List<SpotRepaymentHistory>>
    fun deletePaymentMethod(body: OtcDeletePaymentMethod): Observable<Boolean>
    /**
     * symbols is a nullable List, so null and an empty list are distinct arguments. This signature
     * does not say how each one is handled.
     */
    fun fetchBatchQuotes(categories: List<String>, page: Int, type: Int): Observable<MessagePageList>
    fun fetchPositionList(type: Int, token: String): Observable<KycTicket>
    fun fetchTradeFee(symbol: String): Observable<List<String>>
    fun confirmHtxBind(request: HtxBindConfirmRequest): Observable<HtxBindConfirmBean>
    fun updatePaymentMethod(body: OtcUpdatePaymentMethod): Observable<Long>
    fun fetchCouponList(couponId: Long, currency: String): Observable<List<ContentItem>>
    fun fetchRedPacketDetail(redPacketId: Long): Observable<FuturesSelleZaCreatePositionBean>
    fun fetchTickerInfo(symbol: String): Observable<ShareWithdrawalInfoBean>
    fun fetchOrderBook(symbol: String): Observable<Result<AutoSubscribeEntity>>
    fun fetchUserLevel(userId: Long): Observable<GoToCloseZeroPositionBean>
    fun queryFundFlow(topicId: String, page: Int, content: String, platformType: String?, parentCommentId: String?, imageList: List<String>?): Observable<NewsCommentDetail>
    fun fetchNetworkFee(coin: String): Observable<Boolean>
    fun fetchAnnouncements(): Observable<FuturesSelleZaInfoBean>
    fun fetchBannerList(): Observable<Boolean>
    fun fetchLeverageConfig(): Observable<ConvertConfig>
    fun fetchStakingDetail(productId: String): Observable<Results<Map<String, BalanceV2>>>
    fun queryStakingOrders(orderId: String, imageUrls: List<String>?, reasonCode: String?, page: Int, pageSize: Int?): Observable<OtcAppealResult>
    fun subscribeSpotEarn(currency: String?, type: SpotEarnProductType?, status: String?, startTime: String?, endTime: String?, limit: Int?): Observable<Any>
    fun verifyAddress(request: AddressVerifiedRequest): Observable<AddressVerifiedBean>
    fun fetchDeviceList(): Observable<List<OtcPaymentDetail>>
    fun fetchAuthStatus(): Observable<List<EvmBean>>
    fun fetchNoticeSettings(): Observable<List<NtsCurrency>>
    fun fetchMarketDepth(symbol: String): Observable<WeldaNiaMaxWithdrawal>
    fun fetchSupportedChains(): Observable<List<CurrencyState>>
    fun fetchSymbolInfo(symbol: String): Observable<SymbolInfo>
    fun fetchTradingRules(): Observable<IpPopupConfig>
    /**
     * The same LinkedHashMap ordering rule applies here as in queryOrderHistory and
     * queryPortfolio.
     */
    fun queryAssetRecords(map: LinkedHashMap<String, String>): Observable<List<TransferHistory>>
    fun fetchOrderDetail(orderId: String): Observable<Any>
    fun fetchTradeDetail(tradeId: String): Observable<SymbolHistoryRateBean>
    fun fetchOpenPositions(): Observable<KycAuthStatus>
    fun fetchOrderStatus(orderId: String): Observable<Boolean>
    fun fetchAddressDetail(address: String): Observable<VoidEntity>
    fun fetchPreferences(): Observable<List<HomeEarnProduct>>
    /**
     * Takes the same CancelOrderBody as cancelOrder. The body type does not tell the two calls
     * apart, so choosing the wrong method still compiles.
     */
    fun cancelSpotOrder(body: CancelOrderBody): Observable<PlaceCommonOrderBean>
    fun updateUserPreferences(map: Map<String, String?>): Observable<List<OrderTradeBean>>
    fun queryLoginHistory(body: LoginHistoryBody): Observable<LoginHistoryList>
    fun queryTransactions(authItem: String, page: Int?, pageSize: Int?): Observable<Result<KycTicket>>
    fun fetchAccountBalances(): Observable<Boolean>
    fun queryFilteredOrders(map: Map<String, String>): Observable<List<SmartOrderInfoBean>>
    fun fetchSmartOrders(type: Int, accountId: Long?, limit: Int?): Observable<List<FuturesSelleZaPositionBean>>
    /**
     * includeDetails is a non-null Boolean and must always be given, unlike the nullable flags
     * elsewhere in this interface.
     */
    fun queryMarginHistory(currency: String, amount: String, fromAccount: String, toAccount: String, withdrawAll: Boolean): Observable<Long>
    fun fetchTaxReport(year: Int): Observable<Any>
    fun queryCurrency(currencyName: String): Observable<Any>
    fun fetchLendingRates(): Observable<OtcUserInfo>
    fun fetchCreditLimit(): Observable<SuperCardInfo>
    fun fetchTickersBatch(rewardType: List<String>): Observable<List<RewardDetail>>
    fun fetchPayoutRecords(type: Int, accountId: Long): Observable<List<ArticleItem>>
    fun fetchCoinInfo(coin: String): Observable<Any>
    fun updateBrilavoConfig(body: BrilavoCoinConfigBody): Observable<VoidEntity>
    fun fetchBrilavoStatus(coin: String): Observable<List<OtcChat>>
    fun updateFavoriteFlag(symbol: String, favorite: Boolean): Observable<Result<AutoSubscribeEntity>>
    /**
     * ids is a primitive IntArray, so a List<Int> needs toIntArray() before the call.
     */
    fun fetchByIds(ids: IntArray): Observable<Boolean>
    fun fetchChartData(symbol: String): Observable<VoidEntity>
    fun fetchNotifications(page: Int, symbol: String): Observable<CustomReminderRuleBean>
    fun verifyHtxBind(request: HtxBindConfirmRequest): Observable<HtxBindConfirmBean>
    fun fetchWatchlistItems(priceIds: List<Int>): Observable<VoidEntity>
    fun queryEarnRecords(page: Int, ticket: String, positive: String, reverse: String?, type: Int): Observable<Result<VoidEntity>>
    fun fetchTradeHistory(symbol: String?, page: Int?, pageSize: Int?): Observable<BrilavoBasePageBean<BrilavoDistributionPointDetail>>
    fun fetchSpreadData(symbol: String): Observable<WithdrawalDetailBean>
    fun fetchTradingAccounts(): Observable<FeeModeBean>
    fun fetchMarkPrice(symbol: String): Observable<VoidEntity>
    fun fetchIndexPrice(symbol: String): Observable<Any>
    fun fetchOpenOrdersBySymbol(symbol: String?): Observable<Any>
    fun fetchServerTime(): Observable<List<String>>
    fun fetchRateHistory(from: String, to: String): Observable<SpotAccountOverview>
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
    ): Observable<ReminderCreateSuccess>
    fun fetchMinWithdraw(currency: String): Observable<Any>
    fun fetchPaymentMethods(type: Int): Observable<OtcBasePageBean<OtcMerchant>>
    fun fetchPaymentMethodOptions(id: OtcPaymentMethodId): Observable<Boolean>
    fun fetchCountryList(): Observable<PlateHotBean>
    fun fetchSecurityQuestions(): Observable<SpotFeeRateInfo>
    fun fetchMultiAssetPrices(list: List<String>?): Observable<List<SmartOrderInfoBean>>
    fun queryWithdrawRecords(brilavoProjectId: String, page: Int?, pageSize: Int?): Observable<BrilavoBasePageBean<BrilavoExchangeRecordDetail>>
    fun fetchDepositAddress(currency: String): Observable<List<OtcEarnProduct>>
    fun fetchUnreadCount(type: String?): Observable<SocialMediaBean>
    fun fetchPriceChange(symbol: String, interval: String): Observable<Long>
    fun fetchFeatureFlags(): Observable<List<SymbolInfo>>
    fun fetchCandleInfo(symbol: String): Observable<NewsDetail>
    fun fetchRiskLimit(symbol: String): Observable<BlockChainAddressInfo>
    fun fetchMarginStatus(type: String?): Observable<Any>
    fun fetchLiquidations(symbol: String, time: String): Observable<BlockChainAddressDetail>
    fun queryRewards(page: Int, fromId: String, categories: List<String>): Observable<MessagePageList>
    fun fetchOrderCount(symbol: String): Observable<Map<String, BalanceV2>>
    fun fetchBalanceSnapshot(currency: String): Observable<List<OrderTradeBean>>
    fun fetchVipLevel(): Observable<List<HomeEarnProduct>>
    /**
     * The four answers are positional Strings of one type, so the compiler cannot catch them being
     * reordered. confirmed is a nullable Boolean, so null is passed as a state distinct from
     * false.
     */
    fun submitRiskAssessment(id: String, stopLossPrice: String?, takeProfitPrice: String?, investmentAmount: String?, gridPriceGradient: Boolean?): Observable<WeldaNiaCreateSuccess>
    fun fetchSystemStatus(): Observable<Long>
    fun fetchSpotOrder(orderId: Long, symbol: String): Observable<List<ArticleItem>>
    fun fetchMarketSummary(symbol: String): Observable<List<CurrencyStateDetail>>
    fun fetchSymbolList(): Observable<List<BrilavoUserPointsOverview>>
    fun fetchUserAgreement(): Observable<BrilavoCoinConfig>
    fun fetchBatchDetails(ids: List<Int>): Observable<String>
    fun fetchRecentTrades(): Observable<List<SymbolInfo>>
    /**
     * The local data source returns Completable for addFavorite and topFavorite. These remote
     * versions return Observable<Any> and can emit a value.
     */
    fun addFavorite(symbol: String): Observable<VoidEntity>
    fun fetchHotSymbols(): Observable<List<SymbolZone>>
    /**
     * price and amount are Strings, so decimal formatting is left to the caller and no numeric
     * check happens at this type. The six order flags are Boolean?, where null differs from false,
     * while clientOrderId and account are required.
     */
    fun placeOrderWithOptions(type: Int, coinId: String, tradeType: String, quoteAssetId: String, paymentMethod: String?, followSPay: Boolean?, nickName: Boolean?, followMerchant: Boolean?, onlyOnlineMer: Boolean?, moreCoupleForFiat: Boolean?, token: String?, coinChoose: String?, noPayMethod: Boolean?): Observable<OtcBasePageBean<AdvertisementDetail>>
    fun updateProfile(map: Map<String, String?>): Observable<List<SpotInterestHistory>>
    fun fetchSpotBalance(orderId: String, content: String): Observable<Long>
    fun createDepositAddress(body: DepositAddressBody): Observable<CurrentCurrencyDepositAddress>
    fun queryAddressBook(item: AddressQueryItem): Observable<List<WithdrawalAddress>>
    fun fetchEarnProducts(): Observable<List<ExchangeRate>>
    fun fetchPrivacySettings(): Observable<List<OtcPayMethod>>
    fun fetchDefaultCurrency(): Observable<DiscoveryMarketBean>
    fun fetchLanguageOptions(): Observable<List<BlockChainInfo>>
    fun fetchTimeZones(): Observable<List<NewCurrency>>
    fun fetchAddressRules(coin: String): Observable<List<NTSRecentTrade>>
    fun fetchTradeStats(): Observable<GridBalance>
    fun fetchUserTags(): Observable<List<FeeRate>>
    fun fetchRegions(): Observable<List<OtcCurrency>>
    fun fetchDeliveryInfo(page: Long, symbol: String): Observable<List<ContentItem>>
    fun fetchSecurityCheck(type: String, value: String): Observable<VoidEntity>
    /**
     * interval, start and end are Int here, unlike the String start in queryCandlesticks. type is
     * required, while symbol and currency may be null.
     */
    fun queryKlineHistory(symbol: String, page: Int, count: Int, mode: Int, minPrice: String, maxPrice: String): Observable<Map<String, BigDecimal>>
    fun fetchContractInfo(symbol: String): Observable<Any>
    /**
     * Has the same parameter list as redeemSpotEarn and redeemEarnProduct. type is nullable here,
     * whereas subscribeSpotEarn requires it.
     */
    fun subscribeEarnProduct(currency: String?, type: SpotEarnProductType?, status: String?, startTime: String?, endTime: String?, cursor: String?, direction: String?, limit: Int?): Observable<List<SpotEarnSubscribeOrder>>
    fun fetchOrderFeeDetail(orderId: String): Observable<ContentFileUpload>
    fun fetchMessageCategory(type: Int): Observable<HomePageTicker>
    /**
     * The signature is identical to subscribeEarnProduct and redeemEarnProduct, so calling the
     * wrong one of the three still compiles.
     */
    fun redeemSpotEarn(currency: String?, type: SpotEarnProductType?, status: String?, startTime: String?, endTime: String?, cursor: String?, direction: String?, limit: Int?): Observable<Any>
    fun fetchInviteCode(): Observable<Boolean>
    fun fetchBindStatus(): Observable<TotalBalanceBean>
    fun fetchRefundInfo(filename: String, fileType: String): Observable<UploadTokenBean>
    fun queryDepositChannel(ticket: String, reasonCode: String, state: String?): Observable<Any>
    fun fetchAssetDetail(currency: String): Observable<OtcOrderDetail>
    fun fetchWithdrawLimit(currency: String): Observable<RewardDetail>
    fun fetchChainStatus(coin: String): Observable<WithdrawalStatusBean>
    fun queryCommissionRecords(email: String, content: String, fileList: List<com.velrivex.poloniex.domain.model.FileBean>): Observable<SubmitNoteBean>
    fun fetchMarketCap(currency: String): Observable<PlateDetailBean>
    fun fetchTickerBySymbol(symbol: String, type: String): Observable<UpLoadSignBean>
    fun validateAddress(request: AddressValidateRequest): Observable<AddressValidateResult>
    fun fetchTradingFeeTiers(): Observable<List<AirdropCalendarMyPointDetail>>
    fun fetchSymbolsByList(navList: List<NavItem?>): Observable<Boolean>
    fun fetchCountdown(): Observable<SpotEarnTopRateReturn>
    fun linkHtxAccount(request: HtxBindLinkRequest): Observable<HtxValidateResponse>
    fun fetchPrecisionConfig(symbol: String, type: Int): Observable<List<OtcEarnProduct>>
    fun queryExchangeRates(map: Map<String, String>): Observable<List<OtcOrderListBean>>
    fun fetchOnlineStatus(): Observable<BrilavoAssetsResponse>
    fun fetchTransferLimit(symbol: String, klineType: String): Observable<Any>
    fun fetchPositionRisk(symbol: String): Observable<WeldaNiaDetail>
    fun enableHtxSkip2Fa(request: HtxSkip2FaEnableRequest): Observable<Any>
    fun fetchAppVersion(): Observable<List<String>>
    fun fetchRelatedAccounts(ticket: String, reasonCode: String, state: String?): Observable<Result<VoidEntity>>
    fun fetchKycDetails(id: String, currency: String, amount: String): Observable<WeldaNiaCreateSuccess>
    fun fetchPriceAlerts(symbol: String, type: String): Observable<WithdrawalTimeSpentHistoryBean>
    fun fetchWebsocketToken(): Observable<Boolean>
    fun fetchSupportedLanguages(): Observable<MessageUnread>
    fun queryPortfolio(map: LinkedHashMap<String, String>): Observable<List<WithdrawalRecordBean>>
    fun fetchRangeRecords(start: Long, end: Long, accountId: Long): Observable<List<ConvertOrderDetail>>
    fun fetchMakerRebate(symbol: String): Observable<List<SpotEarnLastQty>>
    fun fetchSettingsOptions(): Observable<Boolean>
    fun fetchEstimatedPrice(id: String, price: String?): Observable<OtcOrderQuote>
    fun fetchCollateralInfo(orderId: String, id: String): Observable<Boolean>
    fun fetchSymbolStatus(symbol: String): Observable<VoidEntity>
    fun fetchPlanDetail(planId: Int): Observable<List<OtcTradeConfig>>
    fun queryFundTransfers(symbol: String, period: String, tradingAccountType: String?): Observable<List<TradeSummaryVo>>
    fun finishOtcOrder(body: OtcFinishOrder): Observable<Boolean>
    fun fetchRiskNotice(type: String): Observable<List<OtcAppealItem>>
    /**
     * from is a required Long, while routes, coins and tags may be null.
     */
    fun queryCollateralHistory(ticketId: String, content: String?, fileList: List<String>, timestamp: Long): Observable<MessageChatBean>
    fun fetchCoinNetworks(coin: String): Observable<List<SymbolTicker>>
    fun fetchPairRanking(id: String?, type: String?): Observable<List<MediaBean>>
    fun fetchOrderRemark(orderId: String): Observable<List<OtcEarnProduct>>
    fun fetchAuthToken(): Observable<SpotEarnProductReturn>
    fun fetchTradeLimit(symbol: String): Observable<Boolean>
    fun fetchWalletTypes(): Observable<List<BrilavoProjectInfo>>
    fun fetchUserPoints(): Observable<SpotEarnAsset>
    /**
     * cancelAllOrders and cancelAllSmartOrders take the same CancelAllOrderBody, so choosing the
     * wrong one still compiles.
     */
    fun cancelAllOrders(body: CancelAllOrderBody): Observable<List<CancelAllOrderBean>>
    fun fetchTradeSettings(): Observable<HomeContent>
    fun addAddress(item: AddressAddItem): Observable<String>
    fun fetchOrderLog(orderId: String): Observable<List<FlexiMaxRedeemRate>>
    fun fetchCurrencyDetail(currency: String): Observable<OtcMerchantInfo>
    fun setFeeMode(body: SetFeeModeRequestBody): Observable<Any>
    fun updateAddress(item: AddressUpdateItem): Observable<String>
    fun fetchTokenBalance(): Observable<List<OrderInfoBean>>
    fun fetchDepthLevels(): Observable<List<SpotEarnProduct>>
    fun queryOrderStatistics(type: Int?, page: Int?, pageSize: Int?): Observable<MarketChangeBean>
    fun fetchProfitReport(currency: String): Observable<Boolean>
    fun fetchPositionHistory(productId: String, quantity: String): Observable<SpotEarnRedeemSuccess>
    fun createWithdrawal(item: CreateWithdrawalItem): Observable<WithdrawalResponse>
    fun fetchCashbackRecords(): Observable<PlatformStatus>
    fun redeemEarnProduct(currency: String?, type: SpotEarnProductType?, status: String?, startTime: String?, endTime: String?, cursor: String?, direction: String?, limit: Int?): Observable<Any>
    fun fetchPendingOrders(id: String): Observable<List<OtcPaymentModelField>>
    fun queryChartHistory(orderId: String?, page: Int?, pageSize: Int?, timestamp: Long?): Observable<TokenUnlockListBean>
    fun fetchOrderSettings(symbol: String): Observable<Boolean>
    fun fetchNoticeDetail(noticeId: Int): Observable<VipDetailBean>
    fun fetchBankList(): Observable<ContentUserInfo>
    fun fetchKeyInfo(): Observable<Any>
    fun fetchSessionList(): Observable<MarketChangeSettingBean>
    fun deleteSession(body: DeleteSessionBody): Observable<Int>
    fun fetchCommissionSummary(): Observable<List<TokenDelisting>>
    fun queryHistoryOrders(symbol: String, limit: Int, scale: String): Observable<NTSOrderBooks>
    fun fetchPendingTasks(): Observable<String>
    fun fetchTransferDetail(endTime: Long, symbol: String, interval: String): Observable<List<Array<String>>>
    fun fetchOrderHistoryByAsset(brilavoProjectId: String, exchangeAmount: String): Observable<VoidEntity>
    fun fetchFuturesInfo(currency: String, payoutCurrency: String, payoutAmount: String): Observable<GridCurrencyBalance>
    fun fetchMarginRate(symbol: String): Observable<NewsFlashDetail>
    fun fetchTradeCount(): Observable<List<SymbolTicker>>
    fun fetchBorrowHistory(currency: String?): Observable<List<MessageChatBean>>
    fun fetchStakeRewards(orderId: List<String?>): Observable<Map<String, String>>
    fun fetchPriceTicker(ticketId: String?): Observable<Optional<CsTicketBean>>
    /**
     * reference is passed as a separate argument alongside the body, not inside it.
     */
    fun createOtcOrder(body: OtcCreateOrderBody, token: String?): Observable<OtcOrderId>
    fun fetchFiatCurrencies(): Observable<AppUpgradeVersion>
    fun fetchActivityRecords(type: Int, accountId: Long): Observable<List<ContentItem>>
    /**
     * There are eleven positional parameters, and eight of them are nullable Strings or Boolean.
     * Named arguments keep adjacent values such as start and end, or token and coin, from being
     * swapped without a compile error.
     */
    fun queryStatementList(symbol: String, gridCount: Int, gridType: Int, minPrice: String, maxPrice: String, baseInvestmentAmount: String, quoteInvestmentAmount: String, stopLossPrice: String?, takeProfitPrice: String?, gridStrategy: String?, gridPriceGradient: Boolean?): Observable<WeldaNiaCreateSuccess>
    fun fetchProfitDetail(symbol: String): Observable<Any>
    fun updateSortOrder(map: Map<String, String>): Observable<List<OrderInfoBean>>
    fun updateVerifyAddress(request: UpdateVerifyAddressRequest): Observable<String>
    /**
     * includeMeta is a non-null Boolean here, while queryStatementList takes it as Boolean?.
     */
    fun queryRewardRules(productId: String, quantity: String, rewardId: String, rewardStartQuantity: String, flag: Boolean): Observable<SpotEarnSubscribeSuccess>
    fun fetchLeaderboard(currency: String): Observable<Boolean>
    fun fetchApiPermissions(): Observable<FirstDepositTask>
    fun fetchAssetTransfer(currency: String?, accountId: String?): Observable<List<MediaBean>>
    fun queryTransferRecords(type: Int, status: Int, pushType: String): Observable<Boolean>
    fun fetchGridConfig(symbol: String, status: String, key: String): Observable<List<MyReward>>
    fun fetchContractMarginInfo(id: String?, navKey: String?): Observable<Any>
    fun fetchTradingPairs(bizType: String): Observable<UserBizStateBean>
    fun placeSmartOrder(body: SmartOrderBody): Observable<PlaceSmartOrderBean>
    fun cancelAllSmartOrders(body: CancelAllOrderBody): Observable<List<CancelAllOrderBean>>
    fun fetchSecurityLogs(type: Int, accountId: Long): Observable<ContentPraise>
    fun fetchNewsFeed(): Observable<CsTicketBean>
    fun fetchPromotionList(): Observable<List<OtcFiatBean>>
    fun fetchSubAccountList(): Observable<Map<String, String>>
    fun fetchAddressWhitelist(): Observable<List<ContentTag>>
    fun fetchPayInfo(obtainMode: Int): Observable<Boolean>
    fun fetchVerificationStatus(productId: String, quantity: String): Observable<SpotEarnRedeemSuccess>
    fun listFavorites(): Observable<List<FavoriteBean>>
    fun topFavorite(symbol: String): Observable<VoidEntity>
    fun getTokenDetail(currencyName: String): Observable<TokenDetailBean>
}
