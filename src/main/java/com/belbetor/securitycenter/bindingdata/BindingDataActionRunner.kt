/*
 * Runs one UI action for the binding screen when invoked: kind 0 opens the country picker through
 * the fragment's result launcher, and every other kind starts the resend countdown.
 */
package com.belbetor.securitycenter.bindingdata

import com.belbetor.commonui.country.CountrySelectionActivity

internal class BindingDataActionRunner(private val fragment: BindingDataFragment, private val kind: Int) :
    Function0<Unit> {

    override fun invoke() {
        when (kind) {
            KIND_COUNTRY -> fragment.activityLauncher.launch(
                CountrySelectionActivity.newIntent(
                    fragment.requireContext()
                )
            )
            else -> fragment.countDown.start()
        }
    }

    companion object {
        private const val KIND_COUNTRY = 0
    }
}
