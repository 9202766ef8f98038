/*
 * Two possible bind outcomes: success with the uid and a KYC flag, or an error message.
 */
package com.obvator.poloniex.main.htxauth

sealed class HTXBindOtherAccountEvent {
    data class BindSuccess(val htxUid: Long?, val kycConsistent: Boolean) : HTXBindOtherAccountEvent()
    data class ShowError(val message: String) : HTXBindOtherAccountEvent()
}
