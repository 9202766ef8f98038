/*
 * Pairs a merchant scan reference with a scan reference, both required strings.
 */
package com.velrivex.poloniex.apix.model

data class SetIdvPendingBody (

  val merchantScanReference: String,
  val scanReference: String
)
