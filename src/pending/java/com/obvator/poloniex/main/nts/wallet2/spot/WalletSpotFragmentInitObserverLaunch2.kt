/*
 * Switches the wallet spot screen between a loading layout and a content layout from a Boolean
 * flow, collected while the owner is at least minActiveState. True shows loadingView and
 * loadingOverlay, hides both content views and passes false to setPullToRefreshEnable; false
 * reverses each of these settings.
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

internal fun WalletSpotFragment.initObserverLaunch2(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>
) {
    // The block restarts each time the owner comes back to minActiveState, so a flow that replays
    // its current value brings the views back in line.
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(minActiveState) {
            flow.collectLatest {
                // Both branches set the same four views and the refresh flag, so the screen shows
                // only the latest value, whatever came before it.
                if (it) {
                    (binding as FragmentWalletSpotBinding).loadingView.visibility = View.VISIBLE
                    (binding as FragmentWalletSpotBinding).loadingOverlay.visibility = View.VISIBLE
                    (binding as FragmentWalletSpotBinding).contentView.visibility = View.GONE
                    (binding as FragmentWalletSpotBinding).secondaryContentView.visibility = View.GONE
                    (binding as FragmentWalletSpotBinding).loadingView.d()
                    (binding as FragmentWalletSpotBinding).refreshLayout.setPullToRefreshEnable(false)
                } else {
                    (binding as FragmentWalletSpotBinding).loadingView.visibility = View.GONE
                    (binding as FragmentWalletSpotBinding).contentView.visibility = View.VISIBLE
                    (binding as FragmentWalletSpotBinding).loadingOverlay.visibility = View.GONE
                    (binding as FragmentWalletSpotBinding).secondaryContentView.visibility = View.VISIBLE
                    (binding as FragmentWalletSpotBinding).loadingView.a()
                    (binding as FragmentWalletSpotBinding).refreshLayout.setPullToRefreshEnable(true)
                }
            }
        }
    }
}
