/*
 * Pairs an integer captcha type with a map of string parameters.
 */
package com.velrivex.poloniex.domain.model

data class CaptchaParamItem(
    val type: Int,
    val params: Map<String, String>
)
