/*
 * Holds a response's version string, numeric code and message text.
 */
package com.velrivex.poloniex.domain.model

data class EditAccountSettingBean(
    val version: String,
    val code: Int,
    val message: String
)
