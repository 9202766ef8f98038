/*
 * Declares the contract that callers use to request order, wallet, address, OTC, earn and content
 * data. Every member but one returns an RxJava 2 stream instead of a value. One-shot requests are
 * typed as Observable, while the four observe members and listFavorites return Flowable, which
 * supports backpressure. Inputs are plain strings, numbers, maps or prebuilt request bodies.
 * Results come back as domain model types, some wrapped in Result, Results, Optional or a paging
 * bean. The interface holds no state and imposes no call order, so sequencing and caching are left
 * to whatever implements it.
 */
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
import com.velrivex.poloniex.domain.model.news.NewsFlashDetail
import com.velrivex.poloniex.domain.model.token.NextTokenUnlockBean
import com.velrivex.poloniex.domain.model.token.TokenDetailBean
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
import com.velrivex.poloniex.domain.model.SpotInterestHistory
import com.velrivex.poloniex.domain.model.SpotRepaymentHistory
import com.velrivex.poloniex.domain.model.SubmitNoteBean
import com.velrivex.poloniex.domain.model.SuperCardInfo
import com.velrivex.poloniex.domain.model.SymbolHistoryRateBean
import com.velrivex.poloniex.domain.model.SymbolSupportBean
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.TokenDelisting
import com.velrivex.poloniex.domain.model.market.TokenUnlockListBean
import com.velrivex.poloniex.domain.model.TotalBalanceBean
import com.velrivex.poloniex.domain.model.TradeSummaryVo
import com.velrivex.poloniex.domain.model.TransferHistory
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

import com.velrivex.poloniex.domain.model.news.NewsDetail

import com.velrivex.poloniex.domain.model.BlockChainAddressDetail

import com.velrivex.poloniex.domain.model.SpotFeeRateInfo

import com.velrivex.poloniex.domain.model.news.NavItem
import java.io.File

import com.velrivex.poloniex.domain.model.SymbolZone

import com.velrivex.poloniex.domain.model.ExchangeRate

import com.velrivex.poloniex.domain.model.BlockChainAddressInfo
import com.velrivex.poloniex.domain.model.UpLoadSignBean
import com.velrivex.poloniex.domain.model.UploadTokenBean
import java.util.Optional

import com.velrivex.poloniex.domain.model.SymbolInfo
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Declares no properties, so every member is a method and all state, including whatever clearCache
 * empties, lives in the implementing class.
 */
interface NewTradeSystemRepository {

    /**
     * Takes no argument, so the emitted TokenDelisting list is not scoped to a symbol or currency
     * by this signature.
     */
    fun getMarketStatus(): Observable<List<TokenDelisting>>

    fun getAccountInfo(): Observable<FirstDepositTask>

    /**
     * Takes the same CancelOrderBody as cancelSingleOrder but emits a PlaceSmartOrderBean instead
     * of a PlaceCommonOrderBean, so the two calls are not interchangeable at call sites even
     * though their input matches.
     */
    fun cancelOrder(cancelOrderBody: CancelOrderBody): Observable<PlaceSmartOrderBean>

    /**
     * Requires a LinkedHashMap rather than any Map, so callers must build one explicitly, for
     * example with linkedMapOf; the type guarantees insertion order of keys to the implementation.
     */
    fun updateUserSettings(map: LinkedHashMap<String, String>): Observable<List<DepositRecordBean>>

    fun getRecentTrades(id: String): Observable<VoidEntity>

    /**
     * Both trailing Int values are nullable and may be omitted by passing null; the KycTicket
     * arrives inside the shared Result wrapper, the same emitted type as getStakingInfo.
     */
    fun queryRedeemRecords(authItem: String, transaction: Int?, index: Int?): Observable<Result<KycTicket>>

    /**
     * Star-projected Observable: subscribers receive items typed Any? and must cast before reading
     * them, which holds for every member declared with Observable<*>.
     */
    fun getAutoInvestPlan(investPlanId: Int): Observable<*>

    /**
     * Emits a single SymbolInfo for one symbol, while observeAccountStatus streams a list of the
     * same type.
     */
    fun getCoinInfo(symbol: String): Observable<SymbolInfo>

    fun setAutoRenew(autoRenew: Boolean): Observable<VoidEntity>

    /**
     * Has exactly the same signature as getOtcPaymentDetail, an OtcPaymentMethodId in and a
     * Boolean out, so only the method name distinguishes the two at a call site.
     */
    fun getOtcPaymentMethod(body: OtcPaymentMethodId): Observable<Boolean>

