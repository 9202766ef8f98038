/*
 * Holds a valid flag that defaults to false and an optional htxAccount that defaults to null.
 */
package com.velrivex.poloniex.domain.model

data class HtxValidateResponse(
    val valid: Boolean = false,
    val htxAccount: String?=null,
)
