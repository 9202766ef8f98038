/*
 * Turns the state's user-info error into readable text through errorMessage and sets it on the
 * user-info container.
 */
package com.obvator.poloniex.main.htxauth

import com.belbetor.authentication.utils.errorMessage
import kotlinx.coroutines.flow.FlowCollector

class UserInfoErrorUpdater(
    private val fragment: HTXBindNewLoginFragment
) : FlowCollector<HTXBindNewLoginUiState> {
    override suspend fun emit(value: HTXBindNewLoginUiState) {
        fragment.binding.userInfoContainer.apply {
            setErrorText(
                errorMessage(
                    value.userInfoError,
                    fragment.requireContext()
                )
            )
        }
    }
}
