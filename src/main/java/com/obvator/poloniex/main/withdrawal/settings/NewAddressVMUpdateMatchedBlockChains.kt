/*
 * Matches an address to blockchains and sends the outcome as a UniversalBlockChainEffect through
 * the view model's event channel. A null or blank address only resets the matches. Otherwise the
 * repository's Rx stream is observed on the main thread, turned into a Flow, and each emitted list
 * of chain names is mapped to BlockchainNames and narrowed to chains the currency in state offers.
 * An empty emission or any failure sends currencies instead.
 */
package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

fun NewAddressVM.updateMatchedBlockChains(address: String?) {
    viewModelScope.launch {
        if (address.isNullOrBlank()) {
            // Reset runs in its own coroutine, so this one returns without waiting for it.
            viewModelScope.launch {
                resetMatchedBlockChains()
            }
            return@launch
        }
        runCatching {
            ntsRepository.getOrderBook(address)
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .collectLatest {
                    Timber.d("match blockchain: ${it.joinToString(" , ")}")
                    if (it.isEmpty()) {
                        // No match at all falls back to the full currencies list rather than an
                        // empty choice.
                        eventChannel.send(NewAddressVM.NewAddressEffect.UniversalBlockChainEffect(currencies))
                    } else {
                        // Keep only the matched chains the selected currency supports, ignoring OMNI
                        coinBlockchains = it
                            .map { name ->
                                addressesByCurrency[name]?.let { c ->
                                    BlockchainNames(
                                        c.blockchain,
                                        c.blockchainFullName,
                                        c.blockchainDisplayName
                                    )
                                } ?: BlockchainNames(name)
                            }
                            .filter { n ->
                                state.value.currency?.blockchains?.filterNot {
                                    // With no currency or no blockchains in state the check gives
                                    // false, so every chain drops. For example, matches [ETH,
                                    // OMNI] against a currency offering ETH and OMNI keep only
                                    // ETH.
                                    it.blockchain == "OMNI"
                                }?.map {
                                    it.blockchain
                                }?.contains(n.name) ?: false
                            }
                        // A list filtered down to empty is still sent as is, unlike the empty
                        // emission above.
                        eventChannel.send(NewAddressVM.NewAddressEffect.UniversalBlockChainEffect(coinBlockchains))
                    }
                }
        }.onFailure {
            Timber.d("match error: ${it.message}")
            // Errors from the stream or from sending fall back to currencies, the same as an empty
            // match.
            eventChannel.send(NewAddressVM.NewAddressEffect.UniversalBlockChainEffect(currencies))
        }
    }
}
