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
        // Switches missing from the payload default to false, so an absent key turns that feature
        // off. Some switches come from the global section and others from the android section.
        // Version data and the app store and download links are android-only, while the other URLs
        // come from global.
        RemoteConfig(
            version = Version(
                currentVersion = android.sideload.currentVersion,
                minSupportedAppVersion = android.version.minSupportedAppVersion,
                minSupportedOSVersion = android.version.minSupportedOSVersion
            ),
            featureFlag = FeatureFlag(
                remy = global.featureSwitches.remy ?: false,
                margaery = global.featureSwitches.margaery ?: false,
                agrihan = global.featureSwitches.agrihan ?: false,
                belene = global.featureSwitches.belene ?: false,
                guguan = android.featureSwitches.guguan ?: false,
                sarigan = android.featureSwitches.sarigan ?: false,
                maug = android.featureSwitches.maug ?: false,
                honshu = global.featureSwitches.honshu ?: false,
                nts = android.featureSwitches.ntsEnabled ?: false,
                autoBorrowAndTransferEnabled = android.featureSwitches.supportWithdrawalAutoBorrow
                    ?: false,
                trxAutoConvertEnabled = android.featureSwitches.supportConvertTrx ?: false
            ),
            urls = Url(
                privacyPolicy = global.urls.privacyPolicy,
                support = global.urls.support,
                supportForm = global.urls.supportForm,
                termsOfService = global.urls.termsOfService,
                appStoreUrl = android.appStoreUrl,
                downloadUrl = android.sideload.downloadUrl,
                futuresSupportUrl = global.urls.futuresSupport,
                futuresShareUrl = global.urls.futuresShare,
                marginSupportUrl = global.urls.marginSupport,
                marginAboutUrl = global.urls.marginAbout,
                listedAssetsUrl = global.urls.listedAssets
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
