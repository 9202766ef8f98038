/*
 * Decorates every outgoing request with client identity headers, the stored session cookie and a
 * vToken before passing it on. The vToken is resolved on each call from up to three sources in
 * order and mirrored into AppUtils.vToken, and the cookie read from preferences is mirrored into
 * AppUtils.currentCookie, so those shared fields reflect the most recent request. All headers are
 * appended with addHeader, which keeps any value of the same name already on the request.
 */
package com.obvator.poloniex.main.api.interceptor

import android.app.Application
import android.content.SharedPreferences
import android.text.TextUtils
import com.velrivex.poloniex.domain.server.ServerManager
import com.renbetec.vulcan.VulcanSdk
import com.renbetec.vulcan.core.ContextUtil
import com.renbetec.vulcan.core.VTokenGenerator
import com.obvator.poloniex.DeviceFingerprint
import com.obvator.poloniex.PoloniexApplication
import com.belbetor.common.utils.AppUtils
import com.belbetor.common.utils.Installation
import com.belbetor.common.utils.LocaleUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    internal val context: Application,
    internal val preferences: SharedPreferences,
    internal val moshi: Moshi,
    internal val deviceFingerprint: DeviceFingerprint,
    internal val serverManager: ServerManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Add app version and language to all requests
        val ii = VulcanSdk.a().b(0)

        // Null or empty values move on to the fallbacks below; a non-String value stored under
        // this key would throw on the cast.
        var vid = ii["vToken"] as String?

        if (vid.isNullOrEmpty()) {
            val generator = VTokenGenerator.d()
            ContextUtil.a()
            vid = generator.e()
        }

        if (vid.isNullOrEmpty()) {
            // a() is called only when c() comes back empty, after which c() is read again.
            if (TextUtils.isEmpty(VTokenGenerator.d().c())) VTokenGenerator.d().a()
            vid = VTokenGenerator.d().c()
        }

        // If every source came back empty, the vToken header is still sent, with an empty value.
        AppUtils.vToken = vid ?: ""

        val cookie = preferences.getString(PREF_CURRENT_COOKIE, null)
        AppUtils.currentCookie = cookie
        val originRequest = chain.request()
        val newRequestBuilder = originRequest.newBuilder()
            .addHeader("POLO-FINGERPRINT", Installation.getInstallationId(context))
            .addHeader("x-app-source", "android")
            .addHeader("x-app-version", "2.45.0")
            .addHeader("x-app-id", "exchange-android")
            .addHeader("x-requested-with", "XMLHttpRequest")
            .addHeader("x-device-id", moshi.adapter<DeviceFingerprint>(DeviceFingerprint::class.java, Util.NO_ANNOTATIONS, null).toJson(deviceFingerprint))

            .addHeader("x-group", serverManager.getServer().getGroup())
            .addHeader("referer", "https://www${serverManager.getServer().getCookieDomain()}/")
            .addHeader("User-Agent", PoloniexApplication.USER_AGENT)

        // No cookie header is added when none is stored. The value read above is sent: the shared
        // field may meanwhile hold what another client's request read.
        cookie?.let {
            newRequestBuilder.addHeader("cookie", it)
        }
        val newRequest = newRequestBuilder
            .addHeader("Accept-Language", LocaleUtils.getLangValue())
            .addHeader("vToken", AppUtils.vToken)
            .build()

        return chain.proceed(newRequest)
    }
}
