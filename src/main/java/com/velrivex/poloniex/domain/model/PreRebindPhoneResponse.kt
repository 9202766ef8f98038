/*
 * Response with a numeric code, an optional message and a non-null PreRebindData payload.
 */
package com.velrivex.poloniex.domain.model

data class PreRebindPhoneResponse(
    val code: Int,
    val message: String?,
    val data: PreRebindData
) {
    companion object {
        /**
         * Named code value kept alongside the response for comparison with code.
         */
        const val INVALID_VERIFICATION = 11030
    }
}
