/*
 * Declares a Retrofit service interface in which each abstract method binds one HTTP route to a
 * typed call. Retrofit builds the implementation at runtime, so the annotations are the whole
 * behaviour. Arguments go into the URL query, path segments, JSON bodies or multipart parts,
 * according to their parameter annotation. Every method returns an RxJava Observable of Response
 * wrapping the decoded payload. The routes cover spot markets and orders, OTC trading and chat,
 * wallet deposits and withdrawals, earn products, grid strategies, content feeds, notifications,
 * support tickets and KYC. The interface holds no state, and nothing in it enforces an order
 * between calls.
 */
package com.velrivex.poloniex.apipolo.newtradesystem

import com.velrivex.poloniex.domain.model.ActiveSession
import com.velrivex.poloniex.domain.model.ActivityBody
import com.velrivex.poloniex.domain.model.AddressValidateRequest
import com.velrivex.poloniex.domain.model.AddressValidateResult
import com.velrivex.poloniex.domain.model.AddressVerifiedBean
import com.velrivex.poloniex.domain.model.AirdropCalendarMyPointDetail
import com.velrivex.poloniex.domain.model.AirdropCalendarOverviewBean
import com.velrivex.poloniex.domain.model.AppUpgradeVersion
import com.velrivex.poloniex.domain.model.AutoSubscribeBody
import com.velrivex.poloniex.domain.model.AutoSubscribeEntity
import com.velrivex.poloniex.domain.model.BalanceV2
import com.velrivex.poloniex.domain.model.BlockChainAddressDetail
import com.velrivex.poloniex.domain.model.BlockChainAddressInfo
import com.velrivex.poloniex.domain.model.BlockChainInfo
import com.velrivex.poloniex.domain.model.CancelAllOrderBean
import com.velrivex.poloniex.domain.model.CancelAllOrderBody
import com.velrivex.poloniex.domain.model.CancelOrderBody
import com.velrivex.poloniex.domain.model.CloseTicketRequestBody
import com.velrivex.poloniex.domain.model.CommonOrderBody
import com.velrivex.poloniex.domain.model.ConfirmCloseZeroPositionBody
import com.velrivex.poloniex.domain.model.ConvertTrxBody
import com.velrivex.poloniex.domain.model.CreateWithdrawalBody
import com.velrivex.poloniex.domain.model.CsEvaluationBean
import com.velrivex.poloniex.domain.model.CsTicketBean
import com.velrivex.poloniex.domain.model.CsTicketRequestBody
import com.velrivex.poloniex.domain.model.CurrencyCapRankBean
import com.velrivex.poloniex.domain.model.CurrencyDetailInfo
import com.velrivex.poloniex.domain.model.CurrentCurrencyDepositAddress
import com.velrivex.poloniex.domain.model.CustomReminderRuleBean
import com.velrivex.poloniex.domain.model.CustomReminderRuleListInfo
import com.velrivex.poloniex.domain.model.DeleteReminderRuleBody
import com.velrivex.poloniex.domain.model.DeleteSessionBody
import com.velrivex.poloniex.domain.model.DepositAddressBody
import com.velrivex.poloniex.domain.model.DepositRecordBean
import com.velrivex.poloniex.domain.model.EvaluateTicketRequestBody
import com.velrivex.poloniex.domain.model.EvmBean
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.ExchangeBrilavoPointsBody
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.FeeModeBean
import com.velrivex.poloniex.domain.model.FeeRate
import com.velrivex.poloniex.domain.model.FirstDepositTask
import com.velrivex.poloniex.domain.model.FuturesSelleZaCreatePositionBean
import com.velrivex.poloniex.domain.model.FuturesSelleZaInfoBean
import com.velrivex.poloniex.domain.model.FuturesSelleZaPositionBean
import com.velrivex.poloniex.domain.model.GlobalInfoBean
import com.velrivex.poloniex.domain.model.GoToCloseZeroPositionBean
import com.velrivex.poloniex.domain.model.GridAiParameter
import com.velrivex.poloniex.domain.model.GridBalance
import com.velrivex.poloniex.domain.model.GridCurrencyBalance
import com.velrivex.poloniex.domain.model.GridPerOrderAmount
import com.velrivex.poloniex.domain.model.HomePageTicker
import com.velrivex.poloniex.domain.model.HtxBindConfirmBean
import com.velrivex.poloniex.domain.model.HtxBindConfirmRequest
import com.velrivex.poloniex.domain.model.HtxBindLinkRequest
import com.velrivex.poloniex.domain.model.HtxSkip2FaEnableRequest
import com.velrivex.poloniex.domain.model.HtxValidateResponse
import com.velrivex.poloniex.domain.model.IpPopupConfig
import com.velrivex.poloniex.domain.model.LoginHistoryBody
import com.velrivex.poloniex.domain.model.LoginHistoryList
import com.velrivex.poloniex.domain.model.MediaBean
import com.velrivex.poloniex.domain.model.MessageChatBean
import com.velrivex.poloniex.domain.model.MyGiftStepBean
import com.velrivex.poloniex.domain.model.MyPositionProfit
import com.velrivex.poloniex.domain.model.NTSOrderBooks
import com.velrivex.poloniex.domain.model.NTSRecentTrade
import com.velrivex.poloniex.domain.model.NTSTradePointBean
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.OrderInfoBean
import com.velrivex.poloniex.domain.model.OrderTradeBean
import com.velrivex.poloniex.domain.model.OtcBasePageBean
import com.velrivex.poloniex.domain.model.OtcFiatBean
import com.velrivex.poloniex.domain.model.OtcOrderListBean
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.OtcPaymentModelField
import com.velrivex.poloniex.domain.model.OtcTradeConfig
import com.velrivex.poloniex.domain.model.OtcUserInfo
import com.velrivex.poloniex.domain.model.PlaceCommonOrderBean
import com.velrivex.poloniex.domain.model.PlaceSmartOrderBean
import com.velrivex.poloniex.domain.model.PlatformStatus
import com.velrivex.poloniex.domain.model.RedeemFixedBody
import com.velrivex.poloniex.domain.model.RedeemFlexibleBody
import com.velrivex.poloniex.domain.model.ReminderCreateBody
import com.velrivex.poloniex.domain.model.ReminderCreateSuccess
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.BrilavoBasePageBean
import com.velrivex.poloniex.domain.model.BrilavoCommonProjectInfo
import com.velrivex.poloniex.domain.model.BrilavoDistributionPointDetail
import com.velrivex.poloniex.domain.model.BrilavoExchangeRecordDetail
import com.velrivex.poloniex.domain.model.BrilavoProjectInfo
import com.velrivex.poloniex.domain.model.BrilavoUserBoard
import com.velrivex.poloniex.domain.model.BrilavoUserPointsOverview
import com.velrivex.poloniex.domain.model.SendMsgRequestBody
import com.velrivex.poloniex.domain.model.SetDefaultAddressBody
import com.velrivex.poloniex.domain.model.SetFeeModeRequestBody
import com.velrivex.poloniex.domain.model.ShareWithdrawalInfoBean
import com.velrivex.poloniex.domain.model.SmartOrderBody
import com.velrivex.poloniex.domain.model.SmartOrderInfoBean
import com.velrivex.poloniex.domain.model.SocialMediaBean
import com.velrivex.poloniex.domain.model.SortRulerBody
import com.velrivex.poloniex.domain.model.SpecialKycState
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.SpotBorrowingHistory
import com.velrivex.poloniex.domain.model.SpotEarnAutoSubscribeSwitchBody
import com.velrivex.poloniex.domain.model.SpotFeeRateInfo
import com.velrivex.poloniex.domain.model.WeldaNiaCreateBody
import com.velrivex.poloniex.domain.model.WeldaNiaCreateSuccess
import com.velrivex.poloniex.domain.model.WeldaNiaMaxWithdrawal
import com.velrivex.poloniex.domain.model.WeldaNiaStrategyOrderBean
import com.velrivex.poloniex.domain.model.WeldaNiaWithdrawProfitBody
import com.velrivex.poloniex.domain.model.SpotInterestHistory
import com.velrivex.poloniex.domain.model.SpotRepaymentHistory
import com.velrivex.poloniex.domain.model.StopWeldaNiaBody
import com.velrivex.poloniex.domain.model.SubmitNoteBean
import com.velrivex.poloniex.domain.model.SubmitNoteRequestBody
import com.velrivex.poloniex.domain.model.SubscribeRequestBody
import com.velrivex.poloniex.domain.model.SuperCardInfo
import com.velrivex.poloniex.domain.model.SymbolHistoryRateBean
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolSupportBean
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.SymbolZone
import com.velrivex.poloniex.domain.model.TokenDelisting
import com.velrivex.poloniex.domain.model.TotalBalanceBean
import com.velrivex.poloniex.domain.model.TradeSummaryVo
import com.velrivex.poloniex.domain.model.TransferBody
import com.velrivex.poloniex.domain.model.TransferHistory
import com.velrivex.poloniex.domain.model.UpLoadSignBean
import com.velrivex.poloniex.domain.model.UpdateSocketMsgRequestBody
import com.velrivex.poloniex.domain.model.UploadFileResult
import com.velrivex.poloniex.domain.model.UploadTokenBean
import com.velrivex.poloniex.domain.model.UploadTokenRequestBody
import com.velrivex.poloniex.domain.model.UserBizStateBean
import com.velrivex.poloniex.domain.model.VipDetailBean
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.WithdrawalAddressSuccessBean
import com.velrivex.poloniex.domain.model.WithdrawalRecordBean
import com.velrivex.poloniex.domain.model.apis.address.AddressAddRequest
import com.velrivex.poloniex.domain.model.apis.address.AddressDeleteRequest
import com.velrivex.poloniex.domain.model.apis.address.AddressQueryRequest
import com.velrivex.poloniex.domain.model.apis.address.AddressUpdateRequest
import com.velrivex.poloniex.domain.model.apis.address.AddressVerifiedRequest
import com.velrivex.poloniex.domain.model.apis.address.UpdateVerifyAddressRequest
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.velrivex.poloniex.domain.model.cms.CmsResourceBean
import com.velrivex.poloniex.domain.model.convert.ConvertConfig
import com.velrivex.poloniex.domain.model.convert.ConvertCurrency
import com.velrivex.poloniex.domain.model.convert.ConvertOrderDetail
import com.velrivex.poloniex.domain.model.kyc.KycAuthStatus
import com.velrivex.poloniex.domain.model.kyc.KycCardSubmitRequest
import com.velrivex.poloniex.domain.model.kyc.KycGetTicketRequest
import com.velrivex.poloniex.domain.model.kyc.KycLivingSubmitRequest
import com.velrivex.poloniex.domain.model.kyc.KycLivingTicketRequest
import com.velrivex.poloniex.domain.model.kyc.KycSupportCard
import com.velrivex.poloniex.domain.model.kyc.KycSupportCardRequest
import com.velrivex.poloniex.domain.model.kyc.KycTicket
import com.velrivex.poloniex.domain.model.market.DiscoveryMarketBean
import com.velrivex.poloniex.domain.model.market.MarketChangeBean
import com.velrivex.poloniex.domain.model.market.MarketChangeSettingBean
import com.velrivex.poloniex.domain.model.market.PlateDetailBean
import com.velrivex.poloniex.domain.model.market.PlateHotBean
import com.velrivex.poloniex.domain.model.market.TokenUnlockListBean
import com.velrivex.poloniex.domain.model.messagecenter.MessagePageList
import com.velrivex.poloniex.domain.model.messagecenter.MessageUnread
import com.velrivex.poloniex.domain.model.messagecenter.MsgCategoryList
import com.velrivex.poloniex.domain.model.messagecenter.ReadBody
import com.velrivex.poloniex.domain.model.messagecenter.RegisterTokenBody
import com.velrivex.poloniex.domain.model.news.ArticleItem
import com.velrivex.poloniex.domain.model.news.ContentDeleteComment
import com.velrivex.poloniex.domain.model.news.ContentDeleteCommentRequest
import com.velrivex.poloniex.domain.model.news.ContentFileUpload
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.velrivex.poloniex.domain.model.news.ContentNavSaveRequest
import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.velrivex.poloniex.domain.model.news.ContentPraiseRequest
import com.velrivex.poloniex.domain.model.news.ContentTag
import com.velrivex.poloniex.domain.model.news.ContentUserInfo
import com.velrivex.poloniex.domain.model.news.HomeContent
import com.velrivex.poloniex.domain.model.news.HomeNewsRequest
import com.velrivex.poloniex.domain.model.news.NewsCommentBody
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.velrivex.poloniex.domain.model.news.NewsDetail
import com.velrivex.poloniex.domain.model.news.NewsFlashDetail
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.velrivex.poloniex.domain.model.otc.MerchantBody
import com.velrivex.poloniex.domain.model.otc.OtcAddPaymentMethod
import com.velrivex.poloniex.domain.model.otc.OtcAppealBody
import com.velrivex.poloniex.domain.model.otc.OtcAppealItem
import com.velrivex.poloniex.domain.model.otc.OtcAppealResult
import com.velrivex.poloniex.domain.model.otc.OtcChat
import com.velrivex.poloniex.domain.model.otc.OtcChatBody
import com.velrivex.poloniex.domain.model.otc.OtcConfirmOrder
import com.velrivex.poloniex.domain.model.otc.OtcCreateOrderBody
import com.velrivex.poloniex.domain.model.otc.OtcCurrency
import com.velrivex.poloniex.domain.model.otc.OtcDeletePaymentMethod
import com.velrivex.poloniex.domain.model.otc.OtcFinishOrder
import com.velrivex.poloniex.domain.model.otc.OtcMerchant
import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import com.velrivex.poloniex.domain.model.otc.OtcMessageRead
import com.velrivex.poloniex.domain.model.otc.OtcOrderDetail
import com.velrivex.poloniex.domain.model.otc.OtcOrderId
import com.velrivex.poloniex.domain.model.otc.OtcOrderQuote
import com.velrivex.poloniex.domain.model.otc.OtcPayConfirm
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.velrivex.poloniex.domain.model.otc.OtcPaymentMethodId
import com.velrivex.poloniex.domain.model.otc.OtcSetNickname
import com.velrivex.poloniex.domain.model.otc.OtcUpdatePaymentMethod
import com.velrivex.poloniex.domain.model.reskating.BrilavoAssetsResponse
import com.velrivex.poloniex.domain.model.reskating.BrilavoCoinConfig
import com.velrivex.poloniex.domain.model.reskating.BrilavoCoinConfigBody
import com.velrivex.poloniex.domain.model.reward.MyReward
import com.velrivex.poloniex.domain.model.reward.RewardDetail
import com.velrivex.poloniex.domain.model.spotearn.FlexiMaxRedeemRate
import com.velrivex.poloniex.domain.model.spotearn.HomeEarnProduct
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnInterest
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnLastQty
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProduct
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductReturn
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRedeemOrder
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRedeemSuccess
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeOrder
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeSuccess
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTopRateReturn
import com.velrivex.poloniex.domain.model.weldania.WeldaNiaDetail
import com.velrivex.poloniex.domain.model.weldania.UpdateGridBody
import com.velrivex.poloniex.domain.model.state.CurrencyState
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.velrivex.poloniex.domain.model.state.SubscribeStateBody
import com.velrivex.poloniex.domain.model.state.UnsubscribeStateBody
import com.velrivex.poloniex.domain.model.token.NextTokenUnlockBean
import com.velrivex.poloniex.domain.model.token.NextUnlockRequest
import com.velrivex.poloniex.domain.model.token.TokenDetailBean
import com.velrivex.poloniex.domain.model.token.TokenUnlockListRequest
import com.velrivex.poloniex.domain.model.wallet.WalletEarnProduct
import com.velrivex.poloniex.domain.model.wallet.WithdrawalDetailBean
import com.velrivex.poloniex.domain.model.wallet.WithdrawalResponse
import com.velrivex.poloniex.domain.model.wallet.WithdrawalStatusBean
import com.velrivex.poloniex.domain.model.wallet.WithdrawalTimeSpentHistoryBean

