/*
 * Backs the inner-transfer address book screen. While the view model lives, it tracks the current
 * customer and verified-address security items from background streams. It also loads pages of
 * inner addresses into UiState, either replacing the list or appending to it. After each load it
 * reports through addressListFlow whether another page may follow, while load failures go out on
 * verifyStateFlow.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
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
import com.velrivex.poloniex.domain.model.repository.address.AddressType
import com.velrivex.poloniex.domain.model.repository.address.AddressQueryItem
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * ntsRepository serves the paged address query, addressManager the verified-address stream, and
 * customerManager the customer stream.
 */
class AddressInnerViewModel(
    application: Application,
    internal val ntsRepository: NewTradeSystemRepository,
    val currencyManager: NewCurrencyManager,
    private val addressManager: WithdrawalAddressManager,
    private val customerManager: CustomerManager,
) : BaseViewModel<AddressInnerViewModel.UiState>(application) {

    /**
     * addressList holds every page appended so far; isWhitelistOnly is nullable but starts as
     * false.
     */
    data class UiState(
        val addressList: List<WithdrawalAddress>,
        val isWhitelistOnly: Boolean?,
    )

    override fun defaultUiState() = UiState(
        addressList = listOf(),
        isWhitelistOnly = false
    )

    /**
     * Holds the latest result taken from the de-duplicated verified-address stream in init.
     */
    internal var securityItems: SecurityItems? = null
    /**
     * Fed by the same query as securityItems but without distinct filtering, so repeated equal
     * results are taken too.
     */
    internal var lastSecurityItems: SecurityItems? = null
    internal var pendingSecurityItems: SecurityItems? = null

    var customer: Customer? = null

    var currency: NewCurrency? = null
    /**
     * Passed as the from value of the query only when fetchAddressList loads more.
     */
    var pageSize: Int? = null
    internal var maxAddressCount: Int? = null
    internal var addressCount: Int? = null

    /**
     * Used as the search text of address queries; an empty string is sent as null.
     */
    var verifyAddress: String? = null
    private var selectedIndex: Int? = null

    init {
        // Watch the current customer.
        viewModelScope.launch {
            // Emissions are delivered on the main thread, so customer is written there. The manager
            // passes only present customers.
            customerManager.observeCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch {
                    // catch ends the flow, so after an error the customer stops updating and keeps
                    // its last value.
                    Timber.e(it.message)
                }
                .collectLatest { customerInfo ->
                    customer = customerInfo
                }
        }
        // Watch address verification updates.
        viewModelScope.launch {
            // onBackpressureLatest keeps only the newest item when collection lags, and
            // distinctUntilChanged then drops results equal to the previous one.
            addressManager.queryAddressesByBizType(BizType.UPDATE_ADDRESS_VERIFIED)
                .onBackpressureLatest()
                .distinctUntilChanged()
                .asFlow()
                .catch {
                    // Errors are ignored.
                }
                .collectLatest {
                    it.onSuccess { items ->
                        securityItems = items
                    }
                }
        }
        viewModelScope.launch {
            addressManager.queryAddressesByBizType(BizType.UPDATE_ADDRESS_VERIFIED)
                .asFlow()
                .catch {
                    // Errors are ignored.
                }
                .collectLatest {
                    it.onSuccess { items ->
                        lastSecurityItems = items
                    }
                }
        }
        viewModelScope.launch {
        }
    }

    private var currentIndex = -1

    /**
     * Rendezvous channel: a send suspends until the screen collects addressListFlow, and
     * receiveAsFlow gives each value to only one collector.
     */
    private val addressListChannel = Channel<Boolean>()
    internal val addressListFlow = addressListChannel.receiveAsFlow()
    /**
     * Carries a code and a message; fetchAddressList sends -1 with the error message, or an empty
     * string when the error has none.
     */
    internal val verifyStateChannel = Channel<Pair<Int, String>>()
    internal val verifyStateFlow = verifyStateChannel.receiveAsFlow()
    var searchKeyword: String = ""
    /** Whether the list is sorted by time; the sort button flips it before reloading. */
    var timeSort = false
    private val withdrawalChannel = Channel<Any>()
    internal val withdrawalFlow = withdrawalChannel.receiveAsFlow()
    internal val errorChannel = Channel<PoloResult<Any?>>()
    internal val errorFlow = errorChannel.receiveAsFlow()
    internal val toastChannel = Channel<PoloResult<String>>()
    internal val toastFlow = toastChannel.receiveAsFlow()

    fun updateVerifyAddress(address: String) {
        viewModelScope.launch {
        }
    }

    /**
     * Loads a page of the inner-transfer address book: when loading more, the page after the id in
     * pageSize; filtered by the currency and the search text. A full page of 20 means more may
     * follow. A failure is reported with code -1 and its message.
     */
    fun fetchAddressList(loadMore: Boolean) {
        // Each call starts its own coroutine, so an earlier load is not cancelled and may still
        // update the list.
        viewModelScope.launch {
            // Each query asks only for inner addresses, and for the chosen currency's id when a
            // currency is set.
            ntsRepository.queryAddresses(
                AddressQueryItem(
                    from = if (loadMore) pageSize else null,
                    currencyId = currency?.currencyId,
                    search = verifyAddress?.takeIf { it.isNotEmpty() },
                    universalAddress = AddressType.INNER_ADDRESS.value
                )
            ).asFlow()
                .catch { verifyStateChannel.send(-1 to (it.message ?: "")) }
                .collectLatest { addresses ->
                    val list = if (loadMore) state.value.addressList + addresses else addresses
                    // Example: with 20 addresses shown and 7 returned on load more, the list
                    // becomes 27; a fresh load replaces it with just the returned items.
                    mutableState.update { it.copy(addressList = list) }
                    // True only for exactly 20 items, so a page of 7 sends false; collectLatest
                    // cancels this send if a new result arrives before the screen receives it.
                    addressListChannel.send(addresses.size == 20)
                }
        }
    }

}