    fun getWithdrawQuota(symbol: String): Observable<List<NTSRecentTrade>>

    fun getTradeLimitInfo(): Observable<DiscoveryMarketBean>

    fun getOrderHistoryPage(categories: Int): Observable<OtcBasePageBean<OtcMerchant>>

    /**
     * id must be non-null while height may be null; both travel as strings rather than numbers.
     */
    fun getOrderStats(id: String, height: String?): Observable<OtcOrderQuote>

    fun getCoinStatus(id: String): Observable<NewsFlashDetail>

    /**
     * placeCommonOrder and placeSmartOrder are the two order calls that take a prebuilt body, and
     * each emits its own result bean type.
     */
    fun placeCommonOrder(commonOrderBody: CommonOrderBody): Observable<PlaceCommonOrderBean>

    fun getOtcPaymentMethods(): Observable<PlateHotBean>

    fun getSubAccountBalance(filePath: String): Observable<ContentFileUpload>

    /**
     * Accepts a read-only Map, unlike the LinkedHashMap members. submitFormData,
     * submitPreferences, submitOrderForm, updateNotificationSettings, submitSettings and
     * submitFeeMode take the same Map<String, String> shape, but each emits a different list type.
     */
    fun submitOtcForm(map: Map<String, String>): Observable<List<OrderInfoBean>>

    fun getBalanceRecords(blockchain: String, currency: String): Observable<WithdrawalTimeSpentHistoryBean>

    fun getOtcOrderList(): Observable<AppUpgradeVersion>

    fun getPaymentTerms(): Observable<List<BlockChainInfo>>

    /**
     * Both filters are nullable Int values, so either can be left unspecified by passing null.
     */
    fun getRankingList(type: Int?, periodType: Int?): Observable<AirdropCalendarOverviewBean>

    /**
     * Emits an Int, while updateOtcPaymentMethod emits a Long and deleteOtcPaymentMethod a
     * Boolean, so the three payment-method writes report results in three different types.
     */
    fun addOtcPaymentMethod(body: OtcAddPaymentMethod): Observable<Int>

    fun getWithdrawStatus(orderId: String): Observable<Boolean>

    /**
     * versionCode is required, while packageFormat and gatewaySource are optional strings.
     */
    fun getNewsDetail(versionCode: Int, packageFormat: String?, gatewaySource: String?): Observable<LoginHistoryList>

    fun getAccountLevel(): Observable<List<String>>

    fun getSymbolInfo(commentId: String): Observable<ContentDeleteComment>

    fun confirmOtcPayment(body: OtcPayConfirm): Observable<Boolean>

    fun getOrderRecords(brilavoProjectId: String, exchangeAmount: String): Observable<VoidEntity>

    fun getAgreementStatus(): Observable<IpPopupConfig>

    fun getCoinFee(currencyName: String): Observable<*>

    fun getSubAccountList(id: Int): Observable<VipDetailBean>

    fun deleteOtcPaymentMethod(body: OtcDeletePaymentMethod): Observable<Boolean>

    fun fetchMarketDepth(symbol: String): Observable<GridAiParameter>

    /**
     * confirmHtxBinding and confirmHtxUnbind take the same HtxBindConfirmRequest and emit the same
     * HtxBindConfirmBean, so one request and one result class serve both calls.
     */
    fun confirmHtxBinding(request: HtxBindConfirmRequest): Observable<HtxBindConfirmBean>

    fun updateOtcPaymentMethod(body: OtcUpdatePaymentMethod): Observable<Long>

    /**
     * Order identifiers vary in type across this interface: Long here and in getTransferDetail,
     * Int in getOrderDetail and getAnnouncement, and String in getDividendRecords, so callers
     * convert to match each signature.
     */
    fun getOrderTrades(orderId: Long, symbol: String): Observable<List<ArticleItem>>

    fun removeFavorite(symbol: String): Observable<*>

    fun deleteAddress(token: String): Observable<VoidEntity>

    /**
     * The SpotEarnAsset arrives wrapped in Result, so callers unwrap it before reading the asset.
     */
    fun getPriceAlerts(): Observable<Result<SpotEarnAsset>>

    fun getApiKeys(): Observable<Boolean>

    fun getStakingProducts(): Observable<SuperCardInfo>

    fun getPendingWithdraws(): Observable<List<HomeEarnProduct>>

    fun getPriceChart(symbol: String): Observable<SymbolHistoryRateBean>

