/*
 * Holds About screen state, mainly an optional AppUpgradeVersion. On creation, it collects
 * repository.getOtcOrderList() as a flow in viewModelScope. It clears the version to null when
 * collection starts and stores each emitted value. An error is logged and ends collection, so the
 * last stored value stays. defaultUiState supplies the empty starting state.
 */
package com.obvator.poloniex.main.me.about

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.AppUpgradeVersion
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.obvator.poloniex.main.me.about.AboutViewModel.UiState.Companion.withAppUpgradeVersion
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class AboutViewModel(
    application: Application,
    remoteConfigManager: RemoteConfigManager,
    private val repository: NewTradeSystemRepository
) : BaseViewModel<AboutViewModel.UiState>(application) {

    data class UiState(
        val remoteConfig: Any? = null,
        val appUpgradeVersion: AppUpgradeVersion? = null
    ) {

        companion object {

            /**
             * Copies the state with only appUpgradeVersion replaced, so any other field stays as
             * it was.
             */
            fun UiState.withAppUpgradeVersion(
                appUpgradeVersion: AppUpgradeVersion?
            ) = copy(
                appUpgradeVersion = appUpgradeVersion
            )
        }
    }

    init {
        viewModelScope.launch {
            repository.getOtcOrderList()
                .asFlow()
                .catch { e -> Timber.e(e.message ?: "") }
                .onStart { mutableState.update { it.withAppUpgradeVersion(null) } }
                .collect { version ->
                    mutableState.update { it.withAppUpgradeVersion(version) }
                }
        }
    }

    override fun defaultUiState() = UiState()
}
