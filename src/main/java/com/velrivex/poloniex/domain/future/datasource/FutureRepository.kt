/*
 * Declares the data-access contract for futures trading, covering market data, orders and
 * positions, copy trading, favorites, trigger and take-profit/stop-loss orders, and grid
 * strategies. It holds only signatures: each method returns an RxJava 2 Observable, except
 * listFavorites and getAccountStatisticsWithResult, which return a Flowable, and each stream
 * delivers a domain model. Arguments come either as typed parameters or as loose Map requests
 * whose keys the compiler never checks. Paged calls use one of two schemes, a page number with a
 * page size or a cursor with a limit. The interface itself sets no shared state and no required
 * call order.
 */
package com.velrivex.poloniex.domain.future.datasource

import com.velrivex.poloniex.domain.balance.FutureGridBalanceFetchingResult
import com.velrivex.poloniex.domain.future.UserFeeRate
import com.velrivex.poloniex.domain.model.AdjustFutureIsoMarginBean
import com.velrivex.poloniex.domain.model.BindParams
import com.velrivex.poloniex.domain.model.CTOrderBean
import com.velrivex.poloniex.domain.model.CTRealisedPnlBean
import com.velrivex.poloniex.domain.model.CTTraderFillBean
import com.velrivex.poloniex.domain.model.ContractQuotes
import com.velrivex.poloniex.domain.model.CopeTradeOrderCreateBody
import com.velrivex.poloniex.domain.model.CopyTradeBasePageBean
import com.velrivex.poloniex.domain.model.CopyTradeCapitalBean
import com.velrivex.poloniex.domain.model.FollowerAccountOverView
import com.velrivex.poloniex.domain.model.FollowerListBean
import com.velrivex.poloniex.domain.model.FundsRecord
import com.velrivex.poloniex.domain.model.FutureBasePageBean
import com.velrivex.poloniex.domain.model.FutureBasePageBean2
import com.velrivex.poloniex.domain.model.FutureCouponBean
import com.velrivex.poloniex.domain.model.FutureFundingRate
import com.velrivex.poloniex.domain.model.FutureOpenOrderBean
import com.velrivex.poloniex.domain.model.FutureOrderRecordBean
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.FutureProfitRecord
import com.velrivex.poloniex.domain.model.FutureTradeRecordBean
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
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.RiskLimitBean
import com.velrivex.poloniex.domain.model.ShareProfitDetail
import com.velrivex.poloniex.domain.model.ShareProfitInfo
import com.velrivex.poloniex.domain.model.TraderAccountInfo
import com.velrivex.poloniex.domain.model.UpdateOrderTpslBody
import com.velrivex.poloniex.domain.model.UpdatePositionTpslBody
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.futurestrading.FuturesMyTrader
import com.velrivex.poloniex.domain.model.futurestrading.FuturesTraderList
import com.velrivex.poloniex.domain.model.futurestrading.MyIdentity
import com.velrivex.poloniex.domain.model.smartOrder.CancelAllSmartOrderResultBean
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderRequestBody
import com.velrivex.poloniex.domain.model.smartOrder.TriggerOrdersBody
import com.velrivex.poloniex.domain.model.strategy.EditParamBody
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

import io.reactivex.Flowable
import io.reactivex.Observable

import java.math.BigDecimal

/**
 * Kotlin lets interface methods declare default argument values, and overriding implementations
 * inherit them without restating them. So every default below applies to any call made through
 * this type, whichever implementation serves it.
 */
interface FutureRepository {

    /**
     * scale and limit are Strings rather than numbers, so the compiler does not check that they
     * hold numeric text before the call.
     */
    fun getOrderBook(
        symbol: String,
        scale: String,
        limit: String
    ): Observable<OrderBookEntity>

    fun getKuMexInfos(useLocal: Boolean = false): Observable<List<KuMexInfo>>

    fun getKuMexInfoBySymbol(symbol: String): Observable<KuMexInfo>