    /**
     * Every parameter is nullable, so any of them may arrive as null. subscribeAmount is an Int,
     * which limits it to whole numbers no larger than 2147483647.
     */
    fun subscribeEarnProduct(accountId: String?, type: SpotEarnProductType?, clientOrderId: String?, languageId: String?, orderId: String?, subscribeAmount: Int?): Observable<*>

    fun verifyAddress(item: AddressVerifiedRequest): Observable<AddressVerifiedBean>

    /**
     * Emits an untyped String-to-String map, the same result shape as queryTransferBatch.
     */
    fun getEarnRewards(): Observable<Map<String, String>>

    fun getAddressVerifyStatus(): Observable<List<OtcPaymentDetail>>

    fun getPreferences(): Observable<List<OtcPayMethod>>

    fun getOrderStatus(currencyName: String): Observable<*>

    fun getCoinPrecision(productId: String): Observable<Result<AutoSubscribeEntity>>

    fun getOrderInfo(address: String): Observable<*>

    fun getWhitelist(): Observable<List<EvmBean>>

    fun updateProfileSettings(map: LinkedHashMap<String, String>): Observable<List<TransferHistory>>

    fun getDepositAddress(id: String): Observable<WeldaNiaCreateSuccess>

    fun getDepositStatus(requestId: String): Observable<WithdrawalDetailBean>

    fun getInviteInfo(rewardId: String): Observable<RewardDetail>

    fun getCoinDetail(uid: String): Observable<OtcMerchantInfo>

    fun getFundingHistory(currency: String, blockchain: String): Observable<CurrentCurrencyDepositAddress>

    fun getSubscribedProducts(): Observable<List<ContentTag>>

    fun cancelSingleOrder(cancelOrderBody: CancelOrderBody): Observable<PlaceCommonOrderBean>

    /**
     * orderNum is the only required Int among the trailing parameters, and orderIds may be null as
     * a whole list.
     */
    fun queryStrategyOrders(orderId: String, orderIds: List<String>?, name: String?, orderNum: Int, avatar: Int?): Observable<OtcAppealResult>

    /**
     * The list type admits null NavItem entries, so code iterating it has to handle nulls as well
     * as an empty list.
     */
    fun queryPriceSnapshots(navList: List<NavItem?>): Observable<Boolean>

    fun getFeeRecords(definition: Int, version: Long): Observable<ContentPraise>

    fun getTradingPairs(): Observable<ConvertConfig>

    fun submitFormData(map: Map<String, String>): Observable<List<SpotBorrowingHistory>>

    fun queryWithdrawRecords(id: Int, userId: Long?, index: Int?): Observable<List<FuturesSelleZaPositionBean>>

    /**
     * Emits a raw String rather than a model, as do getInterestRecord, queryBalancesBatch,
     * getAssetList and the address add and update calls, so any parsing falls to the caller.
     */
    fun queryTransferRecords(currency: String, address: String, blockchain: String): Observable<String>

    fun getDividendRecords(orderId: String): Observable<OtcOrderDetail>

    fun getOpenPositions(): Observable<HomeContent>

    fun getUnreadCount(): Observable<List<BrilavoUserPointsOverview>>

    fun getCoinWithdrawConfig(symbol: String): Observable<List<SymbolTicker>>

    fun getCoinIconUrl(coin: String?): Observable<SocialMediaBean>

    /**
     * Takes a primitive IntArray, which is int[] on the JVM, rather than List<Int>, so callers
     * holding a list convert it with toIntArray().
     */
    fun queryByStatusCodes(currencyIds: IntArray): Observable<Boolean>

    fun getLoginHistory(): Observable<BrilavoAssetsResponse>

    fun confirmHtxUnbind(request: HtxBindConfirmRequest): Observable<HtxBindConfirmBean>

    /**
     * Emits the same Result<AutoSubscribeEntity> as getCoinPrecision, so one result handler can
     * serve both calls.
     */
    fun setSubscription(productId: String, autoRenew: Boolean): Observable<Result<AutoSubscribeEntity>>

    fun getTradeStatus(): Observable<Boolean>

    fun getSubscriptionInfo(symbol: String, klineType: String): Observable<*>

    fun getTickers(currencyName: String): Observable<List<CurrencyStateDetail>>

    fun getMarketSummary(currencyName: String): Observable<List<OtcEarnProduct>>

    fun getTransferFee(quote: String, base: String): Observable<SpotAccountOverview>

    /**
     * subscribe defaults to true, so calling with no argument picks that value. Kotlin keeps the
     * default on this interface declaration, and an overriding implementation may not redeclare
     * it.
     */
    fun observeSystemState(subscribe: Boolean = true): Flowable<List<SymbolZone>>

