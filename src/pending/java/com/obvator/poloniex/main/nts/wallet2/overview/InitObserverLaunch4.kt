/*
 * Switches the wallet overview's HTX bind and withdrawal controls based on a flow of nullable
 * Long, restarting collection each time the owner reaches the given lifecycle state.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletOverviewBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends until the owner's lifecycle is destroyed, because repeatOnLifecycle returns only then,
 * so the caller needs to launch it in a coroutine of its own.
 */
private suspend fun initObserverLaunch4(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Long?>,
    overview: WalletOverviewFragment
) {
    owner.repeatOnLifecycle(state) {
        // Both branches set all three views, so each emission replaces the whole display: for
        // example, null shows the bind button, hides the withdrawal button and shows the
        // create-or-bind text.
        flow.collectLatest {
            // A non-null value means an HTX account is already bound
            if (it != null) {
                (overview.binding as FragmentWalletOverviewBinding).tvBindHtx.visibility = View.GONE
                (overview.binding as FragmentWalletOverviewBinding).tvWithdrawalHtx.visibility = View.VISIBLE
                (overview.binding as FragmentWalletOverviewBinding).tvHtxBindStatus.text =
                    overview.requireContext().getString(R.string.has_bind_htx)
            } else {
                (overview.binding as FragmentWalletOverviewBinding).tvBindHtx.visibility = View.VISIBLE
                (overview.binding as FragmentWalletOverviewBinding).tvWithdrawalHtx.visibility = View.GONE
                (overview.binding as FragmentWalletOverviewBinding).tvHtxBindStatus.text =
                    overview.requireContext().getString(R.string.create_or_bind_htx)
            }
        }
    }
}
