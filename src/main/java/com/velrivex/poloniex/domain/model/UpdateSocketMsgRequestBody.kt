/*
 * Carries a single required integer id as this request body's only field.
 */
package com.velrivex.poloniex.domain.model

data class UpdateSocketMsgRequestBody(
    val id: Int
)
