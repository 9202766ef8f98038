/*
 * Request body for closing positions, where symbol and margin mode stay null unless given.
 */
package com.velrivex.poloniex.domain.model

data class FutureClosePositionsBody(
    val actType: String = "ALL", // "ALL"
    val symbol: String? = null,
    val mgnMode: String? = null,
) {

}
