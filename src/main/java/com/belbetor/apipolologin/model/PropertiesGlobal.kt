/*
 * Wraps global properties; margin leverage is kept as text, not a number.
 */
package com.belbetor.apipolologin.model

data class PropertiesGlobal(
    val marginLeverage: String
)
