/*
 * Maps the raw remote config entity into the domain RemoteConfig, filling version limits, feature
 * flags, URLs, marketing preferences and properties from the entity's global and android sections.
 * Each feature flag defaults to false when its switch is null, so a missing switch turns the
 * feature off rather than failing the parse. toJson writes the config's toString text, not
 * structured JSON.
 */
package com.velrivex.poloniex.apix.moshi

import com.velrivex.poloniex.apix.model.RemoteConfigEntity
import com.velrivex.poloniex.domain.model.FeatureFlag
import com.velrivex.poloniex.domain.model.RemoteConfig
import com.velrivex.poloniex.domain.model.RemoteConfigProperties
import com.velrivex.poloniex.domain.model.Url
import com.velrivex.poloniex.domain.model.Version
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class RemoteConfigAdapter {
    @FromJson
    fun fromJson(json: RemoteConfigEntity): RemoteConfig = with(json) {
        RemoteConfig(
            version = Version(
                sideLoadedCurrent = android.sideload.currentVersion,
                minSupportedApp = android.version.minSupportedAppVersion,
                minSupportedOS = android.version.minSupportedOSVersion
            ),
            featureFlag = FeatureFlag(
                trollboxEnabled = global.featureSwitches.remy ?: false,
                taxIdEnabled = global.featureSwitches.margaery ?: false,
                tier1Enabled = global.featureSwitches.agrihan ?: false,
                marketGroupsEnabled = global.featureSwitches.belene ?: false,
                transferBalancesEnabled = android.featureSwitches.guguan ?: false,
                futuresEnabled = android.featureSwitches.sarigan ?: false,
                futuresBetaEnabled = android.featureSwitches.maug ?: false,
                zendeskEnabled = global.featureSwitches.honshu ?: false,
                ntsEnabled = android.featureSwitches.ntsEnabled ?: false,
                supportWithdrawalAutoBorrow = android.featureSwitches.supportWithdrawalAutoBorrow
                    ?: false,
                supportConvertTrx = android.featureSwitches.supportConvertTrx ?: false
            ),
            urls = Url(
                privacyPolicy = global.urls.privacyPolicy,
                support = global.urls.support,
                supportForm = global.urls.supportForm,
                termsOfService = global.urls.termsOfService,
                appStore = android.appStoreUrl,
                sideLoadedDownload = android.sideload.downloadUrl,
                futuresSupport = global.urls.futuresSupport,
                futuresShare = global.urls.futuresShare,
                marginSupport = global.urls.marginSupport,
                marginAbout = global.urls.marginAbout,
                listedAssets = global.urls.listedAssets
            ),
            preferences = global.marketingPreferences,
            properties = RemoteConfigProperties(
                marginLeverage = global.properties.marginLeverage
            )
        )
    }

    @ToJson
    fun toJson(config: RemoteConfig): String {
        return config.toString()
    }
}
