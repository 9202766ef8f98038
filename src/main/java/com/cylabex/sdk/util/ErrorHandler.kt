package com.cylabex.sdk.util

import com.blankj.utilcode.util.ToastUtils
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.io.IOException

/**
 * Reports a failed request: a network failure goes to the caller's own handling when it gives
 * one, any other error is shown as a toast with its message.
 */
class ErrorHandler(private val owner: Any?, private val showToast: Boolean = true) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        if (showToast) handle(t) else Timber.w(t, "%s", owner)
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun handle(t: Throwable, onNetworkError: (() -> Unit)? = null) {
            Timber.w(t)
            if (t is IOException && onNetworkError != null) {
                onNetworkError()
            } else {
                t.message?.let { ToastUtils.showShort(it) }
            }
        }
    }
}
