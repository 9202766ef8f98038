/*
 * View model for the language screen. Its only action sends the chosen language to the language
 * repository within viewModelScope, so the work is cancelled when the view model is cleared.
 */
package com.obvator.poloniex.main.language

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.device.DeviceManager
import com.belbetor.common.BaseViewModel
import io.reactivex.Flowable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class LanguageSelectorVM(
    application: Application,
    val deviceManager: DeviceManager
) :
    BaseViewModel<LanguageSelectorVM.UiState>(application) {

    override fun defaultUiState(): UiState = UiState()

    fun updateLanguage(language: String) {
        viewModelScope.launch {
            // The remote update is skipped unless the user is fully signed in
            val flowable = if (deviceManager.sessionManager.getSession().isFullySignedIn) {
                deviceManager.languageRepository.updatePreferredLanguage(language)
            } else {
                Flowable.empty<Any>()
            }
            // collect() with no action just drains the flow until it completes; in the empty case
            // it finishes at once.
            flowable.asFlow().collect()
        }
    }

    data class UiState(
        val languageSettedBySelector: Boolean = false,
        val languageSettedByTheSystem: Boolean = false
    )
}
