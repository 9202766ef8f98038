package com.velrivex.poloniex.data.remoteConfig

import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.domain.model.FeatureFlag
import com.velrivex.poloniex.domain.model.RemoteConfig
import com.velrivex.poloniex.domain.model.RemoteConfigProperties
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Url
import com.velrivex.poloniex.domain.model.Version
import com.velrivex.poloniex.domain.remoteConfig.datasource.RemoteConfigRepository
import com.velrivex.poloniex.domain.remoteConfig.datasource.RemoteConfigService
import io.reactivex.Completable
import io.reactivex.Flowable
import java.util.Date

class DataRemoteConfigRepository(
    val remoteConfigService: RemoteConfigService,
    val preferenceStore: PreferenceStore
) : RemoteConfigRepository {

    /**
     * Slow subscribers get only the newest change.
     */
    override fun observeRemoteConfig(): Flowable<RemoteConfig> = preferenceStore.observeChanges()
        .map { it.toRemoteConfig() }
        .onBackpressureLatest()

    /**
     * defer delays the service call until each subscription.
     */
    override fun refreshRemoteConfig(): Completable = Completable
        .defer {
            // A fetch within two seconds of the last one is skipped.
            preferenceStore.getLong().flatMapCompletable { lastFetch ->
                if (Date().time < lastFetch + FETCH_INTERVAL) {
                    Completable.complete()
                } else {
                    remoteConfigService.getRemoteConfig().flatMapCompletable { result ->
                        // Non-success results save neither the flag nor the fetch time; the time
                        // is saved only after the flag write completes.
                        if (result is Result.Success) {
                            preferenceStore.putBoolean(KEY_SUPPORT_WITHDRAWAL_AUTO_BORROW,
                                result.value.data?.isSupportWithdrawalAutoBorrow() == true)
                                .andThen(Completable.defer { preferenceStore.putLong(Date().time) })
                        } else {
                            Completable.complete()
                        }
                    }
                }
            }
        }

    /**
     * The remote config endpoint serves only feature switches, and the store keeps the withdrawal
     * auto-borrow switch; the other parts of the config stay empty and off.
     */
    private fun Boolean.toRemoteConfig() = RemoteConfig(
        version = Version(null, "", ""),
        featureFlag = FeatureFlag(
            trollboxEnabled = false,
            taxIdEnabled = false,
            tier1Enabled = false,
            marketGroupsEnabled = false,
            transferBalancesEnabled = false,
            futuresEnabled = false,
            futuresBetaEnabled = false,
            zendeskEnabled = false,
            supportWithdrawalAutoBorrow = this
        ),
        urls = Url("", "", "", "", "", null, "", "", "", "", ""),
        preferences = null,
        properties = RemoteConfigProperties("")
    )

    companion object {
        private const val FETCH_INTERVAL = 2 * 1000L
        private const val KEY_SUPPORT_WITHDRAWAL_AUTO_BORROW = "support_withdrawal_auto_borrow"
    }
}