import io.reactivex.Observable

import java.math.BigDecimal

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 新交易系统接口（包括交易中心、合约和otc,earm ,grid,wallet）
 * */

interface NewTradeSystemApi {

    //--------公共接口 start--------

    @GET("/lrs/public/getGlobalInfo")
    fun getGlobalInfo(): Observable<Response<GlobalInfoBean>>

    /**
     * Shares the /lrs prefix with getGlobalInfo and the Brilavo point methods further down. It
     * sends no arguments and decodes a list of point details, where an empty list is a valid
     * result.
     */
    @GET("/lrs/inner/my_points/list")
    fun getMyPointsList(): Observable<Response<List<AirdropCalendarMyPointDetail>>>

    /**
     * The server clock arrives as a bare Long inside Response, and no unit conversion happens
     * here.
     */
    @GET("/spot/public/timestamp")
    fun getServerTimestamp(): Observable<Response<Long>>

    /**
     * Reads the list that addFavorite, removeFavorite and topFavorite change, so callers refetch
     * it after any of those to see their effect.
     */
    @GET("/spot/favorite/listFavorites")
    fun listFavorites(): Observable<Response<List<FavoriteBean>>>

    @POST("/spot/favorite/addFavorite")
    fun addFavorite(@Query("symbol") symbol: String): Observable<Response<VoidEntity>>

    /**
     * The Kotlin name says remove but the route is deleteFavorite. It uses the same query-only
     * POST shape as addFavorite.
     */
    @POST("/spot/favorite/deleteFavorite")
    fun removeFavorite(@Query("symbol") symbol: String): Observable<Response<VoidEntity>>

    /**
     * Same query-only POST shape. The payload is VoidEntity, so callers learn only success or
     * failure, not the new list order.
     */
    @POST("/spot/favorite/topFavorite")
    fun topFavorite(@Query("symbol") symbol: String): Observable<Response<VoidEntity>>

    /**
     * Public route with no arguments that decodes a single PlatformStatus object.
     */
    @GET("/spot/public/platform/status")
    fun getPlatformStatus(): Observable<Response<PlatformStatus>>

    /**
     * No arguments; the zones decode into a list that keeps the order of the JSON array.
     */
    @GET("/spot/public/symbolZone/list")
    fun getSymbolZones(): Observable<Response<List<SymbolZone>>>

    /**
     * Returns every rate in one list, because no currency filter is sent.
     */
    @GET("/spot/public/exchange/getExchangeRate")
    fun getExchangeRates(): Observable<Response<List<ExchangeRate>>>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path
     * rather than the host root. The two resolve the same way only when the base URL path is just
     * a slash.
     */
    @GET("polo/v1/platform/customer/ticket/checkExistenceSeats")
    fun checkTicketSeatsExistence(): Observable<Response<Boolean>>

    /**
     * Spot currency list under /spot/public, unlike getNewCurrencyList and getCurrencyList, which
     * use wallet routes with flag queries and decode NewCurrency.
     */
    @GET("/spot/public/currency/list")
    fun getSpotCurrencyList(): Observable<Response<List<NtsCurrency>>>

    /**
     * The Kotlin parameter is named symbol, but it is sent under the state query key, so pass a
     * state value here, not a symbol name.
     */
    @GET("/spot/public/symbol/list")
    fun getPublicSymbolList(@Query("state") symbol: String): Observable<Response<List<SymbolInfo>>>

    /**
     * Sends the same state query as getPublicSymbolList but on the /spot/private route; the two
     * calls differ only in that path segment.
     */
    @GET("/spot/private/symbol/list")
    fun getSymbolListByState(@Query("state") symbol: String): Observable<Response<List<SymbolInfo>>>

    /**
     * Public twin of getSymbolByName. Both send the name as the symbol query and decode one
     * SymbolInfo.
     */
    @GET("/spot/public/symbol/getByName")
    fun getPublicSymbolByName(@Query("symbol") symbol: String): Observable<Response<SymbolInfo>>

    /**
     * Private variant of getPublicSymbolByName, with the same query key and result type.
     */
    @GET("/spot/private/symbol/getByName")
    fun getSymbolByName(@Query("symbol") symbol: String): Observable<Response<SymbolInfo>>

    /**
     * The currencyName argument goes out under the query key currency.
     */
    @GET("/spot/public/currencyInfo/detail")
    fun getCurrencyDetailInfo(@Query("currency") currencyName: String): Observable<Response<CurrencyDetailInfo>>

    /**
     * Public list that takes no arguments. Compare getBrilavoProjects, which reads a different
     * project_info route into a different model.
     */
    @GET("/lrs/public/global/project_common")
    fun getBrilavoCommonProjects(): Observable<Response<List<BrilavoCommonProjectInfo>>>

    /**
     * Sends OtcConfirmOrder as the JSON body. cancelOtcAppeal reuses the same body type on another
     * route, so changes to that class affect both requests.
     */
    @POST("/spot/otc/order/cancel")
    fun cancelOtcOrder(@Body body: OtcConfirmOrder): Observable<Response<Boolean>>

    /**
     * Each Boolean is always sent, as the literal text true or false. This private route mirrors
     * getCurrencyList, which takes the same four flags on the /wallet/public path.
     */
    @GET("/wallet/private/basic/api/v1/currency/list")
    fun getNewCurrencyList(
        @Query("includeMultiChainCurrencies") includeMultiChainCurrencies: Boolean,
        @Query("includeStakingAprPercentages") includeStakingAprPercentages: Boolean,
        @Query("includeCurrencyConfigurations") includeCurrencyConfigurations: Boolean,
        @Query("includeBaseCurrency") includeBaseCurrency: Boolean
    ): Observable<Response<List<NewCurrency>>>

    /**
     * Takes a single symbol query and decodes one SymbolSupportBean.
     */
    @GET("/spot/private/symbol/support")
    fun getSymbolSupport(@Query("symbol") symbol: String): Observable<Response<SymbolSupportBean>>

    /**
     * The payload is a map from string keys to BalanceV2. The keys come from the response JSON and
     * are not built from the currency argument.
     */
    @GET("/spot/asset/transfer/getBalance")
    fun getTransferBalances(@Query("currency") currency: String): Observable<Response<Map<String, BalanceV2>>>

    /**
     * No arguments; decodes one AppUpgradeVersion.
     */
    @GET("/poloCommon/public/v1/appVersion/upgradeVersion")
    fun getAppUpgradeVersion(): Observable<Response<AppUpgradeVersion>>

