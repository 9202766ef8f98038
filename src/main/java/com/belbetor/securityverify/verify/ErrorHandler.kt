/*
 * Shows an auth error in the fragment's context for each pair of error code and message, reusing
 * the fragment's error bottom sheet.
 */
package com.belbetor.securityverify.verify

import com.belbetor.commonui.utils.showAuthError
import kotlinx.coroutines.flow.FlowCollector

class ErrorHandler(private val fragment: SecurityVerifyFragment) : FlowCollector<Pair<Int?, String?>> {

    /**
     * requireContext throws if the fragment is not attached when an error arrives.
     */
    override suspend fun emit(value: Pair<Int?, String?>) {
        // A missing error code is reported as -1
        showAuthError(
            fragment.requireContext(), value.first ?: -1, value.second, errorBottomSheet = fragment.errorBottomSheet
        )
    }

}
