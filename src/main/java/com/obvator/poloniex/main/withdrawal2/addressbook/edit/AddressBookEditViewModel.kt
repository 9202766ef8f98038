/*
 * Holds the address-book edit screen's state. It loads withdrawal addresses page by page into
 * UiState, and it sends whitelist-flag updates and deletions through the trade-system repository.
 * Callers set currency, currencyCode, pageIndex and lastAddressId before calling fetchAddressList,
 * which reads them to build the query. Results that are not part of the list go out through
 * one-shot channels exposed as hasMoreFlow, toastFlow, deleteResultFlow and whitelistResultFlow.
 * When created, it also starts caching the security items for the address-book whitelist business
 * type.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.edit

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.velrivex.poloniex.domain.model.repository.address.AddressQueryItem
import com.velrivex.poloniex.domain.model.repository.address.AddressUpdateItem
import com.velrivex.poloniex.domain.model.repository.address.IdAndWhiteListItem
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow as reactiveAsFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class AddressBookEditViewModel(
    application: Application,
    private val ntsRepository: NewTradeSystemRepository,
    val currencyManager: NewCurrencyManager,
    private val addressManager: WithdrawalAddressManager,
) : BaseViewModel<AddressBookEditViewModel.UiState>(application) {

    /**
     * Paging cursor sent as the query's from value. Callers set this and pageIndex, because this
     * class only reads them, and a pageIndex of 0 marks a first-page load.
     */
    var lastAddressId: Int? = null
    var pageIndex: Int = 0
    var currency: NewCurrency? = null
    var currencyCode = ""
    var securityItems: SecurityItems? = null

    private val _hasMoreChannel = Channel<Boolean>()
    /**
     * Each of these flows wraps a channel with consumeAsFlow, so it can be collected only once,
     * and a second collector fails.
     */
    val hasMoreFlow = _hasMoreChannel.consumeAsFlow()

    private val _toastChannel = Channel<Pair<Int, String?>>()
    val toastFlow = _toastChannel.consumeAsFlow()

    private val _deleteResultChannel = Channel<PoloResult<List<Int>>>()
    val deleteResultFlow = _deleteResultChannel.consumeAsFlow()

    private val _whitelistResultChannel = Channel<PoloResult<String>>()
    val whitelistResultFlow = _whitelistResultChannel.consumeAsFlow()

    /**
     * Keeps securityItems at the newest successful result. Backpressure keeps only the latest
     * emission and equal results are skipped, while a failed result leaves the previous value in
     * place.
     */
    init {
        viewModelScope.launch {
            addressManager.queryAddressesByBizType(
                BizType.ADDRESS_BOOK_UPDATE_WHITE
            ).onBackpressureLatest()
                .distinctUntilChanged()
                .reactiveAsFlow()
                .collectLatest { r ->
                    r.onSuccess {
                        securityItems = it
                    }
                }
        }
    }

    override fun defaultUiState() = UiState(emptyList(), null)

    fun fetchAddressList(loadMore: Boolean) {
        viewModelScope.launch {
            // Currency and network filters only apply to the first page
            val network = if (pageIndex == 0) {
                // The network filter is every blockchain name of the currency except OMNI. If the
                // currency is null or the cast to ArrayList fails, no filter is sent.
                currency?.blockchains?.filter { it.blockchain != "OMNI" }
                    ?.map { it.blockchain } as? ArrayList<String>
            } else {
                null
            }

            // The currency id is sent only for the first page; later pages continue from the last
            // address id.
            val currencyId = if (pageIndex == 0) {
                currency?.currencyId
            } else {
                null
            }
            Timber.d("hcc edit fetchAddressList = $currencyId")
            ntsRepository.queryAddresses(
                AddressQueryItem(
                from = lastAddressId,
                currencyId = currencyId,
                networks = network,))
            .asFlow()
            .catch { e ->
                if (e is ApiException) {
                    // Only ApiException errors reach the UI, as an error code and message pair,
                    // and any other error ends the load with no toast.
                    viewModelScope.launch {
                        _toastChannel.send(Pair(e.errorCode.toInt(), e.message))
                    }
                }
            }
            .collectLatest { newAddresses ->
                newAddresses.forEach { address ->
                    val networkChain = currencyManager.currencies.toList()
                        .find { item -> item.currency == currencyCode }
                        ?.blockchains
                        ?.find { item -> item.blockchain == address.network }
                    if (networkChain != null) {
                        address.displayNetWork =
                            "${networkChain.blockchainFullName}(${networkChain.blockchainDisplayName})"
                    }
                }
                // On load-more the new page goes after the existing entries. Otherwise it
                // replaces the whole list.
                val addresses =
                    if (loadMore) state.value.addressList + newAddresses else newAddresses
                mutableState.update {
                    it.copy(addressList = addresses)
                }
                // A full page of 20 means more may follow, so 20 results send true and 13 send
                // false. trySend drops the value if no collector is waiting on the channel.
                _hasMoreChannel.trySend(newAddresses.size == 20)
            }
        }
    }

    fun addAddressWhitelistedFlag(ids: List<Int>, authToken: String) {
        viewModelScope.launch {
            // Marks every given id as whitelisted in one request carrying authToken. Both success
            // and failure go to the whitelist channel.
            ntsRepository.updateAddress(
                AddressUpdateItem(ids.map { IdAndWhiteListItem(it, true) },
                    authToken))
                .asFlow()
                .catch { e ->
                    _whitelistResultChannel.send(PoloResult.failure(e))
                }
                .collectLatest { result ->
                    _whitelistResultChannel.send(PoloResult.success(result))
                }
        }
    }


    fun removeAddressWhitelistedFlag(request: AddressUpdateItem) {
        viewModelScope.launch {
            // The caller builds the whole request here, and the results share the whitelist
            // channel, so a collector cannot tell this call apart from addAddressWhitelistedFlag.
            ntsRepository.updateAddress(request)
                .asFlow()
                .catch { e -> _whitelistResultChannel.send(PoloResult.failure(e)) }
                .collectLatest { result -> _whitelistResultChannel.send(PoloResult.success(result)) }
        }
    }


    fun deleteAddress(ids: List<Int>) {
        viewModelScope.launch {
            // The ids are copied before the request, and a success reports this copy rather than
            // the repository's results.
            val idsToDelete = ids.toList()
            ntsRepository.queryBalancesBatch(ids)
                .asFlow()
                .catch { e ->
                    _deleteResultChannel.send(PoloResult.failure(e))
                }
                .collectLatest { results ->
                    _deleteResultChannel.send(PoloResult.success(idsToDelete))
                }
        }
    }

    /**
     * addressAddButtonShown starts as null in defaultUiState, and nothing in this class sets it.
     */
    data class UiState(
        val addressList: List<WithdrawalAddress>,
        val addressAddButtonShown: ButtonState?
    )

    data class ButtonState(
        val showEditContainer: Boolean,
        val addWhitelistButtonEnable: Boolean,
        val removeWhitelistButtonEnable: Boolean,
        val deleteButtonEnable: Boolean,
        val allItemSelect: Boolean
    )

}
