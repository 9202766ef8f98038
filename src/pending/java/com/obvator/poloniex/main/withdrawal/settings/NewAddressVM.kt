package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.AddressValidateRequest
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class NewAddressVM : BaseViewModel() {

    private suspend fun checkAddressValidation(
        blockChain: String,
        address: String,
        memoTagStr: String
    ) {
        try {
            ntsRepository.validateAddress(AddressValidateRequest(blockChain, address, memoTagStr))
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .collectLatest { state ->
                    when (state) {
                        // Only VALIDATED goes on to save the address; every other state just
                        // reports its code.
                        AddressValidateState.VALIDATED -> addNewAddress(memoTagStr)
                        AddressValidateState.EXISTED -> updateState(MultiActionCallback(NewAddConst.CONST_3))
                        AddressValidateState.INVALID -> updateState(MultiActionCallback(NewAddConst.CONST_2))
                        AddressValidateState.CHECKING -> updateState(MultiActionCallback(NewAddConst.CONST_4))
                    }
                }
        } catch (t: Throwable) {
            // Any failure of the validation stream, including one thrown while handling a state,
            // reports the fixed code 23 instead of a validation result.
            updateState(MultiActionCallback(23))
        }
    }

    private suspend fun fetchCurrenciesList() {
        currencyManager.observeCurrencies()
            .distinctUntilChanged()
            .subscribeOn(AndroidSchedulers.mainThread())
            .asFlow()
            .catch {
                Timber.i(it)
                // Networks are still fetched when currencies fail.
                fetchUniversalAddressNetworks()
            }
            .collectLatest { currencies ->
                updateState { copyToUpdate(currencies = currencies) }
                // The index below is filled only after these calls, so they still see the
                // blockchains from the previous emission.
                fetchUniversalAddressNetworks()
                preselectCurrency(currencies)
                // Index every blockchain of every currency by its blockchain name
                currencies.forEach { currency ->
                    currency.blockchains.forEach {
                        // If two currencies share a blockchain name, the later one overwrites the
                        // earlier entry.
                        addressesByCurrency[it.blockchain] = it
                    }
                }
            }
    }

    private suspend fun fetchListSeries() {
        ntsRepository.getListSeries()
            .observeOn(AndroidSchedulers.mainThread())
            .asFlow()
            .catch {
                // On error, evmList keeps its last value.
                Timber.d("getListSeries error = $it")
            }.collectLatest { list ->
                universalBlockchains = list
                mutableState.update { it.copy(evmList = list) }
            }
    }

    private suspend fun resolveNetworkNames(networkList: List<String>) {
        currencies = networkList.map { name ->
            addressesByCurrency[name]?.let { blockchain ->
                BlockchainNames(blockchain.blockchain, blockchain.blockchainFullName , blockchain.blockchainDisplayName)
            } ?: run {
                // Unknown names fall back to the bare name.
                BlockchainNames(name)
            }
        }
        // Keep only the networks supported by the selected currency, OMNI excluded
        coinBlockchains =
            (state.value.currency?.blockchains
                ?.filter { it.blockchain != "OMNI" }
                ?: emptyList())
                .map { blockchain ->
                    blockchain.blockchain
                }
                .let { name ->
                    currencies.filter { name.contains(it.name) }
                }
    }
}
