/*
 * Describes, as a Retrofit service interface, the HTTP calls made for futures trading: favorite
 * symbols, grid-strategy bots, market data, account and position state, orders, smart trigger and
 * take-profit/stop-loss orders, and a coupon trial order. Retrofit turns each annotated method
 * into a request, taking the verb, path, query parameters and JSON body from the annotations. With
 * the usual RxJava call adapter, nothing is sent until the returned Observable is subscribed.
 * Every method wraps its payload in the domain Response type, which callers unwrap before using
 * the data. The interface holds no state and sets no call order of its own.
 */
package com.velrivex.poloniex.apikumex.service

import com.velrivex.poloniex.domain.future.UserFeeRate
import com.velrivex.poloniex.domain.model.AdjustFutureIsoMarginBean
import com.velrivex.poloniex.domain.model.AdjustFutureIsoMarginBody
import com.velrivex.poloniex.domain.model.ContractQuotes
import com.velrivex.poloniex.domain.model.FundsRecord
import com.velrivex.poloniex.domain.model.FutureAddFavoriteBody
import com.velrivex.poloniex.domain.model.FutureBasePageBean
import com.velrivex.poloniex.domain.model.FutureClosePositionsBody
import com.velrivex.poloniex.domain.model.FutureCouponBean
import com.velrivex.poloniex.domain.model.FutureCouponCreateOrderBody
import com.velrivex.poloniex.domain.model.FutureFavoriteBean
import com.velrivex.poloniex.domain.model.FutureFundingRate
import com.velrivex.poloniex.domain.model.FutureOpenOrderBean
import com.velrivex.poloniex.domain.model.FutureOrderRecordBean
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.FutureProfitRecord
import com.velrivex.poloniex.domain.model.FutureSymbolBody
import com.velrivex.poloniex.domain.model.FutureTradeRecordBean
import com.velrivex.poloniex.domain.model.FutureUpdatePosLevelBody
import com.velrivex.poloniex.domain.model.FutureUpdatePosModeBody
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.KuMexRecentDeal
import com.velrivex.poloniex.domain.model.ModifyTriggerAttachBody
import com.velrivex.poloniex.domain.model.OrderBookEntity
import com.velrivex.poloniex.domain.model.OrderPreView
import com.velrivex.poloniex.domain.model.OrderPreviewBody
import com.velrivex.poloniex.domain.model.PositionEntity
import com.velrivex.poloniex.domain.model.PositionHistoryRecord
import com.velrivex.poloniex.domain.model.PositionLeverBean
import com.velrivex.poloniex.domain.model.PositionModeBean
import com.velrivex.poloniex.domain.model.PositionPreLiqBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.ReversePositionBody
import com.velrivex.poloniex.domain.model.RiskLimitBean
import com.velrivex.poloniex.domain.model.UpdateOrderTpslBody
import com.velrivex.poloniex.domain.model.UpdatePositionTpslBody
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.smartOrder.CancelAllSmartOrderBody
import com.velrivex.poloniex.domain.model.smartOrder.CancelAllSmartOrderResultBean
import com.velrivex.poloniex.domain.model.smartOrder.CancelSmartOrderBody
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.velrivex.poloniex.domain.model.smartOrder.TpSlPlaceOrderBody
import com.velrivex.poloniex.domain.model.smartOrder.TriggerOrdersBody
import com.velrivex.poloniex.domain.model.strategy.EditParamBody
import com.velrivex.poloniex.domain.model.strategy.MarginChangeBody
import com.velrivex.poloniex.domain.model.strategy.StopBody
import com.velrivex.poloniex.domain.model.strategy.SubmitBody
import com.velrivex.poloniex.domain.strategy.AccountStatistics
import com.velrivex.poloniex.domain.strategy.FuturesGridMargin
import com.velrivex.poloniex.domain.strategy.MarginExpect
import com.velrivex.poloniex.domain.strategy.RankItem
import com.velrivex.poloniex.domain.strategy.StrategyAiParam
import com.velrivex.poloniex.domain.strategy.StrategyBotArbitrage
import com.velrivex.poloniex.domain.strategy.StrategyBotReturn
import com.velrivex.poloniex.domain.strategy.StrategyDetail
import com.velrivex.poloniex.domain.strategy.StrategyOpenOrderReturn
import com.velrivex.poloniex.domain.strategy.StrategyOperateReturn
import com.velrivex.poloniex.domain.strategy.StrategyPosition

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries; that is how roots such as /v3, /v1/gridstrategy,
 * /polo/smartOrder, /app and /futures-trade all share one host.
 */
