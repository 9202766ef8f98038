/*
 * Keeps the discovery adapter's token unlock row in step with a pair of unlock entries and a
 * new-flag. An empty list removes the row; any other list creates the row if it is missing and
 * then refreshes it.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.poloniex.domain.model.market.TokenUnlockBean
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.MarketDiscoveryAdapter
import kotlin.Pair

inline fun Pair<List<TokenUnlockBean>, Boolean>.applyTokenUnlocks(fragment: MarketDiscoveryFragment) =
    with(fragment) {
        if (first.isEmpty()) {
            val index = adapter.items.indexOfFirst {
                it is MarketDiscoveryAdapter.MarketTokenUnlockBean
            }
            if (index != -1) {
                adapter.items.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
        } else {
            // The token unlock section lives at a fixed position in the list
            if (adapter.items.none {
                    it is MarketDiscoveryAdapter.MarketTokenUnlockBean
                }
            ) {
                // Inserting at index 3 needs the adapter to already hold at least three items, or
                // add throws.
                adapter.items.add(3, MarketDiscoveryAdapter.MarketTokenUnlockBean())
                adapter.notifyItemInserted(3)
            }
            // Looked up again so the row is found whether it was just inserted at 3 or already sat
            // elsewhere.
            val setIndex = adapter.items.indexOfFirst {
                it is MarketDiscoveryAdapter.MarketTokenUnlockBean
            }
            if (setIndex != -1) {
                (adapter.items[setIndex] as MarketDiscoveryAdapter.MarketTokenUnlockBean).list =
                    first
                (adapter.items[setIndex] as MarketDiscoveryAdapter.MarketTokenUnlockBean).showNew =
                    second
                adapter.notifyItemChanged(setIndex)
            }
        }
    }
