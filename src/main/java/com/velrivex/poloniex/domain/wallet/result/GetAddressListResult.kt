/*
 * Address-list fetch outcome: an untyped success value, an optional error message, or network
 * failure.
 */
package com.velrivex.poloniex.domain.wallet.result

sealed class GetAddressListResult {

    data class Success(val value : Any? = null) : GetAddressListResult()
    data class Error(val message : String? = null) : GetAddressListResult()

    class NetError : GetAddressListResult()

}
