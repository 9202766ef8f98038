/*
 * Exception carrying a string error code, an optional message and an optional HttpExtend payload
 * on top of its cause.
 */
package com.velrivex.poloniex.apipolo.exception

import com.velrivex.poloniex.domain.model.otc.HttpExtend

open class ApiException(
    throwable: Throwable,
    val errorCode: String,
    var errorMsg: String? = null,
    var extend: HttpExtend? = null
) :
    Exception(throwable) {
    /**
     * If errorMsg is null, this falls back to the cause's toString().
     */
    override val message: String?
        get() = errorMsg ?: super.message
}
