/*
 * Shows a country code's mobile code in the inner-transfer fragment's country code text, then
 * resets the input whenever the fragment reports the current amount as invalid.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWithdrawalInnerTransferBinding

private class CountryCodeUpdater(
    private val fragment: WithDrawlInnerTransferFragment,
) {

    /**
     * The cast throws if the binding is some other type, and requireContext throws once the
     * fragment is detached, so call this only while the fragment is attached.
     */
    suspend operator fun invoke(countryCode: CountryCode) =
        with((fragment.binding as FragmentWithdrawalInnerTransferBinding).countryCodeText) {
            val mobileCode = countryCode.mobileCode
            // A missing or blank mobile code is shown as a dash placeholder
            text = if (!mobileCode.isNullOrBlank()) {
                fragment.requireContext().getString(R.string.design_plus_prefix, mobileCode)
            } else {
                fragment.requireContext().getString(R.string.design_three_dash)
            }
            // This check runs on every code received, even when the code is unchanged.
            if (!fragment.isAmountValid) {
                fragment.resetInput()
            }
        }
}
