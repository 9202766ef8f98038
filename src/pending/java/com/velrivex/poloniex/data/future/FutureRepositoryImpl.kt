package com.velrivex.poloniex.data.future

import android.annotation.SuppressLint

import com.velrivex.poloniex.data.future.datasource.FutureLocalService
import com.velrivex.poloniex.data.future.datasource.FutureRemoteService
import com.velrivex.poloniex.domain.balance.FutureGridBalanceFetchingResult
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.CopeTradeOrderCreateBody
import com.velrivex.poloniex.domain.model.ModifyTriggerAttachBody
import com.velrivex.poloniex.domain.model.OrderPreviewBody
import com.velrivex.poloniex.domain.model.UpdateOrderTpslBody
import com.velrivex.poloniex.domain.model.UpdatePositionTpslBody
import com.velrivex.poloniex.domain.model.smartOrder.TriggerOrdersBody
import com.velrivex.poloniex.domain.model.strategy.EditParamBody
import com.velrivex.poloniex.domain.model.strategy.SubmitBody
import com.velrivex.poloniex.domain.session.SessionManager

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.BehaviorProcessor

import java.math.BigDecimal

/**
 * Repository for futures, copy trading, strategy and grid calls. Almost every method passes its
 * arguments straight to remoteService. Only the favorites methods pick remote or local storage,
 * based on the sign-in state at the moment of the call. The lint suppression lets subscribe calls
 * whose Disposable is not kept pass lint; both the init block and listFavorites make such calls.
 */
