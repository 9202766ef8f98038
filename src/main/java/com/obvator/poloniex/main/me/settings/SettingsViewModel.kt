/*
 * Holds the settings screen's UiState and fills it from session, device and upgrade streams, each
 * turned into a coroutine Flow and collected in viewModelScope. Each get method launches a new
 * collector every time it is called, so calling one twice leaves two collectors writing the same
 * field. The preference setters write straight to SharedPreferences. signOut clears the login flag
 * and posts a bus event when sign-out succeeds.
 */
package com.obvator.poloniex.main.me.settings

import com.obvator.poloniex.utils.LiveEventBusKeys
import com.obvator.poloniex.utils.LiveEventBusUtils
import android.app.Application
import android.content.Intent
import android.content.SharedPreferences

import androidx.lifecycle.viewModelScope

import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.device.DeviceManager
import com.velrivex.poloniex.domain.model.AppUpgradeVersion
import com.velrivex.poloniex.domain.model.CurrencySelectionType
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.belbetor.common.BaseViewModel
import com.belbetor.securitycenter.SecurityCenterActivity
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.me.about.AboutFragment
import com.obvator.poloniex.extensions.setCurrency

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

import timber.log.Timber

class SettingsViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val deviceManager: DeviceManager,
    val sharedPreferences: SharedPreferences,
    private val repository: NewTradeSystemRepository,
    private val assetsManager: AssetsManager,
    private val customerManager: CustomerManager
) : BaseViewModel<SettingsViewModel.UiState>(application) {
    /**
     * Before the streams emit, isLogin is false and the other fields are null.
     */
    data class UiState(
        val currencyType: CurrencySelectionType? = null,
        val deviceToken: String? = null,
        val isLogin: Boolean = false,
        val appUpgradeVersion: AppUpgradeVersion? = null
    )

    override fun defaultUiState() = UiState()

    init {
        /**
         * This collector runs for the ViewModel's lifetime. Because catch sits upstream of
         * collect, an error is logged and ends the stream, so no later customers arrive.
         */
        viewModelScope.launch {
            customerManager.observeCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch {
                    Timber.d(it.message)
                }.collect {
                    // A loaded customer is not used yet
                    if (it != null) {
                    }
                }
        }
    }

    fun getSession() {
        viewModelScope.launch {
            // Every session emission overwrites isLogin, so a session that drops back from fully
            // signed in turns it false again.
            sessionManager.observeSession().asFlow().collect { session ->
                mutableState.update { it.copy(isLogin = session.isFullySignedIn) }
            }
        }
    }

    fun getDeviceToken() {
        viewModelScope.launch {
            // Each emission replaces the stored token, cast to a nullable String.
            deviceManager.deviceRepository.observeDevices().asFlow().collect { token ->
                mutableState.update { it.copy(deviceToken = token as String?) }
            }
        }
    }

    fun getAppUpgradeVersion() {
        viewModelScope.launch {
            // If an error occurs, catch logs it and ends the flow, so appUpgradeVersion stays
            // null.
            repository.getOtcOrderList()
                .asFlow()
                .catch { e ->
                    Timber.d(e.message ?: "")
                }
                .onStart {
                    // Clearing here, before the first emission, hides a version left over from an
                    // earlier call. For example, calling twice shows null and then the new
                    // version.
                    mutableState.update { it.copy(appUpgradeVersion = null) }
                }
                .collect { version ->
                    mutableState.update { it.copy(appUpgradeVersion = version) }
                }
        }
    }

    fun navigateToSecurity() {
        val context = getApplication<Application>()
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // an activity from it.
        context.startActivity(SecurityCenterActivity.newIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun navigationAbout() {
        // If no openFragment handler is set, the safe call does nothing.
        CommonController.openFragment?.invoke(AboutFragment())
    }

    /** Stores the display currency and shows it in the state. */
    fun setCurrencySelection(type: CurrencySelectionType) {
        sharedPreferences.setCurrency(type.value)
        // The preference is written before the state, so the screen only shows a currency that has
        // already been handed to storage.
        mutableState.update { it.copy(currencyType = type) }
    }

    /** Read back by isDarkThemeEnabled when the activity is recreated. */
    fun setTheme(dark: Boolean) {
        sharedPreferences.edit().putBoolean("use-dark-theme", dark).apply()
    }

    fun enablePush(enabled: Boolean) {
        // apply queues the write to disk and returns without waiting for it.
        sharedPreferences.edit().putBoolean("marketing_push_enabled", enabled).apply()
    }

    fun setKeepScreenOn(keepOn: Boolean) {
        sharedPreferences.edit().putBoolean("keep-screen-on", keepOn).apply()
    }

    fun signOut() {
        viewModelScope.launch {
            sessionManager.signOutFlow()
                .catch {
                    // If the flow throws before emitting, isLogin is left unchanged and no event
                    // is posted.
                    Timber.i(it)
                }
                .collect { result ->
                    mutableState.update { it.copy(isLogin = false) }
                    // Those that wait for the log-out (the web view's logout handler) hear of it.
                    if (result.isSuccess) {
                        // isLogin is already cleared for every result, but only a successful one
                        // notifies LOGOUT_SUCCESS listeners.
                        LiveEventBusUtils.with<Boolean>(LiveEventBusKeys.LOGOUT_SUCCESS).postValue(true)
                    }
                }
        }
    }

}
