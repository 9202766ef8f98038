/*
 * Presents a UiState StateFlow as a Flow of its nullable userInfoError; each collect call
 * subscribes to the state and maps values through UserInfoErrorCollector.
 */
package com.belbetor.authentication.register

import com.belbetor.authentication.common.UserInfoError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class UserInfoErrorFlow(
    private val state: StateFlow<SignUpViewModel.UiState>,
) : Flow<UserInfoError?> {

    override suspend fun collect(collector: FlowCollector<UserInfoError?>) {
        state.collect(UserInfoErrorCollector(collector))
    }
}
