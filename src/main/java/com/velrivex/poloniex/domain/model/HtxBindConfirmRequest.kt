/*
 * Pairs a required htxToken with an optional skip2faEnabled flag that defaults to null.
 */
package com.velrivex.poloniex.domain.model

data class HtxBindConfirmRequest(
    val htxToken: String,
    val skip2faEnabled:Boolean? = null
)
