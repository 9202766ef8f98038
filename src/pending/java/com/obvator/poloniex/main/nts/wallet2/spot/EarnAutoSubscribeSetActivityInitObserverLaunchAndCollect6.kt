/*
 * Runs the activity's collectInitObserver6 on a flow each time the owner reaches minActiveState,
 * and cancels that run when the lifecycle falls below it.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Suppress("ClassName")
class EarnAutoSubscribeSetActivityInitObserverLaunchAndCollect6(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<*>,
    private val activity: EarnAutoSubscribeSetActivity
) {
    suspend fun run() {
        // run stays suspended until the owner is destroyed, so callers launch it in its own
        // coroutine.
        owner.repeatOnLifecycle(minActiveState) {
            // Every restart calls this again with the same flow, so collection starts over after
            // each stop and resume.
            activity.collectInitObserver6(flow)
        }
    }
}
