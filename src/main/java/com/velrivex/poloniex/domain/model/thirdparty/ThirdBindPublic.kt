/*
 * Holds only a thirdToken string, the same token ThirdAuth carries but without its binded flag.
 */
package com.velrivex.poloniex.domain.model.thirdparty

data class ThirdBindPublic(
    val thirdToken: String
)
