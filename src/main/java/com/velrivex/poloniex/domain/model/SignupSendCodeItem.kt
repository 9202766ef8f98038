/*
 * Pairs a string token with an integer bizType; neither field is optional.
 */
package com.velrivex.poloniex.domain.model

data class SignupSendCodeItem(
    val token: String,
    val bizType: Int
)
