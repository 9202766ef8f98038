/*
 * Mirrors a Boolean flow onto the wallet spot binding while the owner is at least minActiveState:
 * each value sets the checked state of depositInterceptView and shows or hides allMarginGroup.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.databinding.FragmentWalletSpotBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun WalletSpotFragment.launchMarginWalletModeObserver(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(minActiveState) {
            flow.collectLatest {
                (binding as FragmentWalletSpotBinding).depositInterceptView.setIsChecked(it)
                val allMarginGroup = (binding as FragmentWalletSpotBinding).allMarginGroup
                // True gives VISIBLE; false gives GONE, so the hidden group takes no layout space.
                allMarginGroup.setVisibility(if (it) View.VISIBLE else View.GONE)
            }
        }
    }
}
