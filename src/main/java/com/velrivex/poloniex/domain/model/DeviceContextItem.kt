/*
 * Holds four string values together as one immutable data object.
 */
package com.velrivex.poloniex.domain.model

data class DeviceContextItem(
    val p0:String,
    val cHash:String,
    val k0:String,
    val vToken:String
)
