/*
 * Carries just one integer type code, with no other fields to supply.
 */
package com.velrivex.poloniex.domain.model.thirdparty

data class ThirdUnbindBody(
    val thirdType: Int
)
