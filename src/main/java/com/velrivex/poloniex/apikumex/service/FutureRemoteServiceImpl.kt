/*
 * Implements the futures remote data source by sending every call to one of two injected request
 * APIs: api handles trading, positions, orders, strategies and market data, and ralvoVoApi handles
 * the copy-trade operations. Each method either forwards its arguments directly or first packs
 * them into a request body object. It then passes the API's result through applyOkHttpCompose and
 * returns that value. The class holds no state beyond the two API references, so the methods are
 * independent and need no particular call order.
 */
package com.velrivex.poloniex.apikumex.service

import com.velrivex.poloniex.data.future.datasource.FutureRemoteService
import com.velrivex.poloniex.domain.model.AdjustFutureIsoMarginBody
import com.velrivex.poloniex.domain.model.AppendInvestBody
import com.velrivex.poloniex.domain.model.BindTraderBody
import com.velrivex.poloniex.domain.model.CancelCopyTradeOrderBody
import com.velrivex.poloniex.domain.model.CopeTradeOrderCreateBody
import com.velrivex.poloniex.domain.model.FutureAddFavoriteBody
import com.velrivex.poloniex.domain.model.FutureClosePositionsBody
import com.velrivex.poloniex.domain.model.FutureCouponCreateOrderBody
import com.velrivex.poloniex.domain.model.FutureSymbolBody
import com.velrivex.poloniex.domain.model.FutureUpdatePosLevelBody
import com.velrivex.poloniex.domain.model.FutureUpdatePosModeBody
import com.velrivex.poloniex.domain.model.ModifyTriggerAttachBody
import com.velrivex.poloniex.domain.model.OrderPreviewBody
import com.velrivex.poloniex.domain.model.RemoveFollowerBody
import com.velrivex.poloniex.domain.model.ReversePositionBody
import com.velrivex.poloniex.domain.model.UnbindTraderBody
import com.velrivex.poloniex.domain.model.UpdateBindParamsBody
import com.velrivex.poloniex.domain.model.UpdateCopeTradeStopPLBody
import com.velrivex.poloniex.domain.model.UpdateOrderTpslBody
import com.velrivex.poloniex.domain.model.UpdatePositionTpslBody
import com.velrivex.poloniex.domain.model.futurestrading.ApplyTraderRequest
import com.velrivex.poloniex.domain.model.smartOrder.CancelAllSmartOrderBody
import com.velrivex.poloniex.domain.model.smartOrder.CancelSmartOrderBody
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderRequestBody
import com.velrivex.poloniex.domain.model.smartOrder.TpSlPlaceOrderBody
import com.velrivex.poloniex.domain.model.smartOrder.TriggerOrdersBody
import com.velrivex.poloniex.domain.model.strategy.EditParamBody
import com.velrivex.poloniex.domain.model.strategy.MarginChangeBody
import com.velrivex.poloniex.domain.model.strategy.StopBody
import com.velrivex.poloniex.domain.model.strategy.SubmitBody
import com.obvator.poloniex.main.futures.trade.applyOkHttpCompose

import io.reactivex.Observable

import java.math.BigDecimal

import javax.inject.Inject

/**
 * The constructor is annotated with javax.inject's Inject, so the injector supplies both request
 * APIs. Both are immutable private vals, and no method reassigns them.
 */
