/*
 * One nullable login record: ID, time, IP, 2FA use and client type.
 */
package com.velrivex.poloniex.domain.model

data class LoginHistoryItem(
    val id: Long?,
    val dateTime: Long?,
    val ip: String?,
    val use2FA: Boolean?,
    val clientType: Int?
)