interface FutureRequestApi {

    /**
     * Reads the favorite list; the add, delete and stick calls below change it and answer with a
     * String payload rather than the updated list.
     */
    @GET("/v3/ucenter/favorite-symbol/query")
    fun getFavoriteSymbols(): Observable<Response<List<FutureFavoriteBean>>>

    @POST("/v3/ucenter/favorite-symbol/add")
    fun addFavoriteSymbol(@Body body: FutureAddFavoriteBody): Observable<Response<String>>

    @POST("/v3/ucenter/favorite-symbol/del")
    fun removeFavoriteSymbol(@Body body: FutureSymbolBody): Observable<Response<String>>

    /**
     * Takes the same FutureSymbolBody as removeFavoriteSymbol, so only the path tells the server
     * whether to delete or stick the symbol.
     */
    @POST("/v3/ucenter/favorite-symbol/stick")
    fun stickFavoriteSymbol(@Body body: FutureSymbolBody): Observable<Response<String>>


    @POST("/ucenter/open-contract ")
    fun openContract(): Observable<Response<VoidEntity>>

    /**
     * Retrofit leaves out any query parameter whose value is null, so passing null for symbol,
     * timeRangeType, profitRateType or rankType drops it from the URL, while trendType is non-null
     * and always sent.
     */
    @GET("/v1/gridstrategy/rank")
    fun getStrategyRank(
            @Query("symbol") symbol: String?,
            @Query("timeRangeType") timeRangeType: Int?,
            @Query("profitRateType") profitRateType: Int?,
            @Query("trendType") trendType: Int,
            @Query("rankType") rankType: Int?
    ): Observable<Response<List<RankItem>>>

    @GET("/v1/gridstrategy/strategy/ai-params")
    fun getAiParam(@Query("symbol") symbol: String): Observable<Response<StrategyAiParam>>


    /**
     * Returns no payload; getStrategyAgreementStatus reads the matching state as a Boolean.
     */
    @POST("/v1/gridstrategy/strategy/sign-agreement")
    fun signStrategyAgreement(): Observable<Response<VoidEntity>>

    @GET("/v1/gridstrategy/strategy/get-agreement-status")
    fun getStrategyAgreementStatus(): Observable<Response<Boolean>>

    /**
     * The Long payload has the same type as the strategyId parameter that the detail, order-book,
     * match, operate and position queries below take.
     */
    @POST("/v1/gridstrategy/submit")
    fun strategySubmit(
            @Body body: SubmitBody
    ): Observable<Response<Long>>

    /**
     * statusType, fromId and limit always go into the query, and symbol is omitted when null; the
     * same fromId/limit pair recurs on the match-list and operate-list calls.
     */
    @GET("/v1/gridstrategy/strategy-list")
    fun getStrategyList(
            @Query("statusType") statusType: Int,
            @Query("fromId") fromId: Long,
            @Query("limit") limit: Int,
            @Query("symbol") symbol: String?
    ): Observable<Response<StrategyBotReturn>>

    @GET("/v1/gridstrategy/account-statistics")
    fun getAccountStatistics(): Observable<Response<AccountStatistics>>

    /**
     * The strategy is selected only by strategyId.
     */
    @GET("/v1/gridstrategy/strategy-info")
    fun getStrategyDetail(
            @Query("strategyId") strategyId: Long
    ): Observable<Response<StrategyDetail>>

    @GET("/v1/gridstrategy/strategy/order-books")
    fun getStrategyOpenOrder(
            @Query("strategyId") strategyId: Long
    ): Observable<Response<StrategyOpenOrderReturn>>

    /**
     * All three parameters are non-null, so strategyId, fromId and limit always appear in the URL.
     */
    @GET("/v1/gridstrategy/strategy/match-list")
    fun getStrategyBotArbitrage(
            @Query("strategyId") strategyId: Long,
            @Query("fromId") fromId: Long,
            @Query("limit") limit: Int
    ): Observable<Response<StrategyBotArbitrage>>

    @GET("/v1/gridstrategy/strategy/operate-list")
    fun getStrategyOperate(
            @Query("strategyId") strategyId: Long,
            @Query("fromId") fromId: Long,
            @Query("limit") limit: Int
    ): Observable<Response<StrategyOperateReturn>>

    @GET("/v1/gridstrategy/strategy-position")
    fun getStrategyPosition(
            @Query("strategyId") strategyId: Long
    ): Observable<Response<StrategyPosition>>

    /**
     * The margin change goes as a JSON body and the payload is a Boolean.
     */
    @POST("/v1/gridstrategy/strategy/margin-change")
    fun changeStrategyMargin(
            @Body body: MarginChangeBody
    ): Observable<Response<Boolean>>

