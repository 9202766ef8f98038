/*
 * Carries one setting name with a value that defaults to null.
 */
package com.velrivex.poloniex.domain.model

data class EditAccountSettingBody(
    val setting: String,
    val value: String? = null,
)
