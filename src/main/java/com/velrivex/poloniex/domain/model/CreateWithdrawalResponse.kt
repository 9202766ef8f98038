/*
 * All three fields are nullable, and email2FA is typed as Any?, so it has no fixed shape.
 */
package com.velrivex.poloniex.domain.model

data class CreateWithdrawalResponse(
    val response: String?,
    val email2FA: Any?,
    val withdrawalRequestsId: String?
)
