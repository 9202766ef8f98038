/*
 * Holds nullable Boolean flags; omitted trailing arguments default to false, except
 * supportConvertTrx, which defaults to true.
 */
package com.velrivex.poloniex.apix.model

data class FeatureSwitchesAndroid(
    val guguan: Boolean?,
    val maug: Boolean?,
    val sarigan: Boolean?,
    val ntsEnabled: Boolean? = false,
    val supportWithdrawalAutoBorrow: Boolean? = false,
    val supportConvertTrx: Boolean? = true,
)
