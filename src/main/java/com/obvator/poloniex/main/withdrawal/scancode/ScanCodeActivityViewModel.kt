/*
 * Scan activity view model whose UI state is only Unit and holds no screen data.
 */
package com.obvator.poloniex.main.withdrawal.scancode

import android.app.Application

import com.belbetor.common.BaseViewModel

class ScanCodeActivityViewModel(application: Application) : BaseViewModel<Any>(application) {
    override fun defaultUiState(): Any {
        return Unit
    }
}
