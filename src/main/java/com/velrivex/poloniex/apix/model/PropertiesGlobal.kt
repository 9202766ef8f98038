/*
 * Holds a single global margin leverage setting, stored as a string.
 */
package com.velrivex.poloniex.apix.model

data class PropertiesGlobal (

  val marginLeverage: String

)
