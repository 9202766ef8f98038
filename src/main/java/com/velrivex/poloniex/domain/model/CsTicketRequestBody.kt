/*
 * Holds an OS type and version; defaults are "android" and an empty version string.
 */
package com.velrivex.poloniex.domain.model

data class CsTicketRequestBody (

  val osType: String = "android",
  val osVersion: String = ""
)
