/*
 * Holds device and install identifiers that Moshi serializes under the @Json names, several of
 * which differ from the property names (deviceId is written as fingerprint, androidId as did). The
 * primary constructor defaults every field to an empty string. The Application constructor fills
 * the fields from Build, the installation id, the Secure ANDROID_ID setting and the local
 * time-zone offset, with non-ASCII characters stripped from each.
 */
package com.obvator.poloniex

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.provider.Settings
import com.velrivex.design.extensions.removeNonAscii
import com.velrivex.poloniex.domain.utils.CalendarUtils
import com.belbetor.common.utils.Installation
import com.squareup.moshi.Json

data class DeviceFingerprint(
    @Json(name = "deviceOsVersion")
    val osVersion: String = "",
    @Json(name = "manufacturer")
    val manufacturer: String = "",
    @Json(name = "modelVersion")
    val modelType: String = "",
    @Json(name = "deviceOs")
    val os: String = "",
    @Json(name = "fingerprint")
    val deviceId: String = "",
    @Json(name = "model")
    val model: String = "",
    @Json(name = "aid")
    val aid: String = "",
    @Json(name = "did")
    val androidId: String = "",
    @Json(name = "tz")
    val timezoneOffset: String = "",
    @Json(name = "firebaseId")
    val firebaseId: String = ""
) {

    /**
     * aid and firebaseId are left empty, and modelType and model both take Build.MODEL. orEmpty
     * turns a null ANDROID_ID into an empty string before stripping.
     */
    @SuppressLint("HardwareIds")
    constructor(application: Application) : this(
        osVersion = Build.VERSION.RELEASE.removeNonAscii(),
        manufacturer = Build.MANUFACTURER.removeNonAscii(),
        modelType = Build.MODEL.removeNonAscii(),
        os = "Android",
        deviceId = Installation.getInstallationId(application).removeNonAscii(),
        model = Build.MODEL.removeNonAscii(),
        aid = "",
        androidId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID).orEmpty().removeNonAscii(),
        timezoneOffset = CalendarUtils.localTimeZoneOffset().removeNonAscii()
    )
}
