/*
 * View model for the expired-verification screen; its UI state is Unit because the screen has
 * none.
 */
package com.obvator.poloniex.main.kyc

import android.app.Application
import com.belbetor.common.BaseViewModel

class KycResultExpiredVM(application: Application) : BaseViewModel<Any>(application) {

    override fun defaultUiState(): Any = Unit
}