    fun getOtcPaymentDetail(body: OtcPaymentMethodId): Observable<Boolean>

    fun getBlockInfo(intervalSecond: Int, filePath: Int, pushType: String): Observable<Boolean>

    fun queryAddresses(item: AddressQueryItem): Observable<List<WithdrawalAddress>>

    fun getAnnouncement(orderId: Int): Observable<Boolean>

    fun getTransferRecords(sessionHash: String, type: String?): Observable<Int>

    /**
     * RxJava 2 rejects null items, so a ticket that may be absent arrives as a java.util.Optional;
     * subscribers test isPresent before calling get(). tradeId itself may be null.
     */
    fun getUserInfo(tradeId: String?): Observable<Optional<CsTicketBean>>

    fun getSpreadInfo(orderId: String, content: String): Observable<Long>

    fun getMarginRates(): Observable<List<CurrencyState>>

    fun getRateHistory(orderType: Int): Observable<Boolean>

    fun queryOrderDetails(priceIds: List<Int>): Observable<VoidEntity>

    fun getTransferLimits(productId: String, quantity: String): Observable<SpotEarnRedeemSuccess>

    /**
     * The spot currencies: the stored list when subscribe is true, else a fetch.
     */
    fun observeRiskState(subscribe: Boolean): Flowable<List<NtsCurrency>>

    fun getMarketList(): Observable<*>

    fun getSymbolLimit(withdrawalRequestId: String): Observable<ShareWithdrawalInfoBean>

    fun getNetworkFees(): Observable<List<FeeRate>>

    /**
     * All four strings and the Boolean are required. The Long values arrive inside Results, which
     * is a separate wrapper type from Result.
     */
    fun queryDepositRecords(currency: String, amount: String, fromAccount: String, toAccount: String, deleteTime: Boolean): Observable<Results<Long>>

    fun getCoinLimit(name: String): Observable<VoidEntity>

    fun getTickerBySymbol(uid: String): Observable<Boolean>

    fun getSystemNotice(): Observable<SpotEarnTopRateReturn>

    fun getFeeRates(): Observable<*>

    fun getTradeVolume(bizType: String): Observable<UserBizStateBean>

    fun queryBalancesBatch(ids: List<Int>): Observable<String>

    fun addFavorite(symbol: String): Observable<*>

    /**
     * Only the first four parameters are required. The nine after them are nullable Boolean and
     * String values in alternating runs, so positional calls are easy to misalign, and named
     * arguments keep them apart.
     */
    fun placeAdvancedOrder(id: Int, coinId: String, tradeType: String, quoteAssetId: String, bookName: String?, orderNumber: Boolean?, inner: Boolean?, addressId: Boolean?, strategyList: Boolean?, issuedDate: Boolean?, reward: String?, reconciledId: String?, journalId: Boolean?): Observable<OtcBasePageBean<AdvertisementDetail>>

    /**
     * startTime and endTime are both nullable, so either bound can be omitted. The result is a
     * BrilavoBasePageBean page, the same wrapper queryTradeVolume uses.
     */
    fun queryLoanRecords(brilavoProjectId: String, startTime: Int?, endTime: Int?): Observable<BrilavoBasePageBean<BrilavoExchangeRecordDetail>>

    fun getLatestNews(): Observable<FeeModeBean>

    fun getOrderSummary(id: String): Observable<List<OtcPaymentModelField>>

    /**
     * Unlike observeSystemState and observeAccountStatus, this Flowable has no default value, so
     * each caller must pass subscribe explicitly.
     */
    fun observeTradeStatus(subscribe: Boolean): Flowable<List<ExchangeRate>>

    fun getAccountRiskInfo(id: String): Observable<WeldaNiaDetail>

    fun getVerifyStatus(): Observable<BrilavoCoinConfig>

    fun getPairInfo(productId: String): Observable<List<FlexiMaxRedeemRate>>

    fun getCancelHistory(): Observable<KycAuthStatus>

    fun getLatestPrice(): Observable<GridBalance>

    fun getCurrencies(): Observable<List<BrilavoProjectInfo>>

    fun getHistoryOrders(): Observable<Boolean>

    fun getEarnPositions(): Observable<OtcUserInfo>

    fun queryAssetsByIds(rewardType: List<String>): Observable<List<RewardDetail>>

    /**
     * The only member returning Unit instead of a stream, so nothing signals completion, and a
     * failure can surface only as a thrown exception.
     */
    fun clearCache()

