/*
 * Serves the NewTradeSystemRepository contract by handing nearly every call to
 * NewTradeSystemRemoteDataSource and casting the returned stream to the result type the contract
 * expects. A few methods choose between the remote source and NewTradeSystemLocalDataSource.
 * Favorite edits branch on whether SessionManager reports a fully signed-in session at call time.
 * The observe methods either watch the local store or fetch remotely and write the result back
 * into it. Favorites reach subscribers through one shared BehaviorProcessor that only clearCache
 * fills; session changes and remote favorite edits call clearCache, and a SerialDisposable lets
 * only the latest of those fetches deliver.
 */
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
import java.util.Optional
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
import com.velrivex.poloniex.domain.model.SymbolSupportBean
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.TokenDelisting
import com.velrivex.poloniex.domain.model.token.TokenDetailBean
import com.velrivex.poloniex.domain.model.market.TokenUnlockListBean
import com.velrivex.poloniex.domain.model.TotalBalanceBean
import com.velrivex.poloniex.domain.model.UpLoadSignBean
import com.velrivex.poloniex.domain.model.UploadFileResult
import com.velrivex.poloniex.domain.model.UploadTokenBean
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
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.GridPerOrderAmount
import com.velrivex.poloniex.domain.model.TransferHistory
import com.velrivex.poloniex.domain.model.SymbolZone
import com.velrivex.poloniex.domain.model.ExchangeRate
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.processors.BehaviorProcessor

/**
 * Silences the lint check on ignored subscribe results. It covers the init block, where the
 * returned Disposable is not kept.
 */
