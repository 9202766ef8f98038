package com.velrivex.poloniex.domain.model.thirdparty

import com.velrivex.poloniex.domain.model.SecurityItems

/**
 * Only email and phone may be null; token and mfas are always required.
 */
data class ThirdLogin(
    val token: String,
    val mfas: SecurityItems,
    val email: String?,
    val phone: String?
)