@SuppressLint("CheckResult")
class FutureRepositoryImpl(
    val remoteService: FutureRemoteService,
    val localService: FutureLocalService,
    val sessionManager: SessionManager
) : FutureRepository {
    /**
     * Shared favorites stream. As a BehaviorProcessor it replays the latest pushed list to each
     * new subscriber, so a screen that subscribes late still gets the current list. Once onError
     * is called it is terminal: later onNext calls are dropped, and new subscribers get only the
     * error.
     */
    val processor: BehaviorProcessor<Any> = BehaviorProcessor.create()
    val disposables = CompositeDisposable()

    /**
     * Refetches favorites whenever the session changes, so signing in replaces the list held in
     * processor with the remote one. distinctUntilChanged compares by equals, so re-emitting an
     * equal session does not cause another fetch.
     */
    init {
        sessionManager.observeSession()
            .distinctUntilChanged()
            .subscribe {
                // Reload the favorites whenever the session changes
                listFavorites()
            }
    }

    /**
     * Each call made while fully signed in starts a new remote fetch and pushes its mapped result
     * into processor. When not fully signed in, no fetch starts and the returned stream only
     * replays whatever processor last held, if anything. Callers always get the same processor
     * back, so one subscription sees every later refresh, including those triggered by add, delete
     * and top.
     */
    override fun listFavorites(): Flowable<*> {
        // Read on every call rather than cached, so a sign-in between two calls switches the
        // source.
        if (sessionManager.getSession().isFullySignedIn) {
            // A failure here goes to processor.onError, which ends the shared stream for all
            // current and future subscribers.
            remoteService
                .getLeverageInfo()
                .map(FutureFavoriteRecord::fetchList)
                .subscribe({ processor.onNext(it) }, { processor.onError(it) })
        }
        // Returned on both branches. With latest-only backpressure, a slow subscriber skips
        // intermediate lists and receives only the newest one.
        return processor.onBackpressureLatest()
    }

    /**
     * Signed in, the remote call runs and each item it emits triggers listFavorites, so processor
     * is refreshed after the remote change. Signed out, the local delete runs first, and then one
     * placeholder item is emitted. That placeholder stream never calls onComplete, so callers
     * should react to the item rather than wait for completion. The signed-out branch does not
     * push anything into processor.
     */
    override fun deleteFavorite(symbol: String): Observable<*> {
        // The sign-in check happens when this method is called, not when the returned Observable
        // is subscribed. If a sign-in happens in between, the branch chosen earlier still runs.
        return if (sessionManager.getSession().isFullySignedIn) {
            remoteService
                .getTraderDetail(symbol)
                // refresh the favorites list after the remote change
                .doOnNext { listFavorites() }
        } else {
            localService
                .deleteFavorite(symbol)
                .andThen(Observable.create<Any> { it.onNext(Any()) })
        }
    }

    /**
     * Same branching as deleteFavorite: the remote path refreshes processor on each emitted item,
     * while the local path emits one placeholder item after the write and never completes.
     */
    override fun addFavorite(symbol: String): Observable<*> {
        return if (sessionManager.getSession().isFullySignedIn) {
            remoteService
                .fetchMarkPrices(arrayListOf(symbol))
                .doOnNext { listFavorites() }
        } else {
            localService
                .addFavorite(symbol)
                .andThen(Observable.create<Any> { it.onNext(Any()) })
        }
    }

    /**
     * Bulk form of addFavorite. The whole list goes in one remote or local call, so an empty list
     * is passed through unchanged rather than skipped here.
     */
    override fun addFavorites(symbolList: MutableList<String>): Observable<*> {
        return if (sessionManager.getSession().isFullySignedIn) {
            remoteService
                .fetchMarkPrices(symbolList)
                .doOnNext { listFavorites() }
        } else {
            localService
                .addFavorites(symbolList)
                .andThen(Observable.create<Any> { it.onNext(Any()) })
        }
    }

    /**
     * Same remote or local branching as addFavorite. Only the remote branch refreshes processor.
     */
    override fun topFavorite(symbol: String): Observable<*> {
        return if (sessionManager.getSession().isFullySignedIn) {
            remoteService
                .queryTraderFollowers(symbol)
                .doOnNext { listFavorites() }
        } else {
            localService
                .topFavorite(symbol)
                .andThen(Observable.create<Any> { it.onNext(Any()) })
        }
    }

    /**
     * The flag selects the source. true returns the local favorites observable, and false returns
     * the remote copy trade settings call. The two branches emit different item types, so callers
     * must know which one they asked for.
     */
    override fun getKuMexInfos(fetched: Boolean): Observable<*> {
        return if (fetched)
            localService.observeFavorites()
        else remoteService
            .getCopyTradeSettings()
            .doOnNext { }
    }

    override fun getKuMexInfoBySymbol(symbol: String): Observable<*> {
        return remoteService
            .getKuMexInfoBySymbol(symbol)
    }

    override fun getPositions(): Observable<*> {
        return remoteService.getPositions()
    }

    override fun reversePosition(
        symbol: String,
        mgnMode: String,
        posSide: String
    ): Observable<*> {
        return remoteService.reversePosition(symbol, mgnMode, posSide)
    }


    override fun getPositionInfo(symbol: String, posSide: String?): Observable<*> {
        return remoteService.getPositionInfo(symbol, posSide)
    }

    override fun getRecentList(symbol: String, limit: Int): Observable<*> {
        return remoteService.getRecentList(symbol, limit)
    }

    override fun getKLineData(
        symbol: String,
        startTime: Long,
        endTime: Long,
        resolution: String,
        limit: Int
    ): Observable<*> {
        // The remote method takes its arguments in a different order from this signature: limit
        // comes first, then symbol, then resolution.
        return remoteService.queryPositionRisk(limit, symbol, resolution)
    }

    override fun getOrderBook(symbol: String, scale: String, limit: String): Observable<*> {
        return remoteService.getOrderBook(symbol, scale, limit)
    }

    override fun requestOrder(request: MutableMap<String, Any>): Observable<*> {
        return remoteService.requestOrder(request)
    }

    override fun getFuturesTraderList(
        scrollId: Int,
        page: Int,
        pageSize: Int,
        nickname: String
    ): Observable<*> {
        return remoteService.getFuturesTraderList(scrollId, page, pageSize, nickname)
    }

    override fun applyTrader(nickname: String, color: String): Observable<*> {
        return remoteService.applyTrader(nickname, color)
    }

    override fun followerList(page: Int, pageSize: Int, type: Int, text: String?): Observable<*> {
        return remoteService.followerList(page, pageSize, type, text)
    }

    override fun followerHistoryOrders(page: Int, pageSize: Int): Observable<*> {
        return remoteService.followerHistoryOrders(page, pageSize)
    }

    override fun removeFollower(userId: String): Observable<*> {
        return remoteService.removeFollower(userId)
    }

    override fun openContract(): Observable<*> {
        return remoteService.openContract()
    }

    override fun openRalvoVo(): Observable<*> {
        return remoteService.openRalvoVo()
    }

    override fun cancelTodoOrder(symbol: String, orderId: String): Observable<*> {
        return remoteService.cancelTodoOrder(symbol, orderId)
    }

    override fun checkFollowerPosition(userId: String): Observable<*> {
        return remoteService.checkFollowerPosition(userId)
    }

    override fun followerAccountOverview(): Observable<*> {
        return remoteService.followerAccountOverview()
    }

    override fun followerPositions(): Observable<*> {
        return remoteService.followerPositions()
    }

    override fun traderAccountInfo(): Observable<*> {
        return remoteService.traderAccountInfo()
    }

    override fun traderAccountInfoPub(traderId: String): Observable<*> {
        return remoteService.traderAccountInfoPub(traderId)
    }

    override fun getMyTraders(): Observable<*> {
        return remoteService.getMyTraders()
    }

    override fun getBindParams(traderId: String): Observable<*> {
        return remoteService.getBindParams(traderId)
    }

    override fun updateBindParams(
        traderId: String,
        followUnit: String,
        followCapitalCap: Double?,
        followRatioMax: Double?,
        remark: String?
    ): Observable<*> {
        // The nullable cap and ratio are forwarded as given. Null is not replaced with a default
        // here.
        return remoteService.updateBindParams(
            traderId,
            followUnit,
            followCapitalCap,
            followRatioMax,
            remark
        )
    }

    override fun bindTrader(
        traderId: String,
        principal: String,
        followUnit: String,
        followCapitalCap: Double?,
        followRatioMax: Double?,
        remark: String?
    ): Observable<*> {
        // Same forwarding as updateBindParams, plus principal. Null caps and ratios reach the
        // remote call unchanged.
        return remoteService.bindTrader(
            traderId,
            principal,
            followUnit,
            followCapitalCap,
            followRatioMax,
            remark
        )
    }

    override fun unbindTrader(traderId: String): Observable<*> {
        return remoteService.unbindTrader(traderId)
    }

    override fun appendInvest(traderId: String, amount: String): Observable<*> {
        return remoteService.appendInvest(traderId, amount)
    }

    override fun copyFollowerFills(
        page: Int,
        pageSize: Int,
        startTime: Long?,
        endTime: Long?
    ): Observable<*> {
        return remoteService.copyFollowerFills(page, pageSize, startTime, endTime)
    }

    override fun copyTradeCapitalRecord(
        page: Int,
        pageSize: Int,
        startTime: Long?,
        endTime: Long?
    ): Observable<*> {
        return remoteService.copyTradeCapitalRecord(page, pageSize, startTime, endTime)
    }

    override fun copyTraderFillsDetail(orderId: String): Observable<*> {
        return remoteService.copyTraderFillsDetail(orderId)
    }

    override fun copyFollowerRealisedPnlList(request: MutableMap<String, Any>): Observable<*> {
        return remoteService.copyFollowerRealisedPnlList(request)
    }

    override fun copyTraderRealisedPnlList(request: MutableMap<String, Any>): Observable<*> {
        return remoteService.copyTraderRealisedPnlList(request)
    }

    override fun copyTraderFills(
        from: String,
        page: Int,
        symbol: String?,
        startTime: Long?,
        endTime: Long?
    ): Observable<*> {
        return remoteService.copyTraderFills(from, page, symbol, startTime, endTime)
    }

    override fun queryTraderPositions(traderId: String?): Observable<*> {
        return remoteService.queryTraderPositions(traderId)
    }

    override fun traderRequestOrder(body: CopeTradeOrderCreateBody): Observable<*> {
        return remoteService.traderRequestOrder(body)
    }

    override fun traderCloseAccount(): Observable<*> {
        return remoteService.traderCloseAccount()
    }

    override fun copyTradeQuery(
        page: Int?,
        symbol: String?,
        status: String
    ): Observable<*> {
        return remoteService.copyTradeQuery(page, symbol, status)
    }

    override fun copyTradeQueryPub(
        traderId: String,
        page: Int,
        from: String,
        status: String
    ): Observable<*> {
        return remoteService.copyTradeQueryPub(traderId, page, from, status)
    }

    override fun traderOrderCancel(orderId: String): Observable<*> {
        return remoteService.traderOrderCancel(orderId)
    }

    override fun fetchContractList(symbol: String): Observable<*> {
        return remoteService.fetchContractList(symbol)
    }

    override fun fetchContractBalance(): Observable<*> {
        return remoteService.fetchContractBalance()
    }

    override fun fetchPositionHistory(request: MutableMap<String, Any>): Observable<*> {
        return remoteService.fetchPositionHistory(request)
    }

    override fun queryPosLevel(symbol: String): Observable<*> {
        return remoteService.queryPosLevel(symbol)
    }

    override fun queryCoupon(): Observable<*> {
        return remoteService.queryCoupon()
    }

    override fun realisedHist(request: MutableMap<String, Any>): Observable<*> {
        return remoteService.realisedHist(request)
    }

    override fun getHistoryOrders(request: MutableMap<String, Any>): Observable<*> {
        // Maps to the remote queryFuturesOrders method. The request map is passed through
        // unchanged.
        return remoteService.queryFuturesOrders(request)
    }

    override fun getFundsRecord(request: MutableMap<String, Any>): Observable<*> {
        // Maps to the remote queryAssetDetails method. The request map is passed through
        // unchanged.
        return remoteService.queryAssetDetails(request)
    }

    override fun getTradeHistoryList(request: MutableMap<String, Any>): Observable<*> {
        return remoteService.getTradeHistoryList(request)
    }

    override fun cancelAllTodoOrder(symbol: String?): Observable<*> {
        return remoteService.cancelAllTodoOrder(symbol)
    }

    override fun getOpenOrders(symbol: String, side: Int): Observable<*> {
        return remoteService.getOpenOrders(symbol, side)
    }

    override fun getSmartOrderHistory(request: MutableMap<String, Any>): Observable<*> {
        return remoteService.getSmartOrderHistory(request)
    }

    override fun getSmartPendingOrders(
        bizType: String,
        page: Int,
        symbol: String?,
        scrollId: Long,
        pageSize: Int
    ): Observable<*> {
        return remoteService.getSmartPendingOrders(bizType, page, symbol, scrollId, pageSize)
    }

    override fun updatePosLevel(
        symbol: String,
        posSide: String,
        mgnMode: String,
        leverage: Int
    ): Observable<*> {
        return remoteService.updatePosLevel(symbol, posSide, mgnMode, leverage)
    }

    override fun liquidationPricePreview(body: OrderPreviewBody): Observable<*> {
        return remoteService.liquidationPricePreview(body)
    }

    override fun updatePosMode(posMode: String): Observable<*> {
        return remoteService.updatePosMode(posMode)
    }

    override fun getUserFeeRate(): Observable<*> {
        return remoteService.getUserFeeRate()
    }

    override fun getMyIdentity(): Observable<*> {
        return remoteService.getMyIdentity()
    }

    override fun checkNickname(nickname: String): Observable<*> {
        return remoteService.checkNickname(nickname)
    }

    override fun updateStopOrdersFromShortcut(
        symbol: String, side: String?, buy: BigDecimal?, activePrice: String?,
        sell: BigDecimal?, stopLossPrice: String?, shareRatio: Int, remark: String?
    ): Observable<*> {
        return remoteService.updateStopOrdersFromShortcut(
            symbol, side, buy, activePrice, sell, stopLossPrice, shareRatio, remark
        )
    }

    override fun adjustFutureIsoMargin(symbol: String, posSide: String, amt: String, type: String): Observable<*> {
        return remoteService.adjustFutureIsoMargin(symbol, posSide, amt, type)
    }

    override fun getPreLiqPrice(symbol: String, posSide: String, mgnDelta: String, type: String): Observable<*> {
        return remoteService.getPreLiqPrice(symbol, posSide, mgnDelta, type)
    }

    override fun getRiskLimit(symbol: String, side: String?, unit: String?): Observable<*> {
        return remoteService.getRiskLimit(symbol, side, unit)
    }

    override fun closeAllPosition(traderId: String, symbols: List<String>): Observable<*> {
        return remoteService.closeAllPosition(traderId, symbols)
    }

    override fun strategySubmit(body: SubmitBody): Observable<*> =
        remoteService.strategySubmit(body)

    override fun getStrategyBotList(page: Int, order: Long, pageSize: Int): Observable<*> {
        return remoteService.getStrategyBotList(page, order, pageSize)
    }

    override fun getStrategyBotArbitrage(
        botId: Long,
        time: Long,
        pageSize: Int
    ): Observable<*> {
        return remoteService.getStrategyBotArbitrage(botId, time, pageSize)
    }

    override fun stopStrategy(botId: Long): Observable<*> {
        return remoteService.stopStrategy(botId)
    }

    override fun getStrategyPosition(botId: Long): Observable<*> {
        return remoteService.getStrategyPosition(botId)
    }

    override fun getStrategyAgreementStatus(): Observable<*> {
        return remoteService.getStrategyAgreementStatus()
    }

    override fun signStrategyAgreement(): Observable<*> {
        return remoteService.signStrategyAgreement()
    }

    override fun getStrategyRank(
        demoId: String?,
        page: Int?,
        pageSize: Int?,
        period: Int,
        strategyType: Int?
    ): Observable<*> {
        return remoteService.getStrategyRank(demoId, page, pageSize, period, strategyType)
    }

    override fun getStrategyOperate(
        botId: Long,
        orderId: Long,
        pageSize: Int
    ): Observable<*> {
        return remoteService.getStrategyOperate(botId, orderId, pageSize)
    }

    override fun getStrategyOpenOrder(botId: Long): Observable<*> {
        return remoteService.getStrategyOpenOrder(botId)
    }

    override fun editStrategyParam(body: EditParamBody): Observable<*> {
        return remoteService.editStrategyParam(body)
    }

    override fun getStrategyDetail(strategyId: Long): Observable<*> {
        return remoteService.getStrategyDetail(strategyId)
    }

    override fun getAiParam(symbol: String): Observable<*> {
        return remoteService.getAiParam(symbol)
    }

    override fun shareProfitDetailList(
        userId: String,
        page: Int,
        pageSize: Int,
        from: Long?,
        to: Long?
    ): Observable<*> {
        return remoteService.shareProfitDetailList(userId, page, pageSize, from, to)
    }

    override fun shareProfitInfoList(
        page: Int,
        pageSize: Int,
        from: Long?,
        to: Long?
    ): Observable<*> {
        return remoteService.shareProfitInfoList(page, pageSize, from, to)
    }

    override fun getContractBalance(): Observable<*> {
        return remoteService.getContractBalance()
    }

    override fun getFutureFundingRate(symbol: String): Observable<*> {
        return remoteService.getFutureFundingRate(symbol)
    }

    override fun futureCreateTriggerOrder(body: TriggerOrdersBody): Observable<*> {
        return remoteService.futureCreateTriggerOrder(body)
    }

    override fun getFuturesGridMargin(gridId: Long, version: Int): Observable<*> {
        return remoteService.getFuturesGridMargin(gridId, version)
    }

    override fun getMarginExpect(
        gridId: Long,
        version: Int,
        amount: String
    ): Observable<*> {
        return remoteService.getMarginExpect(gridId, version, amount)
    }

    override fun futuresGridMarginChange(
        gridId: Long,
        version: Int,
        amount: String
    ): Observable<*> {
        return remoteService.futuresGridMarginChange(gridId, version, amount)
    }

    override fun getAccountStatistics(): Observable<*> {
        return remoteService.getAccountStatistics()
    }

    /**
     * Wraps the account statistics call in a result state stream. InProgress is emitted before the
     * remote call is subscribed. Each remote item becomes Success, and an error becomes a final
     * Error item, so the stream completes normally instead of failing. A successful call gives
     * InProgress then Success(x); a failed one gives InProgress then Error(e). The LATEST strategy
     * keeps only the newest item when the subscriber falls behind.
     */
    override fun getAccountStatisticsWithResult(): Flowable<*> {
        return remoteService.getAccountStatistics()
            .toFlowable(BackpressureStrategy.LATEST)
            .map<FutureGridBalanceFetchingResult> { FutureGridBalanceFetchingResult.Success(it) }
            .onErrorReturn { FutureGridBalanceFetchingResult.Error(it) }
            .startWith(FutureGridBalanceFetchingResult.InProgress)
    }

    override fun changePositionTpsl(body: UpdatePositionTpslBody): Observable<*> {
        return remoteService.changePositionTpsl(body)
    }

    override fun changeSmartOrderTpsl(body: UpdateOrderTpslBody): Observable<*> {
        return remoteService.changeSmartOrderTpsl(body)
    }

    override fun queryPosMode(): Observable<*> {
        return remoteService.queryPosMode()
    }

    override fun getTpSlOrdersOnPosition(
        symbol: String,
        source: String,
        posSide: String,
        mgnMode: String,
        bizType: String,
        type: Int
    ): Observable<*> {
        return remoteService.getTpSlOrdersOnPosition(symbol, source, posSide, mgnMode, bizType, type)
    }

    override fun futurePlaceTpSlOrderOnPosition(
        symbol: String,
        source: String,
        side: String,
        amount: String?,
        posSide: String,
        mgnMode: String,
        tpEnabled: Boolean,
        slEnabled: Boolean,
        tpExecType: String?,
        slExecType: String?,
        tpPrice: String?,
        slPrice: String?,
        tpPriceType: String?,
        slPriceType: String?,
        bizType: String,
        lever: Int,
        trigType: Int
    ): Observable<*> {
        // All seventeen arguments are forwarded in the same order as this signature. The tp and sl
        // fields are sent whether or not tpEnabled and slEnabled are set.
        return remoteService.futurePlaceTpSlOrderOnPosition(symbol, source, side, amount, posSide, mgnMode, tpEnabled, slEnabled, tpExecType, slExecType, tpPrice, slPrice, tpPriceType, slPriceType, bizType, lever, trigType)
    }

    override fun futureBatchCancelSmartOrder(bizType: String, orderInfos: List<String>): Observable<*> {
        return remoteService.futureBatchCancelSmartOrder(bizType, orderInfos)
    }

    override fun futureCancelAllSmartOrder(bizType: String, contract: String?, lever: Int): Observable<*> {
        return remoteService.futureCancelAllSmartOrder(bizType, contract, lever)
    }

    override fun modifyTriggerAttach(body: ModifyTriggerAttachBody): Observable<*> {
        return remoteService.modifyTriggerAttach(body)
    }

    override fun futureCloseAllPosition(actType: String, bizType: String?, contract: String?): Observable<*> {
        return remoteService.futureCloseAllPosition(actType, bizType, contract)
    }

    override fun futureCouponCreateOrder(
        symbol: String,
        couponId: String?,
        dir: String?,
        lever: String?,
        num: String?,
        isClosePos: Boolean,
        posSide: String
    ): Observable<*> {
        return remoteService.futureCouponCreateOrder(symbol, couponId, dir, lever, num, isClosePos, posSide)
    }
}
