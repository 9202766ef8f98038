/*
 * Wraps a GeetestRegistration in data, alongside a status code, a nullable message and a server
 * field.
 */
package com.velrivex.poloniex.domain.model

data class GeetestRegistrationBean(
    val status: Int = 1,
    val data: GeetestRegistration,
    val msg: String? = "",
    val server: String = "",
)
