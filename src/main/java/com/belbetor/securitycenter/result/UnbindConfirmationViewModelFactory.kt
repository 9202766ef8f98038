/*
 * Creates UnbindConfirmationViewModel instances that carry the values chosen by the module.
 */
package com.belbetor.securitycenter.result

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.model.BizType

class UnbindConfirmationViewModelFactory(
    val application: Application,
    val title: String,
    val bizType: BizType,
    val confirmationToastMessage: String
) : ViewModelProvider.AndroidViewModelFactory(application) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UnbindConfirmationViewModel(application, title, bizType, confirmationToastMessage) as T
    }
}
