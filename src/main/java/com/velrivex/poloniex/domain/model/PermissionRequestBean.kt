/*
 * Pairs a permissions string with an integer value; equality compares both fields.
 */
package com.velrivex.poloniex.domain.model

data class PermissionRequestBean (
    val permissions: String,
    val value: Int
)
