/*
 * Extends BaseViewModel with a single-constant UI state enum, so every state this view model can
 * hold is NONE.
 */
package com.belbetor.securitycenter

import android.app.Application
import com.belbetor.common.BaseViewModel

class SecurityCenterViewModel(application: Application) : BaseViewModel<SecurityCenterViewModel.Type>(application) {

    enum class Type {
        NONE
    }

    /**
     * Returns NONE.
     */
    override fun defaultUiState(): Type {
        return Type.NONE
    }
}
