/*
 * Carries a response whose data is a nullable FlowType, with its status code and message.
 */
package com.velrivex.poloniex.domain.login

import com.velrivex.poloniex.domain.model.FlowType

data class FlowTypeResult(
    val code: Int,
    val data: FlowType?,
    val message: String?,
) {

    /**
     * Any code other than 200 reports failure.
     */
    fun isSuccess() = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
