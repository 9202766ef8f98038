/*
 * Immutable pairing of a token string with a DeviceContextItem, compared by both values.
 */
package com.velrivex.poloniex.domain.model.thirdparty

import com.velrivex.poloniex.domain.model.DeviceContextItem

data class ThirdLoginBody(
    val thirdToken : String,
    val deviceContext: DeviceContextItem
)