    /**
     * All four filters are nullable, so a call with every argument null compiles.
     */
    fun queryKlineHistory(symbol: String?, category: Int?, isEdit: Int?, settleTime: Long?): Observable<TokenUnlockListBean>

    fun getSystemTime(): Observable<List<SpotEarnProduct>>

    /**
     * purchaseEarnProduct and updateEarnProduct have identical parameter lists and both emit
     * Observable<*>. redeemEarnProduct takes productCode where these take orderNumber, places it
     * after userId, and emits a typed list.
     */
    fun purchaseEarnProduct(accountId: String?, type: SpotEarnProductType?, clientOrderId: String?, languageId: String?, orderId: String?, orderNumber: String?, userId: String?, productId: Int?): Observable<*>

    /**
     * loggedIn defaults to false, so a call with no argument streams the SymbolInfo list for that
     * value.
     */
    fun observeAccountStatus(loggedIn: Boolean = false): Flowable<List<SymbolInfo>>

    fun redeemEarnProduct(accountId: String?, type: SpotEarnProductType?, clientOrderId: String?, languageId: String?, orderId: String?, userId: String?, productCode: String?, productId: Int?): Observable<List<SpotEarnSubscribeOrder>>

    fun getFundingRate(periods: Int, timestamp: Long): Observable<MyGiftStepBean>

    /**
     * Emits Observable<Any>, like enableHtxSkip2Fa and setFeeMode. Items are non-null Any rather
     * than star-projected, but callers still cast to read fields.
     */
    fun getSymbolDetail(ticketId: String): Observable<Any>

    fun getVolumeStats(id: String): Observable<NewsDetail>

    fun getAddressList(): Observable<List<OrderInfoBean>>

    fun getCoinNetworkStatus(chainCode: String?): Observable<*>

    fun getOtcOrderDetail(orderId: String): Observable<List<OtcAppealItem>>

    fun getCoinNetworks(orderType: Int): Observable<List<CustomReminderRuleListInfo>>

    fun getTransferDetail(orderId: Long, symbol: String): Observable<List<ContentItem>>

    fun validateAddress(request: AddressValidateRequest): Observable<AddressValidateResult>

    fun getInterestRecord(day: Int, currencyId: Long): Observable<String>

    /**
     * coinIds may be null as a whole list. The emitted SmartOrderInfoBean list is the same type
     * submitOrderForm returns.
     */
    fun queryTickersBatch(coinIds: List<String>?): Observable<List<SmartOrderInfoBean>>

    fun getVoucherList(): Observable<Boolean>

    fun linkHtxAccount(request: HtxBindLinkRequest): Observable<HtxValidateResponse>

    fun getMarketChart(name: String, type: String): Observable<UpLoadSignBean>

    fun getLoanStatus(): Observable<Int>

    fun getOrderDetail(orderId: Int): Observable<OtcBasePageBean<OtcMerchant>>

    fun enableHtxSkip2Fa(request: HtxSkip2FaEnableRequest): Observable<Any>

    fun getAssetInfo(token: String): Observable<VoidEntity>

    fun getOrderFills(traceId: Long): Observable<GoToCloseZeroPositionBean>

    fun getSymbolRanking(publicMessage: String?, messageId: String?): Observable<List<MediaBean>>

    fun getKycStatus(): Observable<List<ActiveSession>>

    /**
     * Each item is a list of string arrays, so every row is read by index; this signature does not
     * fix which index holds which value.
     */
    fun getPositionHistory(depositId: Long, symbol: String, interval: String): Observable<List<Array<String>>>

    fun submitPreferences(map: Map<String, String>): Observable<List<OtcOrderListBean>>

    fun getCurrencyDetail(symbol: String): Observable<SymbolSupportBean>

    fun getMarginInfo(): Observable<BrilavoUserBoard>

    fun getOrderBook(address: String): Observable<List<String>>

    fun getBillDetail(id: Long, plateId: String): Observable<List<ArticleItem>>

    /**
     * The only Flowable with neither a subscribe nor a loggedIn flag, and the only one whose
     * element type is star-projected.
     */
    fun listFavorites(): Flowable<*>

    /**
     * The file list names com.velrivex.poloniex.domain.model.FileBean in full because that type is
     * not among the imports above.
     */
    fun queryBatchWithdraws(email: String, content: String, fileList: List<com.velrivex.poloniex.domain.model.FileBean>): Observable<SubmitNoteBean>

    fun finishOtcOrder(body: OtcFinishOrder): Observable<Boolean>

    fun getTradeHistory(type: String?, index: String?): Observable<List<MediaBean>>

