/*
 * Colors the margin mode label by whether cross mode is on and, when it is off, clears the ratio
 * view, re-running for each emitted flag while the lifecycle is at least the given state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

internal suspend fun collectInitObserver6(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: WalletSpotFragment
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {isCrossMode->

            val textColor = fragment.requireContext().getThemeColorOrNull(R.attr.design_light_ORN950__dark_ORN900)?.toInt()
            // If this first theme color can't be resolved, neither branch runs, even though
            // non-cross mode uses another color.
            if (textColor != null) {
                if (isCrossMode){
                    fragment.binding.marginModeText.setTextColor(textColor)
                }
                else{
                    // Non-cross mode uses its own text color; if it is missing, the label keeps
                    // its old color but the ratio is still cleared.
                    val textColor2 = fragment.requireContext().getThemeColorOrNull(R.attr.design_text900)?.toInt()
                    if (textColor2 != null) fragment.binding.marginModeText.setTextColor(textColor2)

                    // The ratio view is emptied, keeping only its margin ratio label.
                    fragment.binding.marginRatioView.setNoRatio(fragment.binding.remoteSource.context.getString(R.string.margin_ratio))
                    Timber.d("radio 设置 -- ")
                }
            }
        }
    }
}
