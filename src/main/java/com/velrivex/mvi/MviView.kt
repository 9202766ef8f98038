package com.velrivex.mvi

import io.reactivex.Flowable

/**
 * A view rendering states of type S; attachView() hands its intents to the presenter.
 */
interface MviView<S> {
    fun intents(): Flowable<MviIntent>
}
