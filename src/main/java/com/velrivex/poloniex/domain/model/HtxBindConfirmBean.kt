/*
 * Carries the results of a bind confirmation, and every field is nullable with a default of null.
 */
package com.velrivex.poloniex.domain.model

data class HtxBindConfirmBean(
    val bindResult: String? = null,
    val pUid: Long? = null,
    val htxUid: Long? = null,
    val email: String? = null,
    val phone: String? = null,
    val loginType: Int? = null,
    val kycConsistent: Boolean? = null
)
