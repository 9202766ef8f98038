/*
 * Pairs a Blockchain with a check flag and a mutable fast flag.
 */
package com.obvator.poloniex.main.deposit.bean

import com.velrivex.poloniex.domain.model.Blockchain

data class DepositNetworkBean(
    val blockchain: Blockchain,
    val check: Boolean,
    var fast: Boolean = false,
) {

}