    fun getRecentList(symbol: String, limit: Int): Observable<List<KuMexRecentDeal>>

    /**
     * Each candle arrives as an Array<String> read by position. Callers must know the field order
     * and parse the numbers themselves. The from and to bounds are Long values.
     */
    fun getKLineData(
        symbol: String,
        from: Long,
        to: Long,
        resolution: String,
        limit: Int
    ): Observable<List<Array<String>>>


    /**
     * Map requests are not checked at compile time: a misspelled key or a wrongly typed value
     * still compiles and reaches the implementation, and null values are allowed in these maps.
     */
    fun getFundsRecord(request: Map<String, Any?>): Observable<List<FundsRecord>>
    fun getTradeHistoryList(request: Map<String, Any?>): Observable<List<FutureTradeRecordBean>>

    fun checkFollowerPosition(userId: String): Observable<Boolean>
    fun checkNickname(nickname: String): Observable<Boolean>
    /**
     * copyFollowerFills, copyTradeCapitalRecord, followerList and the shareProfit lists page by
     * currentPage and pageSize. copyTradeQuery and copyTraderFills page instead by a String from
     * cursor and a limit. In all of them start and end default to null.
     */
    fun copyFollowerFills(
        currentPage: Int,
        pageSize: Int,
        start: Long? = null,
        end: Long? = null
    ): Observable<CopyTradeBasePageBean<CTTraderFillBean>>

    fun copyFollowerRealisedPnlList(request: Map<String, Any?>): Observable<FutureBasePageBean2<CTRealisedPnlBean>>
    fun copyTradeCapitalRecord(
        currentPage: Int,
        pageSize: Int,
        start: Long? = null,
        end: Long? = null
    ): Observable<CopyTradeBasePageBean<CopyTradeCapitalBean>>

    /**
     * status is required but follows two defaulted parameters. To omit limit and from, a caller
     * must pass it by name, as copyTradeQuery(status = s).
     */
    fun copyTradeQuery(
        limit: Int? = null,
        from: String? = null,
        status: String
    ): Observable<CopyTradeBasePageBean<CTOrderBean>>

    fun copyTradeQueryPub(
        traderId: String,
        limit: Int,
        from: String,
        status: String
    ): Observable<CopyTradeBasePageBean<CTOrderBean>>

    fun copyTraderFills(
        from: String,
        limit: Int,
        traderId: String? = null,
        start: Long? = null,
        end: Long? = null
    ): Observable<CopyTradeBasePageBean<CTTraderFillBean>>

    fun copyTraderFillsDetail(orderId: String): Observable<CopyTradeBasePageBean<CTTraderFillBean>>
    fun copyTraderRealisedPnlList(request: Map<String, Any?>): Observable<FutureBasePageBean2<CTRealisedPnlBean>>
    fun openContract(): Observable<VoidEntity>

    fun getContractBalance(): Observable<KuMexBalance>

    /**
     * The result is typed Any, so callers must cast whatever the implementation emits.
     * cancelAllTodoOrder, cancelTodoOrder and futureCloseAllPosition are typed the same way.
     */
    fun requestOrder(request: Map<String, Any?>): Observable<Any>

    fun queryPosMode(): Observable<PositionModeBean>

    fun updatePosMode(posMode: String): Observable<VoidEntity>

    /**
     * Returns a MutableList, so the caller may change the received levers in place, unlike the
     * read-only List results elsewhere.
     */
    fun queryPosLevel(symbol: String): Observable<MutableList<PositionLeverBean>>

    fun updatePosLevel(
        symbol: String,
        posSide: String,
        mgnMode: String,
        lever: Int
    ): Observable<VoidEntity>

    fun getRiskLimit(
        symbol: String,
        mgnMode: String? = null,
        tier: String? = null
    ): Observable<List<RiskLimitBean>>

