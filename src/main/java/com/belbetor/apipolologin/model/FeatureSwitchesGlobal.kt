/*
 * Five nullable global flags, so null stays distinct from false.
 */
package com.belbetor.apipolologin.model

data class FeatureSwitchesGlobal(
    val remy: Boolean?,
    val margaery: Boolean?,
    val agrihan: Boolean?,
    val belene: Boolean?,
    val honshu: Boolean?
)
