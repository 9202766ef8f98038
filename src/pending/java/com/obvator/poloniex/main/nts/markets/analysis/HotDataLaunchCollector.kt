/*
 * Collects social media values with collectLatest, handing each to
 * HotDataSocialMediaCollector.emit, so a newer value supersedes one whose handling has not
 * finished.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.velrivex.poloniex.domain.model.SocialMediaBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class HotDataLaunchCollector(private val flow: Flow<SocialMediaBean>, private val controller: HotDataController) {

    suspend fun collectFlow() {
        flow.collectLatest(HotDataSocialMediaCollector(controller)::emit)
    }
}
