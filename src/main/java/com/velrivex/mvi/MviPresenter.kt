package com.velrivex.mvi

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Folds the attached view's intents and its own events into states: the events pass the
 * transformer, then the reducer builds each state from the previous one.
 */
abstract class MviPresenter<V : MviView<S>, S : Any> {

    val disposables = CompositeDisposable()
    private val viewIntents = BehaviorProcessor.createDefault<Flowable<MviIntent>>(Flowable.never())
    private val states = BehaviorProcessor.create<S>()
    private var started = false

    fun start() {
        if (started) return
        started = true
        val initialState = createInitialState()
        Flowable.merge(Flowable.switchOnNext(viewIntents), createEventStream())
            .observeOn(Schedulers.computation())
            .compose(createTransformer())
            .scan(initialState, createReducer())
            .subscribe({ states.onNext(it) }, { onError(it) })
            .let(disposables::add)
    }

    fun attachView(view: V) {
        viewIntents.onNext(view.intents())
    }

    fun detachView() {
        viewIntents.onNext(Flowable.never())
    }

    fun stateStream(): Flowable<S> = states

    fun viewState(): Flowable<S> = states

    protected open fun onError(t: Throwable) {
        Timber.e(t)
    }

    protected abstract fun createInitialState(): S
    protected abstract fun createEventStream(): Flowable<Any>
    protected abstract fun createReducer(): BiFunction<S, Any, S>
    protected abstract fun createTransformer(): FlowableTransformer<Any, Any>
}
