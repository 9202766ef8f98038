/*
 * Request to switch a setting; business type and token are nullable and may be omitted.
 */
package com.velrivex.poloniex.domain.model

data class HtxSkip2faSettingRequest(
    val enabled: Boolean,
    val businessType: Int? = null,
    val token: String? = null
)