    fun getAccountSummary(): Observable<MsgCategoryList>

    fun getRebateStatus(plateId: String): Observable<PlateDetailBean>

    fun getLimitUsage(currencyName: String): Observable<List<OtcEarnProduct>>

    fun getWithdrawAddresses(publicMessage: String?): Observable<*>

    /**
     * cancelAllOrders and cancelSmartOrders share both the CancelAllOrderBody parameter and the
     * List<CancelAllOrderBean> result, so their call sites look alike.
     */
    fun cancelAllOrders(cancelOrderBody: CancelAllOrderBody): Observable<List<CancelAllOrderBean>>

    fun getVipLevel(): Observable<List<ConvertCurrency>>

    fun addAddress(item: AddressAddItem): Observable<String>

    fun getSymbolMeta(currencyName: String): Observable<List<SpotEarnLastQty>>

    /**
     * Emits a map of TradeSummaryVo values, and queryInvoices emits the same element type as a
     * list.
     */
    fun getMiningInfo(symbol: String): Observable<Map<String, TradeSummaryVo>>

    fun setFeeMode(body: SetFeeModeRequestBody): Observable<Any>

    fun updateAddress(item: AddressUpdateItem): Observable<String>

    fun getPlatformNotice(): Observable<MyPositionProfit>

    fun getAvailableBalances(): Observable<List<WalletEarnProduct>>

    fun createWithdrawal(request: CreateWithdrawalItem): Observable<WithdrawalResponse>

    fun getPlatformStatus(): Observable<List<NewCurrency>>

    fun updateEarnProduct(accountId: String?, type: SpotEarnProductType?, clientOrderId: String?, languageId: String?, orderId: String?, orderNumber: String?, userId: String?, productId: Int?): Observable<*>

    /**
     * All three arguments are required; the UploadFileResult arrives inside the Result wrapper.
     */
    fun getRewardDetail(rewardId: Int, ticket: String, filePath: String): Observable<Result<UploadFileResult>>

    fun getSwapRate(orderId: String): Observable<Boolean>

    fun getDepthSummary(): Observable<List<OtcCurrency>>

    fun getTickerList(): Observable<List<SymbolTicker>>

    fun getFeeDiscount(): Observable<MarketChangeSettingBean>

    fun getOrderFee(orderId: String, id: String): Observable<Boolean>

    fun getTradeDetail(orderId: String): Observable<Boolean>

    fun topFavorite(symbol: String): Observable<*>

    fun queryOrderHistoryById(requestedAt: Long, ticketId: String, referenceId: String?): Observable<CsEvaluationBean>

    fun getCandleStats(currency: String, blockchain: String): Observable<BlockChainAddressDetail>

    fun getSecurityLog(): Observable<Long>

    /**
     * Same signature as getTransferLimits: productId and quantity strings in,
     * SpotEarnRedeemSuccess out.
     */
    fun getSwapHistory(productId: String, quantity: String): Observable<SpotEarnRedeemSuccess>

    fun queryTransferBatch(orderIdList: List<String>): Observable<Map<String, String>>

    fun getSettlementRecords(filename: String, fileType: String): Observable<UploadTokenBean>

    /**
     * The body is required while orderId may be null.
     */
    fun createOtcOrder(body: OtcCreateOrderBody, orderId: String?): Observable<OtcOrderId>

    fun getNotificationSettings(): Observable<List<CurrencyCapRankBean>>

    /**
     * Prices and amounts travel as String, so no floating-point conversion happens at this
     * boundary. placeOcoOrder repeats these seven parameters in the same order.
     */
    fun placeStopOrder(symbol: String, side: Int, type: Int, minPrice: String, maxPrice: String, baseInvestmentAmount: String, quoteInvestmentAmount: String): Observable<GridPerOrderAmount>

    fun getNoticeList(type: Int): Observable<List<OtcTradeConfig>>

    fun submitOrderForm(map: Map<String, String>): Observable<List<SmartOrderInfoBean>>

    fun updateVerifiedAddress(updateVerify: UpdateVerifyAddressRequest): Observable<String>

    fun getApiPermissions(): Observable<SpotFeeRateInfo>

    fun queryLedgerRange(publicId: Long, gatewaySourceCode: Long, userId: Long): Observable<List<ConvertOrderDetail>>

    fun getAssetList(): Observable<String>

    fun placeSmartOrder(smartOrderBody: SmartOrderBody): Observable<PlaceSmartOrderBean>

    fun getServerTime(): Observable<List<BrilavoCommonProjectInfo>>

