/*
 * Bundles global switches, URLs, properties and an Int-valued preferences map into one object.
 */
package com.velrivex.poloniex.apix.model

data class GlobalEntity(
    val featureSwitches: FeatureSwitchesGlobal,
    val urls: Urls,
    val marketingPreferences: Map<String, @JvmSuppressWildcards Int>,
    val properties: PropertiesGlobal
)
