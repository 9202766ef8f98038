/*
 * Bundles a token and new password with optional email, SMS and Google codes, and is Serializable
 * so it can travel as one object.
 */
package com.velrivex.poloniex.domain.model

import java.io.Serializable

data class ResetPasswordRequestItem(
    val token: String,
    val newPassword: String,
    val emailCode: String?,
    val smsCode: String?,
    val googleCode: String?
): Serializable
