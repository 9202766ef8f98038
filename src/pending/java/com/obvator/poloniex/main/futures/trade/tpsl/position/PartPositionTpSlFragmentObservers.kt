/*
 * Extension functions on PartPositionTpSlFragment that collect flows only while an owner is at
 * least in the given lifecycle state, restarting collection each time it returns there. Errors
 * become toasts and are then cleared from the view model state, and a loading flag shows or hides
 * the progress dialog.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

private suspend fun PartPositionTpSlFragment.observeFlow(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Any?>,
) {
    // Item handling is left to collectTpSlFlowBlock, with this fragment passed explicitly.
    owner.repeatOnLifecycle(state) { flow.collectTpSlFlowBlock(fragment = this@observeFlow) }
}

private suspend fun PartPositionTpSlFragment.observeErrors(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>,
) {
    owner.repeatOnLifecycle(state) {
        // A null error shows no toast but still resets errorMsg and showLoading below.
        flow.collectLatest { error ->
            error?.let {
                // An empty message is replaced by the network error string.
                PoloToast.show(
                    requireActivity(),
                    if (it.isEmpty()) com.jallelor.sdk.SdkHelpers.getString(R.string.network_error, binding.rootView, "getString(...)") else it,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative,
                )
            }
            // Clear the shown error together with the loading flag
            viewModel.mutableState.update { it.copy(errorMsg = null, showLoading = null) }
        }
    }
}

private suspend fun PartPositionTpSlFragment.observeLoading(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean?>,
) {
    owner.repeatOnLifecycle(state) {
        // Only true shows the dialog; false and null both dismiss it.
        flow.collectLatest { loading ->
            if (loading == true) progressDialog.show() else progressDialog.dismiss()
        }
    }
}
