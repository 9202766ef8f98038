/*
 * Declares the remote operations the perpetual-contract data layer calls. Every method returns an
 * Observable<*>, so this contract never fixes the element type, and callers must cast or inspect
 * each emission. Arguments typed nullable may be passed as null. Several methods take a raw Map
 * instead of typed arguments, which leaves the key names and value formats to the caller and the
 * implementation.
 */
package com.velrivex.poloniex.data.future.datasource

import com.velrivex.poloniex.domain.model.CopeTradeOrderCreateBody
import com.velrivex.poloniex.domain.model.ModifyTriggerAttachBody
import com.velrivex.poloniex.domain.model.OrderPreviewBody
import com.velrivex.poloniex.domain.model.UpdateOrderTpslBody
import com.velrivex.poloniex.domain.model.UpdatePositionTpslBody
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderRequestBody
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

    fun getFutureFundingRate(symbol: String): Observable<*>

    /**
     * The request map is passed through as it is, and this interface fixes neither its keys nor
     * which of them are required.
     */
    fun queryFuturesOrders(request: Map<String, String>): Observable<*>

    fun getRecentList(symbol: String, limit: Int): Observable<*>

    /**
     * scale and limit are strings here, unlike the Int limit of getRecentList, so the caller
     * chooses their text form.
     */
    fun getOrderBook(symbol: String, scale: String, limit: String): Observable<*>

    fun getAiParam(symbol: String): Observable<*>

    fun getKuMexInfoBySymbol(symbol: String): Observable<*>

    /**
     * posSide is nullable, so a call may leave out the side.
     */
    fun getPositionInfo(symbol: String, posSide: String?): Observable<*>

    fun fetchContractList(symbol: String): Observable<*>
    fun fetchMarkPrices(symbols: List<String>): Observable<*>

    fun adjustFutureIsoMargin(symbol: String, posSide: String, amt: String, type: String): Observable<*>

    fun getLeverageInfo(): Observable<*>
    fun getPositions(): Observable<*>

    fun getOpenOrders(symbol: String, limit: Int): Observable<*>

    fun cancelTodoOrder(symbol: String, orderId: String): Observable<*>

    /**
     * symbol may be null here, while cancelTodoOrder requires both a symbol and an order id.
     */
    fun cancelAllTodoOrder(symbol: String?): Observable<*>

    fun traderCloseAccount(): Observable<*>

    fun appendInvest(traderId: String, amount: String): Observable<*>

    fun unbindTrader(traderId: String): Observable<*>

    /**
     * principal and followUnit are required strings, while profitRatio, lossRatio and remark are
     * nullable, so any of them may be left out.
     */
    fun bindTrader(traderId: String, principal: String, followUnit: String, profitRatio: Double?, lossRatio: Double?, remark: String?): Observable<*>

    fun getMyTraders(): Observable<*>

    /**
     * symbol, startTime and endTime are nullable, so a call may give either time bound, both or
     * neither.
     */
    fun copyTraderFills(from: String, page: Int, symbol: String?, startTime: Long?, endTime: Long?): Observable<*>

    fun copyFollowerFills(page: Int, pageSize: Int, startTime: Long?, endTime: Long?): Observable<*>

    fun copyTradeCapitalRecord(page: Int, pageSize: Int, startTime: Long?, endTime: Long?): Observable<*>

    fun getContractBalance(): Observable<*>
    fun queryPosLevel(symbol: String): Observable<*>


    fun getBindParams(traderId: String): Observable<*>
    fun traderAccountInfo(): Observable<*>
    fun traderAccountInfoPub(traderId: String): Observable<*>
    fun followerAccountOverview(): Observable<*>
    fun followerHistoryOrders(page: Int, pageSize: Int): Observable<*>
    /**
     * page and symbol are nullable but status is required, whereas copyTradeQueryPub requires all
     * of its arguments, including a traderId.
     */
    fun copyTradeQuery(page: Int?, symbol: String?, status: String): Observable<*>

    fun copyTradeQueryPub(traderId: String, page: Int, from: String, status: String): Observable<*>

    fun traderOrderCancel(orderId: String): Observable<*>

    fun getSmartPendingOrders(bizType: String, pageSize: Int, symbol: String?, currentPage: Long, pageNum: Int): Observable<*>

    fun getMyIdentity(): Observable<*>
    /**
     * Map values are typed Any, so non-string values can be passed, unlike the String-valued maps
     * of queryFuturesOrders and getTradeHistoryList.
     */
    fun queryAssetDetails(request: Map<String, Any>): Observable<*>

    fun liquidationPricePreview(body: OrderPreviewBody): Observable<*>

    fun getTradeHistoryList(request: Map<String, String>): Observable<*>


    fun getFuturesTraderList(page: Int, pageSize: Int, sort: Int, nickname: String): Observable<*>

    /**
     * The grid margin calls identify their target by a Long id and an Int type or changeType, and
     * getMarginExpect and futuresGridMarginChange take the amount as a string.
     */
    fun getFuturesGridMargin(id: Long, type: Int): Observable<*>

    fun getMarginExpect(id: Long, changeType: Int, amount: String): Observable<*>

    fun futuresGridMarginChange(id: Long, type: Int, amount: String): Observable<*>

    fun getAccountStatistics(): Observable<*>

    fun changePositionTpsl(body: UpdatePositionTpslBody): Observable<*>

    fun reversePosition(symbol: String, mgnMode: String, posSide: String): Observable<*>

    fun changeSmartOrderTpsl(body: UpdateOrderTpslBody): Observable<*>

    /**
     * One bizType applies to the whole list of SmartOrderRequestBody entries in the batch.
     */
    fun futureBatchCancelSmartOrder(bizType: String, orderInfos: List<SmartOrderRequestBody>): Observable<*>

    fun futureCancelAllSmartOrder(bizType: String, symbol: String?, type: Int): Observable<*>

    fun getPreLiqPrice(symbol: String, posSide: String, mgnDelta: String, type: String): Observable<*>

    /**
     * actType is required, while symbol and posSide are nullable, so a call may name fewer
     * filters.
     */
    fun futureCloseAllPosition(actType: String, symbol: String?, posSide: String?): Observable<*>

    fun shareProfitDetailList(userId: String, page: Int, pageSize: Int, startTime: Long?, endTime: Long?): Observable<*>
    fun shareProfitInfoList(page: Int, pageSize: Int, startTime: Long?, endTime: Long?): Observable<*>

    fun updateBindParams(traderId: String, followUnit: String, profitRatio: Double?, lossRatio: Double?, remark: String?): Observable<*>

    fun futureCreateTriggerOrder(body: TriggerOrdersBody): Observable<*>

    fun modifyTriggerAttach(body: ModifyTriggerAttachBody): Observable<*>

    fun traderRequestOrder(body: CopeTradeOrderCreateBody): Observable<*>

    fun getUserFeeRate(): Observable<*>



    fun applyTrader(nickname: String, color: String): Observable<*>

    fun closeAllPosition(traderId: String, symbols: List<String>): Observable<*>

    fun updatePosLevel(symbol: String, posSide: String, mgnMode: String, levelInt: Int): Observable<*>

    fun stopStrategy(strategyId: Long): Observable<*>

    fun getStrategyBotList(pageSize: Int, cursor: Long, currentPage: Int): Observable<*>
    /**
     * Every argument except feed is nullable, so callers may leave out sort, sortField, pageSize
     * and cursor.
     */
    fun getStrategyRank(sort: String?, sortField: Int?, pageSize: Int?, feed: Int, cursor: Int?): Observable<*>

    fun getStrategyDetail(strategyId: Long): Observable<*>


    fun getRiskLimit(symbol: String, reason: String?, side: String?): Observable<*>
    fun getTpSlOrdersOnPosition(symbol: String, source: String, posSide: String, marginMode: String, bizType: String, size: Int): Observable<*>

    /**
     * Map values may be null here and in realisedHist, unlike the Map<String, Any> and Map<String,
     * String> requests elsewhere in this interface.
     */
    fun getSmartOrderHistory(request: Map<String, Any?>): Observable<*>

    fun followerList(type: Int, page: Int, pageSize: Int, keyword: String?): Observable<*>

    fun checkFollowerPosition(userId: String): Observable<*>

    fun checkNickname(nickname: String): Observable<*>

    fun realisedHist(request: Map<String, Any?>): Observable<*>
    fun copyFollowerRealisedPnlList(request: Map<String, String>): Observable<*>
    fun copyTraderRealisedPnlList(request: Map<String, String>): Observable<*>
    fun copyTraderFillsDetail(orderId: String): Observable<*>
    fun queryPosMode(): Observable<*>

    fun updatePosMode(posMode: String): Observable<*>

    /**
     * Prices come in as nullable BigDecimal, unlike futurePlaceTpSlOrderOnPosition, which takes
     * them as strings. symbol and stopType are the only non-null arguments.
     */
    fun updateStopOrdersFromShortcut(symbol: String, takeProfitType: String?, takeProfitPrice: BigDecimal?, stopLossType: String?, stopLossPrice: BigDecimal?, side: String?, stopType: Int, clientOid: String?): Observable<*>

    fun requestOrder(request: MutableMap<String, Any>): Observable<*>
    /**
     * symbol, addMarginAuto and posSide are required, while side, lever, size and couponCode may
     * be null and are passed as strings.
     */
    fun futureCouponCreateOrder(symbol: String, side: String?, lever: String?, size: String?, couponCode: String?, addMarginAuto: Boolean, posSide: String): Observable<*>

    fun signStrategyAgreement(): Observable<*>

    fun strategySubmit(body: SubmitBody): Observable<*>

    fun openRalvoVo(): Observable<*>

    fun getStrategyAgreementStatus(): Observable<*>

    fun getStrategyOperate(strategyId: Long, cursor: Long, type: Int): Observable<*>

    fun getStrategyPosition(strategyId: Long): Observable<*>

    fun getStrategyOpenOrder(strategyId: Long): Observable<*>

    fun getStrategyBotArbitrage(strategyId: Long, cursor: Long, type: Int): Observable<*>

    fun editStrategyParam(body: EditParamBody): Observable<*>

    fun openContract(): Observable<*>

    fun queryCoupon(): Observable<*>

    fun queryTraderPositions(traderId: String?): Observable<*>

    fun fetchContractBalance(): Observable<*>

    fun followerPositions(): Observable<*>

    fun removeFollower(userId: String): Observable<*>

    fun fetchPositionHistory(request: Map<String, Any>): Observable<*>

    /**
     * symbol, source, side, posSide, mgnMode, bizType, the two Boolean flags, credit and
     * markMethod are required. size and all six take-profit and stop-loss fields are nullable
     * strings.
     */
    fun futurePlaceTpSlOrderOnPosition(symbol: String, source: String, side: String, size: String?, posSide: String, mgnMode: String, reduceOnly: Boolean, closeOrder: Boolean, takeProfitPrice: String?, takeProfitPriceType: String?, takeProfitOrderPrice: String?, stopLossPrice: String?, stopLossPriceType: String?, stopLossOrderPrice: String?, bizType: String, credit: Int, markMethod: Int): Observable<*>

    fun getCopyTradeSettings(): Observable<*>
    fun getTraderDetail(symbol: String): Observable<*>
    /**
     * count, symbol and resolution are all required, and because resolution is a plain string its
     * format is left to the caller.
     */
    fun queryPositionRisk(count: Int, symbol: String, resolution: String): Observable<*>
    fun queryTraderFollowers(symbol: String): Observable<*>
}
