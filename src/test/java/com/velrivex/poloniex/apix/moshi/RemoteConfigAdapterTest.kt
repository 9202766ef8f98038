/*
 * Decodes a remote-config JSON with the new Moshi from ApiModule and checks how its android and
 * global sections fold into one RemoteConfig. The checks cover the version fields, the feature
 * switches, the URLs, the marketing preferences and the properties.
 */
package com.velrivex.poloniex.apix.moshi

import com.obvator.poloniex.api.di.ApiModule
import com.obvator.poloniex.api.di.ApiModule_ProvideNewMoshiFactory
import com.velrivex.poloniex.domain.model.FeatureFlag
import com.velrivex.poloniex.domain.model.RemoteConfig
import com.velrivex.poloniex.domain.model.Version
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RemoteConfigAdapterTest {

    @Test
    fun remoteConfigDecodesThroughTheNewMoshiAndAbsentSwitchesTurnOff() {
        val json = """{"android":{"appStoreUrl":"store","sideload":{"currentVersion":"2.1"},
            "version":{"minSupportedAppVersion":"1.0","minSupportedOSVersion":"8"},
            "featureSwitches":{"guguan":true,"maug":false,"ntsEnabled":true}},
            "global":{"featureSwitches":{"remy":true,"agrihan":true},
            "urls":{"privacyPolicy":"p","support":"s","supportForm":"f","termsOfService":"t","futuresSupport":"fs",
            "futuresShare":"fh","marginSupport":"ms","marginAbout":"ma","listedAssets":"la"},
            "marketingPreferences":{"email":1},"properties":{"marginLeverage":"3"}}}"""
        val moshi = ApiModule_ProvideNewMoshiFactory.provideNewMoshi(ApiModule())
        val config = moshi.adapter(RemoteConfig::class.java).fromJson(json)!!

        // Version is built from sideload.currentVersion plus the two minimums under version.
        assertEquals(Version("2.1", "1.0", "8"), config.version)
        // The flag is compared as a whole, so any switch read from the wrong key or given the
        // wrong default fails the test.
        assertEquals(FeatureFlag(true, false, true, false, true, false, false, false, ntsEnabled = true,
            supportWithdrawalAutoBorrow = false, supportConvertTrx = true), config.featureFlag)
        // appStoreUrl under android becomes urls.appStore, alongside the global urls such as
        // listedAssets.
        assertEquals("store", config.urls.appStore)
        assertEquals("la", config.urls.listedAssets)
        // The JSON has no download URL for sideloading, so this stays null.
        assertNull(config.urls.sideLoadedDownload)
        // marketingPreferences becomes preferences as read, email mapped to 1.
        assertEquals(mapOf("email" to 1), config.preferences)
        assertEquals("3", config.properties.marginLeverage)
    }
}
