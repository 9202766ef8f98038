/*
 * Shows or dismisses the fragment's loading dialog to match each flag, and does nothing when there
 * is no dialog.
 */
package com.obvator.poloniex.main.htxauth

import kotlinx.coroutines.flow.FlowCollector

class LoadingDialogToggler(private val fragment: HTXBindNewLoginFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Checking isShowing first means a repeated flag does not show or dismiss twice.
        if (value) {
            fragment.loadingDialog?.takeIf { !it.isShowing }?.show()
        } else {
            fragment.loadingDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }
}
