/*
 * Two-case result: success with an untyped value or an optional error message, with no separate
 * network-failure or progress case.
 */
package com.velrivex.poloniex.domain.wallet.result

sealed class GetBlockChainDepositMultiAddressSwitchListResult {
    data class Success(val value : Any? = null) : GetBlockChainDepositMultiAddressSwitchListResult()
    data class Error(val message : String? = null) : GetBlockChainDepositMultiAddressSwitchListResult()
}
