/*
 * Wraps one FeatureSwitchesBean; the non-null type means a value must always be supplied.
 */
package com.velrivex.poloniex.domain.model

data class ConfigBean(
    val featureSwitches: FeatureSwitchesBean
)
