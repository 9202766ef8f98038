/*
 * Adapts a collector of AuthType to accept UI states, forwarding only each state's authType
 * downstream.
 */
package com.belbetor.authentication.thirdparty

import com.belbetor.common.AuthType
import kotlinx.coroutines.flow.FlowCollector

internal class ThirdBindAuthTypeCollector<T>(
    private val downstream: FlowCollector<AuthType>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a UiState throws ClassCastException here.
        val uiState = value as ThirdBindViewModel.UiState
        downstream.emit(uiState.authType)
    }
}
