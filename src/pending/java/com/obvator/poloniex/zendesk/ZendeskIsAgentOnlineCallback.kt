/*
 * Receives the result of a Zendesk chat account request and branches on whether the account status
 * is ONLINE.
 */
package com.obvator.poloniex.zendesk

import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import zendesk.chat.Account
import zendesk.chat.AccountStatus

class ZendeskIsAgentOnlineCallback : ZendeskCallback<Account>() {
    override fun onSuccess(account: Account?) {
        // A null account is not equal to ONLINE, so it takes the false branch.
        when(account?.status == AccountStatus.ONLINE){
            true ->{
                throw NullPointerException()
            }
            false ->{
                throw NullPointerException()
            }
        }
    }

    override fun onError(errorResponse: ErrorResponse?) {
        throw NullPointerException()
    }
}
