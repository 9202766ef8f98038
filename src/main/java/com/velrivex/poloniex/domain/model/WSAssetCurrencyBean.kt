/*
 * Holds one account balance change for a currency, with the available and held amounts kept as
 * strings.
 */
package com.velrivex.poloniex.domain.model

data class WSAssetCurrencyBean(val changeTime: Long, val accountId: String, val currency: String,
                               val id: String, val userId: String, val available: String,
                               val hold: String, val ts: Long)
