/*
 * Response holding one enabled flag, which is false when the response leaves it unset.
 */
package com.velrivex.poloniex.domain.model

data class HtxSkip2faSettingResponse(
    val enabled: Boolean = false
)