    /**
     * amount is a String, so its decimal text goes into the URL exactly as the caller formats it,
     * with no rounding or exponent form added by a number conversion.
     */
    @GET("/v1/gridstrategy/strategy/margin-expect")
    fun getMarginExpect(
            @Query("strategyId") strategyId: Long,
            @Query("changeType") changeType: Int,
            @Query("amount") amount: String
    ): Observable<Response<MarginExpect>>

    /**
     * Takes the same strategyId and changeType pair as getMarginExpect but no amount.
     */
    @GET("/v1/gridstrategy/strategy/margin-get")
    fun getFuturesGridMargin(
            @Query("strategyId") strategyId: Long,
            @Query("changeType") changeType: Int
    ): Observable<Response<FuturesGridMargin>>

    /**
     * Parameter edits and stopping a strategy both post a typed body and get a Boolean back.
     */
    @POST("/v1/gridstrategy/edit-param")
    fun editStrategyParam(
            @Body body: EditParamBody
    ): Observable<Response<Boolean>>

    @POST("/v1/gridstrategy/submit-stop")
    fun submitStop(
            @Body body: StopBody
    ): Observable<Response<Boolean>>

    /**
     * Returns the info of every instrument in one list; getKuMexInfoBySymbol fetches a single
     * KuMexInfo for one required symbol.
     */
    @GET(value = "/v3/market/allInstruments")
    fun getAllInstruments(): Observable<Response<List<KuMexInfo>>>

    @GET(value = "/v3/market/instruments")
    fun getKuMexInfoBySymbol(@Query("symbol") symbol: String): Observable<Response<KuMexInfo>>


    /**
     * symbol and type are both required, yet the payload is a list of ContractQuotes, not a single
     * quote.
     */
    @GET(value = "/v3/market/tickers")
    fun getTickers(
            @Query("symbol") symbol: String,
            @Query("type") type: String): Observable<Response<List<ContractQuotes>>>

    /**
     * The Kotlin parameter resolution is sent under the query name interval, and a null symbol or
     * resolution drops that parameter. Each candle comes back as an Array<String>, so callers read
     * its fields by position and parse numbers themselves.
     */
    @GET(value = "/v3/market/candles")
    fun getCandles(
            @Query("symbol") symbol: String?,
            @Query("interval") resolution: String?,
            @Query("limit") limit: Int): Observable<Response<List<Array<String>>>>


    @GET(value = "/v3/market/fundingRate")
    fun getFutureFundingRate(@Query("symbol") symbol: String): Observable<Response<FutureFundingRate>>

    /**
     * limit is an Int and always sent alongside the required symbol.
     */
    @GET(value = "/v3/market/trades")
    fun getRecentList(
            @Query("symbol") symbol: String,
            @Query("limit") limit: Int): Observable<Response<List<KuMexRecentDeal>>>

    /**
     * scale and limit are typed String, so a caller holding numbers must format them before the
     * call.
     */
    @GET(value = "/v3/market/orderBook")
    fun getOrderBook(
            @Query("symbol") symbol: String,
            @Query("scale") scale: String,
            @Query("limit") limit: String
    ): Observable<Response<OrderBookEntity>>

    /**
     * Takes no parameters; the balance returned is the one for the account the request is made as.
     */
    @GET(value = "/v3/account/balance")
    fun fetchContractBalance(): Observable<Response<KuMexBalance>>

    /**
     * Reads the mode with GET; updatePositionMode posts to this same path, so only the verb tells
     * reading from changing.
     */
    @GET(value = "/v3/position/mode")
    fun queryPosMode(): Observable<Response<PositionModeBean>>

    /**
     * Returns a list of PositionLeverBean for one symbol, while updatePositionLeverage changes
     * leverage through /v3/position/leverage.
     */
    @GET(value = "/v3/position/leverages")
    fun queryPosLevel(@Query("symbol") symbol: String): Observable<Response<List<PositionLeverBean>>>

    /**
     * actType is a required String; the payload is a list of FuturePositionBean.
     */
    @GET(value = "/v3/trade/position/opens")
    fun getOpenPositions(
            @Query("actType") actType: String): Observable<Response<List<FuturePositionBean>>>

    @GET(value = "/v3/account/bills")
    fun getAccountBills(
            @QueryMap request: Map<String, @JvmSuppressWildcards Any>): Observable<Response<List<FundsRecord>>>


