/*
 * Shares two boolean display flags and a stream of list toggle events through a single injected
 * instance. Each flag starts from its SharedPreferences key, defaulting to true, and is exposed
 * read-only as a StateFlow. publishTokenState pushes (position, checked) pairs into unlockEvents
 * for any current subscribers.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList

import android.content.SharedPreferences

import io.reactivex.processors.PublishProcessor

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class TokenManager @Inject constructor(val preferences: SharedPreferences) {

    val onlyShowBigTokenFlow = MutableStateFlow(preferences.getBoolean("only_show_big_token", true))
    val onlyShowBigTokenState: StateFlow<Boolean> = onlyShowBigTokenFlow.asStateFlow()

    val showRedDotFlow = MutableStateFlow(preferences.getBoolean("show_red_dot", true))
    val showRedDotState: StateFlow<Boolean> = showRedDotFlow.asStateFlow()

    fun publishTokenState(pos : Int, checked : Boolean){
        unlockEvents.onNext(pos to checked)
    }

    val unlockEvents: PublishProcessor<Pair<Int, Boolean>> = PublishProcessor.create()
}
