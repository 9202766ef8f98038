/*
 * Feeds each spot-item list that a flow emits into the fragment's adapterNew via setNewData.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.poloniex.domain.wallet.bean.SpotItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SpotItemsCollector(private val scope: CoroutineScope,
                                  private val fragment: WalletSpotFragment
) :
    FlowCollector<List<SpotItemBean>?> {
    override suspend fun emit(value: List<SpotItemBean>?) {
        // A null emission is dropped, so the adapter keeps its previous list.
        value ?: return
        fragment.adapterNew.setNewData(value)
    }
}
