/*
 * Wraps a failure with an error code; message prefers errorMsg over the cause's string form.
 */
package com.velrivex.poloniex.apikumex.exception

class ApiException(
    throwable: Throwable,
    val errorCode: String,
    var errorMsg: String? = null
) : Exception(throwable) {

    override val message: String?
        get() {
            return errorMsg ?: super.message
        }
}