class FutureRemoteServiceImpl @Inject constructor(
    private val api: FutureRequestApi,
    private val ralvoVoApi: FuturesRalvoVoRequestApi,
) : FutureRemoteService {
    /**
     * The caller builds the query map and chooses its keys. It goes through without being copied
     * or validated here.
     */
    override fun queryFuturesOrders(request: Map<String, String>) = api.getOrderHistory(request).applyOkHttpCompose()

    /**
     * Inside run, this is the freshly built body. The four strings are passed by position in the
     * same order they arrive, so swapping two parameters at either end changes the request without
     * a compile error.
     */
    override fun adjustFutureIsoMargin(symbol: String, posSide: String, amt: String, type: String) =
        AdjustFutureIsoMarginBody(symbol, posSide, amt, type).run { api.adjustIsolatedMargin(this).applyOkHttpCompose() }

    /**
     * Both arguments are strings, including amount. No numeric parsing or range check happens
     * here.
     */
    override fun appendInvest(traderId: String, amount: String) =
        AppendInvestBody(traderId, amount).run { ralvoVoApi.appendInvest(this).applyOkHttpCompose() }

    /**
     * This follows the same pattern as the other body-wrapping methods: build the request object,
     * then hand it to ralvoVoApi inside run.
     */
    override fun applyTrader(nickname: String, color: String) =
        ApplyTraderRequest(nickname, color).run { ralvoVoApi.applyTrader(this).applyOkHttpCompose() }

    override fun getCopyTradeSettings() = api.getAllInstruments().applyOkHttpCompose()

    /**
     * profitRatio, lossRatio and remark may be null and are copied into BindTraderBody unchanged.
     * principal and followUnit are required strings.
     */
    override fun bindTrader(
        traderId: String,
        principal: String,
        followUnit: String,
        profitRatio: Double?,
        lossRatio: Double?,
        remark: String?
    ) =
        BindTraderBody(traderId, principal, followUnit, profitRatio, lossRatio, remark).run {
            ralvoVoApi.bindTrader(this).applyOkHttpCompose()
        }

    /**
     * The return type is Observable<*>, so callers see no element type and must cast whatever the
     * stream emits.
     */
    override fun getLeverageInfo(): Observable<*> {
        return api.getFavoriteSymbols().applyOkHttpCompose()
    }

    /**
     * symbol is nullable and is forwarded as given. This method adds no default value when it is
     * null.
     */
    override fun cancelAllTodoOrder(symbol: String?) = api.cancelAllTodoOrder(symbol).applyOkHttpCompose()

    /**
     * Both symbol and orderId are required. They go to the API as separate arguments, not inside a
     * body.
     */
    override fun cancelTodoOrder(symbol: String, orderId: String) = api.cancelTodoOrder(symbol, orderId).applyOkHttpCompose()

    /**
     * The prebuilt body object goes straight through, so its field values are entirely the
     * caller's responsibility.
     */
    override fun changePositionTpsl(body: UpdatePositionTpslBody) = api.changePositionTpsl(body).applyOkHttpCompose()
    override fun changeSmartOrderTpsl(body: UpdateOrderTpslBody) = api.changeSmartOrderTpsl(body).applyOkHttpCompose()
    override fun checkFollowerPosition(userId: String) = ralvoVoApi.checkFollowerPosition(userId).applyOkHttpCompose()
    override fun checkNickname(nickname: String) = ralvoVoApi.checkNickname(nickname).applyOkHttpCompose()

    /**
     * The symbols list is flattened into one comma-separated string, for example ["A","B"] becomes
     * "A,B" and an empty list becomes an empty string. The third argument is always the same fixed
     * literal.
     */
    override fun closeAllPosition(traderId: String, symbols: List<String>) =
        ralvoVoApi.oneKeyClosePosition(traderId, symbols.joinToString(","), "AND_TDR").applyOkHttpCompose()


    /**
     * Paged by currentPage and pageSize, over all traders. A null startTime or endTime leaves
     * that bound unset.
     */
    override fun copyFollowerFills(
        page: Int,
        pageSize: Int,
        startTime: Long?,
        endTime: Long?,
    ) = ralvoVoApi.followerFills(
        traderId = null,
        page = page,
        size = pageSize,
        start = startTime,
        end = endTime
    ).applyOkHttpCompose()


    /**
     * The query map is caller-built and forwarded as is, like the other Map-taking methods here.
     */
    override fun copyFollowerRealisedPnlList(request: Map<String, String>) =
        ralvoVoApi.copyFollowerRealisedPnlList(request).applyOkHttpCompose()

    /**
     * page, pageSize and both time bounds go through positionally. Either time bound may be null.
     */
    override fun copyTradeCapitalRecord(page: Int, pageSize: Int, startTime: Long?, endTime: Long?) =
        ralvoVoApi.copyTradeCapitalRecord(page, pageSize, startTime, endTime).applyOkHttpCompose()

    /**
     * page and symbol may be null. status is always required.
     */
    override fun copyTradeQuery(page: Int?, symbol: String?, status: String) =
        ralvoVoApi.copyTradeQuery(page, symbol, status).applyOkHttpCompose()

    /**
     * All four arguments are forwarded positionally in the order received. from is a string here,
     * not a number.
     */
    override fun copyTradeQueryPub(traderId: String, page: Int, from: String, status: String) =
        ralvoVoApi.copyTradeQueryPub(
            traderId,
            page,
            from,
            status
        ).applyOkHttpCompose()

    override fun copyTraderFills(from: String, page: Int, symbol: String?, startTime: Long?, endTime: Long?) =
        ralvoVoApi.traderFills(
            traderId = symbol,
            from = from,
            limit = page,
            start = startTime,
            end = endTime
        ).applyOkHttpCompose()

    override fun copyTraderFillsDetail(orderId: String) = ralvoVoApi.copyTraderFillsDetail(orderId).applyOkHttpCompose()

    override fun copyTraderRealisedPnlList(request: Map<String, String>) =
        ralvoVoApi.copyTraderRealisedPnlList(request).applyOkHttpCompose()

    /**
     * The map accepts values of any type. How they are serialised depends on the API method, not
     * on this class.
     */
    override fun queryAssetDetails(request: Map<String, Any>) = api.getAccountBills(request).applyOkHttpCompose()

    override fun getTraderDetail(symbol: String) = api.removeFavoriteSymbol(FutureSymbolBody(symbol)).applyOkHttpCompose()
    override fun editStrategyParam(body: EditParamBody) = api.editStrategyParam(body).applyOkHttpCompose()

    /**
     * The argument order is rearranged. count arrives first but is placed last, to fit the API
     * call's (symbol, resolution, count) signature.
     */
    override fun queryPositionRisk(count: Int, symbol: String, resolution: String) =
        api.getCandles(symbol, resolution, count).applyOkHttpCompose()

    /**
     * This does the same call as getContractBalance. Only the declared return type differs between
     * the two.
     */
    override fun fetchContractBalance() = api.fetchContractBalance().applyOkHttpCompose()

    /**
     * The second argument is always the fixed literal "web". Only symbol varies between calls.
     */
    override fun fetchContractList(symbol: String) = api.getTickers(symbol, "web").applyOkHttpCompose()

    override fun fetchPositionHistory(request: Map<String, Any>) = api.fetchPositionHistory(request).applyOkHttpCompose()

    override fun followerAccountOverview() = ralvoVoApi.followerAccountOverview().applyOkHttpCompose()

    /**
     * Both paging values are required Ints and are passed positionally.
     */
    override fun followerHistoryOrders(page: Int, pageSize: Int) = ralvoVoApi.followerHistoryOrders(page, pageSize).applyOkHttpCompose()
    /**
     * keyword is optional and goes through as null when absent. type, page and pageSize are
     * required.
     */
    override fun followerList(type: Int, page: Int, pageSize: Int, keyword: String?) = ralvoVoApi.followerList(type, page, pageSize, keyword).applyOkHttpCompose()
    override fun followerPositions() = ralvoVoApi.followerPositions().applyOkHttpCompose()

    /**
     * bizType and the caller's list are wrapped together in one CancelSmartOrderBody. The list is
     * passed as the same reference, not a copy.
     */
    override fun futureBatchCancelSmartOrder(bizType: String, orderInfos: List<SmartOrderRequestBody>) =
        api.cancelSmartOrders(CancelSmartOrderBody(bizType, orderInfos)).applyOkHttpCompose()

    /**
     * symbol may be null, and type is an Int. All three values are packed into
     * CancelAllSmartOrderBody.
     */
    override fun futureCancelAllSmartOrder(bizType: String, symbol: String?, type: Int) = api.cancelAllSmartOrders(CancelAllSmartOrderBody(bizType, symbol, type)).applyOkHttpCompose()

    /**
     * actType is required, while symbol and posSide may be null. All three travel together in
     * FutureClosePositionsBody.
     */
    override fun futureCloseAllPosition(actType: String, symbol: String?, posSide: String?) = api.closeAllPositions(FutureClosePositionsBody(actType, symbol, posSide)).applyOkHttpCompose()


    /**
     * The body's constructor takes addMarginAuto before couponCode, the reverse of this method's
     * parameter order. Any change to either signature must keep the two in step.
     */
    override fun futureCouponCreateOrder(
        symbol: String,
        side: String?,
        lever: String?,
        size: String?,
        couponCode: String?,
        addMarginAuto: Boolean,
        posSide: String
    ) =
        api.createTrialOrder(
            FutureCouponCreateOrderBody(symbol, side, lever, size, addMarginAuto, couponCode, posSide)
        ).applyOkHttpCompose()

    /**
     * The prebuilt TriggerOrdersBody goes straight to the API without changes.
     */
    override fun futureCreateTriggerOrder(body: TriggerOrdersBody) = api.futureCreateTriggerOrder(body).applyOkHttpCompose()

    /**
     * All 17 parameters are copied by position, in the same order, into TpSlPlaceOrderBody. Adding
     * or reordering a field requires matching edits in both lists. Nullable take-profit and
     * stop-loss fields stay null in the body.
     */
    override fun futurePlaceTpSlOrderOnPosition(
        symbol: String,
        source: String,
        side: String,
        size: String?,
        posSide: String,
        mgnMode: String,
        reduceOnly: Boolean,
        closeOrder: Boolean,
        takeProfitPrice: String?,
        takeProfitPriceType: String?,
        takeProfitOrderPrice: String?,
        stopLossPrice: String?,
        stopLossPriceType: String?,
        stopLossOrderPrice: String?,
        bizType: String,
        credit: Int,
        markMethod: Int
    ) =
        api.placeTpSlOrder(
            TpSlPlaceOrderBody(
                symbol, source, side, size, posSide, mgnMode, reduceOnly, closeOrder,
                takeProfitPrice, takeProfitPriceType, takeProfitOrderPrice,
                stopLossPrice, stopLossPriceType, stopLossOrderPrice,
                bizType, credit, markMethod
            )
        ).applyOkHttpCompose()

    /**
     * The strategy id, change type and amount string are packed into MarginChangeBody in that
     * order.
     */
    override fun futuresGridMarginChange(id: Long, type: Int, amount: String) =
        api.changeStrategyMargin(
            MarginChangeBody(id, type, amount)
        ).applyOkHttpCompose()

    /**
     * The whole symbols list is wrapped in one FutureAddFavoriteBody, and a single call is made
     * for all of them.
     */
    override fun fetchMarkPrices(symbols: List<String>): Observable<*> {
        return api.addFavoriteSymbol(FutureAddFavoriteBody(symbols))
            .applyOkHttpCompose()
    }

    override fun getAccountStatistics(): Observable<*> {
        return api.getAccountStatistics().applyOkHttpCompose()
    }

    override fun getAiParam(symbol: String): Observable<*> {
        return api.getAiParam(symbol).applyOkHttpCompose()
    }

    override fun getBindParams(traderId: String): Observable<*> {
        return ralvoVoApi.getBindParams(traderId).applyOkHttpCompose()
    }

    /**
     * This makes the same API call as fetchContractBalance, but declares Observable<*> explicitly.
     */
    override fun getContractBalance(): Observable<*> {
        return api.fetchContractBalance().applyOkHttpCompose()
    }

    override fun getFutureFundingRate(symbol: String): Observable<*> {
        return api.getFutureFundingRate(symbol).applyOkHttpCompose()
    }

    /**
     * id is a Long and type an Int. Both go through unchanged.
     */
    override fun getFuturesGridMargin(id: Long, type: Int): Observable<*> {
        return api.getFuturesGridMargin(id, type).applyOkHttpCompose()
    }

    /**
     * The fifth argument is always the fixed literal "NEXT". nickname is non-null here, so callers
     * must pass a string even when they have no filter.
     */
    override fun getFuturesTraderList(page: Int, pageSize: Int, sort: Int, nickname: String): Observable<*> {
        return ralvoVoApi.traderProfitCharts(page, pageSize, sort, nickname, "NEXT").applyOkHttpCompose()
    }

    override fun getKuMexInfoBySymbol(symbol: String): Observable<*> {
        return api.getKuMexInfoBySymbol(symbol).applyOkHttpCompose()
    }

    /**
     * amount stays a string, while id and changeType keep their numeric types.
     */
    override fun getMarginExpect(id: Long, changeType: Int, amount: String): Observable<*> {
        return api.getMarginExpect(id, changeType, amount).applyOkHttpCompose()
    }

    override fun getMyIdentity(): Observable<*> {
        return ralvoVoApi.getMyIdentity().applyOkHttpCompose()
    }

    override fun getMyTraders(): Observable<*> {
        return ralvoVoApi.getMyTraders().applyOkHttpCompose()
    }

    /**
     * limit is an Int here, unlike getOrderBook, where limit is a string.
     */
    override fun getOpenOrders(symbol: String, limit: Int) = api.getOpenOrders(symbol, limit).applyOkHttpCompose()

    /**
     * scale and limit are both strings and are passed through unchanged.
     */
    override fun getOrderBook(symbol: String, scale: String, limit: String) = api.getOrderBook(symbol, scale, limit).applyOkHttpCompose()

    /**
     * posSide may be null and is forwarded as such.
     */
    override fun getPositionInfo(symbol: String, posSide: String?) =
        api.getPositionInfo(symbol, posSide).applyOkHttpCompose()

    /**
     * actType is always "ALL", so callers of this method cannot narrow the result.
     */
    override fun getPositions() = api.getOpenPositions(actType = "ALL").applyOkHttpCompose()

    /**
     * mgnDelta is a string, so whatever format the caller chooses is what gets sent.
     */
    override fun getPreLiqPrice(symbol: String, posSide: String, mgnDelta: String, type: String): Observable<*> {
        return api.getPreLiqPrice(symbol, posSide, mgnDelta, type).applyOkHttpCompose()
    }

    override fun getRecentList(symbol: String, limit: Int) = api.getRecentList(symbol, limit).applyOkHttpCompose()

    /**
     * reason and side are optional. symbol is required.
     */
    override fun getRiskLimit(symbol: String, reason: String?, side: String?) = api.getRiskLimit(symbol, reason, side).applyOkHttpCompose()
    /**
     * Map values may be null, and those null entries stay in the map that is forwarded.
     */
    override fun getSmartOrderHistory(request: Map<String, Any?>) = api.getSmartOrderHistory(request).applyOkHttpCompose()

    /**
     * The arguments keep the order (bizType, pageSize, symbol, currentPage, pageNum). currentPage
     * is a Long while pageNum is an Int, so these two are not interchangeable.
     */
    override fun getSmartPendingOrders(
        bizType: String,
        pageSize: Int,
        symbol: String?,
        currentPage: Long,
        pageNum: Int
    ) =
        api.getSmartPendingOrders(bizType, pageSize, symbol, currentPage, pageNum).applyOkHttpCompose()

    override fun getStrategyAgreementStatus(): Observable<*> {
        return api.getStrategyAgreementStatus().applyOkHttpCompose()
    }

    override fun getStrategyBotArbitrage(strategyId: Long, cursor: Long, type: Int): Observable<*> {
        return api.getStrategyBotArbitrage(strategyId, cursor, type).applyOkHttpCompose()
    }

    /**
     * The fourth argument of getStrategyList is always null, so this method cannot set it.
     */
    override fun getStrategyBotList(pageSize: Int, cursor: Long, currentPage: Int): Observable<*> {
        return api.getStrategyList(pageSize, cursor, currentPage, null).applyOkHttpCompose()
    }

    override fun getStrategyDetail(strategyId: Long): Observable<*> {
        return api.getStrategyDetail(strategyId).applyOkHttpCompose()
    }

    override fun getStrategyOpenOrder(strategyId: Long): Observable<*> {
        return api.getStrategyOpenOrder(strategyId).applyOkHttpCompose()
    }

    override fun getStrategyOperate(strategyId: Long, cursor: Long, type: Int): Observable<*> {
        return api.getStrategyOperate(strategyId, cursor, type).applyOkHttpCompose()
    }

    override fun getStrategyPosition(strategyId: Long): Observable<*> {
        return api.getStrategyPosition(strategyId).applyOkHttpCompose()
    }

    /**
     * Only feed is required. sort, sortField, pageSize and cursor may each be null and are passed
     * as given.
     */
    override fun getStrategyRank(sort: String?, sortField: Int?, pageSize: Int?, feed: Int, cursor: Int?): Observable<*> {
        return api.getStrategyRank(sort, sortField, pageSize, feed, cursor).applyOkHttpCompose()
    }

    /**
     * size is an Int and is the last argument. The string arguments are forwarded in the order
     * received.
     */
    override fun getTpSlOrdersOnPosition(
        symbol: String,
        source: String,
        posSide: String,
        marginMode: String,
        bizType: String,
        size: Int
    ) =
        api.getTpSlOrdersOnPosition(symbol, source, posSide, marginMode, bizType, size).applyOkHttpCompose()

    override fun getTradeHistoryList(request: Map<String, String>) = api.getTradeHistoryList(request).applyOkHttpCompose()

    override fun getUserFeeRate(): Observable<*> {
        return api.getUserFeeRate().applyOkHttpCompose()
    }

    override fun queryTraderFollowers(symbol: String): Observable<*> {
        return api.stickFavoriteSymbol(FutureSymbolBody(symbol)).applyOkHttpCompose()
    }

    override fun liquidationPricePreview(body: OrderPreviewBody): Observable<*> {
        return api.liquidationPricePreview(body).applyOkHttpCompose()
    }

    override fun modifyTriggerAttach(body: ModifyTriggerAttachBody): Observable<*> {
        return api.modifyTriggerAttach(body).applyOkHttpCompose()
    }

    override fun openContract() = api.openContract().applyOkHttpCompose()

    override fun openRalvoVo() = ralvoVoApi.openRalvoVo().applyOkHttpCompose()

    override fun queryCoupon() = api.queryCoupon().applyOkHttpCompose()

    override fun queryPosLevel(symbol: String) = api.queryPosLevel(symbol).applyOkHttpCompose()

    override fun queryPosMode() = api.queryPosMode().applyOkHttpCompose()

    /**
     * traderId may be null and is forwarded without a default.
     */
    override fun queryTraderPositions(traderId: String?): Observable<*> {
        return ralvoVoApi.queryTraderPositions(traderId).applyOkHttpCompose()
    }

    override fun realisedHist(request: Map<String, Any?>) = api.realisedHist(request).applyOkHttpCompose()

    /**
     * The single userId is wrapped in a RemoveFollowerBody before the call.
     */
    override fun removeFollower(userId: String): Observable<*> {
        return ralvoVoApi.removeFollower(RemoveFollowerBody(userId)).applyOkHttpCompose()
    }

    /**
     * The caller's mutable map instance itself is passed, not a copy.
     */
    override fun requestOrder(request: MutableMap<String, Any>) = api.requestOrder(request).applyOkHttpCompose()

    /**
     * The three strings are packed into ReversePositionBody in the order (symbol, mgnMode,
     * posSide).
     */
    override fun reversePosition(symbol: String, mgnMode: String, posSide: String): Observable<*> {
        return api.reversePosition(ReversePositionBody(symbol, mgnMode, posSide)).applyOkHttpCompose()
    }

    /**
     * page goes out as currentPage and pageSize as pageSize; either time bound may be null.
     */
    override fun shareProfitDetailList(
        userId: String,
        page: Int,
        pageSize: Int,
        startTime: Long?,
        endTime: Long?
    ) = ralvoVoApi.shareProfitDetailList(
        userId = userId,
        size = page,
        page = pageSize,
        start = startTime,
        end = endTime
    ).applyOkHttpCompose()

    /**
     * page goes out as currentPage, and null time bounds are passed through unchanged.
     */
    override fun shareProfitInfoList(page: Int, pageSize: Int, startTime: Long?, endTime: Long?) =
        ralvoVoApi.shareProfitInfoList(
            size = page,
            page = pageSize,
            start = startTime,
            end = endTime
        ).applyOkHttpCompose()

    override fun signStrategyAgreement() = api.signStrategyAgreement().applyOkHttpCompose()

    /**
     * Only the strategy id is sent, wrapped in StopBody.
     */
    override fun stopStrategy(strategyId: Long) = api.submitStop(StopBody(strategyId)).applyOkHttpCompose()

    override fun strategySubmit(body: SubmitBody) = api.strategySubmit(body).applyOkHttpCompose()

    override fun traderAccountInfo() = ralvoVoApi.traderAccountInfo().applyOkHttpCompose()

    override fun traderAccountInfoPub(traderId: String) = ralvoVoApi.traderAccountInfoPub(traderId).applyOkHttpCompose()

    override fun traderCloseAccount() = ralvoVoApi.traderCloseAccount().applyOkHttpCompose()

    /**
     * The copy-trade cancel takes a body holding only orderId, with no symbol.
     */
    override fun traderOrderCancel(orderId: String) =
        ralvoVoApi.cancelOrder(CancelCopyTradeOrderBody(orderId)).applyOkHttpCompose()

    override fun traderRequestOrder(body: CopeTradeOrderCreateBody) =
        ralvoVoApi.traderRequestOrder(body).applyOkHttpCompose()

    /**
     * traderId is wrapped alone in UnbindTraderBody.
     */
    override fun unbindTrader(traderId: String) =
        ralvoVoApi.unbindTrader(UnbindTraderBody(traderId)).applyOkHttpCompose()

    /**
     * Unlike bindTrader, no principal is sent. Only followUnit, the optional ratios and the remark
     * can be changed.
     */
    override fun updateBindParams(
        traderId: String,
        followUnit: String,
        profitRatio: Double?,
        lossRatio: Double?,
        remark: String?
    ) =
        UpdateBindParamsBody(
            traderId, followUnit, profitRatio, lossRatio,
            remark
        ).run {
            ralvoVoApi.updateBindParams(this).applyOkHttpCompose()
        }

    /**
     * levelInt is converted to its decimal string form before it goes into the body, for example
     * 20 becomes "20".
     */
    override fun updatePosLevel(symbol: String, posSide: String, mgnMode: String, levelInt: Int) =
        api.updatePositionLeverage(FutureUpdatePosLevelBody(symbol, posSide, mgnMode, levelInt.toString())).applyOkHttpCompose()

    /**
     * posMode is wrapped alone in FutureUpdatePosModeBody.
     */
    override fun updatePosMode(posMode: String) =
        api.updatePositionMode(FutureUpdatePosModeBody(posMode)).applyOkHttpCompose()

    /**
     * The prices are nullable BigDecimal values, not strings. All eight values enter
     * UpdateCopeTradeStopPLBody by position in the order received, and stopType is the only
     * required numeric value.
     */
    override fun updateStopOrdersFromShortcut(
        symbol: String,
        takeProfitType: String?,
        takeProfitPrice: BigDecimal?,
        stopLossType: String?,
        stopLossPrice: BigDecimal?,
        side: String?,
        stopType: Int,
        clientOid: String?
    ) =
        UpdateCopeTradeStopPLBody(
            symbol, takeProfitType, takeProfitPrice, stopLossType, stopLossPrice, side, stopType, clientOid
        ).run {
            ralvoVoApi.updateStopOrders(this).applyOkHttpCompose()
        }

}
