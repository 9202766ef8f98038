/*
 * Runs callbacks on timers: the delayed and ticking helpers launch at once into the given
 * lifecycle scope and return its Job, while the countdown returns a cold flow that starts only
 * when collected.
 */
package com.belbetor.common.utils

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

object TimerUtil {

    fun runAfterDelay(scope: LifecycleCoroutineScope, block: () -> Unit) =
        flow<Unit> {
            delay(2000)
            block.invoke()
        }.flowOn(Dispatchers.Main)
            .launchIn(scope)

    fun runTicking(scope: LifecycleCoroutineScope, block: () -> Unit) =
        flow<Unit> {
            // Runs block at once, then every second, until the scope or the returned Job is
            // cancelled.
            while (true) {
                block.invoke()
                delay(1000)
            }
        }.flowOn(Dispatchers.Main)
            .launchIn(scope)

    fun countDownCoroutines(
        total: Int,
        onStart: (() -> Unit)?,
        onTick: (Int) -> Unit,
        onFinish: (() -> Unit)?
    ): Flow<Int> {
        return flow {
            // Counts inclusively: total 3 emits 3, 2, 1, 0 over about four seconds.
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.onStart {
            onStart?.invoke()
        }.onEach {
            onTick.invoke(it)
        }.onCompletion {
            // Also runs when collection is cancelled or fails.
            onFinish?.invoke()
        }
    }
}
