/*
 * Re-subscribes the market activity to four WebSocket streams for the selected contract: ticker,
 * instrument, snapshot and position. Each stream filters by topic, parses where needed, switches
 * to the main thread and hands data to a consumer that updates the activity. Errors go to a
 * per-stream consumer that prints them, and each resulting disposable is registered with the
 * activity.
 */
package com.cylabex.kumex.market

import com.cylabex.kumex.KuMexDataManager
import com.cylabex.utils.text.nullToEmpty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action

internal class WsSubscriptionAction(private val activity: KuMexMarketActivity) : Action {
    override fun run() {
        // This runs before any new disposable is added, so what it clears never includes the
        // streams created below.
        activity.clearSubscriptions()
        // The map step runs before observeOn, so JSON parsing happens upstream, and a parse
        // failure ends this stream through TickerErrorConsumer.
        activity.wsDataHelper.subscribe2("/contractMarket/ticker:%s", nullToEmpty(KuMexDataManager.getCurrentContract()?.symbol))
                .filter(TickerTopicFilter.instance)
                .map(WsTickerMapper.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WsTickerConsumer(activity), TickerErrorConsumer.instance)
                .apply(activity::addDisposable)

        // There is no mapper here because the instrument payload is parsed inside
        // InstrumentConsumer on the main thread.
        activity.wsDataHelper.subscribe2("/contract/instrument:%s", nullToEmpty(KuMexDataManager.getCurrentContract()?.symbol))
                .filter(InstrumentTopicFilter.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InstrumentConsumer(activity), InstrumentErrorConsumer.instance)
                .apply(activity::addDisposable)

        // The snapshot stream follows the ticker stream's pattern: it parses upstream, consumes on
        // the main thread, and a mapping error ends it.
        activity.wsDataHelper.subscribe2("/contractMarket/snapshot:%s", nullToEmpty(KuMexDataManager.getCurrentContract()?.symbol))
                .filter(SnapshotTopicFilter.instance)
                .map(SnapshotMapper.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SnapshotConsumer(activity), SnapshotErrorConsumer.instance)
                .apply(activity::addDisposable)

        // The position filter also checks the subject, and PositionQtyConsumer swallows its own
        // parse errors.
        activity.wsDataHelper.subscribe2("/contract/position:%s", nullToEmpty(KuMexDataManager.getCurrentContract()?.symbol))
                .filter(PositionChangedFilter.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PositionQtyConsumer(activity), PositionErrorConsumer.instance)
                .apply(activity::addDisposable)
    }
}
