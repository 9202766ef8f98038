/*
 * Holds the title, BizType and toast message chosen for the confirmation screen and exposes them
 * as the view model's initial UI state.
 */
package com.belbetor.securitycenter.result

import android.app.Application
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.common.BaseViewModel

class UnbindConfirmationViewModel(
    application: Application,
    val title: String,
    val bizType: BizType,
    val confirmationToastMessage: String
) : BaseViewModel<UnbindConfirmationViewModel.UiState>(application) {
    data class UiState(
        val title: String,
        val bizType: BizType,
        val confirmationToastMessage: String
    )

    /**
     * Copies the constructor values unchanged into the state.
     */
    override fun defaultUiState() =
        UiState(
            title,
            bizType,
            confirmationToastMessage
        )
}
