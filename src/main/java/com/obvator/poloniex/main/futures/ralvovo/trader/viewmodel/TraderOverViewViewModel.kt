/*
 * View model whose UI state is a plain String, starting empty, with no further logic.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel

import android.app.Application
import com.belbetor.common.BaseViewModel
import javax.inject.Inject

class TraderOverViewViewModel @Inject constructor(application: Application) :
    BaseViewModel<String>(application) {

    override fun defaultUiState(): String {
       return ""
    }
}
