/*
 * Extensions that feed the wallet overview view model's state and channels. loadUserProfile
 * collects the customer stream, copies the KYC level and HTX uid into the state, and decides
 * whether the HTX bind prompt shows. htxBind runs the third-party bind call and reports the result
 * as an earn switch signal or as a message on the total channel.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.customer.CustomerResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

suspend fun WalletOverviewNewViewModel.loadUserProfile() {
    customerManager.customerRepository.observeCustomer().asFlow()
        .catch {
            Timber.d("getUserProfile error $it")
        }
        .collectLatest { data ->
            if (data is CustomerResult.Success) {
                val customer = data.customer
                val kycLevel = customer.kycInfo?.kycLevel
                val htxUid = customer.accountInfo?.htxUid
                // firstLoad is false when businessesStatus or its flag is missing, so htxBindShow
                // is true only when amounts are visible and the flag is true.
                firstLoad = customer.businessesStatus?.enableShowHTX ?: false
                mutableState.update {
                    it.copy(
                        kycLevel = kycLevel,
                        htxUid = htxUid,
                        htxBindShow = amountVisible && firstLoad,
                    )
                }
            }
        }
}

suspend fun WalletOverviewNewViewModel.htxBind(authToken: String) {
    // Null quoteCurrency, lastUserId or lastCurrency are passed as empty strings.
    securityCenterManager.thirdBind(
        3,
        quoteCurrency ?: "",
        lastUserId  ?: "",
        lastCurrency ?: "",
        authToken
    ).collectLatest {
        it.onSuccess {
            // Each send runs in its own viewModelScope coroutine, so collection never waits on a
            // full channel.
            viewModelScope.launch { sendEarnSwitch() }
        }.onFailure { _, message ->
            viewModelScope.launch { sendTotalMessage(message ?: "") }
        }
    }

}

suspend fun WalletOverviewNewViewModel.sendEarnSwitch() {
    earnChannel.send(true)
}

suspend fun WalletOverviewNewViewModel.sendTotalMessage(message : String) {
    totalChannel.send(Pair(null, message))
}