    /**
     * All three queries are nullable, and Retrofit leaves out any that are null rather than
     * sending the key with an empty value. For example, key = "x" with the other two null yields
     * ?key=x.
     */
    @GET("/cms/v1/resourcePosition")
    fun getCmsResourcePositions(
        @Query("key") key: String?,
        @Query("materialKey") materialKey: String?,
        @Query("loginStatus") loginStatus: String?
    ): Observable<Response<List<CmsResourceBean>>>
    //--------公共接口  end--------

    //------------------------以下时合约和otc,earm ,grid--------

    @GET("spot/user/quotation/market/stare/detail")
    fun getMarketStareSetting(): Observable<Response<MarketChangeSettingBean>>

    /**
     * Writes settings through GET, so all three values travel as queries in the URL and no body is
     * sent. The Int flags are sent as decimal text.
     */
    @GET("/spot/user/quotation/market/stare/saveOrUpdate")
    fun saveMarketStare(
        @Query("stareFlag") stareFlag: Int,
        @Query("pushCurrencyType") pushCurrencyType: Int,
        @Query("pushType") pushType: String
    ): Observable<Response<Boolean>>

    /**
     * Each nullable query is omitted when null: id = null, type = 1, limit = 20 yields
     * ?type=1&limit=20.
     */
    @GET("/spot/quotation/market/stare/list")
    fun getMarketStareList(
        @Query("id") id: Int?,
        @Query("type") type: Int?,
        @Query("limit") limit: Int?
    ): Observable<Response<MarketChangeBean>>


    /**
     * Read side of setAutoSubscribe. Both decode AutoSubscribeEntity, so the setter's result has
     * the same shape as this read.
     */
    @GET("/earn/user/setting/getUserAutoSubscribe")
    fun getAutoSubscribeSetting(@Query("productId") productId: String): Observable<Response<AutoSubscribeEntity>>

    /**
     * POST with AutoSubscribeBody as JSON, returning the same AutoSubscribeEntity type that
     * getAutoSubscribeSetting reads.
     */
    @POST("/earn/user/setting/autoSubscribe")
    fun setAutoSubscribe(@Body body: AutoSubscribeBody): Observable<Response<AutoSubscribeEntity>>

    /**
     * Public catalogue of payment methods. Contrast getOtcPaymentMethods, which reads the user's
     * own OtcPaymentDetail list.
     */
    @GET("/spot/otc/public/payMethod/list")
    fun getOtcPublicPayMethods(): Observable<Response<List<OtcPayMethod>>>

    /**
     * No filter is sent, so the whole fiat list is returned in one response.
     */
    @GET("/spot/otc/public/fiat/list")
    fun getOtcFiatList(): Observable<Response<List<OtcFiatBean>>>

    /**
     * Private read that takes no arguments and decodes one OtcUserInfo.
     */
    @GET("/spot/otc/user/userInfo")
    fun getOtcUserInfo(): Observable<Response<OtcUserInfo>>

    /**
     * Returns a bare Boolean, and no argument names which payment method is checked.
     */
    @GET("/spot/otc/user/payMethod/check")
    fun checkOtcPaymentMethod(): Observable<Response<Boolean>>

    /**
     * The user's saved methods. The add, update, delete, on and off routes below change this list.
     */
    @GET("/spot/otc/user/payMethod/list")
    fun getOtcPaymentMethods(): Observable<Response<List<OtcPaymentDetail>>>

    /**
     * Same /payMethod base as the list route, plus an id query; decodes the field list for that
     * one method.
     */
    @GET("/spot/otc/user/payMethod")
    fun getOtcPaymentMethodFields(@Query("id") id: String): Observable<Response<List<OtcPaymentModelField>>>

    /**
     * traceId is nullable and dropped from the URL when null. createOtcOrder takes the same
     * optional query.
     */
    @GET("/spot/otc/order/quote")
    fun getOtcOrderQuote(
        @Query("id") id: String,
        @Query("traceId") traceId: String?
    ): Observable<Response<OtcOrderQuote>>

    /**
     * Returns a plain Int from a config route, and no order id is involved.
     */
    @GET("/spot/otc/order/config/maximum/cancel")
    fun getOtcMaximumCancelCount(): Observable<Response<Int>>

    /**
     * Boolean answer for the single orderId query.
     */
    @GET("/spot/otc/order/last/cancelable")
    fun checkOtcOrderCancelable(@Query("orderId") orderId: String): Observable<Response<Boolean>>

    /**
     * Reads the appeal options for one order; createOtcAppeal then posts an OtcAppealBody.
     */
    @GET("/spot/otc/order/appeal/config")
    fun getOtcAppealConfig(@Query("orderId") orderId: String): Observable<Response<List<OtcAppealItem>>>

    /**
     * Decodes an OtcAppealResult. Cancelling an appeal takes an OtcConfirmOrder body, not this
     * result.
     */
    @POST("/spot/otc/order/appeal")
    fun createOtcAppeal(@Body body: OtcAppealBody): Observable<Response<OtcAppealResult>>

    /**
     * Uses the same OtcConfirmOrder body type as cancelOtcOrder; only the route differs.
     */
    @POST("/spot/otc/order/appeal/cancel")
    fun cancelOtcAppeal(@Body body: OtcConfirmOrder): Observable<Response<Boolean>>

    /**
     * OtcPayConfirm is sent as JSON and the result is a Boolean.
     */
    @POST("/spot/otc/order/payConfirm")
    fun confirmOtcPayment(@Body body: OtcPayConfirm): Observable<Response<Boolean>>

    /**
     * Returns the whole message list for one orderId, since no paging arguments are sent.
     */
    @GET("/spot/otc/chat/message/list")
    fun getOtcChatMessages(@Query("orderId") orderId: String): Observable<Response<List<OtcChat>>>

    /**
     * The text and image sends share OtcChatBody and both return a Long. They differ only in the
     * route suffix, so the body contents must suit the route chosen.
     */
    @POST("/spot/otc/chat/message/text")
    fun sendOtcTextMessage(@Body body: OtcChatBody): Observable<Response<Long>>

    /**
     * Uses the /image route with the same OtcChatBody type and Long result as the text send.
     */
    @POST("/spot/otc/chat/message/image")
    fun sendOtcImageMessage(@Body body: OtcChatBody): Observable<Response<Long>>

    /**
     * The counts arrive as a string-to-string map, so any numeric value must be parsed by the
     * caller.
     */
    @GET("/spot/otc/chat/message/unread/count")
    fun getOtcUnreadCount(@Query("orderId") orderId: String): Observable<Response<Map<String, String>>>

    /**
     * OtcMessageRead is sent as the body and the result is a Boolean.
     */
    @POST("/spot/otc/chat/message/read")
    fun markOtcMessageRead(@Body body: OtcMessageRead): Observable<Response<Boolean>>

    /**
     * side is an Int query, sent as decimal text.
     */
    @GET("/spot/otc/public/trade/list")
    fun getOtcTradeList(@Query("side") side: Int): Observable<Response<List<OtcTradeConfig>>>

    /**
     * page, coinId, tradeType and quoteAssetId are always sent, while each of the nine nullable
     * filters is left out when null. The Kotlin parameter followed goes out under isFollowed.
     * Example: page = 1 with only isOnline = true adds isOnline=true and no other filter.
     */
    @GET("/spot/otc/advertisement/public/list")
    fun getOtcAdvertisements(
        @Query("page") page: Int,
        @Query("coinId") coinId: String,
        @Query("tradeType") tradeType: String,
        @Query("quoteAssetId") quoteAssetId: String,
        @Query("amount") amount: String?,
        @Query("isFollowed") followed: Boolean?,
        @Query("isMerchant") isMerchant: Boolean?,
        @Query("isOnline") isOnline: Boolean?,
        @Query("isThumbsUp") isThumbsUp: Boolean?,
        @Query("isTraded") isTraded: Boolean?,
        @Query("payMethod") payMethod: String?,
        @Query("merchantTags") merchantTags: String?,
        @Query("tradable") tradable: Boolean?
    ): Observable<Response<OtcBasePageBean<AdvertisementDetail>>>

    /**
     * Combines a JSON body with a nullable traceId query, which is left off when null. Returns an
     * OtcOrderId.
     */
    @POST("/spot/otc/order/create")
    fun createOtcOrder(
        @Body body: OtcCreateOrderBody,
        @Query("traceId") traceId: String?
    ): Observable<Response<OtcOrderId>>

    /**
     * Public fee rate list. getSpotFeeRateInfo reads /spot/feeRate/info into a different model.
     */
    @GET("/spot/public/feeRate/feeRates")
    fun getFeeRates(): Observable<Response<List<FeeRate>>>

    /**
     * OtcFinishOrder is sent as the body and the result is a Boolean.
     */
    @POST("/spot/otc/order/finish")
    fun finishOtcOrder(@Body body: OtcFinishOrder): Observable<Response<Boolean>>

    /**
     * Follow on, follow off, block on and block off all take MerchantBody, and only the last two
     * path segments choose the action.
     */
    @POST("/spot/otc/merchant/follow/on")
    fun followOtcMerchant(@Body body: MerchantBody): Observable<Response<Boolean>>

    /**
     * Same MerchantBody as followOtcMerchant; the off segment reverses the follow.
     */
    @POST("/spot/otc/merchant/follow/off")
    fun unfollowOtcMerchant(@Body body: MerchantBody): Observable<Response<Boolean>>

    /**
     * Same body type; this route toggles blocking, not following.
     */
    @POST("/spot/otc/merchant/block/on")
    fun blockOtcMerchant(@Body body: MerchantBody): Observable<Response<Boolean>>

    /**
     * Reverse of blockOtcMerchant, with the same MerchantBody.
     */
    @POST("/spot/otc/merchant/block/off")
    fun unblockOtcMerchant(@Body body: MerchantBody): Observable<Response<Boolean>>

    /**
     * page is required, and results come wrapped in OtcBasePageBean, the same wrapper the blocked
     * list uses.
     */
    @GET("/spot/otc/merchant/follow/list")
    fun getOtcFollowedMerchants(@Query("page") page: Int): Observable<Response<OtcBasePageBean<OtcMerchant>>>

    /**
     * Looks up a merchant by the uid query on a public route.
     */
    @GET("/spot/otc/merchant/public/info")
    fun getOtcMerchantInfo(@Query("uid") uid: String): Observable<Response<OtcMerchantInfo>>

    /**
     * tradeType is an Int here, whereas getOtcAdvertisements sends it as a String. Both become
     * plain query text.
     */
    @GET("/spot/otc/merchant/public/advertisement/list")
    fun getOtcAdvertisementList(@Query("tradeType") tradeType: Int, @Query("uid") uid: String): Observable<Response<List<AdvertisementDetail>>>

    /**
     * Paged like getOtcFollowedMerchants, with the same OtcBasePageBean of OtcMerchant.
     */
    @GET("/spot/otc/merchant/block/list")
    fun getBlockedOtcMerchants(@Query("page") page: Int): Observable<Response<OtcBasePageBean<OtcMerchant>>>

    /**
     * Both name and type are required queries.
     */
    @GET("/spot/otc/user/uploadSign")
    fun getUploadSign(@Query("name") name: String, @Query("type") type: String): Observable<Response<UpLoadSignBean>>

    /**
     * POST with no body and no query, so Retrofit sends an empty request body.
     */
    @POST("/spot/otc/user/nickname/check")
    fun checkOtcNickname(): Observable<Response<Boolean>>

    /**
     * OtcSetNickname is sent as the body; the VoidEntity payload carries no data.
     */
    @POST("/spot/otc/user/nickname/set")
    fun setOtcNickname(@Body body: OtcSetNickname): Observable<Response<VoidEntity>>

