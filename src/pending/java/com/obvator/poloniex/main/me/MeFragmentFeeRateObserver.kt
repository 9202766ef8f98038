/*
 * Watches the fragment's view-model state for fee-rate info and, for each non-null value that
 * differs from the last one, shows its level in the VIP text and icon.
 */
package com.obvator.poloniex.main.me

import com.velrivex.poloniex.domain.model.SpotFeeRateInfo
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

private class MeFragmentFeeRateObserver(private val fragment: MeFragment) {
    suspend fun observe() = fragment.viewModel.state
            .mapNotNull { it.feeRateInfo }
            .distinctUntilChanged()
            .collectLatest(::showFeeRate)

    private fun showFeeRate(info: SpotFeeRateInfo) {
        // With no context attached, the safe call skips getString and the text is set to null.
        fragment.binding.vipLevelText.text = fragment.context?.getString(R.string.me_vip_level,
                info.level)
        fragment.binding.vipLevelIcon.setImageResource(MeFragment.levelIconResIds[info.level])
    }
}
