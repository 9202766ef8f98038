/*
 * Immutable value holder whose six fields are all nullable, so any of them may be absent.
 */
package com.velrivex.poloniex.domain.model

data class ActiveSession(
    val sessionHash: String?,
    val sessionType: String?,
    val locationDescription: String?,
    val dateCreated: Long?,
    val currentDevice: Boolean?,
    val ipAddress: String?
)
