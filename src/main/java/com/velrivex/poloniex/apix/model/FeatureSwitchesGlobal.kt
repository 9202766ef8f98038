/*
 * Five nullable Boolean flags, none with a default, so every caller must pass each one.
 */
package com.velrivex.poloniex.apix.model

data class FeatureSwitchesGlobal(
    val remy: Boolean?,
    val margaery: Boolean?,
    val agrihan: Boolean?,
    val belene: Boolean?,
    val honshu: Boolean?
)
