/*
 * Runs a one-way state loop: events from the currently attached view, merged with the events the
 * subclass supplies, are transformed, folded by the reducer starting from the initial state, and
 * pushed into a processor that replays the latest state to new subscribers. setup must run before
 * attachView, because the publish processor keeps no view stream offered before anyone subscribes.
 */
package com.velrivex.mvi

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

abstract class BasePresenter<T : BaseView<U>, U> {

    val disposables = CompositeDisposable()
    val viewFlows =
        PublishProcessor.create<Flowable<*>>()
    val state = BehaviorProcessor.create<U>()

    fun attachView(view: T) {
        viewFlows.onNext(view.viewEvents())
    }

    fun setup() {
        // switchOnNext drops the previous view's events as soon as a new view is attached, so only
        // the latest view feeds the reducer.
        val sharedEvents = Flowable.merge(Flowable.switchOnNext(viewFlows), otherEvents())
        state.onNext(initialState())
        sharedEvents
            .observeOn(Schedulers.computation())
            .compose(transformer())
            .scan(initialState(), reducer())
            .startWith(initialState())
            .subscribe({
                state.onNext(it)
            }, {
                Timber.i(it)
            })
            .let(disposables::add)
    }

    protected abstract fun otherEvents(): Flowable<*>
    protected abstract fun initialState(): U
    protected abstract fun reducer(): BiFunction<U, Any, U>
    protected abstract fun transformer(): FlowableTransformer<Any, Any>
}
