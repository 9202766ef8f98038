/*
 * Pushes a code-and-message pair onto verifyStateChannel, suspending until the channel accepts it.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

internal suspend fun AddressInnerViewModel.emitErrorToast(code: Int, message: String) {
    verifyStateChannel.send(code to message)
}
