/*
 * Implements the futures repository by forwarding most calls to the remote service and casting the
 * result stream to the type the interface declares. Favorites are the one area with shared state.
 * A behavior processor holds the latest favorites list, and only a remote fetch fills it. That
 * fetch runs while the user is fully signed in: on each distinct session change, on each
 * listFavorites call, and after each successful remote favorite edit. Favorite edits pick the
 * remote or local service from the sign-in state at call time. The grid balance call wraps the
 * account statistics request into in-progress, success and error states.
 */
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
import com.velrivex.poloniex.domain.future.UserFeeRate
import com.velrivex.poloniex.domain.model.AdjustFutureIsoMarginBean
import com.velrivex.poloniex.domain.model.BindParams
import com.velrivex.poloniex.domain.model.CTOrderBean
import com.velrivex.poloniex.domain.model.CTRealisedPnlBean
import com.velrivex.poloniex.domain.model.CTTraderFillBean
import com.velrivex.poloniex.domain.model.ContractQuotes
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
import com.velrivex.poloniex.domain.model.OrderBookEntity
import com.velrivex.poloniex.domain.model.OrderPreView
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
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.futurestrading.FuturesMyTrader
import com.velrivex.poloniex.domain.model.futurestrading.FuturesTraderList
import com.velrivex.poloniex.domain.model.futurestrading.MyIdentity
import com.velrivex.poloniex.domain.model.smartOrder.CancelAllSmartOrderResultBean
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderRequestBody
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

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.BehaviorProcessor

import java.math.BigDecimal
import timber.log.Timber

/**
 * Lint's CheckResult warning is silenced for the whole class because the subscribe calls in init
 * and listFavorites throw away the Disposable they return.
 */
