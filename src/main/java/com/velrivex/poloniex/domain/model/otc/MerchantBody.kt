package com.velrivex.poloniex.domain.model.otc

/**
 * Carries only a uid, so two instances are equal exactly when their uids match.
 */
data class MerchantBody(
    val uid: String
)
