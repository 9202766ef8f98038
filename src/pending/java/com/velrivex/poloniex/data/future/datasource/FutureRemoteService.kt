package com.velrivex.poloniex.data.future.datasource

import com.velrivex.poloniex.domain.model.CopeTradeOrderCreateBody
import com.velrivex.poloniex.domain.model.ModifyTriggerAttachBody
import com.velrivex.poloniex.domain.model.OrderPreviewBody
import com.velrivex.poloniex.domain.model.UpdateOrderTpslBody
import com.velrivex.poloniex.domain.model.UpdatePositionTpslBody
import com.velrivex.poloniex.domain.model.smartOrder.TriggerOrdersBody
import com.velrivex.poloniex.domain.model.strategy.EditParamBody
import com.velrivex.poloniex.domain.model.strategy.SubmitBody
import io.reactivex.Observable
import java.math.BigDecimal

/**
 * 永续合约远程数据源接口
 * 定义与服务器交互的所有API方法
 */
interface FutureRemoteService {

    fun getFutureFundingRate(symbol: String): Observable<BaseResponse<FuturesFoundingRate>>

    /**
     * The map is untyped (`*`), so keys and value types are not checked at compile time.
     */
    fun queryFuturesOrders(params: Map<String, *>): Observable<BaseResponse<FuturesOrderList>>

    fun getRecentList(symbol: String, limit: Int): Observable<BaseResponse<List<FuturesPrecentTrade>>>

    fun getOrderBook(symbol: String, depth: String, skey: String): Observable<BaseResponse<FuturesOrderBook>>

    fun getAiParam(symbol: String): Observable<BaseResponse<FuturesAiPullParams>>

    fun getKuMexInfoBySymbol(symbol: String):Observable<BaseResponse<List<KuMexInfo>>>

    fun getPositionInfo(symbol: String,currencyFilter:String): Observable<BaseResponse<List<FuturesPositionInfo>>>

    fun fetchContractList(currency: String): Observable<BaseResponse<FuturesContracts>>
    fun fetchMarkPrices(symbols: List<String>): Observable<BaseResponse<List<MarkPriceInfo>>>

    /**
     * amount is passed as text, which keeps decimal digits exact where a binary Double could round
     * them.
     */
    fun adjustFutureIsoMargin(symbol: String, amount: String, type: String,side: String): Observable<BaseResponse<Any>>

    fun getLeverageInfo(): Observable<BaseResponse<List<FuturesLeverageInfo>>>
    fun getPositions(): Observable<BaseResponse<List<FuturesPositions>>>

    fun getOpenOrders(symbol: String,page: Int): Observable<BaseResponse<FuturesOpenOrders>>

    fun cancelTodoOrder(symbol: String, orderId: String): Observable<BaseResponse<Any>>

    fun cancelAllTodoOrder(symbol: String): Observable<BaseResponse<Any>>

    fun traderCloseAccount(): Observable<BaseResponse<Any>>

    fun appendInvest(traderId: String, currency: String): Observable<BaseResponse<Any>>

    fun unbindTrader(id: String): Observable<BaseResponse<Any>>

    /**
     * maintenance and fundRatio are nullable and may be omitted. remark is required, though it can
     * be an empty string.
     */
    fun bindTrader(
        traderId: String,
        copyTradeAccountId: String,
        currency: String,
        maintenance: Double?,
        fundRatio: Double?,
        remark: String
    ): Observable<BaseResponse<Any>>

    /**
     * Unlike the other calls, this returns the list directly and not wrapped in BaseResponse, so
     * there is no response envelope to inspect.
     */
    fun getMyTraders(): Observable<MutableList<BindTraderItem>>

    fun copyTraderFills(traderId: String, page: Int, symbol: String, startAt: Long?, endAt: Long?): Observable<BaseResponse<FuturesTradeList>>

