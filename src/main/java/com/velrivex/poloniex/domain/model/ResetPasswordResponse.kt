/*
 * Reply holding an integer code plus optional message and data strings.
 */
package com.velrivex.poloniex.domain.model

data class ResetPasswordResponse(
    val code: Int,
    val message: String?,
    val data: String?
)
