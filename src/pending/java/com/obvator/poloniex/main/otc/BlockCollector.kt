/*
 * Passes the incoming Boolean and the view model's current isBlock to the fragment's follow-button
 * update; a null isBlock counts as false.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.CoroutineScope

class BlockCollector(
    private val scope: CoroutineScope,
    private val fragment: OtcOrderBuyDetailFragment
) {
    suspend operator fun invoke(value: Boolean) {
        OtcOrderBuyDetailFragment.updateFollowButtons(
            fragment,
            value,
            fragment.viewModel.state.value.isBlock == true
        )
    }
}
