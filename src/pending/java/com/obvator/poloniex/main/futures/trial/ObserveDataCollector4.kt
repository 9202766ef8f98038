/*
 * Merges one incoming candlestick into the fragment's chart adapter by comparing its time with the
 * time of the adapter's last entity.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity

inline fun observeDataCollector4(
    entity: CandleStickLineEntity,
    fragment: FutureCouponPlaceOrderFragment
) {
    if (fragment.adapter.entities.size > 0) {
        // Compare against the last entity: newer time appends, same time replaces it
        val delta = entity.time - (fragment.adapter.entities[fragment.adapter.entities.size - 1] as CandleStickLineEntity).time
        // An entity older than the last one matches neither branch and is dropped: with a last
        // time of 1000, 1060 appends, 1000 replaces and 940 is ignored.
        when {
            delta > 0 -> fragment.adapter.appendEntities(listOf(entity))
            delta == 0L -> fragment.adapter.setEntity(fragment.adapter.entities.size - 1, entity)
        }
    } else {
        // An empty adapter takes the entity as its whole list.
        fragment.adapter.replaceEntities(listOf(entity))
    }
}
