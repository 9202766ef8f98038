/*
 * Shows or removes the fragment's email layout according to each boolean it receives from
 * EmailMfaFlow.
 */
package com.belbetor.securityverify.verify

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class EmailMfaHandler(private val fragment: SecurityVerifyFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.binding.emailLayout.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden layout takes no space.
            fragment.binding.emailLayout.visibility = View.GONE
        }
    }

}
