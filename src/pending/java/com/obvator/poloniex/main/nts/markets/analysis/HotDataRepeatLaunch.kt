/*
 * Ties social media collection to a lifecycle: run suspends until the owner is destroyed, and each
 * time the owner reaches state it starts a fresh HotDataLaunchCollector.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.SocialMediaBean
import kotlinx.coroutines.flow.Flow

class HotDataRepeatLaunch(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val flow: Flow<SocialMediaBean>,
        private val controller: HotDataController
) {

    suspend fun run() {
        // The block is cancelled when the owner drops below state and restarted from scratch when
        // it returns.
        owner.repeatOnLifecycle(state) {
            HotDataLaunchCollector(flow, controller).collectFlow()
        }
    }
}