@SuppressLint("CheckResult")
class FutureRepositoryImpl(
    val remoteService: FutureRemoteService,
    val localService: FutureLocalService,
    val sessionManager: SessionManager
) : FutureRepository {
    /**
     * Shared favorites stream. As a BehaviorProcessor it replays its latest list to each new
     * subscriber and then pushes later lists, so every caller of listFavorites sees the same
     * updates. Only the remote fetch in listFavorites feeds it; local favorite edits never do.
     * Before the first successful fetch it holds no value, so a subscriber receives nothing until
     * one arrives.
     */
    val processor: BehaviorProcessor<Any> = BehaviorProcessor.create()
    val disposables = CompositeDisposable()

    /**
     * Runs at construction, so the session subscription starts as soon as the repository exists.
     * distinctUntilChanged drops a session emission that equals the one before it. Repeated
     * identical sessions therefore do not start extra remote fetches, and a real change starts
     * exactly one.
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
     * Starts a background fetch only when the session is fully signed in. Otherwise no request is
     * made, and the caller simply subscribes to whatever the processor already holds. The method
     * returns the shared processor at once, not the fetch, so the new list reaches subscribers
     * later through onNext. onBackpressureLatest keeps only the newest list for a subscriber that
     * falls behind. Other methods call this only for its fetch side effect and ignore the returned
     * stream.
     */
    override fun listFavorites(): Flowable<Result<List<String>>> {
        if (sessionManager.getSession().isFullySignedIn) {
            // A failure here is only logged, not passed to processor, so the shared stream keeps
            // its last list and stays open for later refreshes.
            remoteService
                .getLeverageInfo()
                .map(FutureFavoriteRecord::fetchList)
                .subscribe({ processor.onNext(it) }, { Timber.e(it) })
        }
        return (processor.onBackpressureLatest()).typed()
    }

    /**
     * The branch is chosen from the sign-in state when the method is called, not when the result
     * is subscribed to. Signed in, the remote result is forwarded, and each item it emits starts a
     * favorites reload. An error goes to the caller and skips the reload. Signed out, the local
     * removal runs first, and then one placeholder item is emitted. Both branches therefore give
     * the caller an onNext to react to.
     */
    override fun deleteFavorite(symbol: String): Observable<String> {
        return (if (sessionManager.getSession().isFullySignedIn) {
            remoteService
                .getTraderDetail(symbol)
                // refresh the favorites list after the remote change
                .doOnNext { listFavorites() }
        } else {
            // andThen subscribes to the placeholder Observable only after the local operation
            // completes. If the local operation fails, its error is passed on and no placeholder
            // is emitted.
            localService
                .deleteFavorite(symbol)
                .andThen(Observable.create<Any> { it.onNext(Any()) })
        }).typed()
    }

    /**
     * Uses the same signed-in split as deleteFavorite. The single symbol is wrapped in a
     * one-element list for the remote call, so one symbol becomes a list of size one.
     */
    override fun addFavorite(symbol: String): Observable<String> {
        return (if (sessionManager.getSession().isFullySignedIn) {
            remoteService
                .fetchMarkPrices(arrayListOf(symbol))
                .doOnNext { listFavorites() }
        } else {
            localService
                .addFavorite(symbol)
                .andThen(Observable.create<Any> { it.onNext(Any()) })
        }).typed()
    }

    /**
     * Sends the whole list in one request rather than one call per symbol. An empty list is passed
     * unchanged to whichever service is chosen.
     */
    override fun addFavorites(symbolList: List<String>): Observable<String> {
        return (if (sessionManager.getSession().isFullySignedIn) {
            remoteService
                .fetchMarkPrices(symbolList)
                .doOnNext { listFavorites() }
        } else {
            localService
                .addFavorites(symbolList)
                .andThen(Observable.create<Any> { it.onNext(Any()) })
        }).typed()
    }

    /**
     * Follows the same pattern as the other favorite edits. Only the remote branch refreshes the
     * shared favorites stream, and only after a successful emission.
     */
    override fun topFavorite(symbol: String): Observable<String> {
        return (if (sessionManager.getSession().isFullySignedIn) {
            remoteService
                .queryTraderFollowers(symbol)
                .doOnNext { listFavorites() }
        } else {
            localService
                .topFavorite(symbol)
                .andThen(Observable.create<Any> { it.onNext(Any()) })
        }).typed()
    }

    /**
     * When fetched is true, the result comes from the local favorites observation; when it is
     * false, the result comes from the remote service. Either stream is cast to List<KuMexInfo>
     * without any check on its items.
     */
    override fun getKuMexInfos(fetched: Boolean): Observable<List<KuMexInfo>> {
        return (if (fetched)
            localService.observeFavorites()
        else remoteService
            .getCopyTradeSettings()
            .doOnNext { }).typed()
    }

    /**
     * A single remote lookup by symbol; the stream's items are cast to KuMexInfo without a check.
     */
    override fun getKuMexInfoBySymbol(symbol: String): Observable<KuMexInfo> {
        return (remoteService
            .getKuMexInfoBySymbol(symbol)).typed()
    }

    override fun getPositions(): Observable<List<FuturePositionBean>> {
        return (remoteService.getPositions()).typed()
    }

    /**
     * All three strings are forwarded in this order. Swapping two of them would still compile,
     * because they share a type.
     */
    override fun reversePosition(
        symbol: String,
        mgnMode: String,
        posSide: String
    ): Observable<VoidEntity> {
        return (remoteService.reversePosition(symbol, mgnMode, posSide)).typed()
    }


    /**
     * posSide may be null, and it is passed on as null. Any choice of a default side is left to
     * the remote service.
     */
    override fun getPositionInfo(symbol: String, posSide: String?): Observable<PositionEntity> {
        return (remoteService.getPositionInfo(symbol, posSide)).typed()
    }

    override fun getRecentList(symbol: String, limit: Int): Observable<List<KuMexRecentDeal>> {
        return (remoteService.getRecentList(symbol, limit)).typed()
    }

    override fun getKLineData(
        symbol: String,
        startTime: Long,
        endTime: Long,
        resolution: String,
        limit: Int
    ): Observable<List<Array<String>>> {
        return (remoteService.queryPositionRisk(limit, symbol, resolution)).typed()
    }

    /**
     * scale and limit stay strings here and are passed on unparsed.
     */
    override fun getOrderBook(symbol: String, scale: String, limit: String): Observable<OrderBookEntity> {
        return (remoteService.getOrderBook(symbol, scale, limit)).typed()
    }

    /**
     * The cast only changes the declared type. The same map instance goes to the remote service,
     * so any change the service makes to it is visible to the caller.
     */
    override fun requestOrder(request: Map<String, Any?>): Observable<Any> {
        return (remoteService.requestOrder(request as MutableMap<String, Any>)).typed()
    }

    /**
     * The four values are forwarded positionally. scrollId and page are both Ints, so the argument
     * order must match the remote signature.
     */
    override fun getFuturesTraderList(
        scrollId: Int,
        page: Int,
        pageSize: Int,
        nickname: String
    ): Observable<FuturesTraderList> {
        return (remoteService.getFuturesTraderList(scrollId, page, pageSize, nickname)).typed()
    }

    override fun applyTrader(nickname: String, color: String): Observable<VoidEntity> {
        return (remoteService.applyTrader(nickname, color)).typed()
    }

    /**
     * text is nullable and is forwarded unchanged. Filtering is not done here.
     */
    override fun followerList(page: Int, pageSize: Int, type: Int, text: String?): Observable<CopyTradeBasePageBean<FollowerListBean>> {
        return (remoteService.followerList(page, pageSize, type, text)).typed()
    }

    override fun followerHistoryOrders(page: Int, pageSize: Int): Observable<CopyTradeBasePageBean<CTOrderBean>> {
        return (remoteService.followerHistoryOrders(page, pageSize)).typed()
    }

    override fun removeFollower(userId: String): Observable<VoidEntity> {
        return (remoteService.removeFollower(userId)).typed()
    }

    override fun openContract(): Observable<VoidEntity> {
        return (remoteService.openContract()).typed()
    }

    override fun openRalvoVo(): Observable<VoidEntity> {
        return (remoteService.openRalvoVo()).typed()
    }

    override fun cancelTodoOrder(symbol: String, orderId: String): Observable<Any> {
        return (remoteService.cancelTodoOrder(symbol, orderId)).typed()
    }

    override fun checkFollowerPosition(userId: String): Observable<Boolean> {
        return (remoteService.checkFollowerPosition(userId)).typed()
    }

    override fun followerAccountOverview(): Observable<FollowerAccountOverView> {
        return (remoteService.followerAccountOverview()).typed()
    }

    override fun followerPositions(): Observable<List<PositionEntity>> {
        return (remoteService.followerPositions()).typed()
    }

    override fun traderAccountInfo(): Observable<TraderAccountInfo> {
        return (remoteService.traderAccountInfo()).typed()
    }

    override fun traderAccountInfoPub(traderId: String): Observable<TraderAccountInfo> {
        return (remoteService.traderAccountInfoPub(traderId)).typed()
    }

    override fun getMyTraders(): Observable<List<FuturesMyTrader>> {
        return (remoteService.getMyTraders()).typed()
    }

    override fun getBindParams(traderId: String): Observable<BindParams> {
        return (remoteService.getBindParams(traderId)).typed()
    }

    /**
     * The five arguments are forwarded in this exact order. followCapitalCap and followRatioMax
     * are both Double?, so exchanging them would compile silently. A null for either cap is passed
     * on as null.
     */
    override fun updateBindParams(
        traderId: String,
        followUnit: String,
        followCapitalCap: Double?,
        followRatioMax: Double?,
        remark: String?
    ): Observable<VoidEntity> {
        return (remoteService.updateBindParams(
            traderId,
            followUnit,
            followCapitalCap,
            followRatioMax,
            remark
        )).typed()
    }

    /**
     * Same positional forwarding as updateBindParams, with principal added as the second argument.
     * The caller is responsible for making the two calls agree.
     */
    override fun bindTrader(
        traderId: String,
        principal: String,
        followUnit: String,
        followCapitalCap: Double?,
        followRatioMax: Double?,
        remark: String?
    ): Observable<VoidEntity> {
        return (remoteService.bindTrader(
            traderId,
            principal,
            followUnit,
            followCapitalCap,
            followRatioMax,
            remark
        )).typed()
    }

    override fun unbindTrader(traderId: String): Observable<VoidEntity> {
        return (remoteService.unbindTrader(traderId)).typed()
    }

    override fun appendInvest(traderId: String, amount: String): Observable<VoidEntity> {
        return (remoteService.appendInvest(traderId, amount)).typed()
    }

    /**
     * Both time bounds are nullable. A null bound is forwarded as null rather than replaced with a
     * default range.
     */
    override fun copyFollowerFills(
        page: Int,
        pageSize: Int,
        startTime: Long?,
        endTime: Long?
    ): Observable<CopyTradeBasePageBean<CTTraderFillBean>> {
        return (remoteService.copyFollowerFills(page, pageSize, startTime, endTime)).typed()
    }

    override fun copyTradeCapitalRecord(
        page: Int,
        pageSize: Int,
        startTime: Long?,
        endTime: Long?
    ): Observable<CopyTradeBasePageBean<CopyTradeCapitalBean>> {
        return (remoteService.copyTradeCapitalRecord(page, pageSize, startTime, endTime)).typed()
    }

    override fun copyTraderFillsDetail(orderId: String): Observable<CopyTradeBasePageBean<CTTraderFillBean>> {
        return (remoteService.copyTraderFillsDetail(orderId)).typed()
    }

    /**
     * Generic arguments are erased, so the cast to Map<String, String> checks nothing about the
     * entries. Values reach the remote service exactly as the caller put them, whatever their
     * runtime type.
     */
    override fun copyFollowerRealisedPnlList(request: Map<String, Any?>): Observable<FutureBasePageBean2<CTRealisedPnlBean>> {
        return (remoteService.copyFollowerRealisedPnlList(request as Map<String, String>)).typed()
    }

    override fun copyTraderRealisedPnlList(request: Map<String, Any?>): Observable<FutureBasePageBean2<CTRealisedPnlBean>> {
        return (remoteService.copyTraderRealisedPnlList(request as Map<String, String>)).typed()
    }

    override fun copyTraderFills(
        from: String,
        page: Int,
        symbol: String?,
        startTime: Long?,
        endTime: Long?
    ): Observable<CopyTradeBasePageBean<CTTraderFillBean>> {
        return (remoteService.copyTraderFills(from, page, symbol, startTime, endTime)).typed()
    }

    /**
     * traderId may be null, and it is forwarded as null.
     */
    override fun queryTraderPositions(traderId: String?): Observable<List<PositionEntity>> {
        return (remoteService.queryTraderPositions(traderId)).typed()
    }

    override fun traderRequestOrder(body: CopeTradeOrderCreateBody): Observable<VoidEntity> {
        return (remoteService.traderRequestOrder(body)).typed()
    }

    override fun traderCloseAccount(): Observable<VoidEntity> {
        return (remoteService.traderCloseAccount()).typed()
    }

    /**
     * page and symbol are nullable and are forwarded as given, alongside the required status.
     */
    override fun copyTradeQuery(
        page: Int?,
        symbol: String?,
        status: String
    ): Observable<CopyTradeBasePageBean<CTOrderBean>> {
        return (remoteService.copyTradeQuery(page, symbol, status)).typed()
    }

    override fun copyTradeQueryPub(
        traderId: String,
        page: Int,
        from: String,
        status: String
    ): Observable<CopyTradeBasePageBean<CTOrderBean>> {
        return (remoteService.copyTradeQueryPub(traderId, page, from, status)).typed()
    }

    override fun traderOrderCancel(orderId: String): Observable<VoidEntity> {
        return (remoteService.traderOrderCancel(orderId)).typed()
    }

    override fun fetchContractList(symbol: String): Observable<List<ContractQuotes>> {
        return (remoteService.fetchContractList(symbol)).typed()
    }

    /**
     * This is a separate remote call from getContractBalance, although both are typed as
     * KuMexBalance.
     */
    override fun fetchContractBalance(): Observable<KuMexBalance> {
        return (remoteService.fetchContractBalance()).typed()
    }

    /**
     * Uses the same unchecked map cast as the realised-PnL queries, here to Map<String, Any>.
     */
    override fun fetchPositionHistory(request: Map<String, Any?>): Observable<List<PositionHistoryRecord>> {
        return (remoteService.fetchPositionHistory(request as Map<String, Any>)).typed()
    }

    override fun queryPosLevel(symbol: String): Observable<MutableList<PositionLeverBean>> {
        return (remoteService.queryPosLevel(symbol)).typed()
    }

    override fun queryCoupon(): Observable<FutureCouponBean> {
        return (remoteService.queryCoupon()).typed()
    }

    override fun realisedHist(request: Map<String, Any>): Observable<FutureBasePageBean<FutureProfitRecord>> {
        return (remoteService.realisedHist(request)).typed()
    }

    /**
     * The request goes to the remote futures order query after an unchecked cast to Map<String,
     * String>.
     */
    override fun getHistoryOrders(request: Map<String, Any?>): Observable<List<FutureOrderRecordBean>> {
        return (remoteService.queryFuturesOrders(request as Map<String, String>)).typed()
    }

    /**
     * Unchecked cast to Map<String, Any>; the map is forwarded to the remote asset details query.
     */
    override fun getFundsRecord(request: Map<String, Any?>): Observable<List<FundsRecord>> {
        return (remoteService.queryAssetDetails(request as Map<String, Any>)).typed()
    }

    override fun getTradeHistoryList(request: Map<String, Any?>): Observable<List<FutureTradeRecordBean>> {
        return (remoteService.getTradeHistoryList(request as Map<String, String>)).typed()
    }

    /**
     * A null symbol is forwarded as null. The remote service decides how a missing symbol is
     * treated.
     */
    override fun cancelAllTodoOrder(symbol: String?): Observable<Any> {
        return (remoteService.cancelAllTodoOrder(symbol)).typed()
    }

    override fun getOpenOrders(symbol: String, side: Int): Observable<List<FutureOpenOrderBean>> {
        return (remoteService.getOpenOrders(symbol, side)).typed()
    }

    /**
     * Unlike the other map-based history queries, this request map is passed on with its nullable
     * value type unchanged, and no cast is made.
     */
    override fun getSmartOrderHistory(request: Map<String, Any?>): Observable<List<SmartOrderDetailBean>> {
        return (remoteService.getSmartOrderHistory(request)).typed()
    }

    /**
     * Five positional arguments are forwarded. page and pageSize are both Ints, so their order
     * must match the remote signature.
     */
    override fun getSmartPendingOrders(
        bizType: String,
        page: Int,
        symbol: String?,
        scrollId: Long,
        pageSize: Int
    ): Observable<List<SmartOrderDetailBean>> {
        return (remoteService.getSmartPendingOrders(bizType, page, symbol, scrollId, pageSize)).typed()
    }

    /**
     * leverage is forwarded as an Int with no range check at this layer.
     */
    override fun updatePosLevel(
        symbol: String,
        posSide: String,
        mgnMode: String,
        leverage: Int
    ): Observable<VoidEntity> {
        return (remoteService.updatePosLevel(symbol, posSide, mgnMode, leverage)).typed()
    }

    override fun liquidationPricePreview(body: OrderPreviewBody): Observable<OrderPreView> {
        return (remoteService.liquidationPricePreview(body)).typed()
    }

    override fun updatePosMode(posMode: String): Observable<VoidEntity> {
        return (remoteService.updatePosMode(posMode)).typed()
    }

    override fun getUserFeeRate(): Observable<UserFeeRate> {
        return (remoteService.getUserFeeRate()).typed()
    }

    override fun getMyIdentity(): Observable<MyIdentity> {
        return (remoteService.getMyIdentity()).typed()
    }

    override fun checkNickname(nickname: String): Observable<Boolean> {
        return (remoteService.checkNickname(nickname)).typed()
    }

    /**
     * BigDecimal buy and sell values and string prices are forwarded in this order. Every nullable
     * value stays null when absent.
     */
    override fun updateStopOrdersFromShortcut(
        symbol: String,
        side: String?,
        buy: BigDecimal?,
        activePrice: String?,
        sell: BigDecimal?,
        stopLossPrice: String?,
        shareRatio: Int,
        remark: String?
    ): Observable<VoidEntity> {
        return (remoteService.updateStopOrdersFromShortcut(
            symbol, side, buy, activePrice, sell, stopLossPrice, shareRatio, remark
        )).typed()
    }

    /**
     * The amount and type arrive as strings and are forwarded without parsing or validation.
     */
    override fun adjustFutureIsoMargin(symbol: String, posSide: String, amt: String, type: String): Observable<AdjustFutureIsoMarginBean> {
        return (remoteService.adjustFutureIsoMargin(symbol, posSide, amt, type)).typed()
    }

    override fun getPreLiqPrice(symbol: String, posSide: String, mgnDelta: String, type: String): Observable<PositionPreLiqBean> {
        return (remoteService.getPreLiqPrice(symbol, posSide, mgnDelta, type)).typed()
    }

    override fun getRiskLimit(symbol: String, side: String?, unit: String?): Observable<List<RiskLimitBean>> {
        return (remoteService.getRiskLimit(symbol, side, unit)).typed()
    }

    override fun closeAllPosition(traderId: String, symbols: List<String>): Observable<VoidEntity> {
        return (remoteService.closeAllPosition(traderId, symbols)).typed()
    }

    /**
     * Expression-body form of the same cast-and-forward pattern.
     */
    override fun strategySubmit(body: SubmitBody): Observable<Long> =
        remoteService.strategySubmit(body).typed()

    override fun getStrategyBotList(page: Int, order: Long, pageSize: Int): Observable<StrategyBotReturn> {
        return (remoteService.getStrategyBotList(page, order, pageSize)).typed()
    }

    override fun getStrategyBotArbitrage(
        botId: Long,
        time: Long,
        pageSize: Int
    ): Observable<StrategyBotArbitrage> {
        return (remoteService.getStrategyBotArbitrage(botId, time, pageSize)).typed()
    }

    override fun stopStrategy(botId: Long): Observable<Boolean> {
        return (remoteService.stopStrategy(botId)).typed()
    }

    override fun getStrategyPosition(botId: Long): Observable<StrategyPosition> {
        return (remoteService.getStrategyPosition(botId)).typed()
    }

    override fun getStrategyAgreementStatus(): Observable<Boolean> {
        return (remoteService.getStrategyAgreementStatus()).typed()
    }

    override fun signStrategyAgreement(): Observable<VoidEntity> {
        return (remoteService.signStrategyAgreement()).typed()
    }

    /**
     * Four of the five arguments are nullable and are forwarded as they are. Only period is always
     * supplied.
     */
    override fun getStrategyRank(
        demoId: String?,
        page: Int?,
        pageSize: Int?,
        period: Int,
        strategyType: Int?
    ): Observable<List<RankItem>> {
        return (remoteService.getStrategyRank(demoId, page, pageSize, period, strategyType)).typed()
    }

    override fun getStrategyOperate(
        botId: Long,
        orderId: Long,
        pageSize: Int
    ): Observable<StrategyOperateReturn> {
        return (remoteService.getStrategyOperate(botId, orderId, pageSize)).typed()
    }

    override fun getStrategyOpenOrder(botId: Long): Observable<StrategyOpenOrderReturn> {
        return (remoteService.getStrategyOpenOrder(botId)).typed()
    }

    override fun editStrategyParam(body: EditParamBody): Observable<Boolean> {
        return (remoteService.editStrategyParam(body)).typed()
    }

    override fun getStrategyDetail(strategyId: Long): Observable<StrategyDetail> {
        return (remoteService.getStrategyDetail(strategyId)).typed()
    }

    override fun getAiParam(symbol: String): Observable<StrategyAiParam> {
        return (remoteService.getAiParam(symbol)).typed()
    }

    override fun shareProfitDetailList(
        userId: String,
        page: Int,
        pageSize: Int,
        from: Long?,
        to: Long?
    ): Observable<CopyTradeBasePageBean<ShareProfitDetail>> {
        return (remoteService.shareProfitDetailList(userId, page, pageSize, from, to)).typed()
    }

    override fun shareProfitInfoList(
        page: Int,
        pageSize: Int,
        from: Long?,
        to: Long?
    ): Observable<CopyTradeBasePageBean<ShareProfitInfo>> {
        return (remoteService.shareProfitInfoList(page, pageSize, from, to)).typed()
    }

    override fun getContractBalance(): Observable<KuMexBalance> {
        return (remoteService.getContractBalance()).typed()
    }

    override fun getFutureFundingRate(symbol: String): Observable<FutureFundingRate> {
        return (remoteService.getFutureFundingRate(symbol)).typed()
    }

    override fun futureCreateTriggerOrder(body: TriggerOrdersBody): Observable<String> {
        return (remoteService.futureCreateTriggerOrder(body)).typed()
    }

    /**
     * gridId and version are forwarded together, and so are the two calls below.
     */
    override fun getFuturesGridMargin(gridId: Long, version: Int): Observable<FuturesGridMargin> {
        return (remoteService.getFuturesGridMargin(gridId, version)).typed()
    }

    /**
     * amount stays a String, so no rounding or parsing happens before the request.
     */
    override fun getMarginExpect(
        gridId: Long,
        version: Int,
        amount: String
    ): Observable<MarginExpect> {
        return (remoteService.getMarginExpect(gridId, version, amount)).typed()
    }

    override fun futuresGridMarginChange(
        gridId: Long,
        version: Int,
        amount: String
    ): Observable<Boolean> {
        return (remoteService.futuresGridMarginChange(gridId, version, amount)).typed()
    }

    /**
     * A plain request. getAccountStatisticsWithResult wraps the same remote call in status states.
     */
    override fun getAccountStatistics(): Observable<AccountStatistics> {
        return (remoteService.getAccountStatistics()).typed()
    }

    /**
     * Turns the statistics request into a status stream. startWith makes InProgress the first item
     * a subscriber sees. Each statistics item is cast to AccountStatistics and wrapped in Success.
     * onErrorReturn turns a failure into Error carrying the throwable's message, which may be
     * null, and then completes. A successful request gives InProgress then Success(stats); a
     * failed one gives InProgress then Error(message). The subscriber's onError is never reached.
     * LATEST backpressure keeps only the newest item when the consumer falls behind.
     */
    override fun getAccountStatisticsWithResult(): Flowable<FutureGridBalanceFetchingResult> {
        return (remoteService.getAccountStatistics()
            .toFlowable(BackpressureStrategy.LATEST)
            .map<FutureGridBalanceFetchingResult> { FutureGridBalanceFetchingResult.Success(it as AccountStatistics) }
            .onErrorReturn { FutureGridBalanceFetchingResult.Error(it.message) }
            .startWith(FutureGridBalanceFetchingResult.InProgress)).typed()
    }

    override fun changePositionTpsl(body: UpdatePositionTpslBody): Observable<String> {
        return (remoteService.changePositionTpsl(body)).typed()
    }

    override fun changeSmartOrderTpsl(body: UpdateOrderTpslBody): Observable<VoidEntity> {
        return (remoteService.changeSmartOrderTpsl(body)).typed()
    }

    override fun queryPosMode(): Observable<PositionModeBean> {
        return (remoteService.queryPosMode()).typed()
    }

    /**
     * Six values are forwarded positionally, four of them Strings, so their order must match the
     * remote signature exactly.
     */
    override fun getTpSlOrdersOnPosition(
        symbol: String,
        source: String,
        posSide: String,
        mgnMode: String,
        bizType: String,
        type: Int
    ): Observable<List<SmartOrderDetailBean>> {
        return (remoteService.getTpSlOrdersOnPosition(symbol, source, posSide, mgnMode, bizType, type)).typed()
    }

    /**
     * Seventeen arguments are forwarded positionally. Many share the type String? or Boolean, so a
     * swapped pair still compiles. Keep this order in step with the remote signature when either
     * side changes.
     */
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
    ): Observable<String> {
        return (remoteService.futurePlaceTpSlOrderOnPosition(symbol, source, side, amount, posSide, mgnMode, tpEnabled, slEnabled, tpExecType, slExecType, tpPrice, slPrice, tpPriceType, slPriceType, bizType, lever, trigType)).typed()
    }

    /**
     * The list of order descriptors is forwarded as one batch request.
     */
    override fun futureBatchCancelSmartOrder(bizType: String, orderInfos: List<SmartOrderRequestBody>): Observable<VoidEntity> {
        return (remoteService.futureBatchCancelSmartOrder(bizType, orderInfos)).typed()
    }

    /**
     * contract may be null, and it is forwarded as null along with bizType and lever.
     */
    override fun futureCancelAllSmartOrder(bizType: String, contract: String?, lever: Int): Observable<CancelAllSmartOrderResultBean> {
        return (remoteService.futureCancelAllSmartOrder(bizType, contract, lever)).typed()
    }

    override fun modifyTriggerAttach(body: ModifyTriggerAttachBody): Observable<String> {
        return (remoteService.modifyTriggerAttach(body)).typed()
    }

    /**
     * actType is required, while bizType and contract are nullable and forwarded as given.
     */
    override fun futureCloseAllPosition(actType: String, bizType: String?, contract: String?): Observable<Any> {
        return (remoteService.futureCloseAllPosition(actType, bizType, contract)).typed()
    }

    /**
     * Most order fields are nullable strings forwarded in this order. isClosePos and posSide are
     * always supplied.
     */
    override fun futureCouponCreateOrder(
        symbol: String,
        couponId: String?,
        dir: String?,
        lever: String?,
        num: String?,
        isClosePos: Boolean,
        posSide: String
    ): Observable<VoidEntity> {
        return (remoteService.futureCouponCreateOrder(symbol, couponId, dir, lever, num, isClosePos, posSide)).typed()
    }

    /**
     * Unchecked cast. Because of type erasure nothing is verified here, so a stream whose items
     * are not T fails later, with a ClassCastException where a subscriber uses an item as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Observable<*>.typed(): Observable<T> = this as Observable<T>

    /**
     * Flowable version of the cast above, used by listFavorites and
     * getAccountStatisticsWithResult.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Flowable<*>.typed(): Flowable<T> = this as Flowable<T>
}
