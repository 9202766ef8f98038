package com.cylabex.sdk.util

import io.reactivex.Flowable

/**
 * 执行 RxJava2 无法为 null 的容错操作
 * 例如 `Flowable.fromCallable { null }`，则会抛出异常
 */
internal object FlowableCompat {

    fun <T> fromCallable(callable: () -> T): Flowable<T> {
        return CallableFlowable(callable)
    }

    private val sentinel = Any()

    fun fromRunnable(block: () -> Unit): Flowable<Any> {
        return fromCallable {
            block()
            // Returning the non-null sentinel gives the Flowable a value once block finishes.
            sentinel
        }
    }

}
