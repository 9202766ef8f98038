/*
 * Holds the router's settings: a context, an internal name, an error-logging flag and an error
 * handler. Its Builder starts from defaults ("internal", logging on) and only takes the Context
 * when build is called.
 */
package com.cylabex.router.core

import android.content.Context

// 路由配置
class RouterConfig(
    val context: Context,
    val internalName: String,
    val logErrors: Boolean,
    val errorHandler: (Throwable) -> Unit
) {
    class Builder {
        private var internalName = "internal"
        private var logErrors = true
        private var errorHandler: ((Throwable) -> Unit)? = null

        fun setInternalName(name: String) = apply { this.internalName = name }
        fun setLogErrors(log: Boolean) = apply { this.logErrors = log }
        fun setErrorHandler(handler: (Throwable) -> Unit) = apply { this.errorHandler = handler }

        /**
         * If no handler was set, the built handler rethrows whatever Throwable it receives.
         */
        fun build(context: Context): RouterConfig {
            return RouterConfig(
                context = context,
                internalName = internalName,
                logErrors = logErrors,
                errorHandler = errorHandler ?: { throw it }
            )
        }
    }
}
