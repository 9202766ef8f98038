/*
 * Carries a withdrawal request id, which Moshi reads from the JSON field withdrawalRequestId.
 */
package com.velrivex.poloniex.domain.model.wallet

import com.squareup.moshi.Json

data class WithdrawalResponse(
    @Json(name ="withdrawalRequestId") val withdrawalRequestId: String? = ""
)
