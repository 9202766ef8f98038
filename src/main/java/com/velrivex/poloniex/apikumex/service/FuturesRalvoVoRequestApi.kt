/*
 * Maps each method to one HTTP request under v1/ for placing and cancelling orders, listing
 * orders, fills, positions and realised PnL, managing followers and traders, and reading
 * profit-share and account records. Retrofit builds the implementation at runtime. The paths have
 * no leading slash, so they resolve against the path of the base URL of whichever Retrofit creates
 * this interface. Every method returns an Observable of a Response wrapper. Paged listings use one
 * of two styles: a limit with a from cursor, or currentPage with pageSize. GET calls carry all
 * input as query parameters, while most POST calls send a body object serialized by the configured
 * converter.
 */
package com.velrivex.poloniex.apikumex.service

import com.velrivex.poloniex.domain.model.AppendInvestBody
import com.velrivex.poloniex.domain.model.BindParams
import com.velrivex.poloniex.domain.model.BindTraderBody
import com.velrivex.poloniex.domain.model.CTOrderBean
import com.velrivex.poloniex.domain.model.CTRealisedPnlBean
import com.velrivex.poloniex.domain.model.CTTraderFillBean
import com.velrivex.poloniex.domain.model.CancelCopyTradeOrderBody
import com.velrivex.poloniex.domain.model.CopeTradeOrderCreateBody
import com.velrivex.poloniex.domain.model.CopyTradeBasePageBean
import com.velrivex.poloniex.domain.model.CopyTradeCapitalBean
import com.velrivex.poloniex.domain.model.FollowerAccountOverView
import com.velrivex.poloniex.domain.model.FollowerListBean
import com.velrivex.poloniex.domain.model.FutureBasePageBean2
import com.velrivex.poloniex.domain.model.PositionEntity
import com.velrivex.poloniex.domain.model.RemoveFollowerBody
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.ShareProfitDetail
import com.velrivex.poloniex.domain.model.ShareProfitInfo
import com.velrivex.poloniex.domain.model.TraderAccountInfo
import com.velrivex.poloniex.domain.model.UnbindTraderBody
import com.velrivex.poloniex.domain.model.UpdateBindParamsBody
import com.velrivex.poloniex.domain.model.UpdateCopeTradeStopPLBody
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.futurestrading.ApplyTraderRequest
import com.velrivex.poloniex.domain.model.futurestrading.FuturesMyTrader
import com.velrivex.poloniex.domain.model.futurestrading.FuturesTraderList
import com.velrivex.poloniex.domain.model.futurestrading.MyIdentity

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FuturesRalvoVoRequestApi {


    @POST("v1/trade/order/create")
    fun traderRequestOrder(@Body order: CopeTradeOrderCreateBody): Observable<Response<VoidEntity>>

    @POST("v1/trade/order/cancel")
    fun cancelOrder(@Body body: CancelCopyTradeOrderBody): Observable<Response<VoidEntity>>

    @GET("v1/trade/orders/query")
    fun copyTradeQuery(
        @Query("limit") limit: Int?,
        @Query("from") from: String?,
        @Query("status") status: String,
    ): Observable<Response<CopyTradeBasePageBean<CTOrderBean>>>

    @GET("v1/trade/fills-detail")
    fun copyTraderFillsDetail(
        @Query("orderId") orderId: String,
    ): Observable<Response<CopyTradeBasePageBean<CTTraderFillBean>>>

    /**
     * traderId, start and end are dropped from the query string when null, but from and limit are
     * non-null and always sent, so a caller must supply some cursor value even for the first
     * request.
     */
    @GET("v1/trader/fills")
    fun traderFills(
        @Query("traderId") traderId: String?,
        @Query("from") from: String,
        @Query("limit") limit: Int,
        @Query("start") start: Long?,
        @Query("end") end: Long?,
    ): Observable<Response<CopyTradeBasePageBean<CTTraderFillBean>>>

    /**
     * Uses page-number paging rather than the limit/from cursor of the order queries, and takes no
     * filter besides the page.
     */
    @GET("v1/follower/history-orders")
    fun followerHistoryOrders(
        @Query("currentPage") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<Response<CopyTradeBasePageBean<CTOrderBean>>>

    /**
     * Combines page-number paging with an optional time window: start and end are omitted when
     * null, so a call with both null sends no time bounds at all.
     */
    @GET("v1/follower/fills")
    fun followerFills(
        @Query("traderId") traderId: String?,
        @Query("currentPage") page: Int,
        @Query("pageSize") size: Int,
        @Query("start") start: Long?,
        @Query("end") end: Long?,
    ): Observable<Response<CopyTradeBasePageBean<CTTraderFillBean>>>

    /**
     * With a null traderId the request goes out with no query string.
     */
    @GET("v1/position/query-trader-positions")
    fun queryTraderPositions(
        @Query("traderId") traderId: String?
    ): Observable<Response<MutableList<PositionEntity>>>

    @GET("v1/position/query-follower-positions")
    fun followerPositions(): Observable<Response<MutableList<PositionEntity>>>

    @GET("v1/trader/prev-realised-pnls-has-more")
    fun copyTraderRealisedPnlList(@QueryMap request: Map<String, Any>): Observable<Response<FutureBasePageBean2<CTRealisedPnlBean>>>

    @GET("v1/follower/prev-realised-pnls-has-more")
    fun copyFollowerRealisedPnlList(@QueryMap request: Map<String, Any>): Observable<Response<FutureBasePageBean2<CTRealisedPnlBean>>>

    /**
     * status is an Int here, while the order queries take status as a String.
     */
    @GET("v1/ucenter/followerList")
    fun followerList(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status:Int,
        @Query("traderId") traderId: String?
    ): Observable<Response<CopyTradeBasePageBean<FollowerListBean>>>

    @POST("v1/ucenter/remove-follower")
    fun removeFollower(
        @Body body: RemoveFollowerBody,
    ): Observable<Response<VoidEntity>>

    @GET("v1/accountTx/queryPage")
    fun copyTradeCapitalRecord(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("start") start: Long?,
        @Query("end") end: Long?,
    ): Observable<Response<CopyTradeBasePageBean<CopyTradeCapitalBean>>>

    @GET("v1/ucenter/follower-account-overview")
    fun followerAccountOverview(): Observable<Response<FollowerAccountOverView>>

    /**
     * The parameter named size is bound to currentPage and the one named page is bound to
     * pageSize, so callers using named arguments must pass the page number as size and the page
     * length as page.
     */
    @GET("v1/profit/share-profit/detail")
    fun shareProfitDetailList(
        @Query("userId") userId: String, @Query("currentPage") size: Int,
        @Query("pageSize") page: Int,
        @Query("start") start: Long?,
        @Query("end") end: Long?,
    ): Observable<Response<CopyTradeBasePageBean<ShareProfitDetail>>>

    /**
     * Same binding as shareProfitDetailList: size goes out as currentPage and page as pageSize,
     * and there is no userId filter.
     */
    @GET("v1/profit/share-profit-list/query")
    fun shareProfitInfoList(
        @Query("currentPage") size: Int, @Query("pageSize") page: Int,
        @Query("start") start: Long?,
        @Query("end") end: Long?,
    ): Observable<Response<CopyTradeBasePageBean<ShareProfitInfo>>>

    /**
     * Cursor-paged like copyTradeQuery, but traderId, limit, from and status are all non-null and
     * therefore always present in the URL.
     */
    @GET("v1/trader/orders/pub")
    fun copyTradeQueryPub(
        @Query("traderId") traderId: String, @Query("limit") limit: Int,
        @Query("from") from: String, @Query("status") status: String,
    ): Observable<Response<CopyTradeBasePageBean<CTOrderBean>>>

    /**
     * nickName is sent under the key nickname and sortDir under dir; all five values are non-null,
     * so every request carries every key.
     */
    @GET("v1/trader/profit-charts")
    fun traderProfitCharts(
        @Query("curPos") curPos: Int, @Query(
            "limit"
        ) limit: Int,
        @Query("mode") mode: Int,
        @Query("nickname") nickName: String,
        @Query("dir") sortDir: String,
    ): Observable<Response<FuturesTraderList>>


    /**
     * POST with neither body nor query parameters; the result carries no typed data.
     */
    @POST("v1/ucenter/open")
    fun openRalvoVo(
    ): Observable<Response<VoidEntity>>

    /**
     * Takes the trader's id explicitly, whereas traderAccountInfo below sends no parameters.
     */
    @GET("v1/trader/accountInfoPub")
    fun traderAccountInfoPub(
        @Query("traderId") traderId: String
    ): Observable<Response<TraderAccountInfo>>

    @GET("v1/trader/accountInfo")
    fun traderAccountInfo(
    ): Observable<Response<TraderAccountInfo>>


    @POST("v1/ucenter/update/bind-params")
    fun updateBindParams(@Body param: UpdateBindParamsBody): Observable<Response<VoidEntity>>

    @POST("v1/ucenter/append-invest")
    fun appendInvest(@Body param: AppendInvestBody): Observable<Response<VoidEntity>>

    @POST("v1/ucenter/bind/trader")
    fun bindTrader(@Body request: BindTraderBody): Observable<Response<VoidEntity>>

    @POST("v1/ucenter/apply/trader")
    fun applyTrader(@Body applyTraderRequest: ApplyTraderRequest): Observable<Response<VoidEntity>>


    /**
     * Although this is a POST, traderId, ids and channel travel as URL-encoded query parameters
     * rather than a body, and ids goes out under the key symbols.
     */
    @POST("v1/trade/one-key-close-position")
    fun oneKeyClosePosition(@Query("traderId") traderId: String, @Query("symbols") ids: String, @Query("channel") channel:String): Observable<Response<VoidEntity>>

    @POST("v1/trade/updateStopOrdersFromShortcut")
    fun updateStopOrders(@Body param: UpdateCopeTradeStopPLBody): Observable<Response<VoidEntity>>


    @POST("v1/ucenter/unbind/trader")
    fun unbindTrader(@Body request: UnbindTraderBody): Observable<Response<VoidEntity>>

    @GET("v1/ucenter/traderList/query")
    fun getMyTraders(): Observable<Response<List<FuturesMyTrader>>>

    @GET("v1/ucenter/identity/query")
    fun getMyIdentity(): Observable<Response<MyIdentity>>

    /**
     * The answer is a plain Boolean inside the Response wrapper, as with checkNickname.
     */
    @GET("v1/ucenter/check-follower-position")
    fun checkFollowerPosition(@Query("userId") userId: String): Observable<Response<Boolean>>

    @GET("v1/ucenter/bind-params/query")
    fun getBindParams(@Query("traderId") traderId: String): Observable<Response<BindParams>>

    @GET("v1/ucenter/nickname/check")
    fun checkNickname(@Query("nickname") nickname: String): Observable<Response<Boolean>>


    @POST("v1/ucenter/trader-close-account")
    fun traderCloseAccount(): Observable<Response<VoidEntity>>

}
