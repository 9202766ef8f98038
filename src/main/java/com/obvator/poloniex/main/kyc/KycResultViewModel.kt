/*
 * Stateless view model whose Unit UI state needs no defaults.
 */
package com.obvator.poloniex.main.kyc

import android.app.Application
import com.belbetor.common.BaseViewModel

class KycResultViewModel(application: Application) : BaseViewModel<Unit>(application) {
    override fun defaultUiState() {}
}
