/*
 * Request value that carries only a username.
 */
package com.velrivex.poloniex.domain.model

data class ResendCodeItem(
    val username: String
)
