/*
 * Tracks and changes a withdrawal address-whitelist setting. Construction starts two collectors on
 * the whitelist-disable and whitelist-enable streams. fetchWhitelistOnly reads the current
 * setting, and updateWhitelistState submits a change. Each update outcome goes out on resultFlow,
 * paired with the requested flag. All work runs in viewModelScope, so it is cancelled when the
 * view model is cleared.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.set

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.repository.address.WithdrawalWhitelistSettingItem
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import com.obvator.poloniex.main.ticketreminder.CallbackDispatcher
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class AddressWhiteListSetViewModel @Inject constructor(
    application: Application,
    private val addressManager: WithdrawalAddressManager,
) : BaseViewModel<AddressWhiteListSetViewModel.UiState>(application) {

    var securityItems: SecurityItems? = null
    var pendingSecurityItems: SecurityItems? = null
    /**
     * The channel is created with default capacity, so each send suspends until something collects
     * resultFlow. receiveAsFlow hands each value to one collector only, not to every collector.
     */
    private val resultChannel = Channel<Pair<Boolean, PoloResult<String>>>()
    val resultFlow = resultChannel.receiveAsFlow()

    data class UiState(
        val isWhitelistOnly: Boolean?,
    )

    /**
     * The UI state starts with isWhitelistOnly as null, which the UI can tell apart from true or
     * false.
     */
    override fun defaultUiState(): UiState = UiState(null)

    init {
        // Listen for successful result
        viewModelScope.launch {
            // onBackpressureLatest keeps only the newest item when collection lags, and
            // distinctUntilChanged drops a result equal to the previous one. The empty catch ends
            // the collector on an error without reporting it.
            addressManager.queryAddressesByBizType(BizType.WITHDRAWAL_ADDRESS_WHITELIST_DISABLE)
                .onBackpressureLatest()
                .distinctUntilChanged()
                .asFlow()
                .catch { }
                .collect { result ->
                    result.onSuccess(AddressWhiteListSetCallback(this@AddressWhiteListSetViewModel, 0))
                }
        }

        viewModelScope.launch {
            addressManager.queryAddressesByBizType(BizType.WITHDRAWAL_ADDRESS_WHITELIST_ENABLE)
                .onBackpressureLatest()
                .distinctUntilChanged()
                .asFlow()
                .catch { }
                .collect { result ->
                    result.onSuccess(AddressWhiteListSetCallback(this@AddressWhiteListSetViewModel, 1))
                }
        }
    }

    fun fetchWhitelistOnly() {
        viewModelScope.launch {
            // Success and failure results are passed to separate handlers, while a thrown error is
            // swallowed by the empty catch.
            addressManager.repository.withdrawalAddressWhitelist()
                .asFlow()
                .catch { }
                .collect { result ->
                    result.onSuccess(AddressWhiteListSetCallback(this@AddressWhiteListSetViewModel, 2))
                        .onFailure { code, message -> CallbackDispatcher(this@AddressWhiteListSetViewModel, 8).invoke(code, message) }
                }
        }
    }

    fun updateWhitelistState(enable: Boolean, authToken: String) {
        viewModelScope.launch {

            val flagValue = WithdrawalWhitelistSettingItem.getIntVal(enable)
            val withdrawalWhitelistSettingItem =
                WithdrawalWhitelistSettingItem(
                    intVal = flagValue,
                    authToken = authToken
                )
            // hideLoadingDialog runs when a result is emitted or the request fails.
            showLoadingDialog()
            // Both the catch and collect paths hide the dialog, so it closes either way. A thrown
            // error is wrapped in PoloResult.failure, so collectors of resultFlow see one result
            // type paired with the requested enable value.
            addressManager.repository.withdrawalWhitelistSetting(withdrawalWhitelistSettingItem)
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch {
                    hideLoadingDialog()
                    resultChannel.send(Pair(enable, PoloResult.failure(it)))
                }
                .collect { result ->
                    hideLoadingDialog()
                    resultChannel.send(Pair(enable, result))
                }
        }
    }
}
