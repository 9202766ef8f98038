/*
 * Converts a decoded RemoteConfigEntity into the domain RemoteConfig by building version,
 * feature-flag, URL and properties parts, drawing on both the entity's android and global
 * sections. Serialising back always yields the literal "{}".
 */
package com.belbetor.apipolologin.moshi

import com.velrivex.poloniex.domain.model.FeatureFlag
import com.velrivex.poloniex.domain.model.RemoteConfig
import com.velrivex.poloniex.domain.model.RemoteConfigProperties
import com.velrivex.poloniex.domain.model.Url
import com.velrivex.poloniex.domain.model.Version
import com.belbetor.apipolologin.model.RemoteConfigEntity
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class RemoteConfigAdapter {

    /**
     * Moshi calls this for RemoteConfig after first decoding the JSON into RemoteConfigEntity.
     */
    @FromJson
    fun fromJson(json: RemoteConfigEntity): RemoteConfig {
        val android = json.android
        val global = json.global

        val version = Version(
            android.sideload.currentVersion,
            android.version.minSupportedAppVersion,
            android.version.minSupportedOSVersion
        )

        // Any switch absent from the JSON (null) becomes false. Arguments are positional, with
        // android and global sources interleaved, so their order must match FeatureFlag's
        // constructor.
        val flag = FeatureFlag(
            global.featureSwitches.remy ?: false,
            global.featureSwitches.margaery ?: false,
            global.featureSwitches.agrihan ?: false,
            global.featureSwitches.belene ?: false,
            android.featureSwitches.guguan ?: false,
            android.featureSwitches.sarigan ?: false,
            android.featureSwitches.maug ?: false,
            global.featureSwitches.honshu ?: false,
            android.featureSwitches.ntsEnabled ?: false
        )

        // Passed positionally, so reordering would put URLs into the wrong fields.
        val url = Url(
            global.urls.privacyPolicy,
            global.urls.support,
            global.urls.supportForm,
            global.urls.termsOfService,
            android.appStoreUrl,
            android.sideload.downloadUrl,
            global.urls.futuresSupport,
            global.urls.futuresShare,
            global.urls.marginSupport,
            global.urls.marginAbout,
            global.urls.listedAssets
        )

        val marketingPreferences = global.marketingPreferences

        val remoteConfigProperties = RemoteConfigProperties(global.properties.marginLeverage)

        return RemoteConfig(version, flag, url, marketingPreferences, remoteConfigProperties)
    }

    /**
     * Every RemoteConfig is written as the same empty object, whatever its contents.
     */
    @ToJson
    fun toJson(remoteConfig: RemoteConfig): String {
        return "{}"
    }
}