    fun getSecuritySettings(): Observable<List<String>>

    fun getCmsResource(rewardId: String?, sellAmount: String?): Observable<*>

    fun getTradeConfig(): Observable<GlobalInfoBean>

    /**
     * Every filter is nullable, and the time bounds differ in type: startTime is a String while
     * endTime is an Int.
     */
    fun queryKlines(symbol: String?, type: String?, startTime: String?, endTime: Int?, publicMessage: Int?, doubleRequestConfig: Long?): Observable<List<NextTokenUnlockBean>>

    fun queryTrades(topicId: String, status: Int, type: Int?, symbol: String?, bannerId: Long?): Observable<List<NewsCommentDetail>>

    fun getWithdrawLimit(withdrawReqId: Int, uid: String): Observable<List<AdvertisementDetail>>

    fun queryFlashExchange(source: Int, currencyName: String, gatewaySource: String?): Observable<VoidEntity>

    fun queryBatchOrders(currencyName: String, packageFormat: String?, channelSetting: List<Int>, amount: Int): Observable<VoidEntity>

    fun updateNotificationSettings(map: Map<String, String>): Observable<List<SpotRepaymentHistory>>

    fun queryCandles(categories: List<String>, countdown: Int, description: Int): Observable<MessagePageList>

    fun getStakingInfo(type: Int, token: String): Observable<Result<KycTicket>>

    fun getTradeRecordById(orderId: Long, plateId: String): Observable<List<ContentItem>>

    fun getLedgerEntry(accountId: Long): Observable<FuturesSelleZaCreatePositionBean>

    /**
     * Only topicId, status and content are required; telephone, httpTimeOut and the httpHeaders
     * list may each be null.
     */
    fun queryAdvancedOrders(topicId: String, status: Int, content: String, telephone: String?, httpTimeOut: String?, httpHeaders: List<String>?): Observable<NewsCommentDetail>

    fun getWalletBalance(uid: String): Observable<Boolean>

    fun listSubAccounts(): Observable<FuturesSelleZaInfoBean>

    /**
     * Wraps a String-keyed map of BalanceV2 in Results, whereas getUserLimits emits the same map
     * unwrapped.
     */
    fun getMarketStats(currency: String): Observable<Results<Map<String, BalanceV2>>>

    fun getUserProfile(id: String): Observable<WeldaNiaMaxWithdrawal>

    fun getChainConfig(uid: String): Observable<Boolean>

    fun getTradeFeeSchedule(): Observable<List<HomeEarnProduct>>

    fun submitFeeMode(map: Map<String, String>): Observable<List<OrderTradeBean>>

    /**
     * Requires ArrayList<String> rather than List, so a list built with listOf must be copied, for
     * example with ArrayList(list).
     */
    fun queryOrdersByIds(symbolList: ArrayList<String>): Observable<*>

    fun getCurrencyByName(currencyName: String): Observable<*>

    fun getOrderCount(id: Int, versionCodeTable: Long): Observable<List<ArticleItem>>

    fun updateBrilavoConfig(body: BrilavoCoinConfigBody): Observable<VoidEntity>

    fun getBrilavoStatus(orderId: String): Observable<List<OtcChat>>

    fun getRewardStatus(tradingPairId: Int, symbol: String): Observable<CustomReminderRuleBean>

    /**
     * Emits Result<VoidEntity>, the same type as getTradeSummary; collectTime is the only nullable
     * parameter.
     */
    fun placeMarginOrder(rewardId: Int, ticket: String, positive: String, collectTime: String?, height: Int): Observable<Result<VoidEntity>>

    fun queryTradeVolume(referenceId: String?, userIds: Int?, ledgerIds: Int?): Observable<BrilavoBasePageBean<BrilavoDistributionPointDetail>>

    /**
     * unlockTime defaults to null, so callers may omit it; the other six parameters are required
     * and have no defaults.
     */
    fun submitSpotOrder(id: Int, symbol: String, price: String, externalCertificateListContent: Int, bookName: Int, type: Int, unlockTime: Int? = null): Observable<ReminderCreateSuccess>

    fun submitOrderComment(orderId: String, content: String): Observable<Long>

    fun getMakerFee(blockchain: String): Observable<BlockChainAddressInfo>

    fun getUserLimits(currency: String): Observable<Map<String, BalanceV2>>

    fun getPositionInfo(orderId: String): Observable<List<OrderTradeBean>>

    fun queryOtcOrders(id: String, advertisementNo: String?, fiatCurrency: String?, status: String?, intent: Boolean?): Observable<WeldaNiaCreateSuccess>

