/*
 * Carries email, Google and SMS codes and an auth token, each nullable and defaulting to empty.
 */
package com.velrivex.poloniex.domain.model.repository.mfas

import java.io.Serializable

data class MfaItems(
    val emailCode: String? = "",
    val googleCode: String? = "",
    val smsCode: String? = "",
    val authToken: String? = ""
) : Serializable
