/*
 * Wraps a list of ThirdBind records under a code and a nullable message; data itself is never
 * null.
 */
package com.velrivex.poloniex.domain.model.thirdparty

data class ThirdBindListResponse(
    val code: Int,
    val message: String?,
    val data: Data
) {

    data class Data(
        val thirdBinds: List<ThirdBind>
    )
}
