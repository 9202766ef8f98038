/*
 * The outcomes of the profile-information flow: in progress, verification started with
 * IxrerexInfo, pending confirmed, or errors.
 */
package com.velrivex.poloniex.domain.idv

import com.velrivex.poloniex.domain.model.IxrerexInfo

sealed class ProfileInformationResult {
    class InProgress : ProfileInformationResult()
    class IdvPendingSuccess : ProfileInformationResult()
    data class BeginIdvSuccess(val ixrerexInfo: IxrerexInfo) : ProfileInformationResult()
    data class Error(val message: String? = null) : ProfileInformationResult()
    /**
     * Unlike Error, this also carries an optional numeric status next to the message.
     */
    data class SetIdvPendingError(val status: Int? = null, val message: String? = null) : ProfileInformationResult()
}
