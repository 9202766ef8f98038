package com.velrivex.poloniex.domain.walletV2

import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@Singleton
class WalletV2Manager @Inject constructor(private val preferences: SharedPreferences) {
    /**
     * Defaults to visible when nothing is stored yet.
     */
    private val amountVisibilityFlow = MutableStateFlow(
        preferences.getBoolean("show_or_hide_amount", true)
    )
    val amountVisibilityState = amountVisibilityFlow.asStateFlow()

    /**
     * Conflated: only the latest value is kept until collected, and each value reaches only one collector.
     */
    private val currentSelectChannel = Channel<Int>(Channel.CONFLATED)
    val currentSelectFlow = currentSelectChannel.receiveAsFlow()

    fun setCurrentSelect(pos: Int) {
        // trySend on a conflated channel never suspends, so the caller is never held up.
        currentSelectChannel.trySend(pos)
    }

    fun setAmountVisible(visible: Boolean) {
        amountVisibilityFlow.value = visible
        preferences.edit().putBoolean("show_or_hide_amount", visible).apply()
    }
}
