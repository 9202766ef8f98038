/*
 * Shows the DisableFuturePromptDialog when the received flag is true; a false flag does nothing
 * and leaves any shown dialog open.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.obvator.poloniex.main.futures.trade.dialog.DisableFuturePromptDialog

internal class IpDisabledHandler(private val fragment: TransferFragment) {

    suspend operator fun invoke(disabled: Boolean) {
        if (disabled) {
            DisableFuturePromptDialog(fragment.binding.rootLayout.context).show()
        }
    }

}
