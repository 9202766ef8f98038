/*
 * Pairs a required htxToken with an appRedirectUrl, and neither field is nullable.
 */
package com.velrivex.poloniex.domain.model

data class HtxBindLinkRequest(
    val htxToken: String,
    val appRedirectUrl: String
)