    fun submitSettings(map: Map<String, String>): Observable<List<SpotInterestHistory>>

    /**
     * categories must be an ArrayList, as in queryOrdersByIds, and fromId is a String while third
     * is an Int.
     */
    fun queryProductList(third: Int, fromId: String, categories: ArrayList<String>): Observable<MessagePageList>

    fun getPairRank(blockchain: String, address: String): Observable<VoidEntity>

    /**
     * Values arrive as BigDecimal, which keeps decimal amounts exact. minPrice and maxPrice are
     * passed as strings, and all six parameters are required.
     */
    fun queryOrderLogs(symbol: String, pageNum: Int, pageSize: Int, intent: Int, minPrice: String, maxPrice: String): Observable<Map<String, BigDecimal>>

    fun getRiskLimit(uid: Int): Observable<HomePageTicker>

    fun getAirdropList(): Observable<TotalBalanceBean>

    fun queryConvertRecords(ticket: String, reasonCode: String, gatewaySource: String?): Observable<*>

    fun getLockedAssets(requestId: String): Observable<WithdrawalStatusBean>

    fun getCountryCodes(): Observable<List<AirdropCalendarMyPointDetail>>

    fun getLoanHistory(productId: String, orderNum: Int): Observable<List<OtcEarnProduct>>

    /**
     * Takes the same three parameters as queryConvertRecords, but emits a typed Result<VoidEntity>
     * where that call emits Observable<*>.
     */
    fun getTradeSummary(ticket: String, reasonCode: String, gatewaySource: String?): Observable<Result<VoidEntity>>

    fun getAssetSummary(id: String, currency: String, amount: String): Observable<WeldaNiaCreateSuccess>

    fun getKycDetails(): Observable<Boolean>

    fun getSystemConfig(): Observable<MessageUnread>

    /**
     * Along with updateUserSettings and updateProfileSettings, one of three members that insist on
     * a LinkedHashMap rather than a Map.
     */
    fun submitKycForm(map: LinkedHashMap<String, String>): Observable<List<WithdrawalRecordBean>>

    fun queryInvoices(symbol: String, period: String, comments: String?): Observable<List<TradeSummaryVo>>

    fun queryAccountTransfers(ticketId: String, systemCode: String?, fileList: List<String>, requestTime: Long): Observable<MessageChatBean>

    fun getOrderLimits(): Observable<SpotEarnProductReturn>

    fun getAddressBook(uid: String): Observable<Boolean>

    /**
     * All three paging inputs are nullable, so page number and size can both be left unset.
     */
    fun queryPageStats(pageNum: Int?, pageSize: Int?, defaultPublish: Int?): Observable<MarketChangeBean>

    fun getDailyStats(): Observable<PlatformStatus>

    fun getBalanceSummary(): Observable<ContentUserInfo>

    /**
     * limit is an Int and scale a String; the result is a single NTSOrderBooks object, not a list.
     */
    fun queryUserTrades(symbol: String, limit: Int, scale: String): Observable<NTSOrderBooks>

    fun getPaymentHistory(currency: String, payoutCurrency: String, payoutAmount: String): Observable<GridCurrencyBalance>

    fun getMinWithdraw(currencyName: String?): Observable<List<MessageChatBean>>

    fun getDepositRecords(status: Int, periods: Long): Observable<List<ContentItem>>

    /**
     * Extends placeStopOrder's seven required parameters with four optional ones, the last a
     * nullable Boolean named orderId.
     */
    fun placeOcoOrder(symbol: String, side: Int, type: Int, minPrice: String, maxPrice: String, baseInvestmentAmount: String, quoteInvestmentAmount: String, filePath: String?, startPrice: String?, orderNumber: String?, orderId: Boolean?): Observable<WeldaNiaCreateSuccess>

    fun queryAddressRecords(productId: String, quantity: String, rewardId: String, rewardStartQuantity: String, safe: Boolean): Observable<SpotEarnSubscribeSuccess>

    fun getRewardByReference(refId: String, refType: String, pageType: String): Observable<List<MyReward>>

    fun cancelSmartOrders(cancelOrderBody: CancelAllOrderBody): Observable<List<CancelAllOrderBean>>

    fun getSpotAccount(): Observable<CsTicketBean>

    fun getHoldings(): Observable<List<OtcFiatBean>>

    /**
     * The only member that emits TokenDetailBean, requested by currencyName.
     */
    fun getTokenDetail(currencyName: String): Observable<TokenDetailBean>
}
