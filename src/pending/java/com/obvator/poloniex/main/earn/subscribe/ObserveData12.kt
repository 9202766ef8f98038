/*
 * Drives the subscribe hint text and the subscribe button from a pair of check results in the
 * view-model state: KYC first, blacklist second.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.view.View
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class ObserveData12(
    private val fragment: SpotEarnSubscribeFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.state.map { it.kycAndBlacklistState }.distinctUntilChanged().collectLatest {
            // Until both results are known, the hint and button keep their current state.
            if (it.first == null) return@collectLatest
            if (it.second == null) return@collectLatest
            // Both passing hides the hint; a failed KYC check wins over the blacklist message when
            // both fail.
            if (it.first!! && it.second!!) {
                fragment.binding.tvHintSubscribe.visibility = View.GONE
                fragment.binding.subscribeBtn.setCurrentEnable(true)
            } else if (!it.first!!) {
                // KYC level not reached: show the required level
                fragment.binding.tvHintSubscribe.visibility = View.VISIBLE
                fragment.binding.tvHintSubscribe.text =
                    fragment.getString(R.string.spot_earn_kyc_required, fragment.viewModel.currentItem?.kycLevel ?: 0)
                // The button stays enabled, so only the blacklist branch disables it.
                fragment.binding.subscribeBtn.setCurrentEnable(true)
            } else {
                fragment.binding.tvHintSubscribe.visibility = View.VISIBLE
                fragment.binding.tvHintSubscribe.text = fragment.getString(R.string.spot_earn_blacklist)
                fragment.binding.subscribeBtn.setCurrentEnable(false)
            }
        }
    }
}
