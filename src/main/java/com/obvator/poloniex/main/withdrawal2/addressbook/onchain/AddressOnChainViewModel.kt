package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import com.velrivex.poloniex.domain.model.repository.address.AddressQueryItem
import com.velrivex.poloniex.apipolo.exception.ApiException
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import com.velrivex.poloniex.domain.model.repository.address.AddressUpdateItem
import com.velrivex.poloniex.domain.model.repository.address.IdAndWhiteListItem
import timber.log.Timber

class AddressOnChainViewModel(
    application: Application,
    val ntsRepository: NewTradeSystemRepository,
    val currencyManager: NewCurrencyManager,
    val addressManager: WithdrawalAddressManager,
    val customerManager: CustomerManager
) : BaseViewModel<AddressOnChainViewModel.UiState>(application) {

    // region State
    data class UiState(
        val addressList: List<WithdrawalAddress>
    )

    override fun defaultUiState(): UiState = UiState(emptyList<WithdrawalAddress>())

    var primarySecurityItems: SecurityItems? = null
    var secondarySecurityItems: SecurityItems? = null

    var currency: NewCurrency? = null

    var securityItems: SecurityItems? = null

    var customer: Customer? = null

    var startOffset: Int? = null
    /** The address kind the sort dialog picked (an AddressType value); null lists all kinds. */
    var endOffset: Int? = null

    var verifyAddress: String? = null

    var addressCount: Int? = null
    /** The verification state the sort dialog picked (1 verified, 0 not); null lists both. */
    var maxAddressCount: Int? = null
    // endregion

    init {
        viewModelScope.launch {
            customerManager.observeCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch { Timber.e(it.message) }
                .collectLatest { customer = it }
        }
        viewModelScope.launch {
            // Keeps only the latest result when the collector lags and skips identical consecutive
            // results; an error ends collection and leaves securityItems null.
            addressManager.queryAddressesByBizType(BizType.ADDRESS_BOOK_UPDATE_WHITE)
                .onBackpressureLatest()
                .distinctUntilChanged()
                .asFlow()
                .catch { }
                .collectLatest { result ->
                    result.onSuccess { securityItems = it }
                }
        }
    }

    /**
     * Rendezvous channel: send suspends until a collector receives, so callers send from a
     * launched coroutine instead of blocking.
     */
    val fetchRequests = Channel<Unit>()
    val fetchRequestFlow = fetchRequests.receiveAsFlow()

    val addressRequests = Channel<PoloResult<String>>()
    val addressRequestFlow = addressRequests.receiveAsFlow()

    val verifyRequests = Channel<PoloResult<List<Int>>>()
    val verifyRequestFlow = verifyRequests.receiveAsFlow()

    init {
        viewModelScope.launch {
            addressManager.queryAddressesByBizType(BizType.ADDRESS_BOOK_UPDATE_WHITE).asFlow()
                .catch { }
                .collectLatest { result ->
                    result.onSuccess { primarySecurityItems = it }
                }
        }
        viewModelScope.launch {
            // Init blocks and property initializers run in textual order, so this block must stay
            // below the addressRequestFlow declaration or it would read null.
            addressRequestFlow.collectLatest { fetchAddressList(true) }
        }
    }

    // region UiAction
    val securityRequests = Channel<Boolean>()
    val securityRequestFlow = securityRequests.receiveAsFlow()

    var selectedAddress = ""
    /**
     * Starts at -1, which is never a valid list index.
     */
    var selectedIndex = -1

    val selectRequests = Channel<Pair<Int, String>>()
    val selectRequestFlow = selectRequests.receiveAsFlow()

    fun fetchAddressList(isForce: Boolean) {
        viewModelScope.launch {
            // Without force, only fetch when nothing has been loaded yet
            if (isForce || securityItems == null) {
                // While securityItems is still null, a non-forced request sends too, so a failed
                // load can be retried.
                fetchRequests.send(Unit)
            }
        }
    }

    /**
     * Marks the ids whitelisted in one update request; the outcome goes to addressRequests.
     */
    fun addAddressWhitelistedFlag(authToken: String, ids: List<Int>) {
        viewModelScope.launch {
            val item = AddressUpdateItem(ids.map { IdAndWhiteListItem(it, true) }, authToken)
            ntsRepository.updateAddress(item).asFlow()
                .catch { addressRequests.send(PoloResult.failure(it)) }
                .collectLatest { addressRequests.send(PoloResult.success(it)) }
        }
    }

    /**
     * Loads a page of the on-chain address book for the currency's networks (OMNI left out),
     * filtered by the search text and the sort dialog's kind and verification state; when loading more, the page after startOffset joins the rows
     * already shown. A full page of 20 means more may follow. A server error is shown as its code and
     * message.
     */
    suspend fun fetchAddressListFromServer(isLoadMore: Boolean) {
        ntsRepository.queryAddresses(
            AddressQueryItem(
                from = startOffset,
                currencyId = currency?.currencyId,
                networks = currency?.blockchains?.filter { "OMNI" != it.blockchain }?.map { it.blockchain },
                search = verifyAddress?.takeIf { it.isNotEmpty() },
                universalAddress = endOffset,
                type = 0,
                verificationExemptType = maxAddressCount
            )
        ).asFlow().catch {
            // Only ApiException shows a toast; any other error ends the flow with no message.
            if (it is ApiException) {
                selectRequests.send(it.errorCode.toInt() to (it.message ?: ""))
            }
        }.collectLatest { addressList ->
            val blockchains = currencyManager.currencies.firstOrNull { it.currency == selectedAddress }?.blockchains
            addressList.forEach { address ->
                // Addresses on networks the currency doesn't list keep their displayNetWork.
                blockchains?.firstOrNull { it.blockchain == address.network }?.let {
                    address.displayNetWork = "${it.blockchainFullName}(${it.blockchainDisplayName})"
                }
            }
            val newList = if (isLoadMore) state.value.addressList + addressList else addressList
            mutableState.update { it.copy(addressList = newList) }
            securityRequests.send(addressList.size == 20)
        }
    }

    fun updateVerifyAddress(address: String) {
        viewModelScope.launch {
            // Set before sending so the field already holds the address when a collector receives
            // it.
            verifyAddress = address
            // The address travels in verifyAddress; the request itself names no address ids.
            verifyRequests.send(PoloResult.success(emptyList()))
        }
    }
    // endregion
}
