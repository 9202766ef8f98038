/*
 * Loads ticker icons from a CMS resource position, publishes each successful list and keeps a
 * cache keyed by code for URL lookups. getTickersIcons reads the login state inside a coroutine
 * flow and bridges it to a Flowable. It then fetches the resources for that position and decodes
 * each material's customParam into a TickerIcon by a JSON round trip. Only Success results reach
 * the processor and the cache, and any upstream failure becomes Error carrying the exception
 * message.
 */
package com.velrivex.poloniex.domain.publicmarkets

import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.model.TickerIcon
import com.velrivex.poloniex.domain.model.cms.CmsResourceBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

import com.blankj.utilcode.util.GsonUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.reactive.asPublisher

@Singleton
class PublicMarketsManager @Inject constructor(
    val repository: NewTradeSystemRepository,
    val cmsManager: CmsManager
) {
    /**
     * Replays the latest successful icon list to new subscribers, and an Error leaves the previous
     * list in place.
     */
    val processor = BehaviorProcessor.create<List<TickerIcon>>()
    /**
     * After each success the cache is made to match the new list. With {BTC, ETH} cached and [ETH,
     * XRP] loaded, putAll gives three keys and retainAll leaves ETH and XRP. Where codes repeat,
     * the last icon wins.
     */
    val tickerIcons = ConcurrentHashMap<String, TickerIcon>()

    /**
     * Returns null until a success has cached this code.
     */
    fun getIconUrl(currency: String, useDefault: Boolean): String? {
        return tickerIcons[currency]?.getIconUrl(useDefault)
    }

    // Loads the icons for the current login state and caches them by ticker code.
    fun getTickersIcons(): Flowable<TickersIconsResult> =
        Flowable.fromPublisher(flow { emit(cmsManager.getLoginState()) }.asPublisher())
            .switchMap {
                // With LATEST, only the newest pending resource emission is kept when downstream
                // lags.
                repository
                    .getCmsResource(
                        "1eaa07e2-e382-4831-9af6-4255c0382e52",
                        it
                    )
                    .toFlowable(BackpressureStrategy.LATEST)
            }
            .switchMap { resources ->
                // The icon materials of the ticker-icon position; each customParam is read as a TickerIcon.
                val tickerIcons = (resources as List<*>).filterIsInstance<CmsResourceBean>()
                    .find { it.resourcePositionKey == "1eaa07e2-e382-4831-9af6-4255c0382e52" }?.materialList
                    ?.map { GsonUtils.fromJson(GsonUtils.toJson(it.customParam), TickerIcon::class.java) }
                if (!tickerIcons.isNullOrEmpty()) {
                    Flowable.just(TickersIconsResult.Success(tickersIcons = tickerIcons) as TickersIconsResult)
                } else {
                    // A missing position or an empty material list yields Error; the casts give both branches one type.
                    Flowable.just(TickersIconsResult.Error("") as TickersIconsResult)
                }
            }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { TickersIconsResult.Error(it.message) }
            .doOnNext { if (it is TickersIconsResult.Success) { processor.onNext(it.tickersIcons); val icons = it.tickersIcons.associateBy { it.code }; tickerIcons.putAll(icons); tickerIcons.keys.retainAll(icons.keys) } }
}
