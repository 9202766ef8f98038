/*
 * Nullable Android flags; ntsEnabled defaults to false when not passed to the constructor.
 */
package com.belbetor.apipolologin.model

data class FeatureSwitchesAndroid(
    val guguan: Boolean?,
    val maug: Boolean?,
    val sarigan: Boolean?,
    val ntsEnabled: Boolean? = false
)
