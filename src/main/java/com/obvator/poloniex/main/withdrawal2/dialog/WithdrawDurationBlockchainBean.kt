/*
 * Pairs a blockchain with whether it is the currently checked row.
 */
package com.obvator.poloniex.main.withdrawal2.dialog

import com.velrivex.poloniex.domain.model.Blockchain

data class WithdrawDurationBlockchainBean(val chain: Blockchain, val checked: Boolean)
