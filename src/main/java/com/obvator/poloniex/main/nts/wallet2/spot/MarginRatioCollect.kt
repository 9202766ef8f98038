/*
 * Shows the newest margin ratio on the wallet spot screen, collecting only while the owner's
 * lifecycle is at least the given state and restarting when it returns there.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectMarginRatio(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Int?>,
    fragment: WalletSpotFragment
) {
    owner.repeatOnLifecycle(state) {
        // collectLatest cancels unfinished handling of an older ratio when a new one arrives; a
        // null ratio leaves the previous text unchanged.
        flow.collectLatest { ratio ->
            if (ratio != null) {
                fragment.binding.marginRatioView.setRatioText(ratio, fragment.binding.root.context.getString(R.string.margin_ratio))
            }
        }
    }
}
