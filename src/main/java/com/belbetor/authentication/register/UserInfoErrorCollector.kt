/*
 * Forwards the userInfoError of each UiState, including null when there is no error, to a nullable
 * UserInfoError collector.
 */
package com.belbetor.authentication.register

import com.belbetor.authentication.common.UserInfoError
import kotlinx.coroutines.flow.FlowCollector

class UserInfoErrorCollector(private val downstream : FlowCollector<UserInfoError?>) :
    FlowCollector<SignUpViewModel.UiState> {

    override suspend fun emit(value: SignUpViewModel.UiState) {
        downstream.emit(value.userInfoError)
    }
}
