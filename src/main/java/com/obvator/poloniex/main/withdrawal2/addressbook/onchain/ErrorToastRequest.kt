package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

// Queues an error toast as (code, message) for the UI to show.
internal suspend fun AddressOnChainViewModel.sendErrorToastRequest(code: Int, message: String) {
    // Suspends until selectRequests accepts the pair.
    selectRequests.send(code to message)
}
