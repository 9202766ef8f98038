/*
 * Tracks two switches for a spot wallet, automatic earn subscription and automatic redemption, in
 * a UiState whose starting values come from SharedPreferences. Three coroutines launched at init
 * refresh that state from customer data, spot balances and the trade-system repository. The user
 * changes the switches through openRedemption and updateSwitchAutoEarn. Each change to either
 * switch writes the value back to preferences and calls updateEarnButtonState, which recomputes
 * the combined stateOpen flag. One-off events go out through two channels, one for toast errors
 * and one for the newly enabled value.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.permission.PermissionManager
import com.velrivex.poloniex.domain.permission.PermissionResult
import com.velrivex.poloniex.domain.spotearn.EarnAutoSubscribeSwitchResult
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.belbetor.common.BaseViewModel
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class EarnAutoSubscribeSetViewModel @Inject constructor(
    application: Application,
    val spotEarnManager: SpotEarnManager,
    val permissionManager: PermissionManager,
    val customerManager: CustomerManager,
    val assetsManager: AssetsManager,
    val newTradeSystemRepository: NewTradeSystemRepository,
    val sharedPreferences: SharedPreferences
) :
    BaseViewModel<EarnAutoSubscribeSetViewModel.UiState>(application) {

    /**
     * Carries an error code and message pair. The channel is unbuffered, so send suspends until
     * the flow's collector takes the item, and receiveAsFlow hands each item to only one
     * collector.
     */
    private val toastChannel =
        Channel<Pair<Int?, String?>>()
    val toastFlow = toastChannel.receiveAsFlow()

    /**
     * Receives the new enabled value after a successful change of either switch, not only the
     * redemption switch.
     */
    private val redemptionChannel = Channel<Boolean>()
    val redemptionFlow = redemptionChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // collectLatest cancels an unfinished block when a newer customer arrives. A missing
            // businessesStatus, or any value other than "1", counts as off.
            customerManager.observeCustomer().asFlow().collectLatest {
                val openRedemption =
                    it.businessesStatus?.enableSpotTradeUseFinical == "1"
                mutableState.update { it.copy(openRedemption = openRedemption) }
                // Persisting the value lets defaultUiState restore it the next time this view
                // model is created.
                sharedPreferences.edit()
                    .putBoolean("auto_redemption_state_switch", openRedemption).apply()
                updateEarnButtonState()
            }
        }


        viewModelScope.launch {
            // Only Success results set hasDebt, and other results are ignored. The empty
            // collectLatest exists only to keep the flow running.
            assetsManager.fetchSpotBalance().onEach {
                if (it is NtsSpotBalancesFetchingResult.Success) {
                    updateState { state -> state.copy(hasDebt = it.balances.hasDebt) }
                }
            }.collectLatest { }
        }

        viewModelScope.launch {
            // checkEarnAutoSubscribeSwitch launches its own coroutine, so this outer launch only
            // wraps that call.
            checkEarnAutoSubscribeSwitch()
        }

    }

    private fun checkEarnAutoSubscribeSwitch() {
        viewModelScope.launch {
            // Each value emitted by getApiKeys is used directly as the auto-subscribe flag. An
            // ApiException produces a toast, while other errors are only logged.
            newTradeSystemRepository.getApiKeys()
                .subscribeOn(Schedulers.io())
                .asFlow()
                .catch {
                    Timber.d("checkEarnAutoSubscribeSwitch = $it")
                    if (it is ApiException) {
                        sendToastError(it.errorCode.toInt(), it.errorMsg)
                    }
                }
                .collectLatest { isOpen ->
                    Timber.d("checkEarnAutoSubscribeSwitch = $isOpen")
                    mutableState.update { it.copy(openSubscribe = isOpen) }
                    sharedPreferences.edit().putBoolean("auto_earn_state_switch", isOpen).apply()
                    updateEarnButtonState()
                }

        }
    }

    /**
     * The loading dialog shows when the permission check is subscribed to and hides in doFinally,
     * so it also closes on error. Local state changes only on PermissionResult.Success.
     */
    fun openRedemption(enable: Boolean) {
        viewModelScope.launch {

            permissionManager.checkTradeRedemptionPermission(enable)
                .doOnSubscribe {
                    showLoadingDialog()
                }
                .doFinally {
                    hideLoadingDialog()
                }
                .asFlow().catch {
                    if (it is ApiException) {
                        sendToastError(it.errorCode.toInt(), it.errorMsg ?: "")
                    } else {
                        sendToastError(-1, it.localizedMessage ?: "")
                    }

                }.collectLatest {
                    when (it) {
                        is PermissionResult.Error -> {
                            sendToastError(-1, it.message ?: "")
                        }
                        is PermissionResult.Success -> {
                            redemptionChannel.send(enable)
                            mutableState.update { state -> state.copy(openRedemption = enable) }
                            updateEarnButtonState()
                            sharedPreferences.edit()
                                .putBoolean("auto_redemption_state_switch", enable).apply()
                        }
                    }
                }
        }
    }

    /**
     * The send is launched in viewModelScope so that non-suspending callers and catch blocks can
     * queue a toast without waiting for a collector.
     */
    fun sendToastError(errorCode: Int?, message: String?) {
        viewModelScope.launch {
            toastChannel.send(Pair(errorCode, message))
        }
    }

    /**
     * The loading dialog shows before the request and is hidden on every emission and on failure.
     * An Error result therefore reaches hideLoadingDialog twice, once in onEach and once in
     * collectLatest.
     */
    fun updateSwitchAutoEarn(enable: Boolean) {
        viewModelScope.launch {
            showLoadingDialog()
            spotEarnManager.observeAutoSubscribe(enable)
                .subscribeOn(Schedulers.io())
                .asFlow()
                .onEach {
                    // 到这里判断直接关闭
                    if (it is EarnAutoSubscribeSwitchResult.Error) {
                        hideLoadingDialog()
                    }
                }.catch {
                    hideLoadingDialog()
                    if (it is ApiException) {
                        sendToastError(it.errorCode.toInt(), it.message)
                    } else {
                        sendToastError(-1, it.localizedMessage ?: "")
                    }
                }
                .collectLatest {
                    hideLoadingDialog()

                    when (it) {
                        is EarnAutoSubscribeSwitchResult.Success -> {
                            mutableState.update { state ->
                                state.copy(openSubscribe = it.enable)
                            }
                            updateEarnButtonState()
                            redemptionChannel.send(it.enable)
                            // The analytics event fires only when the switch is turned on.
                            if (it.enable) DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnOpenedWindows_show")
                            sharedPreferences.edit()
                                .putBoolean("auto_earn_state_switch", it.enable).apply()
                        }
                        is EarnAutoSubscribeSwitchResult.Error -> sendToastError(
                            null,
                            it.message
                        )
                        else -> {}
                    }
                }
        }
    }

    /**
     * The button counts as open if either switch is true. For example, openSubscribe null with
     * openRedemption true gives stateOpen true, while null or false for both gives false.
     */
    private fun updateEarnButtonState() {
        if (state.value.openSubscribe == true || state.value.openRedemption == true) {
            updateState { it.copy(stateOpen = true) }
        } else {
            updateState { it.copy(stateOpen = false) }
        }
    }

    /**
     * Each key defaults to false when absent, so both switch fields start out non-null here.
     */
    override fun defaultUiState(): UiState {
        val openSubscribe: Boolean = sharedPreferences.getBoolean("auto_earn_state_switch", false)

        val openRedemption = sharedPreferences.getBoolean("auto_redemption_state_switch", false)

        return UiState(openRedemption = openRedemption, openSubscribe = openSubscribe)
    }

    /**
     * The switch fields are nullable, but defaultUiState and every update shown give them concrete
     * values. hasDebt comes only from a successful balance fetch, and stateOpen is derived by
     * updateEarnButtonState.
     */
    data class UiState(
        val openRedemption: Boolean? = null,
        val openSubscribe: Boolean? = null,
        val hasDebt: Boolean = false,
        val stateOpen: Boolean = false
    )
}