    /**
     * Returns a Long, whereas addOtcPaymentMethod returns an Int, so callers must not treat the
     * two ids as the same type.
     */
    @POST("/spot/otc/user/payMethod/update")
    fun updateOtcPaymentMethod(@Body body: OtcUpdatePaymentMethod): Observable<Response<Long>>

    /**
     * OtcDeletePaymentMethod is sent as the body and the result is a Boolean.
     */
    @POST("/spot/otc/user/payMethod/delete")
    fun deleteOtcPaymentMethod(@Body body: OtcDeletePaymentMethod): Observable<Response<Boolean>>

    /**
     * Enable and disable share OtcPaymentMethodId, and only the on/off segment differs.
     */
    @POST("/spot/otc/user/payMethod/on")
    fun enableOtcPaymentMethod(@Body body: OtcPaymentMethodId): Observable<Response<Boolean>>

    /**
     * Same body as enableOtcPaymentMethod with the off route.
     */
    @POST("/spot/otc/user/payMethod/off")
    fun disableOtcPaymentMethod(@Body body: OtcPaymentMethodId): Observable<Response<Boolean>>

    /**
     * Returns an Int payload, unlike the Long from updateOtcPaymentMethod.
     */
    @POST("/spot/otc/user/payMethod/add")
    fun addOtcPaymentMethod(@Body body: OtcAddPaymentMethod): Observable<Response<Int>>

    @GET("/spot/otc/order/getOrderList")
    fun getOtcOrderList(@QueryMap map: @JvmSuppressWildcards Map<String, Any>): Observable<Response<List<OtcOrderListBean>>>

    /**
     * Looks up one order by the orderId query and returns its OtcOrderDetail.
     */
    @GET("/spot/otc/order/getOrder")
    fun getOtcOrderDetail(@Query("orderId") orderId: String): Observable<Response<OtcOrderDetail>>

    /**
     * The total arrives as a String, not a number, so callers parse it themselves.
     */
    @GET("/spot/otc/chat/message/unread/countAll")
    fun getUnreadCountAll(): Observable<Response<String>>

    /**
     * Public OTC currency list that takes no arguments.
     */
    @GET("/spot/otc/public/currency/list")
    fun getOtcCurrencies(): Observable<Response<List<OtcCurrency>>>

    /**
     * categories is a List, so Retrofit repeats the key for each element: listOf("a", "b") gives
     * categories=a&categories=b. Paging uses fromId, unlike getPlatformMessages, which pages by
     * pageNum.
     */
    @GET("/mc/notification/private/v1/list")
    fun getMessageList(
        @Query("categories") categories: List<String>,
        @Query("readStatus") readStatus: Int,
        @Query("fromId") fromId: String,
        @Query("pageSize") pageSize: Int
    ): Observable<Response<MessagePageList>>

    /**
     * Argument-free private read of the unread totals.
     */
    @GET("/mc/notification/private/v1/unread/count")
    fun getUnreadMessageCount(): Observable<Response<MessageUnread>>

