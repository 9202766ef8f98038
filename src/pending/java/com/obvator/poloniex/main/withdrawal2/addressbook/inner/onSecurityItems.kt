/*
 * Receives each whitelist-update result and passes a block to its onSuccess, so only the success
 * case is acted on.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems

fun AddressInnerViewModel.onSecurityItems(result: PoloResult<SecurityItems>) {
    result.onSuccess {
        loadKYCInfoObserver
    }
}