    fun copyFollowerFills(page: Int, pageSize: Int, startAt: Long?, endAt: Long?): Observable<BaseResponse<FuturesTradeList>>

    fun copyTradeCapitalRecord(page: Int, pageSize: Int, startAt: Long?, endAt: Long?): Observable<BaseResponse<Any>>

    fun getContractBalance(): Observable<BaseResponse<FuturesContractBalanceInfo>>
    fun queryPosLevel(symbol: String): Observable<BaseResponse<List<PosLevelItem>>>

    fun traderCancelAllOrder(): Observable<BaseResponse<Any>>
    fun getBindParams(traderId:String): Observable<BaseResponse<FuturesBindParams>>
    fun traderAccountInfo(): Observable<BaseResponse<FuturesTraderAccountInfo>>
    fun traderAccountInfoPub(traderId: String): Observable<BaseResponse<FuturesTraderAccountInfo>>
    fun followerAccountOverview(): Observable<BaseResponse<FollowerAccountOverview>>
    fun followerHistoryOrders(page: Int, pageSize: Int): Observable<BaseResponse<Any>>
    /**
     * publicFlag defaults to null. Kotlin does not allow implementations to declare their own
     * default, so this default applies to all of them.
     */
    fun copyTradeQuery(publicFlag: Int? = null,currency: String,traderId: String): Observable<BaseResponse<List<UserCopyTrade>>>

    fun copyTradeQueryPub(traderId: String,pageNum: Int,type: String,currency: String): Observable<BaseResponse<CopyTradePubInfo>>

    fun traderOrderCancel(orderIds: String): Observable<BaseResponse<Any>>

    /**
     * Takes both a String page and a Long page1 alongside pageSize.
     */
    fun getSmartPendingOrders(symbol: String, configureId: Int, page: String, page1: Long, pageSize: Int): Observable<BaseResponse<FuturesOrderList>>

    fun getMyIdentity(): Observable<BaseResponse<FuturesMyIdentity>>
    fun queryAssetDetails(params: Map<String, String>): Observable<BaseResponse<List<MyFutureAssetUli>>>

    /**
     * Takes a whole request body, so the preview fields are fixed by OrderPreviewBody and not by
     * separate parameters.
     */
    fun liquidationPricePreview(previewOrderBody: OrderPreviewBody): Observable<BaseResponse<OrderPreviewResult>>

    fun getTradeHistoryList(params: Map<String, String>): Observable<BaseResponse<FuturesTradeList>>


    fun getFuturesTraderList(page: Int, pageSize: Int, sortBy: Int, id: String): Observable<BaseResponse<FuturesTraderInfoList>>

    fun getFuturesGridMargin(
        id: Long,
        type: Int
    ): Observable<BaseResponse<GridStatisticsItem>>

    fun getMarginExpect(
        id: Long,
        type: Int,
        margin: String
    ): Observable<BaseResponse<FuturesGridMarginExpect>>

    fun futuresGridMarginChange(id: Long, type: Int,  margin: String): Observable<BaseResponse<Any>>

    fun getAccountStatistics(): Observable<BaseResponse<FuturesAccountStatistics>>

    fun changePositionTpsl(id: UpdatePositionTpslBody): Observable<BaseResponse<Any>>

    fun reversePosition(side: String,symbol: String,futuresId: String): Observable<BaseResponse<Any>>

    fun changeSmartOrderTpsl(smartOrderItemId: UpdateOrderTpslBody): Observable<BaseResponse<Any>>

    /**
     * Both the symbol and the id list may be null.
     */
    fun futureBatchCancelSmartOrder(
        symbol: String?,
        orderIds: List<String>?
    ): Observable<BaseResponse<Any>>

    fun futureCancelAllSmartOrder(
        symbol: String?,
        side: String?,
        type: Int
    ): Observable<BaseResponse<Any>>

