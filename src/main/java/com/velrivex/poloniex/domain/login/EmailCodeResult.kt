/*
 * Holds an email-code response with its status code, data and message.
 */
package com.velrivex.poloniex.domain.login

data class EmailCodeResult(

    val code: Int,

    val data: String?,

    val message: String?,
) {

    /**
     * Success means exactly 200; any other code, even 201, is failure.
     */
    fun isSuccess() = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
