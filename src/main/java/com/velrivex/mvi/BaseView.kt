/*
 * Contract for a view whose event stream feeds a presenter.
 */
package com.velrivex.mvi

import io.reactivex.Flowable

interface BaseView<U> {
    //视图向下游传递的event...
    fun viewEvents(): Flowable<*>
}
