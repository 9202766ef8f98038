/*
 * Builds a geofenced bottom-sheet dialog for each currency the flow emits and stores it on the
 * fragment, only while the lifecycle is at least the given state.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.deposit.error.DepositGeofencedBottomSheetDialog
import kotlinx.coroutines.flow.Flow

private suspend fun LifecycleOwner.launchOnLazyLoad4(state: Lifecycle.State, flow: Flow<String>, fragment: DepositCoinListFragment) =
    repeatOnLifecycle(state) {
        flow.collect { currency ->
            fragment.geofencedDialog = DepositGeofencedBottomSheetDialog(
                context = fragment.binding.root.context,
                onActionClicked = { fragment.geofenceAction(currency) },
            )
        }
    }