    fun getOpenOrders(symbol: String, size: Int = 50): Observable<List<FutureOpenOrderBean>>
    /**
     * Unlike the other Map requests, this one is Map<String, Any>, so a null value will not
     * compile. Leave the key out instead of mapping it to null.
     */
    fun realisedHist(request: Map<String, Any>): Observable<FutureBasePageBean<FutureProfitRecord>>

    fun fetchContractList(symbol: String = ""): Observable<List<ContractQuotes>>

    /**
     * accountType may be omitted and then defaults to null.
     */
    fun getPositionInfo(symbol: String, accountType: String? = null): Observable<PositionEntity>

    fun getPositions(): Observable<List<FuturePositionBean>>

    fun queryTraderPositions(traderId: String? = null): Observable<List<PositionEntity>>

    fun reversePosition(symbol: String, mgnMode: String, posSide: String): Observable<VoidEntity>

    fun getPreLiqPrice(
        symbol: String,
        posSide: String,
        mgnDelta: String,
        type: String
    ): Observable<PositionPreLiqBean>

    /**
     * Amounts such as amt, and amount and principal below, are Strings, which carry decimal text
     * unchanged rather than passing it through binary floating point.
     */
    fun adjustFutureIsoMargin(
        symbol: String,
        posSide: String,
        amt: String,
        type: String
    ): Observable<AdjustFutureIsoMarginBean>

    fun traderAccountInfoPub(traderId: String): Observable<TraderAccountInfo>

    fun traderAccountInfo(): Observable<TraderAccountInfo>

    fun traderCloseAccount(): Observable<VoidEntity>

    fun traderRequestOrder(body: CopeTradeOrderCreateBody): Observable<VoidEntity>

    fun traderOrderCancel(orderId: String): Observable<VoidEntity>

    fun appendInvest(traderId: String, amount: String): Observable<VoidEntity>

    fun getMyTraders(): Observable<List<FuturesMyTrader>>

    /**
     * All four arguments are required here, including nickname, so a search with no name still has
     * to pass some String.
     */
    fun getFuturesTraderList(curPos: Int, limit: Int, mode: Int, nickname: String): Observable<FuturesTraderList>

    /**
     * stopProfitRate and stopLossRate are nullable yet default to 0.0. Omitting them sends 0.0,
     * and sending null needs an explicit null. updateBindParams follows the same rule, while
     * slippage defaults to null in both.
     */
    fun bindTrader(
        traderId: String,
        principal: String,
        followUnit: String,
        stopProfitRate: Double? = 0.0,
        stopLossRate: Double? = 0.0,
        slippage: String? = null
    ): Observable<VoidEntity>

    fun unbindTrader(traderId: String): Observable<VoidEntity>

    fun getBindParams(traderId: String): Observable<BindParams>

    fun updateBindParams(
        traderId: String,
        followUnit: String,
        stopProfitRate: Double? = 0.0,
        stopLossRate: Double? = 0.0,
        slippage: String? = null
    ): Observable<VoidEntity>

    fun addFavorite(symbol: String): Observable<String>

    fun deleteFavorite(symbol: String): Observable<String>

    fun topFavorite(symbol: String): Observable<String>

    fun addFavorites(symbolList: List<String>): Observable<String>
    /**
     * The list comes wrapped in the domain Result type and on a Flowable, so it cannot be handled
     * like the plain Observable lists around it.
     */
    fun listFavorites(): Flowable<Result<List<String>>>

    fun openRalvoVo(): Observable<VoidEntity>

    fun applyTrader(nickname: String, color: String): Observable<VoidEntity>

    fun followerAccountOverview(): Observable<FollowerAccountOverView>

    fun followerList(
        currentPage: Int,
        pageSize: Int,
        status: Int,
        traderId: String? = null
    ): Observable<CopyTradeBasePageBean<FollowerListBean>>

    fun followerPositions(): Observable<List<PositionEntity>>

    fun followerHistoryOrders(currentPage: Int, pageSize: Int): Observable<CopyTradeBasePageBean<CTOrderBean>>

    fun closeAllPosition(traderId: String, symbols: List<String>): Observable<VoidEntity>

