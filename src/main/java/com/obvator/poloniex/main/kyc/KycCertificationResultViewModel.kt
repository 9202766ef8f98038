/*
 * Backs the result fragment with no UI state; defaultUiState returns Unit and holds nothing.
 */
package com.obvator.poloniex.main.kyc

import android.app.Application
import com.belbetor.common.BaseViewModel
import javax.inject.Inject

class KycCertificationResultViewModel @Inject constructor(app: Application) : BaseViewModel<Unit>(app) {

    override fun defaultUiState() {
    }
}
