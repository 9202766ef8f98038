/*
 * One page of login records, with flags for whether a next or previous page exists.
 */
package com.velrivex.poloniex.domain.model

data class LoginHistoryList(
    val hasNext: Boolean?,
    val hasPre: Boolean?,
    val list: List<LoginHistoryItem>?
)
