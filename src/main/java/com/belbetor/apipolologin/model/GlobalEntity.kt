/*
 * Combines global flags, URLs, properties and a string-to-integer marketing preference map.
 */
package com.belbetor.apipolologin.model

data class GlobalEntity(
    val featureSwitches: FeatureSwitchesGlobal,
    val urls: Urls,
    val marketingPreferences: Map<String, Int>,
    val properties: PropertiesGlobal
)
