/*
 * Minimal view model for the result screen, whose UiState carries only a placeholder string that
 * the default state also uses.
 */
package com.belbetor.securitycenter.changepassword.result

import android.app.Application
import com.belbetor.common.BaseViewModel

class ChangePasswordResultViewModel(application: Application) : BaseViewModel<ChangePasswordResultViewModel.UiState>(application) {

    data class UiState(
            val none: String = "none"
    )

    override fun defaultUiState(): UiState {
        return UiState("none")
    }

}
