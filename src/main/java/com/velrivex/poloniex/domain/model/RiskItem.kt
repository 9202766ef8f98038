/*
 * Carries an integer type with captcha parameters and a flag for original data.
 */
package com.velrivex.poloniex.domain.model

data class RiskItem(
        val type: Int,
        val params: CaptchaItem,
        /** 区分是否是原始数据 */
        val original: Boolean
)
