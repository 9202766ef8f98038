/*
 * Base for flow operators that read an upstream flow, where subclasses supply only flowCollect.
 * When capacity is -3, collect tries to run the upstream directly in the collector's coroutine,
 * either without any context change or with an undispatched switch when the dispatcher stays the
 * same. In every other case it falls back to ChannelFlow's channel-based collect, which calls
 * collectTo to send upstream values into a producer scope.
 */
package kotlinx.coroutines.flow.internal

import com.velrivex.poloniex.domain.spotearn.SpotEarnSwitchFunction
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.foldCopies
import kotlinx.coroutines.internal.threadContextElements

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    // Collects the upstream flow into the given collector
    abstract suspend fun flowCollect(collector: FlowCollector<T>)

    final override suspend fun collect(collector: FlowCollector<T>) {
        // -3: no channel is needed, so the upstream may be collected directly when the context allows it
        if (capacity == -3) {
            val collectContext = coroutineContext
            // If the fold over this operator's context returns false, the two contexts are simply
            // added together; otherwise foldCopies merges them.
            val newContext = if (!context.fold(false, SpotEarnSwitchFunction(25))) {
                collectContext + context
            } else {
                foldCopies(collectContext, context, false)
            }
            // An unchanged context means no switch and no channel are needed.
            if (newContext == collectContext) {
                flowCollect(collector)
                return
            }
            // Same dispatcher: switch the context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val originalContext = coroutineContext
                // SendingCollector and NopCollector are passed through unchanged; any other
                // collector is wrapped with the caller's original context.
                val undispatchedCollector =
                    if (collector !is SendingCollector<*> && collector !is NopCollector) {
                        UndispatchedContextCollector(collector, originalContext)
                    } else {
                        collector
                    }
                withContextUndispatched(newContext, undispatchedCollector, threadContextElements(newContext)) {
                    flowCollect(it)
                }
                return
            }
        }
        // Reached when capacity is not -3 or the dispatcher differs, so values pass through a
        // channel.
        super.collect(collector)
    }

    final override suspend fun collectTo(scope: ProducerScope<T>) {
        // SendingCollector sends each upstream value into the producer scope's channel.
        flowCollect(SendingCollector(scope))
    }

    /**
     * Shows the upstream flow followed by ChannelFlow's own description.
     */
    final override fun toString(): String = "$flow -> ${super.toString()}"
}