    /**
     * Every argument is nullable. The result is a bare String, not a numeric type.
     */
    fun getPreLiqPrice(
        symbol: String?,
        side: String?,
        ordType: String?,
        origQty: String?,
    ): Observable<BaseResponse<String>>

    fun futureCloseAllPosition(
        symbol: String?,
        value: String?,
        type: String?
    ): Observable<BaseResponse<Any>>

    fun shareProfitDetailList(traderId:String, page: Int, pageSize: Int, startAt: Long?, endAt: Long?): Observable<BaseResponse<SharedProfitDetailInfo>>
    fun shareProfitInfoList(page: Int, pageSize: Int, startAt: Long?, endAt: Long?): Observable<BaseResponse<List<ShareProfitInfo>>>

    fun updateBindParams(
        copyId: String,
        copyTradeAccountId: String,
        maintenance: Double?,
        fundRatio: Double?,
        remark: String
    ): Observable<BaseResponse<Any>>

    fun futureCreateTriggerOrder(requestBody: TriggerOrdersBody): Observable<BaseResponse<ConfigureId>>

    fun modifyTriggerAttach(requestBody: ModifyTriggerAttachBody): Observable<BaseResponse<Any>>

    fun traderRequestOrder(requestBody:CopeTradeOrderCreateBody): Observable<BaseResponse<Any>>

    fun getUserFeeRate(): Observable<BaseResponse<FuturesUserFeeRate>>

    fun getTraderInfo(id: String):Observable<BaseResponse<FuturesTraderInfo>>

    fun applyTrader(applyCopyId:String,traderId:String): Observable<BaseResponse<Any>>

    fun closeAllPosition(symbol: String?, orderIds: List<String>?): Observable<BaseResponse<Any>>

    fun updatePosLevel(symbol: String, posSide: String, level: String, mode: Int): Observable<BaseResponse<Any>> 
    fun getMetrics(traderId: String): Observable<BaseResponse<FuturesTradeMetrics>>
    fun stopStrategy(strategyId: Long): Observable<BaseResponse<Any>>

    fun getStrategyBotList(status: Int, page: Long, pageSize: Int): Observable<BaseResponse<StategyStateInfo>>
    /**
     * strategyType defaults to null, which lets existing callers leave it out. strategyName and
     * strategyState are nullable but have no default.
     */
    fun getStrategyRank(symbol: String, strategyName: Int?, strategyState: Int?, page: Int, strategyType: Int?=null): Observable<BaseResponse<List<RankItem>>>

    fun getStrategyDetail(id: Long): Observable<BaseResponse<StrateInfo>>

    fun getSystemPositionRiskLimits(mode: Int, currency: String, symbol: String): Observable<BaseResponse<List<PositionRiskLimit>>>
    fun getRiskLimit(symbol: String, mode: String, currency: String): Observable<BaseResponse<Any>>
    fun getTpSlOrdersOnPosition(positionId: String, symbol: String?, stop: String, startAt: String?, endAt: String?, page: Int): Observable<BaseResponse<FuturesOrderList>>

    /**
     * Values in this map may be null. getTradeHistoryList and queryAssetDetails take Map<String,
     * String> and reject null values at compile time.
     */
    fun getSmartOrderHistory(params: Map<String, String?>): Observable<BaseResponse<FuturesOrderList>>

    fun followerList(page: Int, pageSize: Int, sortBy: Int, keyword: String): Observable<BaseResponse<FuturesTraderInfoList>>

    fun checkFollowerPosition(traderId: String): Observable<BaseResponse<Boolean>>

    fun checkNickname(nickname: String): Observable<BaseResponse<Any>>