@SuppressLint("CheckResult")
@Suppress("UNCHECKED_CAST")
class DataNewTradeSystemRepositoryImpl(
    private val newTradeSystemRemoteDataSource: NewTradeSystemRemoteDataSource,
    private val newTradeSystemLocalDataSource: NewTradeSystemLocalDataSource,
    private val sessionManager: SessionManager
) : NewTradeSystemRepository {

    /**
     * Single hub for listFavorites: it holds the favorites that clearCache fetched, and a
     * BehaviorProcessor replays only the most recent list to each new subscriber. Failures of the
     * fetch never reach it.
     */
    private val processor = BehaviorProcessor.create<Any>()
    private val disposables = CompositeDisposable()
    /**
     * Holds the subscription of the favorites fetch started by clearCache. Each set disposes
     * whatever it held before, so starting a new fetch cancels the previous one. Nothing in this
     * class disposes the field itself, so the last fetch started runs until it finishes or fails.
     */
    private val favoritesFetch = SerialDisposable()

    /**
     * Kotlin runs property initializers and init blocks in the order they are written, so
     * processor and favoritesFetch already exist when this block runs. If observeSession emitted
     * on subscribe from this thread, clearCache would use them during construction; moving this
     * block above those fields would break that.
     */
    init {
        // distinctUntilChanged passes a session value on only when it differs, by equals, from the
        // previous one, so repeated identical emissions start no extra fetch. The returned
        // Disposable is dropped, so nothing in this class can end this subscription.
        sessionManager.observeSession()
            .distinctUntilChanged()
            .subscribe { onSessionChanged() }
    }

    /**
     * Most overrides forward their arguments unchanged to a single remote data source call and add
     * nothing else. Only the methods that branch on the session or fetch the favorites add
     * behaviour.
     */
    override fun getAvailableBalances() = newTradeSystemRemoteDataSource.fetchAccountSummary() as Observable<List<WalletEarnProduct>>
    /**
     * Like every cast to an Observable type in this class, it checks only that the value is an
     * Observable. The item type is erased, so an item of another type goes through unnoticed until
     * a subscriber uses it as GlobalInfoBean and gets a ClassCastException at that point.
     */
    override fun getTradeConfig() = newTradeSystemRemoteDataSource.fetchAssetList() as Observable<GlobalInfoBean>
    /**
     * Cancels through the data source's cancelOrder and yields PlaceSmartOrderBean.
     * cancelSingleOrder takes the same CancelOrderBody but calls cancelSpotOrder and yields
     * PlaceCommonOrderBean, so callers get different result types from the two.
     */
    override fun cancelOrder(cancelOrderBody: CancelOrderBody) = newTradeSystemRemoteDataSource.cancelOrder(cancelOrderBody) as Observable<PlaceSmartOrderBean>
    /**
     * The LinkedHashMap reference is passed on, not copied here, so the data source sees the
     * entries in the caller's insertion order.
     */
    override fun updateUserSettings(map: LinkedHashMap<String, String>) = newTradeSystemRemoteDataSource.queryOrderHistory(map) as Observable<List<DepositRecordBean>>
    /**
     * referenceId may be null and is forwarded as null. requestedAt and ticketId keep their
     * positions.
     */
    override fun queryOrderHistoryById(requestedAt: Long, ticketId: String, referenceId: String?) = newTradeSystemRemoteDataSource.queryLedgerRecords(requestedAt, ticketId, referenceId) as Observable<CsEvaluationBean>
    override fun fetchMarketDepth(symbol: String) = newTradeSystemRemoteDataSource.fetchCoinDetail(symbol) as Observable<GridAiParameter>
    /**
     * All seven arguments go to queryTradeRecords positionally, in the declared order. Prices and
     * amounts stay Strings, so nothing is parsed or rounded here. minPrice, maxPrice and the two
     * investment amounts share one type, so the compiler cannot catch a swap on either side.
     */
    override fun placeStopOrder(
        symbol: String,
        side: Int,
        type: Int,
        minPrice: String,
        maxPrice: String,
        baseInvestmentAmount: String,
        quoteInvestmentAmount: String
    ) = newTradeSystemRemoteDataSource.queryTradeRecords(symbol, side, type, minPrice, maxPrice, baseInvestmentAmount, quoteInvestmentAmount) as Observable<GridPerOrderAmount>

    /**
     * Same result type as getOrderHistoryPage, but the value comes from fetchBanner with an
     * orderId instead of fetchPaymentMethods with a category.
     */
    override fun getOrderDetail(orderId: Int) = newTradeSystemRemoteDataSource.fetchBanner(orderId) as Observable<OtcBasePageBean<OtcMerchant>>
    override fun getSymbolInfo(commentId: String) = newTradeSystemRemoteDataSource.fetchNetworkInfo(commentId) as Observable<ContentDeleteComment>
    override fun setAutoRenew(autoRenew: Boolean) = newTradeSystemRemoteDataSource.updateSettingSwitch(autoRenew) as Observable<VoidEntity>
    override fun getOtcPaymentMethod(body: OtcPaymentMethodId) = newTradeSystemRemoteDataSource.fetchPaymentMethodDetail(body) as Observable<Boolean>
    override fun getCoinNetworks(orderType: Int) = newTradeSystemRemoteDataSource.fetchOtcOrderCount(orderType) as Observable<List<CustomReminderRuleListInfo>>
    override fun getAccountSummary() = newTradeSystemRemoteDataSource.fetchKycStatus() as Observable<MsgCategoryList>
    override fun getAnnouncement(orderId: Int) = newTradeSystemRemoteDataSource.fetchOtcOrderDetail(orderId) as Observable<Boolean>
    /**
     * currency, address and blockchain are all Strings and are passed in that order, so a
     * reordered call compiles without complaint.
     */
    override fun queryTransferRecords(currency: String, address: String, blockchain: String) = newTradeSystemRemoteDataSource.verifyEmailCode(currency, address, blockchain) as Observable<String>
    override fun getCurrencyDetail(symbol: String) = newTradeSystemRemoteDataSource.fetchPairInfo(symbol) as Observable<SymbolSupportBean>
    override fun placeCommonOrder(commonOrderBody: CommonOrderBody) = newTradeSystemRemoteDataSource.placeCommonOrder(commonOrderBody) as Observable<PlaceCommonOrderBean>
    override fun getServerTime() = newTradeSystemRemoteDataSource.fetchFeeRates() as Observable<List<BrilavoCommonProjectInfo>>
    override fun getDepositAddress(id: String) = newTradeSystemRemoteDataSource.fetchDepositHistory(id) as Observable<WeldaNiaCreateSuccess>
    /**
     * Every argument is nullable and is forwarded unchanged, null included. startTime is a String
     * while endTime is an Int, so the two bounds are not of the same type.
     */
    override fun queryKlines(symbol: String?, type: String?, startTime: String?, endTime: Int?, publicMessage: Int?, doubleRequestConfig: Long?) = newTradeSystemRemoteDataSource.queryCandlesticks(symbol, type, startTime, endTime, publicMessage, doubleRequestConfig) as Observable<List<NextTokenUnlockBean>>
    override fun queryTrades(topicId: String, status: Int, type: Int?, symbol: String?, bannerId: Long?) = newTradeSystemRemoteDataSource.queryOpenOrders(topicId, status, type, symbol, bannerId) as Observable<List<NewsCommentDetail>>
    override fun submitFormData(map: Map<String, String>) = newTradeSystemRemoteDataSource.submitFormData(map) as Observable<List<SpotBorrowingHistory>>
    override fun getWithdrawLimit(withdrawReqId: Int, uid: String) = newTradeSystemRemoteDataSource.fetchBillDetail(withdrawReqId, uid) as Observable<List<AdvertisementDetail>>
    override fun getInterestRecord(day: Int, currencyId: Long) = newTradeSystemRemoteDataSource.fetchSubAccount(day, currencyId) as Observable<String>
    /**
     * No cast here: the result type is whatever fetchCurrencyList declares.
     */
    override fun getFeeRates() = newTradeSystemRemoteDataSource.fetchCurrencyList()
    override fun getPlatformNotice() = newTradeSystemRemoteDataSource.fetchUserProfile() as Observable<MyPositionProfit>
    override fun getRankingList(type: Int?, periodType: Int?) = newTradeSystemRemoteDataSource.queryPageList(type, periodType) as Observable<AirdropCalendarOverviewBean>
    override fun addOtcPaymentMethod(body: OtcAddPaymentMethod) = newTradeSystemRemoteDataSource.addPaymentMethod(body) as Observable<Int>
    override fun getAssetInfo(token: String) = newTradeSystemRemoteDataSource.fetchAddressList(token) as Observable<VoidEntity>
    override fun queryFlashExchange(source: Int, currencyName: String, gatewaySource: String?) = newTradeSystemRemoteDataSource.fetchWithdrawRecords(source, currencyName, gatewaySource) as Observable<VoidEntity>
    override fun getLoanStatus() = newTradeSystemRemoteDataSource.fetchSecuritySettings() as Observable<Int>
    override fun getKycStatus() = newTradeSystemRemoteDataSource.fetchApiKeys() as Observable<List<ActiveSession>>
    override fun confirmOtcPayment(body: OtcPayConfirm) = newTradeSystemRemoteDataSource.confirmOtcPayment(body) as Observable<Boolean>
    /**
     * channelSetting is handed over as the same List reference, not copied here. The nullable
     * packageFormat is forwarded as null.
     */
    override fun queryBatchOrders(currencyName: String, packageFormat: String?, channelSetting: List<Int>, amount: Int) = newTradeSystemRemoteDataSource.queryDepositList(currencyName, packageFormat, channelSetting, amount) as Observable<VoidEntity>
    /**
     * The result stays wrapped in Result and is not unwrapped here, unlike createWithdrawal, so
     * callers have to inspect the Result themselves for success or failure.
     */
    override fun getRewardDetail(rewardId: Int, ticket: String, filePath: String) = newTradeSystemRemoteDataSource.fetchLoginRecords(rewardId, ticket, filePath) as Observable<Result<UploadFileResult>>
    override fun getMarginInfo() = newTradeSystemRemoteDataSource.fetchMarketList() as Observable<BrilavoUserBoard>
    override fun getFundingRate(periods: Int, timestamp: Long) = newTradeSystemRemoteDataSource.fetchInterestRecords(periods, timestamp) as Observable<MyGiftStepBean>
    override fun getVipLevel() = newTradeSystemRemoteDataSource.fetchWalletBalance() as Observable<List<ConvertCurrency>>
    override fun getTickerBySymbol(uid: String) = newTradeSystemRemoteDataSource.fetchTransferHistory(uid) as Observable<Boolean>
    override fun getBillDetail(id: Long, plateId: String) = newTradeSystemRemoteDataSource.fetchRewardDetail(id, plateId) as Observable<List<ArticleItem>>
    override fun getNotificationSettings() = newTradeSystemRemoteDataSource.fetchReferralInfo() as Observable<List<CurrencyCapRankBean>>
    override fun updateNotificationSettings(map: Map<String, String>) = newTradeSystemRemoteDataSource.submitSettings(map) as Observable<List<SpotRepaymentHistory>>
    override fun deleteOtcPaymentMethod(body: OtcDeletePaymentMethod) = newTradeSystemRemoteDataSource.deletePaymentMethod(body) as Observable<Boolean>
    /**
     * The categories list and both Int arguments are forwarded unchanged; the MessagePageList cast
     * is not checked against the items.
     */
    override fun queryCandles(categories: List<String>, countdown: Int, description: Int) = newTradeSystemRemoteDataSource.fetchBatchQuotes(categories, countdown, description) as Observable<MessagePageList>
    /**
     * As in getRewardDetail, the Result wrapper is passed through to the caller, who must unwrap
     * it.
     */
    override fun getStakingInfo(type: Int, token: String) = newTradeSystemRemoteDataSource.fetchPositionList(type, token) as Observable<Result<KycTicket>>
    override fun getOrderBook(address: String) = newTradeSystemRemoteDataSource.fetchTradeFee(address) as Observable<List<String>>
    override fun confirmHtxBinding(request: HtxBindConfirmRequest) = newTradeSystemRemoteDataSource.confirmHtxBind(request) as Observable<HtxBindConfirmBean>
    override fun updateOtcPaymentMethod(body: OtcUpdatePaymentMethod) = newTradeSystemRemoteDataSource.updatePaymentMethod(body) as Observable<Long>
    override fun getTradeRecordById(orderId: Long, plateId: String) = newTradeSystemRemoteDataSource.fetchCouponList(orderId, plateId) as Observable<List<ContentItem>>
    override fun getLedgerEntry(accountId: Long) = newTradeSystemRemoteDataSource.fetchRedPacketDetail(accountId) as Observable<FuturesSelleZaCreatePositionBean>
    override fun getSymbolLimit(withdrawalRequestId: String) = newTradeSystemRemoteDataSource.fetchTickerInfo(withdrawalRequestId) as Observable<ShareWithdrawalInfoBean>
    override fun getCoinPrecision(productId: String) = newTradeSystemRemoteDataSource.fetchOrderBook(productId) as Observable<Result<AutoSubscribeEntity>>
    override fun getOrderFills(traceId: Long) = newTradeSystemRemoteDataSource.fetchUserLevel(traceId) as Observable<GoToCloseZeroPositionBean>
    /**
     * The three trailing arguments are nullable, the last one a List, and all of them are
     * forwarded as given, null included.
     */
    override fun queryAdvancedOrders(topicId: String, status: Int, content: String, telephone: String?, httpTimeOut: String?, httpHeaders: List<String>?) = newTradeSystemRemoteDataSource.queryFundFlow(topicId, status, content, telephone, httpTimeOut, httpHeaders) as Observable<NewsCommentDetail>
    override fun getWalletBalance(uid: String) = newTradeSystemRemoteDataSource.fetchNetworkFee(uid) as Observable<Boolean>
    override fun listSubAccounts() = newTradeSystemRemoteDataSource.fetchAnnouncements() as Observable<FuturesSelleZaInfoBean>
    override fun getApiKeys() = newTradeSystemRemoteDataSource.fetchBannerList() as Observable<Boolean>
    override fun getTradingPairs() = newTradeSystemRemoteDataSource.fetchLeverageConfig() as Observable<ConvertConfig>
    /**
     * Both the Results wrapper and the Map inside it are typed only by the cast. Neither the key
     * type nor the BalanceV2 values are checked here.
     */
    override fun getMarketStats(currency: String) = newTradeSystemRemoteDataSource.fetchStakingDetail(currency) as Observable<Results<Map<String, BalanceV2>>>
    override fun queryStrategyOrders(orderId: String, orderIds: List<String>?, name: String?, orderNum: Int, avatar: Int?) = newTradeSystemRemoteDataSource.queryStakingOrders(orderId, orderIds, name, orderNum, avatar) as Observable<OtcAppealResult>
    /**
     * No cast: the result type is whatever subscribeSpotEarn declares. All six arguments may be
     * null and go through unchanged.
     */
    override fun subscribeEarnProduct(accountId: String?, type: SpotEarnProductType?, clientOrderId: String?, languageId: String?, orderId: String?, subscribeAmount: Int?) = newTradeSystemRemoteDataSource.subscribeSpotEarn(accountId, type, clientOrderId, languageId, orderId, subscribeAmount)
    override fun verifyAddress(item: AddressVerifiedRequest) = newTradeSystemRemoteDataSource.verifyAddress(item) as Observable<AddressVerifiedBean>
    override fun getAddressVerifyStatus() = newTradeSystemRemoteDataSource.fetchDeviceList() as Observable<List<OtcPaymentDetail>>
    override fun getWhitelist() = newTradeSystemRemoteDataSource.fetchAuthStatus() as Observable<List<EvmBean>>
    override fun getSecurityLog() = newTradeSystemRemoteDataSource.fetchSystemStatus() as Observable<Long>
    override fun getUserProfile(id: String) = newTradeSystemRemoteDataSource.fetchMarketDepth(id) as Observable<WeldaNiaMaxWithdrawal>
    override fun getMarginRates() = newTradeSystemRemoteDataSource.fetchSupportedChains() as Observable<List<CurrencyState>>

    /**
     * The session is read once, when getCoinInfo is called. A stream already returned keeps its
     * branch even if the user signs in or out before subscribing. The signed-in branch casts the
     * whole stream and checks no items.
     */
    override fun getCoinInfo(symbol: String): Observable<SymbolInfo> =
        if (sessionManager.getSession().isFullySignedIn) {
            newTradeSystemRemoteDataSource.fetchSymbolInfo(symbol) as Observable<SymbolInfo>
        } else {
            // Here each item is cast inside map. An item that is not a SymbolInfo ends the stream
            // with a ClassCastException delivered as onError, unlike the unchecked stream cast in
            // the signed-in branch.
            newTradeSystemRemoteDataSource.fetchMinWithdraw(symbol).map { it as SymbolInfo }
        }

    override fun getAgreementStatus() = newTradeSystemRemoteDataSource.fetchTradingRules() as Observable<IpPopupConfig>
    /**
     * onErrorReturn turns any failure of the fetch into a single empty list followed by
     * completion. A failed request and a genuinely empty history therefore look the same to
     * subscribers, and no error reaches them.
     */
    override fun updateProfileSettings(map: LinkedHashMap<String, String>) = (newTradeSystemRemoteDataSource.queryAssetRecords(map) as Observable<List<TransferHistory>>).onErrorReturn { emptyList() }
    /**
     * Returned without a cast, so the type is whatever fetchOrderDetail declares.
     */
    override fun getOrderStatus(currencyName: String) = newTradeSystemRemoteDataSource.fetchOrderDetail(currencyName)
    override fun getPriceChart(symbol: String) = newTradeSystemRemoteDataSource.fetchTradeDetail(symbol) as Observable<SymbolHistoryRateBean>
    override fun getCancelHistory() = newTradeSystemRemoteDataSource.fetchOpenPositions() as Observable<KycAuthStatus>
    override fun getChainConfig(uid: String) = newTradeSystemRemoteDataSource.fetchOrderStatus(uid) as Observable<Boolean>
    override fun deleteAddress(token: String) = newTradeSystemRemoteDataSource.fetchAddressDetail(token) as Observable<VoidEntity>
    override fun getTradeFeeSchedule() = newTradeSystemRemoteDataSource.fetchPreferences() as Observable<List<HomeEarnProduct>>
    /**
     * See cancelOrder for how this call and its result type differ from that one.
     */
    override fun cancelSingleOrder(cancelOrderBody: CancelOrderBody) = newTradeSystemRemoteDataSource.cancelSpotOrder(cancelOrderBody) as Observable<PlaceCommonOrderBean>
    override fun submitFeeMode(map: Map<String, String>) = newTradeSystemRemoteDataSource.updateUserPreferences(map) as Observable<List<OrderTradeBean>>
    /**
     * The session decides once per call. Signed in, the symbols go to the remote add as one
     * comma-joined string; otherwise the local favorites are replaced by the list itself.
     */
    override fun queryOrdersByIds(symbolList: ArrayList<String>) =
        if (sessionManager.getSession().isFullySignedIn) {
            // Joins the symbols with commas and no trailing comma: i counts positions, and only
            // the item at size - 1 is appended without a separator. Example: ["A", "B", "C"] gives
            // "A,B,C" and ["A"] gives "A". An empty list leaves the builder empty. Duplicates and
            // empty strings are kept, so ["A", ""] gives "A,".
            var targetTemp = StringBuilder()
            var i = 0
            for (temp in symbolList) {
                if (i == symbolList.size - 1) {
                    targetTemp.append(temp)
                } else {
                    targetTemp.append(temp).append(",")
                }
                i++
            }
            val dataTemp = targetTemp.toString()
            // Each response has the favorites fetched again, so listFavorites subscribers see the
            // change.
            newTradeSystemRemoteDataSource.addFavorite(dataTemp)
                .doOnNext { onFavoriteResponse(it) }
        } else {
            // The local store gets the ArrayList itself, not the joined string. Unlike the local
            // branches of addFavorite, removeFavorite and topFavorite, no Unit is appended after
            // the local write.
            newTradeSystemLocalDataSource.replaceFavorites(symbolList)
                .toObservable<Any>()
        }

    /**
     * The Result wrapper is passed through unopened. The two nullable Ints are forwarded as null
     * when absent.
     */
    override fun queryRedeemRecords(authItem: String, transaction: Int?, index: Int?) = newTradeSystemRemoteDataSource.queryTransactions(authItem, transaction, index) as Observable<Result<KycTicket>>
    override fun getHistoryOrders() = newTradeSystemRemoteDataSource.fetchAccountBalances() as Observable<Boolean>
    override fun submitOrderForm(map: Map<String, String>) = newTradeSystemRemoteDataSource.queryFilteredOrders(map) as Observable<List<SmartOrderInfoBean>>
    override fun queryWithdrawRecords(id: Int, userId: Long?, index: Int?) = newTradeSystemRemoteDataSource.fetchSmartOrders(id, userId, index) as Observable<List<FuturesSelleZaPositionBean>>
    /**
     * Five arguments in declared order. The three Strings sit next to each other and the Boolean
     * comes last, so only the Strings can be swapped silently.
     */
    override fun queryDepositRecords(currency: String, amount: String, fromAccount: String, toAccount: String, deleteTime: Boolean) = newTradeSystemRemoteDataSource.queryMarginHistory(currency, amount, fromAccount, toAccount, deleteTime) as Observable<Results<Long>>
    /**
     * No cast; both this and getCurrencyByName return what the data source declares.
     */
    override fun getAutoInvestPlan(investPlanId: Int) = newTradeSystemRemoteDataSource.fetchTaxReport(investPlanId)
    override fun getCurrencyByName(currencyName: String) = newTradeSystemRemoteDataSource.queryCurrency(currencyName)
    override fun getEarnPositions() = newTradeSystemRemoteDataSource.fetchLendingRates() as Observable<OtcUserInfo>
    override fun getStakingProducts() = newTradeSystemRemoteDataSource.fetchCreditLimit() as Observable<SuperCardInfo>
    /**
     * rewardType is forwarded as the same List reference. The result is typed as
     * List<RewardDetail> only by the unchecked cast.
     */
    override fun queryAssetsByIds(rewardType: List<String>) = newTradeSystemRemoteDataSource.fetchTickersBatch(rewardType) as Observable<List<RewardDetail>>
    override fun getOrderCount(id: Int, versionCodeTable: Long) = newTradeSystemRemoteDataSource.fetchPayoutRecords(id, versionCodeTable) as Observable<List<ArticleItem>>
    override fun getCoinFee(currencyName: String) = newTradeSystemRemoteDataSource.fetchCoinInfo(currencyName)
    override fun updateBrilavoConfig(body: BrilavoCoinConfigBody) = newTradeSystemRemoteDataSource.updateBrilavoConfig(body) as Observable<VoidEntity>
    override fun getBrilavoStatus(orderId: String) = newTradeSystemRemoteDataSource.fetchBrilavoStatus(orderId) as Observable<List<OtcChat>>
    override fun setSubscription(productId: String, autoRenew: Boolean) = newTradeSystemRemoteDataSource.updateFavoriteFlag(productId, autoRenew) as Observable<Result<AutoSubscribeEntity>>
    /**
     * The IntArray is forwarded as the same array, not copied here.
     */
    override fun queryByStatusCodes(currencyIds: IntArray) = newTradeSystemRemoteDataSource.fetchByIds(currencyIds) as Observable<Boolean>

    /**
     * As in queryOrdersByIds, the branch is chosen from the session at call time. Only the remote
     * branch has the favorites fetched again.
     */
    override fun removeFavorite(symbol: String) =
        if (sessionManager.getSession().isFullySignedIn) {
            // Each response the remote call emits starts a new favorites fetch, and favoritesFetch
            // cancels the earlier one. An error skips doOnNext, so a failed delete refetches
            // nothing and reaches the subscriber.
            newTradeSystemRemoteDataSource.fetchChartData(symbol)
                .doOnNext { onDeleteSymbolResponse(it) }
        } else {
            // Unit is emitted only after deleteFavorite completes. andThen does not subscribe to
            // the second part if the local delete fails, so the subscriber gets that error instead
            // of the Unit. The processor is not updated, so listFavorites shows no change from
            // this local delete.
            newTradeSystemLocalDataSource.deleteFavorite(symbol)
                .andThen(Observable.create<Any> { emitter ->
                    emitter.onNext(Unit)
                    emitter.onComplete()
                })
        }

    /**
     * tradingPairId and symbol keep their positions. The CustomReminderRuleBean type comes only
     * from the cast.
     */
    override fun getRewardStatus(tradingPairId: Int, symbol: String) = newTradeSystemRemoteDataSource.fetchNotifications(tradingPairId, symbol) as Observable<CustomReminderRuleBean>
    override fun confirmHtxUnbind(request: HtxBindConfirmRequest) = newTradeSystemRemoteDataSource.verifyHtxBind(request) as Observable<HtxBindConfirmBean>
    override fun queryOrderDetails(priceIds: List<Int>) = newTradeSystemRemoteDataSource.fetchWatchlistItems(priceIds) as Observable<VoidEntity>
    override fun placeMarginOrder(rewardId: Int, ticket: String, positive: String, collectTime: String?, height: Int) = newTradeSystemRemoteDataSource.queryEarnRecords(rewardId, ticket, positive, collectTime, height) as Observable<Result<VoidEntity>>
    override fun queryTradeVolume(referenceId: String?, userIds: Int?, ledgerIds: Int?) = newTradeSystemRemoteDataSource.fetchTradeHistory(referenceId, userIds, ledgerIds) as Observable<BrilavoBasePageBean<BrilavoDistributionPointDetail>>
    override fun getDepositStatus(requestId: String) = newTradeSystemRemoteDataSource.fetchSpreadData(requestId) as Observable<WithdrawalDetailBean>
    override fun getLatestNews() = newTradeSystemRemoteDataSource.fetchTradingAccounts() as Observable<FeeModeBean>
    override fun getCoinLimit(name: String) = newTradeSystemRemoteDataSource.fetchMarkPrice(name) as Observable<VoidEntity>
    /**
     * Cast to Observable<Any>, which any Observable satisfies, so items reach callers untyped and
     * each caller must check them itself.
     */
    override fun getSymbolDetail(ticketId: String) = newTradeSystemRemoteDataSource.fetchIndexPrice(ticketId) as Observable<Any>
    /**
     * No cast; the nullable publicMessage is forwarded as given.
     */
    override fun getWithdrawAddresses(publicMessage: String?) = newTradeSystemRemoteDataSource.fetchOpenOrdersBySymbol(publicMessage)
    override fun getAccountLevel() = newTradeSystemRemoteDataSource.fetchServerTime() as Observable<List<String>>
    override fun getTransferFee(quote: String, base: String) = newTradeSystemRemoteDataSource.fetchRateHistory(quote, base) as Observable<SpotAccountOverview>
    /**
     * Seven arguments in declared order. Four are Ints and unlockTime is nullable, so a swap among
     * the Int parameters compiles silently.
     */
    override fun submitSpotOrder(id: Int, symbol: String, price: String, externalCertificateListContent: Int, bookName: Int, type: Int, unlockTime: Int?) = newTradeSystemRemoteDataSource.queryOtcAds(id, symbol, price, externalCertificateListContent, bookName, type, unlockTime) as Observable<ReminderCreateSuccess>

    /**
     * When loggedIn is true, local favorites are observed regardless of the session. The session
     * is consulted only when it is false. Only the local branch is moved to the main thread. Both
     * remote branches store each response for the local branch.
     * LATEST drops intermediate items when the subscriber falls behind.
     */
    override fun observeAccountStatus(loggedIn: Boolean): Flowable<List<SymbolInfo>> =
        if (loggedIn) {
            // The cast in map checks only that each item is a List; its elements are not checked,
            // so a non-SymbolInfo element fails only where it is read. observeOn hands every later
            // emission to the Android main thread.
            newTradeSystemLocalDataSource.observeFavorites()
                .map { it as List<SymbolInfo> }
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            // The session is read at call time, not per emission. A signed-in caller gets
            // fetchFeatureFlags, anyone else fetchRecentTrades, and a Flowable already returned
            // keeps its source after a sign-in or sign-out.
            if (sessionManager.getSession().isFullySignedIn) {
                (newTradeSystemRemoteDataSource.fetchFeatureFlags() as Observable<List<SymbolInfo>>)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .doOnNext { newTradeSystemLocalDataSource.saveTrades(it).onErrorComplete().subscribe() }
            } else {
                (newTradeSystemRemoteDataSource.fetchRecentTrades() as Observable<List<SymbolInfo>>)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .doOnNext { newTradeSystemLocalDataSource.saveTrades(it).onErrorComplete().subscribe() }
            }
        }

    /**
     * Compare getOrderDetail, which yields the same page type through a different call.
     */
    override fun getOrderHistoryPage(categories: Int) = newTradeSystemRemoteDataSource.fetchPaymentMethods(categories) as Observable<OtcBasePageBean<OtcMerchant>>
    override fun getOtcPaymentDetail(body: OtcPaymentMethodId) = newTradeSystemRemoteDataSource.fetchPaymentMethodOptions(body) as Observable<Boolean>
    override fun getOtcPaymentMethods() = newTradeSystemRemoteDataSource.fetchCountryList() as Observable<PlateHotBean>
    override fun queryAddresses(item: AddressQueryItem) = newTradeSystemRemoteDataSource.queryAddressBook(item) as Observable<List<WithdrawalAddress>>
    override fun getWithdrawQuota(symbol: String) = newTradeSystemRemoteDataSource.fetchAddressRules(symbol) as Observable<List<NTSRecentTrade>>
    override fun queryLoanRecords(brilavoProjectId: String, startTime: Int?, endTime: Int?) = newTradeSystemRemoteDataSource.queryWithdrawRecords(brilavoProjectId, startTime, endTime) as Observable<BrilavoBasePageBean<BrilavoExchangeRecordDetail>>
    override fun getMarketSummary(currencyName: String) = newTradeSystemRemoteDataSource.fetchDepositAddress(currencyName) as Observable<List<OtcEarnProduct>>
    override fun getCoinIconUrl(coin: String?) = newTradeSystemRemoteDataSource.fetchUnreadCount(coin) as Observable<SocialMediaBean>
    override fun submitOrderComment(orderId: String, content: String) = newTradeSystemRemoteDataSource.fetchPriceChange(orderId, content) as Observable<Long>
    override fun getVolumeStats(id: String) = newTradeSystemRemoteDataSource.fetchCandleInfo(id) as Observable<NewsDetail>
    override fun getMakerFee(blockchain: String) = newTradeSystemRemoteDataSource.fetchRiskLimit(blockchain) as Observable<BlockChainAddressInfo>
    override fun getCoinNetworkStatus(chainCode: String?) = newTradeSystemRemoteDataSource.fetchMarginStatus(chainCode)
    override fun getCandleStats(currency: String, blockchain: String) = newTradeSystemRemoteDataSource.fetchLiquidations(currency, blockchain) as Observable<BlockChainAddressDetail>

    /**
     * true watches the orders already stored locally. false fetches from the server, writes the
     * result into the local store and then emits it.
     */
    override fun observeTradeStatus(subscribe: Boolean) =
        if (subscribe) {
            newTradeSystemLocalDataSource.observeOrders()
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST)
        } else {
            (newTradeSystemRemoteDataSource.fetchEarnProducts() as Observable<List<ExchangeRate>>)
                .doOnError { it.printStackTrace() }
                .flatMap { newTradeSystemLocalDataSource.saveMarkets(it).andThen(Observable.just(it)) }
                .toFlowable(BackpressureStrategy.LATEST)
        }

    /**
     * The Map key and the BalanceV2 values are typed only by the cast; no entry is checked here.
     */
    override fun getUserLimits(currency: String) = newTradeSystemRemoteDataSource.fetchOrderCount(currency) as Observable<Map<String, BalanceV2>>
    override fun getPositionInfo(orderId: String) = newTradeSystemRemoteDataSource.fetchBalanceSnapshot(orderId) as Observable<List<OrderTradeBean>>
    override fun getPendingWithdraws() = newTradeSystemRemoteDataSource.fetchVipLevel() as Observable<List<HomeEarnProduct>>
    /**
     * Five arguments; the four after id are nullable and are forwarded as null when absent.
     */
    override fun queryOtcOrders(id: String, advertisementNo: String?, fiatCurrency: String?, status: String?, intent: Boolean?) = newTradeSystemRemoteDataSource.submitRiskAssessment(id, advertisementNo, fiatCurrency, status, intent) as Observable<WeldaNiaCreateSuccess>
    /**
     * currency and blockchain are wrapped into a DepositAddressBody, currency first, so the body
     * carries them in the same order as this method's parameters.
     */
    override fun getFundingHistory(currency: String, blockchain: String) = newTradeSystemRemoteDataSource.createDepositAddress(DepositAddressBody(currency, blockchain)) as Observable<CurrentCurrencyDepositAddress>
    override fun getOrderTrades(orderId: Long, symbol: String) = newTradeSystemRemoteDataSource.fetchSpotOrder(orderId, symbol) as Observable<List<ArticleItem>>
    override fun getTickers(currencyName: String) = newTradeSystemRemoteDataSource.fetchMarketSummary(currencyName) as Observable<List<CurrencyStateDetail>>
    override fun getUnreadCount() = newTradeSystemRemoteDataSource.fetchSymbolList() as Observable<List<BrilavoUserPointsOverview>>
    override fun getVerifyStatus() = newTradeSystemRemoteDataSource.fetchUserAgreement() as Observable<BrilavoCoinConfig>
    /**
     * ids is forwarded as the same List reference. The String result type comes only from the
     * cast.
     */
    override fun queryBalancesBatch(ids: List<Int>) = newTradeSystemRemoteDataSource.fetchBatchDetails(ids) as Observable<String>

    /**
     * Same shape as removeFavorite. The remote response has the favorites fetched again. The local
     * add is followed by one Unit and does not touch the processor.
     */
    override fun addFavorite(symbol: String) =
        if (sessionManager.getSession().isFullySignedIn) {
            // Runs only for a session that was fully signed in when addFavorite was called. Every
            // response, whatever its content, leads to clearCache; a failure skips doOnNext and
            // refetches nothing.
            newTradeSystemRemoteDataSource.addFavorite(symbol)
                .doOnNext { onFavoriteResponse(it) }
        } else {
            // A failing local add reaches the subscriber as an error, and no Unit is emitted.
            newTradeSystemLocalDataSource.addFavorite(symbol)
                .andThen(Observable.create<Any> { emitter ->
                    emitter.onNext(Unit)
                    emitter.onComplete()
                })
        }

    /**
     * All thirteen arguments go on positionally, in the declared order. Six are nullable Booleans
     * and several are Strings, so a swapped parameter on either side compiles silently. Nulls are
     * forwarded as they are, not replaced by defaults.
     */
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
    ) = newTradeSystemRemoteDataSource.placeOrderWithOptions(id, coinId, tradeType, quoteAssetId, bookName, orderNumber, inner, addressId, strategyList, issuedDate, reward, reconciledId, journalId) as Observable<OtcBasePageBean<AdvertisementDetail>>

    override fun submitSettings(map: Map<String, String>) = newTradeSystemRemoteDataSource.updateProfile(map) as Observable<List<SpotInterestHistory>>
    override fun getSpreadInfo(orderId: String, content: String) = newTradeSystemRemoteDataSource.fetchSpotBalance(orderId, content) as Observable<Long>
    override fun getApiPermissions() = newTradeSystemRemoteDataSource.fetchSecurityQuestions() as Observable<SpotFeeRateInfo>
    /**
     * The ArrayList is forwarded as the same reference; third and fromId keep their positions.
     */
    override fun queryProductList(third: Int, fromId: String, categories: ArrayList<String>) = newTradeSystemRemoteDataSource.queryRewards(third, fromId, categories) as Observable<MessagePageList>

    /**
     * Same pattern as observeAccountStatus. The local branch is delivered on the main thread. The
     * remote branch is not moved there; it stores each response for the local branch.
     */
    override fun observeSystemState(subscribe: Boolean) =
        if (subscribe) {
            // The local tickers are delivered on the main thread. There is no distinctUntilChanged
            // here, so equal consecutive values all reach subscribers, unlike observeTradeStatus.
            newTradeSystemLocalDataSource.observeTickers()
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            (newTradeSystemRemoteDataSource.fetchHotSymbols() as Observable<List<SymbolZone>>)
                .doOnNext { newTradeSystemLocalDataSource.saveOrders(it).onErrorComplete().subscribe() }
                .toFlowable(BackpressureStrategy.LATEST)
        }

    override fun getPreferences() = newTradeSystemRemoteDataSource.fetchPrivacySettings() as Observable<List<OtcPayMethod>>
    override fun getTradeLimitInfo() = newTradeSystemRemoteDataSource.fetchDefaultCurrency() as Observable<DiscoveryMarketBean>
    override fun getPaymentTerms() = newTradeSystemRemoteDataSource.fetchLanguageOptions() as Observable<List<BlockChainInfo>>
    override fun getPlatformStatus() = newTradeSystemRemoteDataSource.fetchTimeZones() as Observable<List<NewCurrency>>
    /**
     * coinIds may be null and is forwarded as null.
     */
    override fun queryTickersBatch(coinIds: List<String>?) = newTradeSystemRemoteDataSource.fetchMultiAssetPrices(coinIds) as Observable<List<SmartOrderInfoBean>>
    override fun getLatestPrice() = newTradeSystemRemoteDataSource.fetchTradeStats() as Observable<GridBalance>
    override fun getNetworkFees() = newTradeSystemRemoteDataSource.fetchUserTags() as Observable<List<FeeRate>>
    override fun getDepthSummary() = newTradeSystemRemoteDataSource.fetchRegions() as Observable<List<OtcCurrency>>
    override fun getTransferDetail(orderId: Long, symbol: String) = newTradeSystemRemoteDataSource.fetchDeliveryInfo(orderId, symbol) as Observable<List<ContentItem>>
    override fun getPairRank(blockchain: String, address: String) = newTradeSystemRemoteDataSource.fetchSecurityCheck(blockchain, address) as Observable<VoidEntity>

    /**
     * Only a fully signed-in session fetches. Otherwise this does nothing, and listFavorites keeps
     * replaying whatever was pushed last. A successful fetch is pushed to the processor. A failure
     * is only printed, so subscribers see neither a change nor an error. A new fetch disposes the
     * one still running, so an older list that comes back later never replaces the latest.
     */
    override fun clearCache() {
        // The session is checked on every call. Example: after a sign-out, observeSession emits,
        // onSessionChanged calls clearCache, and the call stops here. A fetch started before the
        // sign-out is therefore not cancelled and can still push its list.
        if (sessionManager.getSession().isFullySignedIn) {
            // subscribe is given an error handler, so a failed fetch goes to onClearSymbolError
            // instead of raising an OnErrorNotImplementedException. No scheduler is set, so both
            // callbacks run on whatever thread the data source emits on.
            favoritesFetch.set(newTradeSystemRemoteDataSource.listFavorites()
                .subscribe(::onClearSymbolResponse, ::onClearSymbolError))
        }
    }

    /**
     * The Map<String, BigDecimal> type comes only from the cast. Keys and values are not checked,
     * so a non-BigDecimal value fails only where a caller reads it.
     */
    override fun queryOrderLogs(symbol: String, pageNum: Int, pageSize: Int, intent: Int, minPrice: String, maxPrice: String) = newTradeSystemRemoteDataSource.queryKlineHistory(symbol, pageNum, pageSize, intent, minPrice, maxPrice) as Observable<Map<String, BigDecimal>>
    /**
     * The cast inside map checks each item only for being a Map. Keys and values are not checked,
     * and a non-Map item ends the stream with a ClassCastException.
     */
    override fun getMiningInfo(symbol: String) = newTradeSystemRemoteDataSource.fetchContractInfo(symbol).map { it as Map<String, TradeSummaryVo> }
    /**
     * All eight arguments are nullable and go through positionally, in declared order, with nulls
     * kept.
     */
    override fun redeemEarnProduct(accountId: String?, type: SpotEarnProductType?, clientOrderId: String?, languageId: String?, orderId: String?, userId: String?, productCode: String?, productId: Int?) = newTradeSystemRemoteDataSource.subscribeEarnProduct(accountId, type, clientOrderId, languageId, orderId, userId, productCode, productId) as Observable<List<SpotEarnSubscribeOrder>>
    override fun getSubAccountBalance(filePath: String) = newTradeSystemRemoteDataSource.fetchOrderFeeDetail(filePath) as Observable<ContentFileUpload>
    override fun getRiskLimit(uid: Int) = newTradeSystemRemoteDataSource.fetchMessageCategory(uid) as Observable<HomePageTicker>

    /**
     * As in observeTradeStatus, consecutive equal local values are dropped. Observing the cached
     * currencies refreshes them from the server once (saveTickers).
     */
    override fun observeRiskState(subscribe: Boolean): Flowable<List<NtsCurrency>> =
        if (subscribe) {
            // The merged Completable adds no items. It runs observeRiskState(false), saves each
            // fetched list with saveTickers, and onErrorComplete swallows a failure of the fetch
            // or of a save, so the refresh never ends the local stream. Each call with true builds
            // its own refresh. The merged stream completes only when both parts have ended, and an
            // error from observeTrades still ends it.
            newTradeSystemLocalDataSource.observeTrades()
                .mergeWith(observeRiskState(false).flatMapCompletable { newTradeSystemLocalDataSource.saveTickers(it) }.onErrorComplete())
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST)
        } else {
            (newTradeSystemRemoteDataSource.fetchNoticeSettings() as Observable<List<NtsCurrency>>)
                .toFlowable(BackpressureStrategy.LATEST)
        }

    /**
     * Takes the same eight parameters as updateEarnProduct but calls redeemSpotEarn, while
     * updateEarnProduct calls redeemEarnProduct. Both forward positionally and pass nulls through.
     */
    override fun purchaseEarnProduct(accountId: String?, type: SpotEarnProductType?, clientOrderId: String?, languageId: String?, orderId: String?, orderNumber: String?, userId: String?, productId: Int?) = newTradeSystemRemoteDataSource.redeemSpotEarn(accountId, type, clientOrderId, languageId, orderId, orderNumber, userId, productId)
    override fun getVoucherList() = newTradeSystemRemoteDataSource.fetchInviteCode() as Observable<Boolean>
    override fun getAirdropList() = newTradeSystemRemoteDataSource.fetchBindStatus() as Observable<TotalBalanceBean>
    override fun getSettlementRecords(filename: String, fileType: String) = newTradeSystemRemoteDataSource.fetchRefundInfo(filename, fileType) as Observable<UploadTokenBean>
    /**
     * No cast; the nullable gatewaySource is forwarded as given.
     */
    override fun queryConvertRecords(ticket: String, reasonCode: String, gatewaySource: String?) = newTradeSystemRemoteDataSource.queryDepositChannel(ticket, reasonCode, gatewaySource)
    /**
     * LoginHistoryBody receives packageFormat, gatewaySource and versionCode in that order, which
     * differs from this method's parameter order: versionCode goes last.
     */
    override fun getNewsDetail(versionCode: Int, packageFormat: String?, gatewaySource: String?) = newTradeSystemRemoteDataSource.queryLoginHistory(LoginHistoryBody(packageFormat, gatewaySource, versionCode)) as Observable<LoginHistoryList>
    override fun getDividendRecords(orderId: String) = newTradeSystemRemoteDataSource.fetchAssetDetail(orderId) as Observable<OtcOrderDetail>
    override fun getInviteInfo(rewardId: String) = newTradeSystemRemoteDataSource.fetchWithdrawLimit(rewardId) as Observable<RewardDetail>
    override fun getLockedAssets(requestId: String) = newTradeSystemRemoteDataSource.fetchChainStatus(requestId) as Observable<WithdrawalStatusBean>
    /**
     * fileList is forwarded as the same List reference; email and content keep their positions.
     */
    override fun queryBatchWithdraws(email: String, content: String, fileList: List<com.velrivex.poloniex.domain.model.FileBean>) = newTradeSystemRemoteDataSource.queryCommissionRecords(email, content, fileList) as Observable<SubmitNoteBean>
    override fun getRebateStatus(plateId: String) = newTradeSystemRemoteDataSource.fetchMarketCap(plateId) as Observable<PlateDetailBean>
    override fun getMarketChart(name: String, type: String) = newTradeSystemRemoteDataSource.fetchTickerBySymbol(name, type) as Observable<UpLoadSignBean>
    override fun validateAddress(request: AddressValidateRequest) = newTradeSystemRemoteDataSource.validateAddress(request) as Observable<AddressValidateResult>
    override fun getCountryCodes() = newTradeSystemRemoteDataSource.fetchTradingFeeTiers() as Observable<List<AirdropCalendarMyPointDetail>>
    /**
     * The list may hold null items, and they are forwarded with it unchanged.
     */
    override fun queryPriceSnapshots(navList: List<NavItem?>) = newTradeSystemRemoteDataSource.fetchSymbolsByList(navList) as Observable<Boolean>
    override fun getSystemNotice() = newTradeSystemRemoteDataSource.fetchCountdown() as Observable<SpotEarnTopRateReturn>
    override fun linkHtxAccount(request: HtxBindLinkRequest) = newTradeSystemRemoteDataSource.linkHtxAccount(request) as Observable<HtxValidateResponse>
    override fun getLoanHistory(productId: String, orderNum: Int) = newTradeSystemRemoteDataSource.fetchPrecisionConfig(productId, orderNum) as Observable<List<OtcEarnProduct>>
    override fun submitPreferences(map: Map<String, String>) = newTradeSystemRemoteDataSource.queryExchangeRates(map) as Observable<List<OtcOrderListBean>>
    override fun getLoginHistory() = newTradeSystemRemoteDataSource.fetchOnlineStatus() as Observable<BrilavoAssetsResponse>
    override fun getSubscriptionInfo(symbol: String, klineType: String) = newTradeSystemRemoteDataSource.fetchTransferLimit(symbol, klineType)
    override fun getAccountRiskInfo(id: String) = newTradeSystemRemoteDataSource.fetchPositionRisk(id) as Observable<WeldaNiaDetail>
    /**
     * Cast to Observable<Any>, so callers receive the items untyped.
     */
    override fun enableHtxSkip2Fa(request: HtxSkip2FaEnableRequest) = newTradeSystemRemoteDataSource.enableHtxSkip2Fa(request) as Observable<Any>
    override fun getSecuritySettings() = newTradeSystemRemoteDataSource.fetchAppVersion() as Observable<List<String>>
    /**
     * As with the other Result-typed calls, the wrapper is not unwrapped here.
     */
    override fun getTradeSummary(ticket: String, reasonCode: String, gatewaySource: String?) = newTradeSystemRemoteDataSource.fetchRelatedAccounts(ticket, reasonCode, gatewaySource) as Observable<Result<VoidEntity>>
    override fun getAssetSummary(id: String, currency: String, amount: String) = newTradeSystemRemoteDataSource.fetchKycDetails(id, currency, amount) as Observable<WeldaNiaCreateSuccess>
    override fun getBalanceRecords(blockchain: String, currency: String) = newTradeSystemRemoteDataSource.fetchPriceAlerts(blockchain, currency) as Observable<WithdrawalTimeSpentHistoryBean>
    override fun getKycDetails() = newTradeSystemRemoteDataSource.fetchWebsocketToken() as Observable<Boolean>
    override fun getSystemConfig() = newTradeSystemRemoteDataSource.fetchSupportedLanguages() as Observable<MessageUnread>
    override fun submitKycForm(map: LinkedHashMap<String, String>) = newTradeSystemRemoteDataSource.queryPortfolio(map) as Observable<List<WithdrawalRecordBean>>
    /**
     * Three Long arguments in a row, so a swapped publicId, gatewaySourceCode or userId compiles
     * silently.
     */
    override fun queryLedgerRange(publicId: Long, gatewaySourceCode: Long, userId: Long) = newTradeSystemRemoteDataSource.fetchRangeRecords(publicId, gatewaySourceCode, userId) as Observable<List<ConvertOrderDetail>>
    override fun getSymbolMeta(currencyName: String) = newTradeSystemRemoteDataSource.fetchMakerRebate(currencyName) as Observable<List<SpotEarnLastQty>>
    override fun getTradeStatus() = newTradeSystemRemoteDataSource.fetchSettingsOptions() as Observable<Boolean>
    /**
     * height may be null and is forwarded as null.
     */
    override fun getOrderStats(id: String, height: String?) = newTradeSystemRemoteDataSource.fetchEstimatedPrice(id, height) as Observable<OtcOrderQuote>
    override fun getOrderFee(orderId: String, id: String) = newTradeSystemRemoteDataSource.fetchCollateralInfo(orderId, id) as Observable<Boolean>
    override fun getRecentTrades(id: String) = newTradeSystemRemoteDataSource.fetchSymbolStatus(id) as Observable<VoidEntity>

    /**
     * Nothing is emitted until clearCache has fetched the favorites once. After that, a
     * late subscriber immediately gets the latest one. onBackpressureLatest lets a slow subscriber
     * skip to the newest value instead of failing with a missing-backpressure error. The processor
     * is never completed in this class, so subscribers have to dispose themselves.
     */
    override fun listFavorites() = processor.onBackpressureLatest()

    /**
     * The Int type is forwarded unchanged; the list type comes only from the cast.
     */
    override fun getNoticeList(type: Int) = newTradeSystemRemoteDataSource.fetchPlanDetail(type) as Observable<List<OtcTradeConfig>>
    override fun queryInvoices(symbol: String, period: String, comments: String?) = newTradeSystemRemoteDataSource.queryFundTransfers(symbol, period, comments) as Observable<List<TradeSummaryVo>>
    override fun finishOtcOrder(body: OtcFinishOrder) = newTradeSystemRemoteDataSource.finishOtcOrder(body) as Observable<Boolean>
    override fun getOtcOrderDetail(orderId: String) = newTradeSystemRemoteDataSource.fetchRiskNotice(orderId) as Observable<List<OtcAppealItem>>
    /**
     * fileList is forwarded as the same List reference and systemCode may be null.
     */
    override fun queryAccountTransfers(ticketId: String, systemCode: String?, fileList: List<String>, requestTime: Long) = newTradeSystemRemoteDataSource.queryCollateralHistory(ticketId, systemCode, fileList, requestTime) as Observable<MessageChatBean>
    override fun getCoinWithdrawConfig(symbol: String) = newTradeSystemRemoteDataSource.fetchCoinNetworks(symbol) as Observable<List<SymbolTicker>>
    override fun getSymbolRanking(publicMessage: String?, messageId: String?) = newTradeSystemRemoteDataSource.fetchPairRanking(publicMessage, messageId) as Observable<List<MediaBean>>
    override fun getLimitUsage(currencyName: String) = newTradeSystemRemoteDataSource.fetchOrderRemark(currencyName) as Observable<List<OtcEarnProduct>>
    override fun getOrderLimits() = newTradeSystemRemoteDataSource.fetchAuthToken() as Observable<SpotEarnProductReturn>
    override fun getAddressBook(uid: String) = newTradeSystemRemoteDataSource.fetchTradeLimit(uid) as Observable<Boolean>
    override fun getCurrencies() = newTradeSystemRemoteDataSource.fetchWalletTypes() as Observable<List<BrilavoProjectInfo>>
    override fun getPriceAlerts() = newTradeSystemRemoteDataSource.fetchUserPoints() as Observable<Result<SpotEarnAsset>>
    /**
     * Same CancelAllOrderBody as cancelSmartOrders, but it goes through cancelAllOrders rather
     * than cancelAllSmartOrders; both yield List<CancelAllOrderBean>.
     */
    override fun cancelAllOrders(cancelOrderBody: CancelAllOrderBody) = newTradeSystemRemoteDataSource.cancelAllOrders(cancelOrderBody) as Observable<List<CancelAllOrderBean>>
    override fun getOpenPositions() = newTradeSystemRemoteDataSource.fetchTradeSettings() as Observable<HomeContent>
    override fun addAddress(item: AddressAddItem) = newTradeSystemRemoteDataSource.addAddress(item) as Observable<String>
    override fun getPairInfo(productId: String) = newTradeSystemRemoteDataSource.fetchOrderLog(productId) as Observable<List<FlexiMaxRedeemRate>>
    override fun getCoinDetail(uid: String) = newTradeSystemRemoteDataSource.fetchCurrencyDetail(uid) as Observable<OtcMerchantInfo>
    override fun setFeeMode(body: SetFeeModeRequestBody) = newTradeSystemRemoteDataSource.setFeeMode(body) as Observable<Any>
    override fun updateAddress(item: AddressUpdateItem) = newTradeSystemRemoteDataSource.updateAddress(item) as Observable<String>
    override fun getAddressList() = newTradeSystemRemoteDataSource.fetchTokenBalance() as Observable<List<OrderInfoBean>>
    override fun getSystemTime() = newTradeSystemRemoteDataSource.fetchDepthLevels() as Observable<List<SpotEarnProduct>>
    /**
     * All three paging arguments may be null and are forwarded as null, with no defaults applied
     * here.
     */
    override fun queryPageStats(pageNum: Int?, pageSize: Int?, defaultPublish: Int?) = newTradeSystemRemoteDataSource.queryOrderStatistics(pageNum, pageSize, defaultPublish) as Observable<MarketChangeBean>
    override fun getSwapRate(orderId: String) = newTradeSystemRemoteDataSource.fetchProfitReport(orderId) as Observable<Boolean>

    /**
     * getTransferLimits takes the same productId and quantity and yields the same
     * SpotEarnRedeemSuccess type, but through fetchVerificationStatus instead of
     * fetchPositionHistory.
     */
    override fun getSwapHistory(productId: String, quantity: String) = newTradeSystemRemoteDataSource.fetchPositionHistory(productId, quantity) as Observable<SpotEarnRedeemSuccess>
    /** The data source answers with a Result; its value goes on, a failure as an error. */
    override fun createWithdrawal(request: CreateWithdrawalItem): Observable<WithdrawalResponse> =
        (newTradeSystemRemoteDataSource.createWithdrawal(request) as Observable<Result<WithdrawalResponse>>).map { it.getOrThrow() }

    override fun getDailyStats() = newTradeSystemRemoteDataSource.fetchCashbackRecords() as Observable<PlatformStatus>

    /**
     * See purchaseEarnProduct for how this call differs from it despite the identical parameters.
     */
    override fun updateEarnProduct(accountId: String?, type: SpotEarnProductType?, clientOrderId: String?, languageId: String?, orderId: String?, orderNumber: String?, userId: String?, productId: Int?) = newTradeSystemRemoteDataSource.redeemEarnProduct(accountId, type, clientOrderId, languageId, orderId, orderNumber, userId, productId)

    override fun getOrderSummary(id: String) = newTradeSystemRemoteDataSource.fetchPendingOrders(id) as Observable<List<OtcPaymentModelField>>
    /**
     * Four nullable arguments, forwarded as given.
     */
    override fun queryKlineHistory(symbol: String?, category: Int?, isEdit: Int?, settleTime: Long?) = newTradeSystemRemoteDataSource.queryChartHistory(symbol, category, isEdit, settleTime) as Observable<TokenUnlockListBean>

    override fun getTradeDetail(orderId: String) = newTradeSystemRemoteDataSource.fetchOrderSettings(orderId) as Observable<Boolean>

    override fun getSubAccountList(id: Int) = newTradeSystemRemoteDataSource.fetchNoticeDetail(id) as Observable<VipDetailBean>

    override fun getBalanceSummary() = newTradeSystemRemoteDataSource.fetchBankList() as Observable<ContentUserInfo>

    override fun getMarketList() = newTradeSystemRemoteDataSource.fetchKeyInfo()

    override fun getFeeDiscount() = newTradeSystemRemoteDataSource.fetchSessionList() as Observable<MarketChangeSettingBean>

    /**
     * sessionHash and type go into DeleteSessionBody in that order. A null type stays null in the
     * body.
     */
    override fun getTransferRecords(sessionHash: String, type: String?) = newTradeSystemRemoteDataSource.deleteSession(DeleteSessionBody(sessionHash, type)) as Observable<Int>

    override fun getMarketStatus() = newTradeSystemRemoteDataSource.fetchCommissionSummary() as Observable<List<TokenDelisting>>

    override fun queryUserTrades(symbol: String, limit: Int, scale: String) = newTradeSystemRemoteDataSource.queryHistoryOrders(symbol, limit, scale) as Observable<NTSOrderBooks>

    override fun getAssetList() = newTradeSystemRemoteDataSource.fetchPendingTasks() as Observable<String>

    /**
     * map { it } passes every item on unchanged. The cast that follows checks only for an
     * Observable, so items are not verified to be List<Array<String>>.
     */
    override fun getPositionHistory(depositId: Long, symbol: String, interval: String) = newTradeSystemRemoteDataSource.fetchTransferDetail(depositId, symbol, interval)
        .map { it } as Observable<List<Array<String>>>

    override fun getOrderRecords(brilavoProjectId: String, exchangeAmount: String) = newTradeSystemRemoteDataSource.fetchOrderHistoryByAsset(brilavoProjectId, exchangeAmount) as Observable<VoidEntity>

    /**
     * Same shape as addFavorite. The remote response has the favorites fetched again, while the local branch
     * emits one Unit once the local change completes.
     */
    override fun topFavorite(symbol: String) =
        if (sessionManager.getSession().isFullySignedIn) {
            // Every response leads to a refetch through onTopFavoriteResponse, which ignores its
            // argument. A failure skips doOnNext and refetches nothing.
            newTradeSystemRemoteDataSource.topFavorite(symbol)
                .doOnNext { onTopFavoriteResponse(it) }
        } else {
            // The local reorder is not reflected in listFavorites; the Unit only signals that the
            // local write completed.
            newTradeSystemLocalDataSource.topFavorite(symbol)
                .andThen(Observable.create<Any> { emitter ->
                    emitter.onNext(Unit)
                    emitter.onComplete()
                })
        }

    /**
     * Three Strings in declared order, so a swap among them compiles silently.
     */
    override fun getPaymentHistory(currency: String, payoutCurrency: String, payoutAmount: String) = newTradeSystemRemoteDataSource.fetchFuturesInfo(currency, payoutCurrency, payoutAmount) as Observable<GridCurrencyBalance>

    override fun getCoinStatus(id: String) = newTradeSystemRemoteDataSource.fetchMarginRate(id) as Observable<NewsFlashDetail>

    override fun getTickerList() = newTradeSystemRemoteDataSource.fetchTradeCount() as Observable<List<SymbolTicker>>

    /**
     * currencyName may be null and is forwarded as null.
     */
    override fun getMinWithdraw(currencyName: String?) = newTradeSystemRemoteDataSource.fetchBorrowHistory(currencyName) as Observable<List<MessageChatBean>>

    override fun queryTransferBatch(orderIdList: List<String>) = newTradeSystemRemoteDataSource.fetchStakeRewards(orderIdList) as Observable<Map<String, String>>

    /**
     * The stream is typed as carrying java.util.Optional values, so callers unwrap each item to
     * reach the CsTicketBean.
     */
    override fun getUserInfo(tradeId: String?) = newTradeSystemRemoteDataSource.fetchPriceTicker(tradeId) as Observable<Optional<CsTicketBean>>

    /**
     * orderId may be null and is forwarded alongside the body unchanged.
     */
    override fun createOtcOrder(body: OtcCreateOrderBody, orderId: String?) = newTradeSystemRemoteDataSource.createOtcOrder(body, orderId) as Observable<OtcOrderId>

    /**
     * Each item is cast to Result<AppUpgradeVersion> and unwrapped with getOrThrow, as
     * createWithdrawal does. The cast checks only the Result class, and anything thrown inside map
     * ends the stream with that error.
     */
    override fun getOtcOrderList() = newTradeSystemRemoteDataSource.fetchFiatCurrencies().map { (it as Result<AppUpgradeVersion>).getOrThrow() }

    override fun getDepositRecords(status: Int, periods: Long) = newTradeSystemRemoteDataSource.fetchActivityRecords(status, periods) as Observable<List<ContentItem>>

    /**
     * The first seven parameters match placeStopOrder one for one. The four nullable extras follow
     * in declared order, and all eleven go on positionally.
     */
    override fun placeOcoOrder(symbol: String, side: Int, type: Int, minPrice: String, maxPrice: String, baseInvestmentAmount: String, quoteInvestmentAmount: String, filePath: String?, startPrice: String?, orderNumber: String?, orderId: Boolean?) = newTradeSystemRemoteDataSource.queryStatementList(symbol, side, type, minPrice, maxPrice, baseInvestmentAmount, quoteInvestmentAmount, filePath, startPrice, orderNumber, orderId) as Observable<WeldaNiaCreateSuccess>

    /**
     * No cast; the result is whatever fetchProfitDetail declares.
     */
    override fun getOrderInfo(address: String) = newTradeSystemRemoteDataSource.fetchProfitDetail(address)

    override fun submitOtcForm(map: Map<String, String>) = newTradeSystemRemoteDataSource.updateSortOrder(map) as Observable<List<OrderInfoBean>>

    override fun updateVerifiedAddress(updateVerify: UpdateVerifyAddressRequest) = newTradeSystemRemoteDataSource.updateVerifyAddress(updateVerify) as Observable<String>

    /**
     * Four Strings then a Boolean, forwarded in declared order; a swap among the Strings compiles
     * silently.
     */
    override fun queryAddressRecords(productId: String, quantity: String, rewardId: String, rewardStartQuantity: String, safe: Boolean) = newTradeSystemRemoteDataSource.queryRewardRules(productId, quantity, rewardId, rewardStartQuantity, safe) as Observable<SpotEarnSubscribeSuccess>

    override fun getWithdrawStatus(orderId: String) = newTradeSystemRemoteDataSource.fetchLeaderboard(orderId) as Observable<Boolean>

    override fun getAccountInfo() = newTradeSystemRemoteDataSource.fetchApiPermissions() as Observable<FirstDepositTask>

    override fun getTradeHistory(type: String?, index: String?) = newTradeSystemRemoteDataSource.fetchAssetTransfer(type, index) as Observable<List<MediaBean>>

    /**
     * filePath is an Int here and is forwarded as one, between intervalSecond and pushType.
     */
    override fun getBlockInfo(intervalSecond: Int, filePath: Int, pushType: String) = newTradeSystemRemoteDataSource.queryTransferRecords(intervalSecond, filePath, pushType) as Observable<Boolean>

    override fun getRewardByReference(refId: String, refType: String, pageType: String) = newTradeSystemRemoteDataSource.fetchGridConfig(refId, refType, pageType) as Observable<List<MyReward>>

    /**
     * No cast; both nullable arguments are forwarded as given.
     */
    override fun getCmsResource(rewardId: String?, sellAmount: String?) = newTradeSystemRemoteDataSource.fetchContractMarginInfo(rewardId, sellAmount)

    override fun getTradeVolume(bizType: String) = newTradeSystemRemoteDataSource.fetchTradingPairs(bizType) as Observable<UserBizStateBean>

    /**
     * Compare placeCommonOrder, which takes a CommonOrderBody and yields PlaceCommonOrderBean.
     */
    override fun placeSmartOrder(smartOrderBody: SmartOrderBody) = newTradeSystemRemoteDataSource.placeSmartOrder(smartOrderBody) as Observable<PlaceSmartOrderBean>

    /**
     * See cancelAllOrders for the matching non-smart variant.
     */
    override fun cancelSmartOrders(cancelOrderBody: CancelAllOrderBody) = newTradeSystemRemoteDataSource.cancelAllSmartOrders(cancelOrderBody) as Observable<List<CancelAllOrderBean>>

    override fun getFeeRecords(definition: Int, version: Long) = newTradeSystemRemoteDataSource.fetchSecurityLogs(definition, version) as Observable<ContentPraise>

    override fun getSpotAccount() = newTradeSystemRemoteDataSource.fetchNewsFeed() as Observable<CsTicketBean>

    override fun getHoldings() = newTradeSystemRemoteDataSource.fetchPromotionList() as Observable<List<OtcFiatBean>>

    /**
     * The Map<String, String> type comes only from the cast, as in queryTransferBatch.
     */
    override fun getEarnRewards() = newTradeSystemRemoteDataSource.fetchSubAccountList() as Observable<Map<String, String>>

    override fun getSubscribedProducts() = newTradeSystemRemoteDataSource.fetchAddressWhitelist() as Observable<List<ContentTag>>

    override fun getRateHistory(orderType: Int) = newTradeSystemRemoteDataSource.fetchPayInfo(orderType) as Observable<Boolean>

    /**
     * See getSwapHistory for the variant with the same parameters and result type.
     */
    override fun getTransferLimits(productId: String, quantity: String) = newTradeSystemRemoteDataSource.fetchVerificationStatus(productId, quantity) as Observable<SpotEarnRedeemSuccess>

    // Reloads the remote favorites whenever the session state changes.
    private fun onSessionChanged() {
        clearCache()
    }

    /**
     * An add, top or delete answers no list, so the favorites are fetched again; only that fetch
     * writes to the processor.
     */
    private fun onFavoriteResponse(response: Any) = clearCache()

    /**
     * Like onFavoriteResponse, it ignores the response and only runs clearCache. A refetch
     * therefore happens only if the session is still fully signed in when the response arrives.
     */
    private fun onTopFavoriteResponse(response: Any) = clearCache()

    /**
     * Reached from removeFavorite's remote branch. The response is ignored, and the list comes
     * only from the refetch.
     */
    private fun onDeleteSymbolResponse(response: Any) = clearCache()

    /**
     * Pushes the fetched value to the processor as Any, with no type check. listFavorites
     * subscribers receive exactly what the data source's listFavorites emitted, and the processor
     * keeps that value for later subscribers.
     */
    private fun onClearSymbolResponse(response: Any) = processor.onNext(response)

    /**
     * Only prints the error. The processor is not touched, so subscribers keep the last list and
     * receive no error. favoritesFetch keeps the ended subscription until the next set replaces
     * it.
     */
    private fun onClearSymbolError(error: Throwable) = error.printStackTrace()

    /**
     * The TokenDetailBean type comes only from the unchecked cast.
     */
    override fun getTokenDetail(currencyName: String) = newTradeSystemRemoteDataSource.getTokenDetail(currencyName) as Observable<TokenDetailBean>

}
