/*
 * Immutable value holding five category fields; equality compares every field.
 */
package com.velrivex.poloniex.domain.model.messagecenter

data class MsgCategory(
    val level: Int,
    val showLabel: String,
    val categoryNo: String,
    val type: String,
    val icon: String
)
