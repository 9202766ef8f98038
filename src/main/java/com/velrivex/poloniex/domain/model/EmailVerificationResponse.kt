/*
 * Wraps one success value typed Any, so readers must check its runtime type.
 */
package com.velrivex.poloniex.domain.model

data class EmailVerificationResponse(val success: Any)
