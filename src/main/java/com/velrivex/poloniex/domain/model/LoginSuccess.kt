package com.velrivex.poloniex.domain.model

/**
 * A finished login and the page it should open next, if any.
 */
data class LoginSuccess(val redirectUrl: String?)
