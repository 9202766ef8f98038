/*
 * View model for the success screen, whose UI state is a bare Any() with no fields to render or
 * update.
 */
package com.belbetor.authentication.resetpassword

import android.app.Application
import com.belbetor.common.BaseViewModel

class ResetSuccessViewModel(application: Application) :
    BaseViewModel<Any>(application) {

    override fun defaultUiState(): Any {
        return Any()
    }

}