    fun realisedHist(params: Map<String, String?>): Observable<BaseResponse<List<FuturesCopyRealisedHist>>>
    fun copyFollowerRealisedPnlList(params: Map<String, String?>): Observable<BaseResponse<List<FuturesCopyRealisedHist>>>
    fun copyTraderRealisedPnlList(params: Map<String, String?>): Observable<BaseResponse<List<FuturesCopyRealisedHist>>>
    fun copyTraderFillsDetail(
        fillId: String
    ): Observable<BaseResponse<FuturesTradeItem>>
    /**
     * The mode comes back as an Int, but updatePosMode and getRiskLimit take it as a String, while
     * updatePosLevel and getSystemPositionRiskLimits use Int. Callers must convert between the
     * two.
     */
    fun queryPosMode(): Observable<BaseResponse<Int>>

    fun updatePosMode(mode: String): Observable<BaseResponse<Any>>

    /**
     * Take-profit and stop-loss prices are BigDecimal here, unlike the String prices in
     * futurePlaceTpSlOrderOnPosition.
     */
    fun updateStopOrdersFromShortcut(
        symbol: String,
        positionId: String,
        takeProfit: BigDecimal?,
        takeProfitType: String?,
        stopLoss: BigDecimal?,
        stopLossType: String?,
        type: Int,
        tradeType: String?
    ): Observable<BaseResponse<Any>>

    /**
     * Values are Any?, so neither the types nor nulls in the order parameters are checked by the
     * compiler.
     */
    fun requestOrder(params: Map<String, Any?>): Observable<BaseResponse<Any>>
    fun futureCouponCreateOrder(
        symbol: String,
        side: String,
        size: String,
        price: String,
        leverage: String,
        reduceOnly: Boolean,
        couponId: String
    ): Observable<BaseResponse<Any>>

    fun signStrategyAgreement(): Observable<BaseResponse<SignStrategy>>

    fun strategySubmit(body: SubmitBody): Observable<BaseResponse<SubmitFooter>>

    fun openRalvoVo(): Observable<BaseResponse<Any>>

    fun getStrategyAgreementStatus(): Observable<BaseResponse<SignStrategy>>

    /**
     * The payload type is nullable, so a successful response can still carry no log item.
     */
    fun getStrategyOperate(strategyId: Long, type: Long, page: Int): Observable<BaseResponse<StrageLogItem?>>

    fun getStrategyPosition(strategyId: Long): Observable<BaseResponse<List<StrateOrderList>>>

    fun getStrategyOpenOrder(strategyId: Long): Observable<BaseResponse<List<StrateOrderList>>>

    fun getStrategyBotArbitrage(id: Long, strategyId: Long, type: Int): Observable<BaseResponse<List<AirOrderItem>>>

    fun editStrategyParam(body: EditParamBody): Observable<BaseResponse<Any>>

    fun openContract(): Observable<BaseResponse<Any>>

    fun queryCoupon(): Observable<BaseResponse<UserCouponInfo>>

    fun queryTraderPositions(traderId: String): Observable<BaseResponse<List<QueryTraderPositions>>>

    fun fetchContractBalance(): Observable<BaseResponse<ContractBalanceData>>

    fun followerPositions(): Observable<BaseResponse<List<QueryTraderPositions>>>

    fun removeFollower(traderId: String): Observable<BaseResponse<Any>>

    fun fetchPositionHistory(params: Map<String, *>): Observable<BaseResponse<FuturesOrderList>>

    /**
     * Only positionId, symbol, side, the two Boolean flags and the two Int codes are required.
     * Every price, quantity, order-type and client-id argument may be null.
     */
    fun futurePlaceTpSlOrderOnPosition(
        positionId: String,
        symbol: String,
        side: String,
        takeProfitPrice: String?,
        stopLossPrice: String?,
        quantity: String?,
        closeAll: Boolean,
        reduceOnly: Boolean,
        takeProfitTriggerPrice: String?,
        takeProfitOrderType: String?,
        takeProfitOrderPrice: String?,
        stopLossTriggerPrice: String?,
        stopLossOrderType: String?,
        stopLossOrderPrice: String?,
        clientOrderId: String?,
        triggerType: Int,
        type: Int
    ) : Observable<BaseResponse<Any>>

}
