/*
 * Repeats a source on a timer. Flowables are handed to RetryDelayTransformer, while coroutine
 * Flows are collected again after each pause.
 */
package com.obvator.poloniex.utils

import io.reactivex.FlowableTransformer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Polling utilities for repeating tasks.
 */
class RepeatUtil {

    companion object {

        fun <T> poll(intervalMs: Long, timeUnit: TimeUnit): FlowableTransformer<T, T> {
            return RetryDelayTransformer(intervalMs, timeUnit)
        }

        /**
         * Collects the source fully, waits intervalMs, then collects it again without end. Each
         * wait starts only after a run completes, so a source that never completes is never
         * repeated.
         */
        fun <T> Flow<T>.poll(intervalMs: Long): Flow<T> = flow {
            emitAll(this@poll)
            while (true) {
                delay(intervalMs)
                emitAll(this@poll)
            }
        }
    }
}
