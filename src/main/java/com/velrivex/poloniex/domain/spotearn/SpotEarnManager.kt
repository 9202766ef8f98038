/*
 * Gathers spot-earn operations behind one singleton, turning repository Rx streams into coroutine
 * Flows or awaiting their first value for one-shot results. Asset state is shared through
 * behaviorProcessor: the asset list, the single-item flow and the BTC balance all read from it,
 * yet this class never emits into it, so those flows stay silent until some caller pushes a
 * result. Totals are computed on demand by fetching the asset list, summing quantity times last
 * price in USDT, then converting to BTC or a fiat currency. One-shot getters wrap their work in
 * runCatching, so errors come back as a failed kotlin.Result.
 */
package com.velrivex.poloniex.domain.spotearn

import com.velrivex.poloniex.domain.model.AutoSubscribeEntity
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnInterest
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRedeemOrder
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeOrder
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import com.velrivex.poloniex.domain.model.SymbolTicker
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.awaitFirst
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductReturn
import java.math.BigDecimal
import java.math.RoundingMode
import com.velrivex.poloniex.domain.utils.PriceUtils
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.withContext

@Singleton
class SpotEarnManager @Inject constructor(
    val newTradeRepository: NewTradeSystemRepository,
    val sessionManager: SessionManager,
    publicMarketsManager: PublicMarketsManager
) {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Only currency, product type and the order cursor are forwarded; every other repository argument is
     * null. withContext covers only building the Flow, so collection runs in the collector's
     * own context.
     */
    suspend fun listSpotEarnCouponInterest(
        currencyCode: String?,
        productType: SpotEarnProductType?,
        orderId: String?
    ): Flow<Result<List<SpotEarnInterest>>> = withContext(Dispatchers.IO) {
        (newTradeRepository.subscribeEarnProduct(
            currencyCode,
            productType,
            null,
            orderId,
            null,
            null
        ) as Observable<Result<List<SpotEarnInterest>>>).asFlow()
    }

    /**
     * Forwards currency, product type and orderId in the first, second and sixth of eight
     * arguments. The generic cast is unchecked, so a wrong element type would only surface when
     * items are read.
     */
    suspend fun listSpotEarnInterest(
        currencyCode: String?,
        productType: SpotEarnProductType?,
        orderId: String?
    ): Flow<Result<List<SpotEarnInterest>>> = withContext(Dispatchers.IO) {
        (newTradeRepository.purchaseEarnProduct(
            currencyCode,
            productType,
            null,
            null,
            null,
            orderId,
            null,
            null
        ) as Observable<Result<List<SpotEarnInterest>>>).asFlow()
    }

    /**
     * Uses the same three values in the same argument slots as listSpotEarnInterest, with the same
     * unchecked cast.
     */
    suspend fun listSpotEarnRedeemOrder(
        currencyCode: String?,
        productType: SpotEarnProductType?,
        orderId: String?
    ): Flow<Result<List<SpotEarnRedeemOrder>>> = withContext(Dispatchers.IO) {
        (newTradeRepository.updateEarnProduct(
            currencyCode,
            productType,
            null,
            null,
            null,
            orderId,
            null,
            null
        ) as Observable<Result<List<SpotEarnRedeemOrder>>>).asFlow()
    }

    /**
     * Casting through Observable<*> first lets the compiler accept the conversion whatever type
     * argument the repository declares.
     */
    suspend fun listSpotEarnSubscribeOrder(
        currencyCode: String?,
        productType: SpotEarnProductType?,
        orderId: String?
    ): Flow<Result<List<SpotEarnSubscribeOrder>>> = withContext(Dispatchers.IO) {
        // The list arrives already mapped to a Result, as the other listings do.
        (newTradeRepository.redeemEarnProduct(
            currencyCode,
            productType,
            null,
            null,
            null,
            orderId,
            null,
            null
        ) as Observable<*> as Observable<Result<List<SpotEarnSubscribeOrder>>>).asFlow()
    }

    /**
     * Holds the latest asset result and replays it to each new subscriber, so asset flows started
     * later get the current value at once.
     */
    val behaviorProcessor = BehaviorProcessor.create<Result<SpotEarnAsset>>()
    val publishProcessor = PublishProcessor.create<Any>()
    private val eventProcessor = PublishProcessor.create<Any>()

    /**
     * Only building the Flow runs on IO. This class never completes the processor, so collection
     * lasts until the collector cancels.
     */
    suspend fun getSpotEarnAssetList(): Flow<Result<SpotEarnAsset>> = withContext(Dispatchers.IO) {
        return@withContext behaviorProcessor.asFlow()
    }

    // Emits the asset matching productId (and orderId when given), or a failure when none matches.
    suspend fun getSpotEarnAssetItem(
        productId: String,
        orderId: String?
    ): Flow<Result<SpotEarnAssetItem>> = withContext(Dispatchers.IO) {
        // Each collection of the returned flow subscribes to the processor afresh, so it reflects
        // the newest asset value rather than a snapshot taken here.
        val source = getSpotEarnAssetList()
        return@withContext SpotEarnAssetItemFlow(source, productId, orderId)
    }

    /**
     * Emits InProcess first, then Success carrying the requested state for each emission of
     * setAutoRenew. An error is turned into Error with its message, and the stream then completes
     * instead of failing.
     */
    fun observeAutoSubscribe(autoState: Boolean): Flowable<EarnAutoSubscribeSwitchResult> {
        return newTradeRepository.setAutoRenew(autoState)
            .toFlowable(BackpressureStrategy.LATEST)
            .map<EarnAutoSubscribeSwitchResult> {
                EarnAutoSubscribeSwitchResult.Success(autoState)
            }.onErrorReturn {
                EarnAutoSubscribeSwitchResult.Error(it.message)
            }
            .startWith(
                EarnAutoSubscribeSwitchResult.InProcess
            )
    }

    /**
     * The product's auto-subscribe setting; null when the request fails or returns no setting.
     */
    suspend fun getAutoSubscribe(productId: String): Boolean? = withContext(Dispatchers.IO) {
        var enabled: Boolean? = null
        // catch swallows upstream errors, so firstOrNull sees an empty flow and returns null. Only
        // the first emission is read, and enabled stays null unless onSuccess runs its block.
        newTradeRepository.getCoinPrecision(productId).asFlow()
            .catch { }
            .firstOrNull()
            ?.onSuccess { enabled = it.autoSubscribeEnable }
        enabled
    }

    suspend fun autoSubscribeFlow(
        productId: String,
        autoSubscribe: Boolean
    ): Flow<Result<AutoSubscribeEntity>> = withContext(Dispatchers.IO) {
        return@withContext newTradeRepository.setSubscription(
            productId, autoSubscribe
        ).asFlow()
    }

    suspend fun getSpotEarnBtcBalance(): Flow<Result<Money>> = withContext(Dispatchers.IO) {
        // combineLatest emits only after both the processor and the ticker list have produced a
        // value, then again whenever either changes, pairing the newest of each. LATEST
        // backpressure keeps only the most recent ticker list when downstream lags.
        return@withContext Flowable.combineLatest(
            behaviorProcessor,
            newTradeRepository.getTickerList().toFlowable(BackpressureStrategy.LATEST),
            BiFunction<Result<SpotEarnAsset>, List<SymbolTicker>, Result<Money>> { assets, tickers ->
                SpotEarnSwitchFunction<Any?, Any?, Result<Money>>(0).invoke(assets, tickers)
            }
        ).asFlow()
    }

    /** The earn holdings' worth in USDT, from each holding's last price. */
    private suspend fun fetchAssetTotal(): Pair<SpotEarnAsset, BigDecimal> {
        // A failure raised by getOrThrow, or by awaitFirst on an empty source, propagates out to
        // the runCatching of each caller.
        val asset = newTradeRepository.getPriceAlerts().awaitFirst().getOrThrow()
        // Items without a quantity add nothing, and a missing last price counts as zero. For
        // example, quantities 2 and 0.5 at prices 10 and 4 sum to 20 + 2 = 22.
        val total = asset.assets.fold(BigDecimal.ZERO) { sum, item ->
            sum.add(item.quantity?.multiply(item.lastPrice ?: BigDecimal.ZERO) ?: BigDecimal.ZERO)
        }
        return asset to total
    }

    /** The earn holdings' worth in BTC at the BTC_USDT price; zero without that price. */
    suspend fun getTotalBtcPrice(): kotlin.Result<Money> = runCatching {
        val total = fetchAssetTotal().second
        val btcPrice = newTradeRepository.getTickerList().awaitFirst().findUsdtPrice("BTC")
        // Division keeps 8 decimals and truncates: a total of 22 at a BTC price of 30000 gives
        // 0.00073333. A zero price is checked first because BigDecimal division by zero throws.
        Money(if (btcPrice.signum() == 0) BigDecimal.ZERO else total.divide(btcPrice, 8, RoundingMode.DOWN), "BTC")
    }

    /** The USDT price in [currency]; zero when the exchange rates lack it. */
    private suspend fun usdtFiatRate(currency: String): BigDecimal =
        PriceUtils.getFiatUsdRate(currency, newTradeRepository.observeTradeStatus(true).awaitFirst())

    /** The earn holdings' worth in [currency]. */
    suspend fun getTotalFiatPrice(currency: String): kotlin.Result<Money> = runCatching {
        // The asset fetch runs before the rate lookup, and a failure in either becomes a failed
        // Result. A USDT total of 22 at a rate of 7.2 gives 158.4 in the requested currency.
        Money(fetchAssetTotal().second.multiply(usdtFiatRate(currency)), currency)
    }

    /** Yesterday's earn profit in [currency]; zero when none is reported. */
    suspend fun getLastDayProfit(currency: String): kotlin.Result<Money> = runCatching {
        // The whole asset list is fetched again only to read lastDayProfit. A missing profit and a
        // missing usdtAmount both count as zero.
        val profit = fetchAssetTotal().first.lastDayProfit?.usdtAmount ?: BigDecimal.ZERO
        Money(profit.multiply(usdtFiatRate(currency)), currency)
    }

    /** The spot account's holdings, which the earn screens read transferable amounts from. */
    suspend fun getPositionAssets(): kotlin.Result<SpotAccountOverview> =
        runCatching { newTradeRepository.getTransferFee("", "").awaitFirst() }

    /** The earn products with the recommended cards and products beside them (the public list). */
    suspend fun getProductList(): kotlin.Result<SpotEarnProductReturn> =
        runCatching { newTradeRepository.getOrderLimits().awaitFirst() }
}
