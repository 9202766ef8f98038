/*
 * Keeps a personal-info screen's UiState, filled by two separate loaders that each launch a
 * coroutine in viewModelScope. getUserProfile follows the customer stream and copies each new
 * customer into the state. getKycAuthStatus collects a repository stream and stores each
 * successful KYC status. Both write only through mutableState.update with copy, so one loader's
 * write keeps the other's field. Neither runs until a caller starts it, and calling one twice
 * starts a second collector.
 */
package com.obvator.poloniex.main.me

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.kyc.KycAuthStatus
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.belbetor.common.BaseViewModel
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext

class MyInfoViewModel(
    application: Application,
    private val repository: NewTradeSystemRepository,
    private val customerManager: CustomerManager
) : BaseViewModel<MyInfoViewModel.UiState>(application) {

    /**
     * Starting state: not loading, with no customer, KYC status or fee rate yet.
     */
    override fun defaultUiState(): UiState {
        return UiState()
    }

    // 获取用户信息
    fun getUserProfile() {
        viewModelScope.launch {
            // Equal consecutive customers are dropped, so the state is updated only when the
            // customer actually changes.
            customerManager.observeCustomer()
                .asFlow()
                .distinctUntilChanged()
                .collectLatest { customer ->
                    mutableState.update {
                        it.copy(customer = customer)
                    }
                }
        }
    }

    fun getKycAuthStatus() {
        viewModelScope.launch {
            // The collection runs on the IO dispatcher, but it is still cancelled with
            // viewModelScope when the view model is cleared.
            withContext(Dispatchers.IO) {
                // Failures are ignored, so kycStatus keeps its previous value and stays null until
                // the first success.
                // The stream carries the Result that the response step makes, not the bare status.
                (repository.getCancelHistory() as Observable<*>)
                    .asFlow()
                    .collectLatest { result ->
                        @Suppress("UNCHECKED_CAST")
                        (result as Result<KycAuthStatus>).onSuccess { kycAuthStatus ->
                            mutableState.update {
                                it.copy(kycStatus = kycAuthStatus)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Immutable; every change replaces the whole state with a modified copy.
     */
    data class UiState(
        val showLoading: Boolean = false,
        val customer: Customer? = null,
        val kycStatus: KycAuthStatus? = null,
        val feeRateInfo: String? = null,
    ) {
        /**
         * Prints the fields in declaration order, in the same form as a generated data class
         * toString, e.g. UiState(showLoading=false, customer=null, kycStatus=null,
         * feeRateInfo=null).
         */
        override fun toString(): String {
            return buildString {
                append("UiState(")
                append("showLoading=$showLoading, ")
                append("customer=$customer, ")
                append("kycStatus=$kycStatus, ")
                append("feeRateInfo=$feeRateInfo")
                append(")")
            }
        }
    }
}
