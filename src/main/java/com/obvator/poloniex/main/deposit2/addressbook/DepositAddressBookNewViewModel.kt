/*
 * Backs a deposit address book screen with three actions: add an address, load the address list
 * and set a default address. Each action launches a coroutine on the IO dispatcher, turns an Rx
 * source from the repository into a Flow, and reports back through one-shot SingleLiveEvents or
 * through the UiState list. The network and currencyId fields must be set before any call.
 * hasAvailableBalance is shared state, overwritten by both the add and the load results. A
 * successful add chains straight into a list load.
 */
package com.obvator.poloniex.main.deposit2.addressbook

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BlockChainAddressListBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.belbetor.common.BaseViewModel
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

class DepositAddressBookNewViewModel(
    application: Application,
    val repository: NewTradeSystemRepository,
    customerManager: CustomerManager
) : BaseViewModel<DepositAddressBookNewViewModel.UiState>(application) {

    val loadingDone = SingleLiveEvent<Boolean>()

    /**
     * Stays true until a response arrives, then becomes available > 0, so an available of 0 gives
     * false.
     */
    var hasAvailableBalance = true

    var network: String = ""
    val errorMessage: SingleLiveEvent<String> = SingleLiveEvent<String>()

    val setDefaultSuccess: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

    val loading: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val addSuccess: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

    var currencyId: String = ""

    /**
     * The list starts as null, which marks "not loaded yet". A successful load always stores a
     * non-null list, even when it is empty.
     */
    override fun defaultUiState(): UiState {
        return UiState(
            null
        )
    }

    data class UiState(
        val depositAddressList: List<BlockChainAddressListBean>?
    )

    fun addDepositAddress() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                loading.postValue(true)

                // The 8-second timeout turns a hung request into an error. The catch block then
                // clears the loading flag, so it never stays set.
                repository
                    .getCandleStats(network, currencyId)
                    .timeout(8L, TimeUnit.SECONDS)
                    .observeOn(Schedulers.io())
                    .asFlow()
                    .catch {
                        loading.postValue(false)
                        Timber.d("addDepositAddress error $it")

                        // Only an ApiException carries a message to show. Any other error still
                        // posts to errorMessage so the observer is notified of the failure.
                        if (it is ApiException) {
                            errorMessage.postValue(it.errorMsg)
                        } else {
                            errorMessage.postValue("")
                        }
                    }
                    .collectLatest {

                        loading.postValue(false)
                        hasAvailableBalance = it.available > 0
                        addSuccess.postValue(true)
                        // Passing false means the list reload shows and hides the loading dialog
                        // itself.
                        getBlockAddressInfo(false)
                    }
            }
        }
    }

    fun getBlockAddressInfo(refresh: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // When refresh is true the dialog is neither shown nor hidden here or in the
                // handlers below, which keeps each show paired with a hide.
                if (!refresh) {
                    showLoadingDialog()
                }
                repository
                    .getMakerFee(currencyId)
                    .timeout(8L, TimeUnit.SECONDS)
                    .observeOn(Schedulers.io())
                    .asFlow()
                    .catch {
                        if (!refresh) {
                            hideLoadingDialog()
                        }
                        Timber.e(it)
                        // loadingDone is posted only on failure. A success signals completion
                        // through the state update instead.
                        loadingDone.postValue(true)
                    }
                    .collectLatest {
                        if (!refresh) {
                            hideLoadingDialog()
                        }
                        hasAvailableBalance = it.available > 0
                        // Null addresses become an empty list, e.g. a response with addresses =
                        // null yields depositAddressList = [].
                        mutableState.update { s ->
                            s.copy(
                                depositAddressList = it.addresses ?: emptyList()
                            )
                        }
                    }
            }
        }
    }

    fun setDefaultDepositAddress(address: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                showLoadingDialog()
                // No timeout is applied here, so the dialog stays up until the source emits or
                // errors.
                repository
                    .getPairRank(currencyId, address)
                    .observeOn(Schedulers.io())
                    .asFlow()
                    .catch {
                        Timber.d("setDefaultDepositAddress error $it")
                        hideLoadingDialog()

                        if (it is ApiException) {
                            errorMessage.postValue(it.errorMsg)
                        } else {
                            errorMessage.postValue("")
                        }
                    }
                    .collectLatest {
                        // The dialog is hidden before success is posted, so the observer reacts
                        // with the dialog already gone.
                        hideLoadingDialog()
                        setDefaultSuccess.postValue(true)
                    }
            }
        }
    }
}