    /**
     * Uses the same caller-built QueryMap as getAccountBills; no parameter is fixed by the
     * interface.
     */
    @GET(value = "/v3/trade/order/history")
    fun getOrderHistory(@QueryMap request: Map<String, @JvmSuppressWildcards Any>): Observable<Response<List<FutureOrderRecordBean>>>

    /**
     * Same QueryMap form; the payload is a bare list of PositionHistoryRecord.
     */
    @GET(value = "/v3/trade/position/history")
    fun fetchPositionHistory(
            @QueryMap request: Map<String, @JvmSuppressWildcards Any>): Observable<Response<List<PositionHistoryRecord>>>


    /**
     * The Kotlin name size is sent under the query name limit, and a null symbol omits that
     * parameter.
     */
    @GET("/v3/trade/order/opens")
    fun getOpenOrders(
            @Query("symbol") symbol: String?,
            @Query("limit") size: Int): Observable<Response<List<FutureOpenOrderBean>>>

    /**
     * Same QueryMap form as the other history calls, returning FutureTradeRecordBean items.
     */
    @GET(value = "/v3/trade/order/trades")
    fun getTradeHistoryList(
            @QueryMap request: Map<String, @JvmSuppressWildcards Any>): Observable<Response<List<FutureTradeRecordBean>>>

    /**
     * The order is a free-form mutable map that the configured converter serializes as the JSON
     * body, so field names and value types are checked only by the server; the payload is empty.
     */
    @POST(
            value = "/v3/trade/order"
    )
    fun requestOrder(
            @Body request: MutableMap<String, @JvmSuppressWildcards Any>): Observable<Response<VoidEntity>>

    /**
     * Unlike requestOrder, this takes a typed OrderPreviewBody and returns an OrderPreView
     * payload.
     */
    @POST(value = "/v3/trade/orderPreView")
    fun liquidationPricePreview(
            @Body body: OrderPreviewBody): Observable<Response<OrderPreView>>

    /**
     * A DELETE carrying only a query parameter; a null symbol leaves it out, and the Any? payload
     * is not mapped to a model.
     */
    @DELETE(value = "/v3/trade/allOrders")
    fun cancelAllTodoOrder(@Query("symbol") symbol: String?): Observable<Response<Any?>>

    /**
     * The payload is an AdjustFutureIsoMarginBean rather than an empty entity.
     */
    @POST(value = "/v3/trade/position/margin")
    fun adjustIsolatedMargin(@Body body: AdjustFutureIsoMarginBody): Observable<Response<AdjustFutureIsoMarginBean>>

    @POST(value = "/v3/trade/position/reverse")
    fun reversePosition(@Body body: ReversePositionBody): Observable<Response<VoidEntity>>

    /**
     * The payload type is Any, so callers get no typed result from this call.
     */
    @POST(value = "/v3/trade/positionAll")
    fun closeAllPositions(@Body body: FutureClosePositionsBody): Observable<Response<Any>>

    /**
     * Lives under /futures-trade rather than /v3 and takes no parameters.
     */
    @GET(value = "/futures-trade/configs/queryUserFeeRate")
    fun getUserFeeRate(): Observable<Response<UserFeeRate>>

    @POST("/v3/position/mode")
    fun updatePositionMode(@Body body: FutureUpdatePosModeBody): Observable<Response<VoidEntity>>

    /**
     * symbol and ordId are both required here, whereas cancelAllTodoOrder needs no order id and
     * allows a null symbol.
     */
    @DELETE(value = "/v3/trade/order")
    fun cancelTodoOrder(
            @Query("symbol") symbol: String,
            @Query("ordId") ordId: String): Observable<Response<Any?>>

    @POST("/v3/position/leverage")
    fun updatePositionLeverage(@Body body: FutureUpdatePosLevelBody): Observable<Response<VoidEntity>>

    /**
     * The Kotlin marginMode is sent as mgnMode; a null marginMode or tier drops that parameter,
     * leaving only symbol.
     */
    @GET(value = "/v3/market/riskLimit")
    fun getRiskLimit(
            @Query("symbol") symbol: String,
            @Query("mgnMode") marginMode: String?,
            @Query("tier") tier: String?
    ): Observable<Response<List<RiskLimitBean>>>

    /**
     * All four parameters are required Strings, so mgnDelta keeps the decimal text the caller
     * passes.
     */
    @GET(value = "/v3/trade/position/preLiqPrice")
    fun getPreLiqPrice(
            @Query("symbol") symbol: String,
            @Query("posSide") posSide: String,
            @Query("mgnDelta") mgnDelta: String,
            @Query("type") type: String
    ): Observable<Response<PositionPreLiqBean>>

