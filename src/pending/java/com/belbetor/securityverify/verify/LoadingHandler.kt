/*
 * Shows the fragment's loading view while the flag is true and hides it otherwise.
 */
package com.belbetor.securityverify.verify

import kotlinx.coroutines.flow.FlowCollector

class LoadingHandler(private val fragment: SecurityVerifyFragment) : FlowCollector<Boolean> {

    /**
     * Called once for each change of the flag when used through LoadingObserver.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.binding.loadingView.show()
        } else {
            fragment.binding.loadingView.hide()
        }
    }

}
