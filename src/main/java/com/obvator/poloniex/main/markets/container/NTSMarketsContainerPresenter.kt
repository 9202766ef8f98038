/*
 * Holds the markets container state. It starts from a model built with null, false, false and 0,
 * and takes customer and interruption updates as extra events after filtering and mapping them. A
 * shared StateReducer combines those events with the state, and RepeatRetryTransformer wraps the
 * pipeline. setup runs in the init block, so these overrides are read during construction.
 */
package com.obvator.poloniex.main.markets.container

import com.velrivex.mvi.BasePresenter
import com.velrivex.mvi.BaseView
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.customer.RepeatRetryTransformer
import com.obvator.poloniex.main.futures.trade.order.StateReducer
import com.obvator.poloniex.main.futures.trade.position.MultiDispatcher
import com.obvator.poloniex.main.interruptions.InterruptionManager

import app.transform.ResultMapper
import app.functions.DelegatingFunction

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.functions.BiFunction

class NTSMarketsContainerPresenter constructor(
    val customerManager: CustomerManager,
    val interruptionManager: InterruptionManager
) : BasePresenter<BaseView<MarketsContainerViewModel>, MarketsContainerViewModel>() {

    init {
        // Kotlin assigns constructor properties before init blocks run, so customerManager and
        // interruptionManager are already set when setup reads otherEvents.
        setup()
    }

    override fun initialState() = MarketsContainerViewModel(null, false, false, 0)

    override fun reducer(): BiFunction<MarketsContainerViewModel, Any, MarketsContainerViewModel> {
        @Suppress("UNCHECKED_CAST")
        return StateReducer(3) as BiFunction<MarketsContainerViewModel, Any, MarketsContainerViewModel>
    }

    override fun otherEvents(): Flowable<Any> {
        val customerOther =
            customerManager.observeCustomer().filter(MultiDispatcher(ResultMapper(18), 19))
                .map(DelegatingFunction(8, ResultMapper(19)))

        val interruptionsOther =
            interruptionManager.observeInterruptions().filter(MultiDispatcher(ResultMapper(20), 20))
                .map(DelegatingFunction(9, ResultMapper(21)))
        // merge passes on events from both streams as they arrive and fails if either stream
        // fails.
        return Flowable.merge(
            customerOther,
            interruptionsOther
        )
    }

    override fun transformer(): FlowableTransformer<Any, Any> {
        @Suppress("UNCHECKED_CAST")
        return RepeatRetryTransformer(2) as FlowableTransformer<Any, Any>
    }
}