    /**
     * Unlike the other QueryMap calls, the map's value type is Any?, and the payload is a
     * FutureBasePageBean page of FutureProfitRecord rather than a bare list.
     */
    @GET("/app/v1/kumex-snapshot/realised-hist")
    fun realisedHist(@QueryMap request: Map<String, @JvmSuppressWildcards Any?>): Observable<Response<FutureBasePageBean<FutureProfitRecord>>>

    /**
     * Takes no parameters and returns a single FutureCouponBean.
     */
    @GET("/v3/promotion/coupon/query")
    fun queryCoupon(
    ): Observable<Response<FutureCouponBean>>

    /**
     * accountType is nullable and left out of the URL when null; symbol is always sent.
     */
    @GET("/app/v1/kumex-position/position")
    fun getPositionInfo(
            @Query("symbol") symbol: String,
            @Query("accountType") accountType: String?): Observable<Response<PositionEntity>>


    /**
     * Creates trigger orders from a TriggerOrdersBody and returns a String payload.
     */
    @POST("/polo/smartOrder/triggerOrders")
    fun futureCreateTriggerOrder(
            @Body body: TriggerOrdersBody
    ): Observable<Response<String>>

    /**
     * Cancels through a typed body, not query parameters, and returns no payload.
     */
    @POST("/polo/smartOrder/batchCancelOrder")
    fun cancelSmartOrders(
            @Body body: CancelSmartOrderBody
    ): Observable<Response<VoidEntity>>

    /**
     * Unlike the batch cancel, this returns a CancelAllSmartOrderResultBean.
     */
    @POST("/polo/smartOrder/cancelAllOrder")
    fun cancelAllSmartOrders(
            @Body body: CancelAllSmartOrderBody
    ): Observable<Response<CancelAllSmartOrderResultBean>>

    /**
     * bizType, type, from and limit are always sent; only symbol can be left out by passing null.
     */
    @GET("/polo/smartOrder/pendingOrders")
    fun getSmartPendingOrders(
            @Query("bizType") bizType: String,
            @Query("type") type: Int,
            @Query("symbol") symbol: String?,
            @Query("from") from: Long,
            @Query("limit") limit: Int
    ): Observable<Response<List<SmartOrderDetailBean>>>

    /**
     * The filter map allows null values, like realisedHist, and the payload is the same
     * SmartOrderDetailBean list as the pending query.
     */
    @GET("/polo/smartOrder/orderHistory")
    fun getSmartOrderHistory(
            @QueryMap request: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<Response<List<SmartOrderDetailBean>>>

    /**
     * Every parameter here is required, and the Kotlin marginMode is sent as mgnMode.
     */
    @GET("/polo/smartOrder/position/orders")
    fun getTpSlOrdersOnPosition(
            @Query("symbol") symbol: String,
            @Query("source") source: String,
            @Query("posSide") posSide: String,
            @Query("mgnMode") marginMode: String,
            @Query("bizType") bizType: String,
            @Query("type") type: Int
    ): Observable<Response<List<SmartOrderDetailBean>>>

    /**
     * Posts a TpSlPlaceOrderBody and returns a String payload.
     */
    @POST("/polo/smartOrder/stopOrders/position")
    fun placeTpSlOrder(
            @Body body: TpSlPlaceOrderBody
    ): Observable<Response<String>>

    /**
     * Takes an UpdatePositionTpslBody and, like the other smart-order edits under
     * /polo/smartOrder, returns a String.
     */
    @POST("/polo/smartOrder/modifyOrder")
    fun changePositionTpsl(
            @Body body: UpdatePositionTpslBody
    ): Observable<Response<String>>

    /**
     * Unlike the other smart-order edits, this one is under /v3/trade and returns no payload.
     */
    @POST("/v3/trade/changeSmartOrder")
    fun changeSmartOrderTpsl(@Body body: UpdateOrderTpslBody): Observable<Response<VoidEntity>>

    /**
     * Posts a ModifyTriggerAttachBody and returns a String payload.
     */
    @POST("/polo/smartOrder/modifyTriggerAttach")
    fun modifyTriggerAttach(@Body body: ModifyTriggerAttachBody): Observable<Response<String>>

    /**
     * Posts to the promotion path under /app with its own FutureCouponCreateOrderBody and returns
     * no payload; queryCoupon is the coupon read on this interface.
     */
    @POST("/app/futures-promotion/v1/trial/createOrder")
    fun createTrialOrder(
            @Body body: FutureCouponCreateOrderBody
    ): Observable<Response<VoidEntity>>
}
