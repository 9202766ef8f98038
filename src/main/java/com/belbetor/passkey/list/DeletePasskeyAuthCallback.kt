/*
 * Finishes a passkey deletion once security verification yields an auth token, using the id the
 * fragment stored earlier in pendingPasskeyId; other biz types are ignored.
 */
package com.belbetor.passkey.list

import com.velrivex.poloniex.domain.model.BizType

/**
 * Receives the auth token after security verification and deletes the pending passkey.
 **/
class DeletePasskeyAuthCallback constructor(val fragment: PasskeyListFragment) :
    Function2<String, BizType, kotlin.Unit> {

    override fun invoke(authToken: String, bizType: BizType) {
        when (bizType) {
            BizType.DELETE_PASSKEY -> {
                fragment.pendingPasskeyId?.let {
                    fragment.viewModel.deletePasskey(it, authToken)
                    // Cleared after the request so a repeated callback cannot delete again; with
                    // no pending id nothing is sent.
                    fragment.pendingPasskeyId = null
                }
            }

            else -> {}
        }
    }

}