    /**
     * Same repeated categories key as getMessageList, but on a public route with page-number
     * paging.
     */
    @GET("/mc/notification/public/v1/platform/list")
    fun getPlatformMessages(
        @Query("categories") categories: List<String>,
        @Query("readStatus") readStatus: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<Response<MessagePageList>>

    /**
     * Public category list used to fill the categories arguments of the list calls.
     */
    @GET("/mc/notification/public/v1/category/list")
    fun getMessageCategoryList(): Observable<Response<MsgCategoryList>>

    /**
     * ReadBody is sent as the body; the VoidEntity payload carries no data.
     */
    @POST("/mc/notification/private/v1/read")
    fun markMessagesRead(@Body body: ReadBody): Observable<Response<VoidEntity>>

    /**
     * Same RegisterTokenBody as registerNotificationToken, but this one is on the /public route.
     */
    @POST("/mc/notification/public/v1/appToken/register")
    fun registerAppToken(@Body body: RegisterTokenBody): Observable<Response<VoidEntity>>

    /**
     * Private counterpart of registerAppToken, with an identical body type.
     */
    @POST("/mc/notification/private/v1/appToken/register")
    fun registerNotificationToken(@Body body: RegisterTokenBody): Observable<Response<VoidEntity>>

    /**
     * Cancels through POST with CancelOrderBody and decodes PlaceCommonOrderBean, the same type
     * placeCommonOrder returns.
     */
    @POST("/spot/order/cancel")
    fun cancelCommonOrder(@Body cancelOrderBody: CancelOrderBody): Observable<Response<PlaceCommonOrderBean>>

    /**
     * Lists the fills for one orderId.
     */
    @GET("/spot/order/listOrderTrades")
    fun getOrderTrades(@Query("orderId") orderId: String): Observable<Response<List<OrderTradeBean>>>

    @HTTP(hasBody = true, method = "DELETE", path = "/spot/smartorders/smartOrders/cancelById")
    fun cancelSmartOrderById(@Body cancelOrderBody: CancelOrderBody): Observable<Response<PlaceSmartOrderBean>>

    /**
     * NewsCommentBody is sent as the body, and the saved comment comes back as NewsCommentDetail.
     */
    @POST("/content/comment/api/v1/save")
    fun saveNewsComment(@Body body: NewsCommentBody): Observable<Response<NewsCommentDetail>>

    /**
     * topicId and topicType are always sent, while sort, commentId and lastTime each drop out when
     * null.
     */
    @GET("/content/comment/api/v1/list")
    fun getNewsCommentList(
        @Query("topicId") topicId: String,
        @Query("topicType") topicType: Int,
        @Query("sort") sort: Int?,
        @Query("commentId") commentId: String?,
        @Query("lastTime") lastTime: Long?
    ): Observable<Response<List<NewsCommentDetail>>>

    /**
     * ContentPraiseRequest is sent as JSON, and the decoded ContentPraise is returned.
     */
    @POST("/content/comment/api/v1/praise")
    fun praiseContent(@Body body: ContentPraiseRequest): Observable<Response<ContentPraise>>

    /**
     * Uses a POST route for the delete, with the request in the body.
     */
    @POST("/content/comment/api/v1/delete")
    fun deleteContentComment(@Body body: ContentDeleteCommentRequest): Observable<Response<ContentDeleteComment>>

    @Multipart
    @POST("/content/newsflash/api/v1/file/upload")
    fun uploadNewsFlashFile(@Part file: MultipartBody.Part): Observable<Response<ContentFileUpload>>

    /**
     * ContentNavSaveRequest is sent as the body and the result is a Boolean.
     */
    @POST("/content/newsflash/api/v1/nav/save")
    fun saveContentNav(@Body body: ContentNavSaveRequest): Observable<Response<Boolean>>

    /**
     * Full category list with no arguments.
     */
    @GET("/content/newsflash/api/v1/all-category-list")
    fun getNewsCategories(): Observable<Response<List<ContentTag>>>

    /**
     * Argument-free read of the content profile.
     */
    @GET("/content/newsflash/api/v1/user/info")
    fun getContentUserInfo(): Observable<Response<ContentUserInfo>>

    /**
     * A feed read done by POST, so HomeNewsRequest travels as a JSON body instead of queries.
     */
    @POST("/content/newsflash/api/v1/feed/page-list-v1")
    fun getHomeFeed(@Body body: HomeNewsRequest): Observable<Response<HomeContent>>

    /**
     * All three queries are required. The news article routes use issueTime as the time key.
     */
    @GET("/content/news/api/v1/list-by-plat")
    fun getArticlesByPlate(
        @Query("plateId") plateId: String,
        @Query("issueTime") issueTime: Long,
        @Query("size") size: Int
    ): Observable<Response<List<ArticleItem>>>

    /**
     * Same issueTime and size pair as getArticlesByPlate, filtered by an Int categoryId.
     */
    @GET("/content/news/api/v1/list")
    fun getArticleList(
        @Query("categoryId") categoryId: Int,
        @Query("issueTime") issueTime: Long,
        @Query("size") size: Int
    ): Observable<Response<List<ArticleItem>>>

    /**
     * The Kotlin parameter lastIssueTime is sent under issueTime, matching the other /content/news
     * routes.
     */
    @GET("/content/news/api/v1/list-by-coin")
    fun getArticlesByCoin(
        @Query("symbols") symbols: String,
        @Query("issueTime") lastIssueTime: Long,
        @Query("size") size: Int
    ): Observable<Response<List<ArticleItem>>>

    /**
     * Newsflash detail by id. getNewsDetail reads the /news route into a different model.
     */
    @GET("/content/newsflash/api/v1/detail")
    fun getNewsFlashDetail(@Query("id") id: String): Observable<Response<NewsFlashDetail>>

    /**
     * Article detail by id on the /content/news route.
     */
    @GET("/content/news/api/v1/detail")
    fun getNewsDetail(@Query("id") id: String): Observable<Response<NewsDetail>>

    /**
     * The newsflash routes use lastIssueTime as the time key, whereas the article routes use
     * issueTime.
     */
    @GET("/content/newsflash/api/v1/list-by-plat")
    fun getNewsFlashByPlate(
        @Query("plateId") plateId: String,
        @Query("lastIssueTime") lastIssueTime: Long,
        @Query("size") size: Int
    ): Observable<Response<List<ContentItem>>>

    /**
     * Reverse of getArticlesByCoin: the parameter issueTime is sent as lastIssueTime.
     */
    @GET("/content/newsflash/api/v1/list-by-coin")
    fun getNewsFlashByCoin(
        @Query("symbols") symbols: String,
        @Query("lastIssueTime") issueTime: Long,
        @Query("size") size: Int
    ): Observable<Response<List<ContentItem>>>

    /**
     * Same lastIssueTime and size pair, filtered by an Int categoryId.
     */
    @GET("/content/newsflash/api/v1/page-list")
    fun getNewsFlashPage(
        @Query("categoryId") categoryId: Int,
        @Query("lastIssueTime") lastIssueTime: Long,
        @Query("size") size: Int
    ): Observable<Response<List<ContentItem>>>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path, not
     * the host root.
     */
    @POST("uc/customer/private/v1/symbolSortingRule/setting")
    fun setSymbolSortingRule(@Body request: SortRulerBody): Observable<Response<Boolean>>

    /**
     * CsTicketRequestBody is sent as the body, and a CsTicketBean comes back.
     */
    @POST("/polo/v1/platform/customer/ticket/create")
    fun createCsTicket(@Body body: CsTicketRequestBody): Observable<Response<CsTicketBean>>

    /**
     * The sent message comes back decoded as a MessageChatBean, the same type getCsMessages lists.
     */
    @POST("/polo/v1/platform/customer/message/send")
    fun sendCsMessage(@Body body: SendMsgRequestBody): Observable<Response<MessageChatBean>>

    /**
     * All three queries are nullable and are omitted when null. For example, ticketId = "t" with
     * lastTS and direct null yields ?ticketId=t.
     */
    @GET("/polo/v1/platform/customer/message/list")
    fun getCsMessages(
        @Query("ticketId") ticketId: String?,
        @Query("lastTS") lastTS: Long?,
        @Query("direct") direct: Int?
    ): Observable<Response<List<MessageChatBean>>>

    /**
     * A null ticketId sends the request with no query at all.
     */
    @GET("/polo/v1/platform/customer/ticket/detail")
    fun getCsTicketDetail(@Query("ticketId") ticketId: String?): Observable<Response<CsTicketBean>>

    /**
     * UpdateSocketMsgRequestBody is sent as the body and the result is a Boolean.
     */
    @POST("/polo/v1/platform/customer/socket/update")
    fun updateSocketMessage(@Body body: UpdateSocketMsgRequestBody): Observable<Response<Boolean>>

    /**
     * Posts SubmitNoteRequestBody and decodes SubmitNoteBean.
     */
    @POST("/polo/v1/platform/customer/ticket/submit")
    fun submitCsNote(@Body body: SubmitNoteRequestBody): Observable<Response<SubmitNoteBean>>

    /**
     * Posts EvaluateTicketRequestBody and decodes CsEvaluationBean.
     */
    @POST("/polo/v1/platform/customer/ticket/evaluation")
    fun evaluateCsTicket(@Body body: EvaluateTicketRequestBody): Observable<Response<CsEvaluationBean>>

    /**
     * The payload type is Any, so nothing beyond success or failure can be used without casting
     * the decoded value.
     */
    @POST("/polo/v1/platform/customer/ticket/session/close")
    fun closeCsTicketSession(@Body body: CloseTicketRequestBody): Observable<Response<Any>>

    /**
     * Token request sent as a POST body, with UploadTokenBean as the result.
     */
    @POST("/polo/v1/platform/customer/tools/upload-token")
    fun getUploadToken(@Body body: UploadTokenRequestBody): Observable<Response<UploadTokenBean>>

    /**
     * The payload is decoded as Any, so callers can rely only on success or failure.
     */
    @POST("/uc/customer/private/v1/withdrawalFeeMode/set")
    fun setWithdrawalFeeMode(@Body body: SetFeeModeRequestBody): Observable<Response<Any>>

    /**
     * Read side of setWithdrawalFeeMode, decoded as FeeModeBean.
     */
    @GET("/uc/customer/private/v1/withdrawalFeeMode")
    fun getWithdrawalFeeMode(): Observable<Response<FeeModeBean>>

    /**
     * Public route that validates with AddressValidateRequest in the body.
     */
    @POST("/wallet/public/basic/api/v1/address/validate")
    fun validateAddress(@Body request: AddressValidateRequest): Observable<Response<AddressValidateResult>>

    /**
     * seriesId is an Int query; the result is a list of EvmBean.
     */
    @GET("/wallet/private/basic/api/v1/blockchain/list-series")
    fun getEvmBlockchainSeries(@Query("seriesId") seriesId: Int):  Observable<Response<List<EvmBean>>>

    /**
     * The payload is a bare list of currency names as strings.
     */
    @GET("/wallet/private/basic/api/v1/currency/popular")
    fun getPopularCurrencies(): Observable<Response<List<String>>>

    /**
     * Argument-free list of TokenDelisting records.
     */
    @GET("/wallet/private/basic/api/v1/currency/delists")
    fun getDelistedTokens(): Observable<Response<List<TokenDelisting>>>

    /**
     * currencyName is sent under the same query key, on the /pl route.
     */
    @GET("/pl/inter/app/market/token/detail")
    fun getTokenDetail(@Query("currencyName") currencyName: String): Observable<Response<TokenDetailBean>>

    /**
     * Uses the same DepositAddressBody as createDepositAddress, but the route is depositAddress,
     * not deposit/address, and the result type differs.
     */
    @POST("/wallet/private/user/api/v1/depositAddress")
    fun createCurrentDepositAddress(@Body body: DepositAddressBody): Observable<Response<CurrentCurrencyDepositAddress>>

    /**
     * Returns a BlockChainAddressDetail, whereas createCurrentDepositAddress returns
     * CurrentCurrencyDepositAddress for the same body type.
     */
    @POST("/wallet/private/user/api/v1/deposit/address")
    fun createDepositAddress(@Body body: DepositAddressBody): Observable<Response<BlockChainAddressDetail>>

    /**
     * Lists the addresses for one blockchain query.
     */
    @GET("/wallet/private/user/api/v1/deposit/address/list")
    fun getDepositAddressList(@Query("blockchain") blockchain: String): Observable<Response<BlockChainAddressInfo>>

    /**
     * SetDefaultAddressBody is sent as the body; the VoidEntity payload carries no data.
     */
    @POST("/wallet/private/user/api/v1/deposit/address/setDefault")
    fun setDefaultDepositAddress(@Body body: SetDefaultAddressBody): Observable<Response<VoidEntity>>

    /**
     * A check done by POST with AddressVerifiedRequest in the body.
     */
    @POST("/wallet/private/asset/api/v1/withdrawal/verify/check")
    fun checkWithdrawalAddressVerified(@Body request: AddressVerifiedRequest): Observable<Response<AddressVerifiedBean>>

    /**
     * A read done by POST with AddressQueryRequest in the body, on a v2 route, as are the add,
     * update, delete and verify calls below.
     */
    @POST("/wallet/private/user/api/v2/withdraw/address/list")
    fun getWithdrawalAddresses(@Body request: AddressQueryRequest): Observable<Response<List<WithdrawalAddress>>>

    /**
     * Each of the v2 address writes returns a plain String payload.
     */
    @POST("/wallet/private/user/api/v2/address/del")
    fun deleteWithdrawalAddress(@Body request: AddressDeleteRequest): Observable<Response<String>>

    /**
     * AddressAddRequest is sent as the body, and a String comes back.
     */
    @POST("/wallet/private/user/api/v2/address/add")
    fun addWithdrawalAddress(@Body request: AddressAddRequest): Observable<Response<String>>

    /**
     * AddressUpdateRequest is sent as the body, and a String comes back.
     */
    @POST("/wallet/private/user/api/v2/address/update")
    fun updateWithdrawalAddress(@Body request: AddressUpdateRequest): Observable<Response<String>>

    /**
     * Uses UpdateVerifyAddressRequest, a different type from the AddressVerifiedRequest of
     * checkWithdrawalAddressVerified.
     */
    @POST("/wallet/private/user/api/v2/address/verify")
    fun verifyWithdrawalAddress(@Body request: UpdateVerifyAddressRequest): Observable<Response<String>>

    /**
     * v2 withdrawal POST that decodes a WithdrawalResponse.
     */
    @POST("/wallet/private/asset/api/v2/withdrawal")
    fun createWithdrawal(@Body body: CreateWithdrawalBody): Observable<Response<WithdrawalResponse>>

    @GET("/wallet/private/asset/api/v1/withdrawal/list")
    fun getWithdrawalList(@QueryMap map: @JvmSuppressWildcards Map<String, Any>): Observable<Response<List<WithdrawalRecordBean>>>

    /**
     * {address} is filled from the argument and URL-encoded because encoded is not set, so a / in
     * it becomes %2F instead of an extra path segment.
     */
    @GET("/wallet/private/asset/api/v1/withdrawal/{address}")
    fun getWithdrawalAddressInfo(@Path("address") address: String): Observable<Response<WithdrawalAddressSuccessBean>>

    /**
     * Both blockchain and currency are required queries.
     */
    @GET("/wallet/private/asset/api/v1/withdrawal/timeSpent/history")
    fun getWithdrawalTimeSpent(
        @Query("blockchain") blockchain: String,
        @Query("currency") currency: String
    ): Observable<Response<WithdrawalTimeSpentHistoryBean>>

    /**
     * Detail and status share the requestId query, so the same id serves both calls.
     */
    @GET("/wallet/private/asset/api/v1/withdrawal/detail")
    fun getWithdrawalDetail(@Query("requestId") requestId: String): Observable<Response<WithdrawalDetailBean>>

    /**
     * Status lookup by the same requestId used by getWithdrawalDetail.
     */
    @GET("/wallet/private/asset/api/v1/withdrawal/status")
    fun getWithdrawalStatus(@Query("requestId") requestId: String): Observable<Response<WithdrawalStatusBean>>

    /**
     * POST whose only input is the path segment; no body is declared, so Retrofit sends an empty
     * one.
     */
    @POST("/wallet/private/asset/api/v1/withdrawal/{withdrawalRequestId}/share")
    fun shareWithdrawal(@Path("withdrawalRequestId") withdrawalRequestId: String): Observable<Response<ShareWithdrawalInfoBean>>

    /**
     * Map-built query, like getWithdrawalList.
     */
    @GET("/wallet/private/asset/api/v1/deposit/list")
    fun getDepositList(@QueryMap map: @JvmSuppressWildcards Map<String, Any>): Observable<Response<List<DepositRecordBean>>>

    /**
     * Private twin of getPublicCurrencyStateReason; both send currencyName under the currency key.
     */
    @GET("/wallet/private/user/api/v1/currency/status/reason")
    fun getWalletCurrencyStateReason(@Query("currency") currencyName: String): Observable<Response<List<CurrencyStateDetail>>>

    /**
     * Public route with the same query and result as the private version.
     */
    @GET("/wallet/public/user/api/v1/currency/status/reason")
    fun getPublicCurrencyStateReason(@Query("currency") currencyName: String): Observable<Response<List<CurrencyStateDetail>>>

    /**
     * Public twin of getNewCurrencyList; the four Booleans are always sent as true or false.
     */
    @GET("/wallet/public/basic/api/v1/currency/list")
    fun getCurrencyList(
        @Query("includeMultiChainCurrencies") includeMultiChainCurrencies: Boolean,
        @Query("includeStakingAprPercentages") includeStakingAprPercentages: Boolean,
        @Query("includeCurrencyConfigurations") includeCurrencyConfigurations: Boolean,
        @Query("includeBaseCurrency") includeBaseCurrency: Boolean
    ): Observable<Response<List<NewCurrency>>>

    /**
     * currencyName is sent under the currency key, and the result is one NewCurrency.
     */
    @GET("/wallet/private/basic/api/v1/currency")
    fun queryCurrency(@Query("currency") currencyName: String): Observable<Response<NewCurrency>>

    /**
     * Public list of currency states that takes no arguments.
     */
    @GET("/wallet/public/basic/api/v1/currency/status/list")
    fun getCurrencyStatusList(): Observable<Response<List<CurrencyState>>>

    /**
     * The Boolean is always sent, so false is passed as depositMultiAddressEnabled=false rather
     * than omitted.
     */
    @GET("/wallet/public/basic/api/v1/blockchain/list")
    fun getBlockChainList(@Query("depositMultiAddressEnabled") depositMultiAddressEnabled: Boolean): Observable<Response<List<BlockChainInfo>>>

    /**
     * memo is dropped when null, while address, currency and blockchain are always sent. The fee
     * comes back as a String.
     */
    @GET("/wallet/private/user/api/v1/withdrawal/fees")
    fun getWithdrawalFees(
        @Query("memo") memo: String?,
        @Query("address") address: String,
        @Query("currency") currency: String,
        @Query("blockchain") blockchain: String
    ): Observable<Response<String>>

    /**
     * No leading slash here, so the path resolves relative to the base URL's path. The unsubscribe
     * route shares this form.
     */
    @POST("wallet/private/user/api/v1/currency/status/subscribe")
    fun subscribeCurrencyState(@Body body: SubscribeStateBody): Observable<Response<VoidEntity>>

    /**
     * Same relative-path form as subscribeCurrencyState, with UnsubscribeStateBody.
     */
    @POST("wallet/private/user/api/v1/currency/status/unsubscribe")
    fun unsubscribeCurrencyState(@Body body: UnsubscribeStateBody): Observable<Response<VoidEntity>>

    /**
     * Public route that returns the blockchain names matched for one address.
     */
    @GET("/wallet/public/basic/api/v1/address/getMatchBlockchain")
    fun getMatchingBlockchains(@Query("address") address: String): Observable<Response<List<String>>>

    @Multipart
    @POST("/kyc/public/v1/upload")
    fun uploadKycFile(
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    ): Observable<Response<UploadFileResult>>

    /**
     * Both queries are nullable and drop out when null; getMentionCounts has the same shape.
     */
    @GET("/pl/inter/app/market/token/numberOfInteraction")
    fun getInteractionCounts(
        @Query("currencyName") currencyName: String?,
        @Query("time") time: String?
    ): Observable<Response<List<MediaBean>>>

    /**
     * Same nullable currencyName and time queries as getInteractionCounts, on a different route.
     */
    @GET("/pl/inter/app/market/token/numberOfMention")
    fun getMentionCounts(
        @Query("currencyName") currencyName: String?,
        @Query("time") time: String?
    ): Observable<Response<List<MediaBean>>>

    /**
     * A null currencyName sends the request with no query.
     */
    @GET("/pl/inter/app/market/token/certik/list")
    fun getCertikSocialMedia(@Query("currencyName") currencyName: String?): Observable<Response<SocialMediaBean>>

    /**
     * symbol and klineType are always sent, while endKline and size are left out when null.
     */
    @GET("/pl/inter/app/market/kline/v2/kline/query_bst")
    fun getKlineTradePoints(
        @Query("symbol") symbol: String,
        @Query("klineType") klineType: String,
        @Query("endKline") endKline: Long?,
        @Query("size") size: Int?
    ): Observable<Response<NTSTradePointBean>>

    /**
     * Takes one symbol query and decodes one SymbolHistoryRateBean.
     */
    @GET("/pl/inter/app/market/kline/symbolHistoryRate")
    fun getSymbolHistoryRate(@Query("symbol") symbol: String): Observable<Response<SymbolHistoryRateBean>>

    /**
     * The payload is a map of TradeSummaryVo keyed by string, not a list.
     */
    @GET("/pl/inter/app/market/kline/qs/summary/latest")
    fun getLatestTradeSummary(@Query("symbol") symbol: String): Observable<Response<Map<String, TradeSummaryVo>>>

    /**
     * size is a nullable String here, not an Int, and is omitted when null.
     */
    @GET("/pl/inter/app/market/kline/qs/summary/history")
    fun getTradeSummaryHistory(
        @Query("symbol") symbol: String,
        @Query("period") period: String,
        @Query("size") size: String?
    ): Observable<Response<List<TradeSummaryVo>>>

    /**
     * CommonOrderBody is sent as JSON, and a PlaceCommonOrderBean comes back.
     */
    @POST("/spot/order/place")
    fun placeCommonOrder(@Body commonOrderBody: CommonOrderBody): Observable<Response<PlaceCommonOrderBean>>

    /**
     * Map-built query with non-null values.
     */
    @GET("/spot/order/listHistoryOrders")
    fun getHistoryOrders(@QueryMap map: @JvmSuppressWildcards Map<String, Any>): Observable<Response<List<OrderInfoBean>>>

    /**
     * The value type allows null, but Retrofit fails the call with IllegalArgumentException when a
     * query map value is null. Leave a key out instead of mapping it to null.
     */
    @GET("/spot/order/listAllOrderTrades")
    fun getAllOrderTrades(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<Response<List<OrderTradeBean>>>

    /**
     * accountType is the only filter that is sent.
     */
    @GET("/spot/order/listOrders")
    fun getOpenOrders(@Query("accountType") accountType: String): Observable<Response<List<OrderInfoBean>>>

    /**
     * Deletes by POST with DeleteSessionBody; the payload is an Int.
     */
    @POST("/uc/auth/private/v1/session/deleteSessionHash")
    fun deleteSessionHash(@Body body: DeleteSessionBody): Observable<Response<Int>>

    /**
     * All three queries are nullable and are omitted when null.
     */
    @GET("/lrs/inner/my_points/issuance/records")
    fun getBrilavoPointRecords(
        @Query("projectId") projectId: String?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?
    ): Observable<Response<BrilavoBasePageBean<BrilavoDistributionPointDetail>>>

    /**
     * Public, argument-free project list.
     */
    @GET("/lrs/public/global/brilavo_project_info")
    fun getBrilavoProjects(): Observable<Response<List<BrilavoProjectInfo>>>

    /**
     * brilavoProjectId fills the path segment, URL-encoded, while the nullable paging queries drop
     * out when null.
     */
    @GET("/lrs/inner/exchange/records/{brilavoProjectId}")
    fun getBrilavoExchangeRecords(
        @Path("brilavoProjectId") brilavoProjectId: String,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?
    ): Observable<Response<BrilavoBasePageBean<BrilavoExchangeRecordDetail>>>

    /**
     * Read side of saveBrilavoCoinConfig.
     */
    @GET("/lrs/inner/homepage/user_project_settings")
    fun getBrilavoUserProjectSettings(): Observable<Response<BrilavoCoinConfig>>

    /**
     * The overview comes back as a list, not a single object.
     */
    @GET("/lrs/inner/exchange/user_points_overview")
    fun getBrilavoUserPointsOverview(): Observable<Response<List<BrilavoUserPointsOverview>>>

    /**
     * Argument-free read of the user board.
     */
    @GET("/lrs/inner/homepage/user_board")
    fun getBrilavoUserBoard(): Observable<Response<BrilavoUserBoard>>

    /**
     * ExchangeBrilavoPointsBody is sent as the body; the VoidEntity payload carries no data.
     */
    @POST("/lrs/inner/exchange/create_order")
    fun createBrilavoExchangeOrder(@Body body: ExchangeBrilavoPointsBody): Observable<Response<VoidEntity>>

    /**
     * pageNum and pageSize are non-null here, so both are always sent.
     */
    @GET("/lrs/inner/homepage/page_project")
    fun getBrilavoProjectPage(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<Response<BrilavoAssetsResponse>>

    /**
     * Writes the settings that getBrilavoUserProjectSettings reads.
     */
    @POST("/lrs/inner/user/activity/project_setting")
    fun saveBrilavoCoinConfig(@Body body: BrilavoCoinConfigBody): Observable<Response<VoidEntity>>

    /**
     * The payload is a single SpotEarnAsset, not a list.
     */
    @GET("/earn/user/asset/list")
    fun getEarnAssets(): Observable<Response<SpotEarnAsset>>

    /**
     * Private product list; getPublicEarnProducts is the public route, which takes arguments.
     */
    @GET("/earn/user/list/product")
    fun getEarnProducts(): Observable<Response<List<SpotEarnProduct>>>

    /**
     * All three queries are required.
     */
    @GET("/earn/public/list/product")
    fun getPublicEarnProducts(
        @Query("currencyName") currencyName: String,
        @Query("leftNumber") leftNumber: Int,
        @Query("rightNumber") rightNumber: Int
    ): Observable<Response<SpotEarnProductReturn>>

    /**
     * productId selects the product whose redeem rates are listed.
     */
    @GET("/earn/public/list/redeemRate")
    fun getFlexiMaxRedeemRates(@Query("productId") productId: String): Observable<Response<List<FlexiMaxRedeemRate>>>

    /**
     * Public twin of getHomeIndexProducts; both decode HomeEarnProduct.
     */
    @GET("/earn/public/indexProducts/list")
    fun getIndexEarnProducts(): Observable<Response<List<HomeEarnProduct>>>

    /**
     * Private counterpart of getIndexEarnProducts, with the same result type.
     */
    @GET("/earn/user/indexProducts/list")
    fun getHomeIndexProducts(): Observable<Response<List<HomeEarnProduct>>>

    /**
     * Returns a bare Boolean status.
     */
    @GET("/earn/user/blacklist/status")
    fun getEarnBlacklistStatus(): Observable<Response<Boolean>>

    /**
     * Read side of setAutoSubscribeSwitch.
     */
    @GET("/earn/user/setting/getAutoSubscribeSwitch")
    fun getAutoSubscribeSwitch(): Observable<Response<Boolean>>

    /**
     * SpotEarnAutoSubscribeSwitchBody is sent as the body; the VoidEntity payload carries no data.
     */
    @POST("/earn/user/setting/autoSubscribeSwitch")
    fun setAutoSubscribeSwitch(@Body body: SpotEarnAutoSubscribeSwitchBody): Observable<Response<VoidEntity>>

    /**
     * Same currencyName query and OtcEarnProduct result as getOtcEarnProductsByCurrency, on a
     * different route.
     */
    @GET("/earn/user/otcPageProduct/list")
    fun getOtcEarnProducts(@Query("currencyName") currencyName: String): Observable<Response<List<OtcEarnProduct>>>

    /**
     * Same shape as getOtcEarnProducts, with only the route differing.
     */
    @GET("/earn/user/appWalletCurrencyDetailProducts/list")
    fun getOtcEarnProductsByCurrency(@Query("currencyName") currencyName: String): Observable<Response<List<OtcEarnProduct>>>

    /**
     * leftNumber and rightNumber are both required, as in getPublicEarnProducts.
     */
    @GET("/earn/user/list/recommendProducts")
    fun getRecommendedEarnProducts(
        @Query("leftNumber") leftNumber: Int,
        @Query("rightNumber") rightNumber: Int
    ): Observable<Response<SpotEarnTopRateReturn>>

    /**
     * SubscribeRequestBody is sent as the body, and a SpotEarnSubscribeSuccess comes back.
     */
    @POST("/earn/user/order/subscribe")
    fun subscribeEarnProduct(@Body body: SubscribeRequestBody): Observable<Response<SpotEarnSubscribeSuccess>>

    /**
     * currencyName is required, and the result is a list of SpotEarnLastQty.
     */
    @GET("/earn/user/listRemainingQty")
    fun getRemainingEarnQty(@Query("currencyName") currencyName: String): Observable<Response<List<SpotEarnLastQty>>>

    /**
     * All eight queries are nullable and are omitted when null. productType is an enum, turned to
     * text by the registered string converter, which defaults to toString() and gives the constant
     * name.
     */
    @GET("/earn/user/order/list/subscribe")
    fun getSubscribeOrders(
        @Query("currencyName") currencyName: String?,
        @Query("productType") productType: SpotEarnProductType?,
        @Query("productId") productId: String?,
        @Query("startTime") startTime: String?,
        @Query("endTime") endTime: String?,
        @Query("from") from: String?,
        @Query("direction") direction: String?,
        @Query("limit") limit: Int?
    ): Observable<Response<List<SpotEarnSubscribeOrder>>>

    /**
     * Both productId and type are required.
     */
    @GET("/earn/user/subscribeRedeemRecommendProducts/list")
    fun getSubscribeRedeemRecommendProducts(
        @Query("productId") productId: String,
        @Query("type") type: Int
    ): Observable<Response<List<OtcEarnProduct>>>

    /**
     * Flexible redemption goes by product and fixed redemption by order. Both return
     * SpotEarnRedeemSuccess.
     */
    @POST("/earn/user/order/redeem/byProduct")
    fun redeemSpotEarnFlexible(@Body body: RedeemFlexibleBody): Observable<Response<SpotEarnRedeemSuccess>>

    /**
     * RedeemFixedBody goes to the byOrder route.
     */
    @POST("/earn/user/order/redeem/byOrder")
    fun redeemSpotEarnFixed(@Body body: RedeemFixedBody): Observable<Response<SpotEarnRedeemSuccess>>

    /**
     * Same eight nullable filters as getSubscribeOrders, including the enum productType.
     */
    @GET("/earn/user/order/list/redeem")
    fun getRedeemOrders(
        @Query("currencyName") currencyName: String?,
        @Query("productType") productType: SpotEarnProductType?,
        @Query("productId") productId: String?,
        @Query("startTime") startTime: String?,
        @Query("endTime") endTime: String?,
        @Query("from") from: String?,
        @Query("direction") direction: String?,
        @Query("limit") limit: Int?
    ): Observable<Response<List<SpotEarnRedeemOrder>>>

    /**
     * Same filter set again; the result is SpotEarnInterest.
     */
    @GET("/earn/user/interest/list")
    fun getEarnInterestHistory(
        @Query("currencyName") currencyName: String?,
        @Query("productType") productType: SpotEarnProductType?,
        @Query("productId") productId: String?,
        @Query("startTime") startTime: String?,
        @Query("endTime") endTime: String?,
        @Query("from") from: String?,
        @Query("direction") direction: String?,
        @Query("limit") limit: Int?
    ): Observable<Response<List<SpotEarnInterest>>>

    /**
     * Also decodes SpotEarnInterest, but from a /bc reward route, and it has no startTime or
     * endTime queries.
     */
    @GET("/bc/user/reward/listEarnRewardIncrease")
    fun getEarnInterestList(
        @Query("currencyName") currencyName: String?,
        @Query("productType") productType: SpotEarnProductType?,
        @Query("productId") productId: String?,
        @Query("from") from: String?,
        @Query("direction") direction: String?,
        @Query("limit") limit: Int?
    ): Observable<Response<List<SpotEarnInterest>>>

    /**
     * Argument-free list of WalletEarnProduct.
     */
    @GET("/earn/user/webWalletDefaultProducts/list")
    fun getWebWalletDefaultProducts(): Observable<Response<List<WalletEarnProduct>>>

    /**
     * A list read done by POST with TokenUnlockListRequest in the body.
     */
    @POST("/pl/inter/app/market/token/list")
    fun getTokenUnlockList(@Body body: TokenUnlockListRequest): Observable<Response<TokenUnlockListBean>>

    /**
     * POST read with NextUnlockRequest in the body, returning a list.
     */
    @POST("/pl/inter/app/market/token/lock/status")
    fun getNextTokenUnlocks(@Body body: NextUnlockRequest): Observable<Response<List<NextTokenUnlockBean>>>

    /**
     * type is an Int query, and the result is a list of rule info.
     */
    @GET("/market/pl/custom_rule/sub_list")
    fun getCustomReminderRuleList(@Query("type") type: Int): Observable<Response<List<CustomReminderRuleListInfo>>>

    /**
     * type and symbol are both required, and one CustomReminderRuleBean comes back.
     */
    @GET("/market/pl/rule/list")
    fun getCustomReminderRule(@Query("type") type: Int,
                              @Query("symbol") symbol: String): Observable<Response<CustomReminderRuleBean>>

    /**
     * The saved rule result is decoded as ReminderCreateSuccess.
     */
    @POST("/market/pl/custom_rule/price/save")
    fun saveReminderRule(@Body body: ReminderCreateBody): Observable<Response<ReminderCreateSuccess>>

    /**
     * Deletes by POST with DeleteReminderRuleBody in the body.
     */
    @POST("/market/pl/custom_rule/price/del")
    fun deleteReminderRule(@Body body: DeleteReminderRuleBody): Observable<Response<VoidEntity>>

    /**
     * Argument-free market cap ranking list.
     */
    @GET("/pl/inter/app/market/marketCap/list")
    fun getCurrencyMarketCapRank(): Observable<Response<List<CurrencyCapRankBean>>>

    /**
     * Argument-free read of MyPositionProfit.
     */
    @GET("/cz/user/contract/zero/positionProfit")
    fun getFuturesZeroPositionProfit(): Observable<Response<MyPositionProfit>>

    /**
     * state is always sent, while from and limit are omitted when null.
     */
    @GET("/cz/user/contract/zero/myPositions")
    fun getFuturesZeroPositions(
        @Query("state") state: Int,
        @Query("from") from: Long?,
        @Query("limit") limit: Int?
    ): Observable<Response<List<FuturesSelleZaPositionBean>>>

    /**
     * Both giftType and activityId are required.
     */
    @GET("/cz/user/contract/zero/myGiftStep")
    fun getMyGiftStep(@Query("giftType") giftType: Int, @Query("activityId") activityId: Long):  Observable<Response<MyGiftStepBean>>

    /**
     * positionId is a Long query. confirmParityPosition posts ConfirmCloseZeroPositionBody on the
     * matching confirm route.
     */
    @GET("/cz/user/contract/zero/goParityPosition")
    fun getGoParityPosition(@Query("positionId") positionId: Long): Observable<Response<GoToCloseZeroPositionBean>>

    /**
     * Both queries are nullable and are dropped when null. The trailing comma in the parameter
     * list is legal Kotlin.
     */
    @GET("/lrs/public/homepage/airdrop_calendar")
    fun getAirdropCalendarOverview(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Observable<Response<AirdropCalendarOverviewBean>>


    /**
     * This bind call on the /private route and the bindConfirm call on the /public route share one
     * request type and one result type.
     */
    @POST("/uc/auth/private/v1/htx/bind")
    fun bindHtxAccount(@Body request: HtxBindConfirmRequest): Observable<Response<HtxBindConfirmBean>>

    /**
     * Public route that takes the same request type as the private bind call.
     */
    @POST("/uc/auth/public/v1/htx/bindConfirm")
    fun confirmHtxBinding(@Body request: HtxBindConfirmRequest): Observable<Response<HtxBindConfirmBean>>

    /**
     * Uses HtxBindLinkRequest, a different type from the two bind calls above.
     */
    @POST("/uc/auth/public/v1/htx/validateV2")
    fun validateHtxBinding(@Body request: HtxBindLinkRequest): Observable<Response<HtxValidateResponse>>

    /**
     * A null ip sends the request with no query.
     */
    @GET("/uc/auth/public/v2/ip-popup-config")
    fun getIpPopupConfig(@Query("ip") ip: String?): Observable<Response<IpPopupConfig>>

    /**
     * Argument-free list of ActiveSession.
     */
    @GET("/uc/auth/private/v1/session/activeSessions")
    fun getActiveSessions(): Observable<Response<List<ActiveSession>>>

    /**
     * The payload is decoded as Any, so only success or failure is usable.
     */
    @POST("/uc/auth/private/v1/htx/skip2fa/enable")
    fun enableHtxSkip2Fa(@Body request: HtxSkip2FaEnableRequest): Observable<Response<Any>>

    /**
     * A history read done by POST with LoginHistoryBody in the body.
     */
    @POST("/uc/customer/private/v1/login/history")
    fun getLoginHistory(@Body body: LoginHistoryBody): Observable<Response<LoginHistoryList>>

    /**
     * Reads the authInfo/v4 route, while getKycAuthStatus reads plain authInfo into a different
     * model.
     */
    @GET("/kyc/private/v1/authInfo/v4")
    fun getSpecialKycState(): Observable<Response<SpecialKycState>>


    /**
     * ActivityBody is sent as the body, and a FuturesSelleZaCreatePositionBean comes back.
     */
    @POST("/cz/user/contract/zero/createPosition")
    fun createFuturesZeroPosition(@Body activityBody: ActivityBody): Observable<Response<FuturesSelleZaCreatePositionBean>>

    /**
     * Argument-free info read.
     */
    @GET("/cz/user/contract/zero/info")
    fun getFuturesZeroInfo(): Observable<Response<FuturesSelleZaInfoBean>>

    /**
     * The parameter is named activityBody but has the type ConfirmCloseZeroPositionBody; the
     * payload is a String.
     */
    @POST("/cz/user/contract/zero/confirmParityPosition")
    fun confirmParityPosition(@Body activityBody: ConfirmCloseZeroPositionBody): Observable<Response<String>>

    /**
     * Same listReward route as getMyRewards, but with the rewardType and rewardState queries,
     * decoded as RewardDetail.
     */
    @GET("/bc/user/reward/listReward")
    fun getRewardList(
        @Query("rewardType") rewardType: String,
        @Query("rewardState") rewardState: String
    ): Observable<Response<List<RewardDetail>>>

    /**
     * rewardId selects the single reward.
     */
    @GET("/bc/user/reward/detail")
    fun getRewardDetail(@Query("rewardId") rewardId: String): Observable<Response<RewardDetail>>

    /**
     * Shares the listReward path with getRewardList but sends four different queries and decodes
     * MyReward. Both calls are handled by the one route.
     */
    @GET("/bc/user/reward/listReward")
    fun getMyRewards(
        @Query("rewardType") rewardType: String,
        @Query("refId") refId: String,
        @Query("refType") refType: String,
        @Query("pageType") pageType: String
    ): Observable<Response<List<MyReward>>>

    /**
     * Plain authInfo route, as opposed to authInfo/v4 in getSpecialKycState.
     */
    @GET("/kyc/private/v1/authInfo")
    fun getKycAuthStatus(): Observable<Response<KycAuthStatus>>

    /**
     * The tags arrive as a bare list of strings.
     */
    @GET("/bc/public/reward/supportedProductTag")
    fun getSupportedProductTags(): Observable<Response<List<String>>>

    /**
     * cardType is an Int query.
     */
    @GET("/bc/user/vip/card/trade/detail")
    fun getVipCardDetail(@Query("cardType") cardType: Int): Observable<Response<VipDetailBean>>

    /**
     * Argument-free read of SuperCardInfo.
     */
    @GET("/bc/user/vip/card/info")
    fun getSuperCardInfo(): Observable<Response<SuperCardInfo>>

    /**
     * Argument-free read of FirstDepositTask.
     */
    @GET("/bc/user/task/getFirstDepositTask")
    fun getFirstDepositTask(): Observable<Response<FirstDepositTask>>

    /**
     * bizType is a required String query.
     */
    @GET("/uc/customer/private/v1/bizStatus")
    fun getUserBizStatus(@Query("bizType") bizType: String): Observable<Response<UserBizStateBean>>

    /**
     * A lookup done by POST with KycSupportCardRequest in the body.
     */
    @POST("/kyc/private/v1/supportCard")
    fun getSupportedKycCards(@Body request: KycSupportCardRequest): Observable<Response<List<KycSupportCard>>>

    /**
     * Private ticket request; getKycLivingTicket is the public route and takes a different request
     * type.
     */
    @POST("/kyc/private/v1/getTicket")
    fun getKycTicket(@Body request: KycGetTicketRequest): Observable<Response<KycTicket>>

    /**
     * Public route that decodes the same KycTicket type as getKycTicket.
     */
    @POST("/kyc/public/v1/getLivingTicket")
    fun getKycLivingTicket(@Body body: KycLivingTicketRequest): Observable<Response<KycTicket>>

    /**
     * Same KycLivingSubmitRequest as submitKycLivingComponent, but this one is on the private
     * route.
     */
    @POST("/kyc/private/v1/livingSubmit")
    fun submitKycLiving(@Body body: KycLivingSubmitRequest): Observable<Response<VoidEntity>>

    /**
     * KycCardSubmitRequest is sent as the body; the VoidEntity payload carries no data.
     */
    @POST("/kyc/private/v1/cardSubmit")
    fun submitKycCard(@Body body: KycCardSubmitRequest): Observable<Response<VoidEntity>>

    /**
     * Public route that reuses the KycLivingSubmitRequest type.
     */
    @POST("/kyc/public/v1/livingComponentSubmit")
    fun submitKycLivingComponent(@Body body: KycLivingSubmitRequest): Observable<Response<VoidEntity>>

    /**
     * Argument-free read of SpotFeeRateInfo.
     */
    @GET("/spot/feeRate/info")
    fun getSpotFeeRateInfo(): Observable<Response<SpotFeeRateInfo>>

    /**
     * The rates come back as a string-to-string map, so the values need parsing.
     */
    @GET("/spot/feeRate/margin/borrowRate")
    fun getMarginBorrowRates(): Observable<Response<Map<String, String>>>

    /**
     * Same 24hTicker path as get24hTickerList, but with the symbol query added.
     */
    @GET("/spot/quotation/24hTicker")
    fun get24hTickers(@Query("symbol") symbol: String): Observable<Response<List<SymbolTicker>>>

    /**
     * The same route called with no query.
     */
    @GET("/spot/quotation/24hTicker")
    fun get24hTickerList(): Observable<Response<List<SymbolTicker>>>

    /**
     * All five queries are required. Each row decodes as an array of strings, so callers must
     * parse the values.
     */
    @GET("/spot/quotation/candlesticks")
    fun getCandlesticks(
        @Query("symbol") symbol: String,
        @Query("interval") interval: String,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long,
        @Query("limit") limit: Int
    ): Observable<Response<List<Array<String>>>>

    /**
     * The Kotlin parameter depthLevel is sent under the query key scale.
     */
    @GET("/spot/quotation/orderbook")
    fun getOrderBook(
        @Query("symbol") symbol: String,
        @Query("limit") limit: Int,
        @Query("scale") depthLevel: String
    ): Observable<Response<NTSOrderBooks>>

    /**
     * limit is the only argument.
     */
    @GET("/spot/quotation/homePageTicker")
    fun getHomePageTicker(@Query("limit") limit: Int): Observable<Response<HomePageTicker>>

    /**
     * Both symbol and limit are required.
     */
    @GET("/spot/quotation/trades")
    fun getRecentTrades(@Query("symbol") symbol: String, @Query("limit") limit: Int): Observable<Response<List<NTSRecentTrade>>>

    /**
     * Argument-free grid account summary.
     */
    @GET("/spot/grid/strategy/grid/account/summary")
    fun getGridAccountSummary(): Observable<Response<GridBalance>>

    /**
     * All three queries are required Strings, so amounts are sent exactly as written.
     */
    @GET("/spot/grid/strategy/grid/account/balance")
    fun getGridCurrencyBalance(
        @Query("currency") currency: String,
        @Query("payoutCurrency") payoutCurrency: String,
        @Query("payoutAmount") payoutAmount: String
    ): Observable<Response<GridCurrencyBalance>>

    /**
     * plateId is a required query.
     */
    @GET("/spot/quotation/market/square/plate/detail")
    fun getPlateDetail(@Query("plateId") plateId: String): Observable<Response<PlateDetailBean>>

    /**
     * Argument-free read of DiscoveryMarketBean.
     */
    @GET("/spot/quotation/market/square/home")
    fun getMarketDiscovery(): Observable<Response<DiscoveryMarketBean>>

    /**
     * Argument-free read of PlateHotBean.
     */
    @GET("/spot/quotation/market/square/plate/list")
    fun getPlateList(): Observable<Response<PlateHotBean>>

    /**
     * This is the same DELETE-with-body form as cancelSmartOrderById. The grid to stop travels in
     * StopWeldaNiaBody, not in the path, so "/strategy/grid" serves stop (DELETE), update (PUT),
     * create (POST) and detail (GET) by HTTP method alone. Changing the method annotation on any
     * of them sends the request to a different operation.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/strategy/grid")
    fun stopWeldaNia(@Body body: StopWeldaNiaBody): Observable<Response<WeldaNiaCreateSuccess>>

    /**
     * UpdateGridBody is sent with PUT. The result type is the same one that create, stop and
     * withdrawProfit return.
     */
    @PUT("/strategy/grid")
    fun updateWeldaNia(@Body body: UpdateGridBody): Observable<Response<WeldaNiaCreateSuccess>>

    /**
     * WeldaNiaCreateBody is sent with POST to the base route.
     */
    @POST("/strategy/grid")
    fun createWeldaNia(@Body body: WeldaNiaCreateBody): Observable<Response<WeldaNiaCreateSuccess>>

    /**
     * A null symbol sends no query.
     */
    @GET("/strategy/grid/open")
    fun getOpenSpotGrids(@Query("symbol") symbol: String?): Observable<Response<List<WeldaNiaStrategyOrderBean>>>

    /**
     * Same nullable symbol query and result type as getOpenSpotGrids, on the /history route.
     */
    @GET("/strategy/grid/history")
    fun getWeldaNiaHistory(@Query("symbol") symbol: String?):Observable<Response<List<WeldaNiaStrategyOrderBean>>>

    /**
     * Detail lookup by the id query on the base route.
     */
    @GET("/strategy/grid")
    fun getWeldaNiaDetail(@Query("id") id: String): Observable<Response<WeldaNiaDetail>>

    /**
     * WeldaNiaWithdrawProfitBody is sent as the body on the withdrawProfit route.
     */
    @POST("/strategy/grid/withdrawProfit")
    fun withdrawGridProfit(@Body body: WeldaNiaWithdrawProfitBody): Observable<Response<WeldaNiaCreateSuccess>>

    /**
     * Uses the same id query as getWeldaNiaDetail.
     */
    @GET("/strategy/grid/maxWithdrawal")
    fun getWeldaNiaMaxWithdrawal(@Query("id") id: String): Observable<Response<WeldaNiaMaxWithdrawal>>

    /**
     * Prices travel as Strings and counts as Ints. The map values decode as BigDecimal rather than
     * Double, so amounts are not rounded to binary floating point.
     */
    @GET("/strategy/public/grid/getMinInvestAmount")
    fun getGridMinInvestAmount(
        @Query("symbol") symbol: String,
        @Query("type") type: Int,
        @Query("gridInvestType") gridInvestType: Int,
        @Query("grids") grids: Int,
        @Query("minPrice") minPrice: String,
        @Query("maxPrice") maxPrice: String
    ): Observable<Response<Map<String, BigDecimal>>>

    /**
     * All seven queries are required, and the prices and amounts are passed as Strings.
     */
    @GET("/strategy/public/grid/perOrderAmount")
    fun getGridPerOrderAmount(
        @Query("symbol") symbol: String,
        @Query("type") type: Int,
        @Query("grids") grids: Int,
        @Query("minPrice") minPrice: String,
        @Query("maxPrice") maxPrice: String,
        @Query("baseInvestmentAmount") baseInvestmentAmount: String,
        @Query("quoteInvestmentAmount") quoteInvestmentAmount: String
    ): Observable<Response<GridPerOrderAmount>>

    /**
     * symbol is the only query.
     */
    @GET("/strategy/public/grid/ai/parameter")
    fun getGridAiParameter(@Query("symbol") symbol: String): Observable<Response<GridAiParameter>>

    /**
     * SmartOrderBody is sent as JSON, and a PlaceSmartOrderBean comes back.
     */
    @POST("/spot/smartorders/smartOrders")
    fun createSmartOrder(@Body smartOrderBody: SmartOrderBody): Observable<Response<PlaceSmartOrderBean>>

    @HTTP(hasBody = true, method = "DELETE", path = "/spot/smartorders/smartOrders/cancelAllOrders")
    fun cancelAllSmartOrders(@Body body: CancelAllOrderBody): Observable<Response<List<CancelAllOrderBean>>>

    /**
     * Uses the same body and result types as cancelAllSmartOrders, but as a POST on a /spot/order
     * route.
     */
    @POST("/spot/order/batchCancelAllOrders")
    fun batchCancelAllOrders(@Body body: CancelAllOrderBody): Observable<Response<List<CancelAllOrderBean>>>

    /**
     * Map-built query with non-null values.
     */
    @GET("/spot/smartorders/smartOrders/history")
    fun getSmartOrderHistory(@QueryMap map: @JvmSuppressWildcards Map<String, Any>): Observable<Response<List<SmartOrderInfoBean>>>

    /**
     * limit is always sent, while orderTypes is dropped when null.
     */
    @GET("/spot/smartorders/smartOrders")
    fun getSmartOrders(
        @Query("limit") limit: Int,
        @Query("orderTypes") orderTypes: String?
    ): Observable<Response<List<SmartOrderInfoBean>>>

    /**
     * Argument-free balance summary.
     */
    @GET("/spot/account/balanceSummary")
    fun getTotalBalanceSummary(): Observable<Response<TotalBalanceBean>>

    /**
     * Both quote and base are required.
     */
    @GET("/spot/account/balance")
    fun getSpotAccountBalance(
        @Query("quote") quote: String,
        @Query("base") base: String
    ): Observable<Response<SpotAccountOverview>>

    /**
     * TransferBody is sent as the body; the payload is a Long.
     */
    @POST("/spot/asset/transfer")
    fun transferAsset(@Body transferBody: TransferBody): Observable<Response<Long>>

    /**
     * Map-built query, like the other history lists.
     */
    @GET("/spot/asset/transfer/list")
    fun getTransferHistory(@QueryMap map: @JvmSuppressWildcards Map<String, Any>): Observable<Response<List<TransferHistory>>>

    /**
     * Argument-free convert config.
     */
    @GET("/spot/convert/trx/config")
    fun getConvertConfig(): Observable<Response<ConvertConfig>>

    /**
     * Argument-free list of ConvertCurrency.
     */
    @GET("/spot/convert/trx/currencyList")
    fun getConvertCurrencyList(): Observable<Response<List<ConvertCurrency>>>

    /**
     * All five queries are required; the Long values are sent as decimal text.
     */
    @GET("/spot/convert/trx/allOrderDetails")
    fun getConvertOrderDetails(
        @Query("from") from: Long,
        @Query("direction") direction: String,
        @Query("limit") limit: Int,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long
    ): Observable<Response<List<ConvertOrderDetail>>>

    /**
     * ConvertTrxBody is sent as the body and the result is a Boolean.
     */
    @POST("/spot/convert/trx/convert")
    fun convertTrx(@Body body: ConvertTrxBody): Observable<Response<Boolean>>

    /**
     * Map-built query with non-null values.
     */
    @GET("/spot/asset/margin/borrowingHistory")
    fun getSpotBorrowingHistory(@QueryMap map: @JvmSuppressWildcards Map<String, Any>): Observable<Response<List<SpotBorrowingHistory>>>

    /**
     * Null map values make Retrofit throw, as in getAllOrderTrades, so absent keys must be left
     * out.
     */
    @GET("/spot/asset/margin/interestHistory")
    fun getSpotInterestHistory(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<Response<List<SpotInterestHistory>>>

    /**
     * Same nullable-value map type and rule as getSpotInterestHistory.
     */
    @GET("/spot/asset/margin/repaymentHistory")
    fun getSpotRepaymentHistory(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<Response<List<SpotRepaymentHistory>>>
}
