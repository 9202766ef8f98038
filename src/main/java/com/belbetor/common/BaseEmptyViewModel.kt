/*
 * View model whose UI state is a String that starts empty.
 */
package com.belbetor.common

import android.app.Application
import javax.inject.Inject

class BaseEmptyViewModel @Inject constructor(application: Application) : BaseViewModel<String>(application) {

    override fun defaultUiState(): String {
        return ""
    }
}
