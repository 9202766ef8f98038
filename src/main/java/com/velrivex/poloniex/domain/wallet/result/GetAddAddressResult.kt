/*
 * Models an add-address call as in progress, success with an untyped value, an optional error
 * message, or network failure.
 */
package com.velrivex.poloniex.domain.wallet.result

sealed class GetAddAddressResult {

    class Progress : GetAddAddressResult()
    data class Success(val value : Any? = null) : GetAddAddressResult()
    data class Error(val message : String? = null) : GetAddAddressResult()

    class NetError : GetAddAddressResult()
}
