/*
 * Wraps a risk-control response holding a nullable RiskControlBean; isSuccess is true only when
 * code is 200.
 */
package com.velrivex.poloniex.domain.login

import com.velrivex.poloniex.domain.model.RiskControlBean

data class RiskControlResult(
    val code: Int,
    val data: RiskControlBean?,
    val message: String?,
) {

    fun isSuccess() = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
