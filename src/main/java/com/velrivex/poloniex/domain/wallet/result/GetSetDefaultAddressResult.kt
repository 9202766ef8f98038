/*
 * Set-default-address outcome: success with an untyped value, an optional error message, or
 * network failure.
 */
package com.velrivex.poloniex.domain.wallet.result

sealed class GetSetDefaultAddressResult {

    data class Success(val value : Any? = null) : GetSetDefaultAddressResult()
    data class Error(val message : String? = null) : GetSetDefaultAddressResult()

    class NetError : GetSetDefaultAddressResult()

}
