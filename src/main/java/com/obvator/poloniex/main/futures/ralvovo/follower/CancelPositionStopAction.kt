/*
 * Deferred action that asks the follower position view model to cancel the stop orders on one
 * position, using the position, info and isolated flag captured at construction.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.PositionEntity

class CancelPositionStopAction(
    private val fragment: FuturesCTFollowerPositionFragment,
    private val entity: PositionEntity,
    private val kuMexInfo: KuMexInfo,
    private val isIsolated: Boolean
) : () -> Unit {

    override fun invoke() {
        // The cast throws ClassCastException if the fragment holds a view model of another type.
        val vm = fragment.viewModel as FuturesCTFollowerPositionVM

        vm.cancelPositionStop(entity, kuMexInfo, isIsolated)
    }
}