    fun shareProfitInfoList(
        currentPage: Int,
        pageSize: Int,
        start: Long? = null,
        end: Long? = null
    ): Observable<CopyTradeBasePageBean<ShareProfitInfo>>

    fun shareProfitDetailList(
        userId: String,
        currentPage: Int,
        pageSize: Int,
        start: Long? = null,
        end: Long? = null
    ): Observable<CopyTradeBasePageBean<ShareProfitDetail>>

    fun getMyIdentity(): Observable<MyIdentity>

    fun queryCoupon(): Observable<FutureCouponBean>
    /**
     * posSide is required and comes last, after several defaulted parameters. Any call that relies
     * on those defaults must pass it by name. closeOrder defaults to false.
     */
    fun futureCouponCreateOrder(
        symbol: String,
        leverage: String? = null,
        side: String? = null,
        remark: String? = null,
        type: String? = null,
        closeOrder: Boolean = false,
        posSide: String
    ): Observable<VoidEntity>

    fun removeFollower(userId: String): Observable<VoidEntity>

    fun cancelAllTodoOrder(symbol: String?): Observable<Any>

    fun cancelTodoOrder(symbol: String, orderId: String): Observable<Any>

    /**
     * Emits a String, while changeSmartOrderTpsl below emits VoidEntity, so the two results need
     * separate handling.
     */
    fun changePositionTpsl(body: UpdatePositionTpslBody): Observable<String>

    fun changeSmartOrderTpsl(body: UpdateOrderTpslBody): Observable<VoidEntity>

    /**
     * Has the same empty parameter list and KuMexBalance result as getContractBalance.
     */
    fun fetchContractBalance(): Observable<KuMexBalance>

    fun fetchPositionHistory(request: Map<String, Any?>): Observable<List<PositionHistoryRecord>>

    fun getHistoryOrders(request: Map<String, Any?>): Observable<List<FutureOrderRecordBean>>

    fun getFutureFundingRate(symbol: String): Observable<FutureFundingRate>

    fun getUserFeeRate(): Observable<UserFeeRate>

    fun liquidationPricePreview(body: OrderPreviewBody): Observable<OrderPreView>

    /**
     * actType defaults to "ALL", but symbol is nullable with no default. Every call must therefore
     * pass symbol, possibly as null, while mgnMode may be left out.
     */
    fun futureCloseAllPosition(
        actType: String = "ALL",
        symbol: String?,
        mgnMode: String? = null
    ): Observable<Any>

    /**
     * Both this call and modifyTriggerAttach take a typed body and emit a String.
     */
    fun futureCreateTriggerOrder(body: TriggerOrdersBody): Observable<String>

    fun modifyTriggerAttach(body: ModifyTriggerAttachBody): Observable<String>

    /**
     * bizType is required and shared with futureCancelAllSmartOrder. The orders to cancel are
     * given as a list of request bodies.
     */
    fun futureBatchCancelSmartOrder(
        bizType: String,
        orderInfos: List<SmartOrderRequestBody>
    ): Observable<VoidEntity>

    fun futureCancelAllSmartOrder(
        bizType: String,
        symbol: String?,
        type: Int
    ): Observable<CancelAllSmartOrderResultBean>

    /**
     * hasSl and hasTp travel beside stop-loss and take-profit price fields that all default to
     * null. A caller can therefore set a flag while leaving its prices null, and the signature
     * does not tie them together. bizType and type are required but sit after defaulted
     * parameters, so they must be named whenever those defaults are used.
     */
    fun futurePlaceTpSlOrderOnPosition(
        symbol: String,
        source: String,
        side: String,
        size: String?,
        posSide: String,
        mgnMode: String,
        hasSl: Boolean,
        hasTp: Boolean,
        slTrgPx: String? = null,
        slPx: String? = null,
        slTrgPxType: String? = null,
        tpTrgPx: String? = null,
        tpPx: String? = null,
        tpTrgPxType: String? = null,
        bizType: String,
        type: Int,
        zone: Int = 1
    ): Observable<String>

