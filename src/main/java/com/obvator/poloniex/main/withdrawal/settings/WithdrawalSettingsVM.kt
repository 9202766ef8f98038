package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.repository.address.AddressUpdateItem
import com.velrivex.poloniex.domain.model.repository.address.WithdrawalWhitelistSettingItem
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

/**
 * Errors from updateAddress and each result go to whitelistResultFlow. Work in viewModelScope is
 * cancelled when the view model is cleared.
 */
infix fun WithdrawalSettingsVM.removeAddressWhitelistedFlag(request: AddressUpdateItem) = viewModelScope.launch {
    ntsRepository
        .updateAddress(request)
        .asFlow()
        .catch { whitelistResultChannel.send(PoloResult.failure(it)) }
        .collectLatest { whitelistResultChannel.send(PoloResult.success(it)) }
}

fun WithdrawalSettingsVM.updateWhitelistState(enable: Boolean, authToken: String) = viewModelScope.launch {
    val item = WithdrawalWhitelistSettingItem(
        intVal = WithdrawalWhitelistSettingItem.getIntVal(enable),
        authToken = authToken
    )

    showLoadingDialog()

    // Results are switched to the main thread so hideLoadingDialog and the channel send run there.
    addressManager.repository
        .withdrawalWhitelistSetting(item)
        .observeOn(AndroidSchedulers.mainThread())
        .asFlow()
        .catch { }
        .collectLatest { result: PoloResult<String> ->
            hideLoadingDialog()
            // The requested state is paired with the result so the receiver knows which toggle it
            // answers.
            updateResultChannel.send(enable to result)
        }
}
