/*
 * Merges each parsed snapshot into the activity's ticker with appendData and pushes the result.
 */
package com.cylabex.kumex.market

import com.cylabex.kumex.entity.KuMexSnapshot
import io.reactivex.functions.Consumer

internal class SnapshotConsumer(private val owner: KuMexMarketActivity) : Consumer<KuMexSnapshot> {
    override fun accept(snapshot: KuMexSnapshot) {
        owner.pushTicker(owner.ticker.appendData(snapshot))
    }
}