    /**
     * Takes the same symbol, source, posSide, mgnMode, bizType and type as the placement call
     * above, but with every argument required.
     */
    fun getTpSlOrdersOnPosition(
        symbol: String,
        source: String,
        posSide: String,
        mgnMode: String,
        bizType: String,
        type: Int
    ): Observable<List<SmartOrderDetailBean>>

    fun getSmartOrderHistory(request: Map<String, Any?>): Observable<List<SmartOrderDetailBean>>

    /**
     * from is a Long cursor defaulting to 0L, and limit defaults to 50, the same size
     * getOpenOrders uses by default. symbol may be null.
     */
    fun getSmartPendingOrders(
        bizType: String,
        type: Int,
        symbol: String? = null,
        from: Long = 0L,
        limit: Int = 50
    ): Observable<List<SmartOrderDetailBean>>

    /**
     * Prices here are BigDecimal, unlike the String prices elsewhere. userType is required but
     * follows defaulted parameters, so it must be named when any of those is omitted.
     */
    fun updateStopOrdersFromShortcut(
        symbol: String,
        upType: String? = null,
        upPrice: BigDecimal? = null,
        downType: String? = null,
        downPrice: BigDecimal? = null,
        positionId: String? = null,
        userType: Int,
        channel: String? = null
    ): Observable<VoidEntity>

    fun getAccountStatistics(): Observable<AccountStatistics>

    /**
     * The Flowable counterpart of getAccountStatistics; it emits a FutureGridBalanceFetchingResult
     * instead of the bare AccountStatistics.
     */
    fun getAccountStatisticsWithResult(): Flowable<FutureGridBalanceFetchingResult>

    fun getAiParam(symbol: String): Observable<StrategyAiParam>

    fun editStrategyParam(body: EditParamBody): Observable<Boolean>

    /**
     * The emitted Long has the same type as the strategyId that stopStrategy, getStrategyDetail
     * and the other strategy calls take.
     */
    fun strategySubmit(body: SubmitBody): Observable<Long>

    fun stopStrategy(strategyId: Long): Observable<Boolean>

    fun getStrategyAgreementStatus(): Observable<Boolean>

    fun signStrategyAgreement(): Observable<VoidEntity>

    /**
     * fromId and limit form a cursor, as they do in getStrategyBotList and getStrategyOperate.
     */
    fun getStrategyBotArbitrage(strategyId: Long, fromId: Long, limit: Int): Observable<StrategyBotArbitrage>

    fun getStrategyBotList(statusType: Int, fromId: Long, limit: Int): Observable<StrategyBotReturn>

    fun getStrategyDetail(strategyId: Long): Observable<StrategyDetail>

    fun getStrategyOpenOrder(strategyId: Long): Observable<StrategyOpenOrderReturn>

    fun getStrategyOperate(strategyId: Long, fromId: Long, limit: Int): Observable<StrategyOperateReturn>

    fun getStrategyPosition(strategyId: Long): Observable<StrategyPosition>

    /**
     * Every filter except trendType is nullable with a null default. trendType is the only
     * argument a caller must supply, and it must be named if any earlier filter is omitted.
     */
    fun getStrategyRank(
        symbol: String? = null,
        timeRangeType: Int? = null,
        profitRateType: Int? = null,
        trendType: Int,
        rankType: Int? = null
    ): Observable<List<RankItem>>

    /**
     * These three calls share strategyId and changeType. getMarginExpect and
     * futuresGridMarginChange also take the same String amount, with the latter emitting a
     * Boolean.
     */
    fun getFuturesGridMargin(strategyId: Long, changeType: Int): Observable<FuturesGridMargin>

    fun getMarginExpect(strategyId: Long, changeType: Int, amount: String): Observable<MarginExpect>

    fun futuresGridMarginChange(strategyId: Long, changeType: Int, amount: String): Observable<Boolean>

}
