package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.BizType
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

class NewAddressVM : ViewModel() {

    private fun fetchUniversalAddressNetworks() {
        viewModelScope.launch {
            // Failures are swallowed; the networks simply stay unset
            runCatching {
                ntsRepository
                    .getUniversalAddressNetworks("")
                    .observeOn(AndroidSchedulers.mainThread())
                    .asFlow()
                    .collectLatest { response ->
                        handleUniversalNetworks(response)
                    }
            }
        }
    }

    fun initData() {
        // Security requirements for adding a whitelisted address
        viewModelScope.launch {
            // Under backpressure only the newest emission is kept, and repeats are dropped. An
            // error ends the stream silently, leaving the last items set.
            addressManager.getSecurityItems(BizType.ADDRESS_BOOK_ADD_WHITE)
                .onBackpressureLatest()
                .distinctUntilChanged()
                .asFlow()
                .catch { }
                .collectLatest {
                    // Failure results are ignored, so earlier items stay.
                    it.onSuccess { items -> whiteListSecurityItems = items }
                }
        }

        // Security requirements for adding a regular address book entry
        viewModelScope.launch {
            addressManager.getSecurityItems(BizType.ADDRESS_BOOK_ADD)
                .onBackpressureLatest()
                .distinctUntilChanged()
                .asFlow()
                .catch { }
                .collectLatest {
                    it.onSuccess { items -> addressBookSecurityItems = items }
                }
        }
    }

    private fun updateCoinBlockChains() {
        viewModelScope.launch {
            // Sent from a coroutine so callers need not suspend. A pending send is cancelled when
            // the ViewModel is cleared.
            eventChannel.send(NewAddressEffect.CoinBlockChainEffect(blockchainNames))
        }
    }

    private fun updateMatchedBlockChains() {
        viewModelScope.launch {
            eventChannel.send(NewAddressEffect.UniversalBlockChainEffect(currencies))
        }
    }
}
