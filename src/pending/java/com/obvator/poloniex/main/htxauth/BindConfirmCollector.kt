/*
 * Receives the bind-confirmation result as a flow collector, clears the dimmer, then either
 * signals the view model's account channel or shows an error toast naming the returned bind
 * result.
 */
package com.obvator.poloniex.main.htxauth

import com.velrivex.poloniex.domain.model.HtxBindConfirmBean

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import timber.log.Timber

private class BindConfirmCollector(
    private val model: HTXBindNewLoginViewModel
) : FlowCollector<HtxBindConfirmBean> {
    override suspend fun emit(value: HtxBindConfirmBean) {
        onBindConfirm(value)
    }

    private suspend fun onBindConfirm(htxBindConfirmBean: HtxBindConfirmBean) {
        model.stateFlow.update { it.copy(isLoadingDimmer = false) }
        Timber.d("htxBindLoginAccount result: ${htxBindConfirmBean.bindResult}")
        // Only the exact string "BINDIED_SUCCESS" counts as success; any other value goes to the
        // error toast.
        if (htxBindConfirmBean.bindResult == "BINDIED_SUCCESS") {
            model.accountChannel.send(Unit)
        } else {
            model.sendToastError("Bind failed: ${htxBindConfirmBean.bindResult}")
        }
    }
}
