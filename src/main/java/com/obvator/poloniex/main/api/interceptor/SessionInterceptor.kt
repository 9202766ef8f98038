/*
 * Tracks the session cookie across responses, clearing it on deletion or a 401 and storing it
 * after a successful login, MFA login, signup or passkey login call. A stored cookie goes to
 * AccountManager's preferences, the WebView CookieManager and a pre_auth_token entry holding just
 * the first name=value part. Apart from the deletion and 401 paths, the body is read into a string
 * and re-wrapped so code further down the chain can still read it.
 */
package com.obvator.poloniex.main.api.interceptor

import android.content.SharedPreferences
import android.webkit.CookieManager
import com.velrivex.poloniex.domain.account.AccountManager
import com.velrivex.poloniex.domain.extensions.setCurrentCookie
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.welcome.WelcomeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import timber.log.Timber

class SessionInterceptor(
    private val preferences: SharedPreferences,
    private val signOutEnabled: Boolean,
    private val welcomeManager: WelcomeManager,
    private val accountManager: AccountManager,
    private val serverManager: ServerManager
) : Interceptor {

    /**
     * Clears the cookie in preferences now and the AccountManager copy later on an IO coroutine;
     * sign_out is set when asked or when signOutEnabled is on.
     */
    fun clear(isSignOut: Boolean) {
        preferences.setCurrentCookie(null)
        CoroutineScope(Dispatchers.IO).launch {
            accountManager.clearCurrentSavedCookie()
        }
        if (isSignOut || signOutEnabled) {
            val sp = preferences
            sp.edit().putBoolean("sign_out", true).apply()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        val setCookie = response.header("set-cookie")
        // response.request is the request that produced this response, so after redirects the URL
        // checked may differ from the one first sent.
        val requestUrl = response.request.url.toString()
        // Remove session token when response contains POLOSESSID=deleted.
        if (setCookie != null && setCookie.contains("POLOSESSID=deleted")) {
            clear(true)

            return response
        }

        // A match needs one of these paths, a non-empty set-cookie and status 200; only the last
        // set-cookie header value is considered.
        if (
            (
                requestUrl.contains("/uc/auth/public/v2/login") ||
                    requestUrl.contains("/uc/auth/public/v2/loginmfa") ||
                    requestUrl.contains("/uc/auth/public/v2/signup") ||
                    requestUrl.contains("/uc/auth/public/v1/passkey/login")
                ) &&
            !setCookie.isNullOrEmpty() && response.code == 200
        ) {
            Timber.d("set-cookie received --- url: $requestUrl")
            accountManager.sharedPreferences.setCurrentCookie(setCookie)
            // update webview cookie
            val cookieManager = CookieManager.getInstance()
            cookieManager.setCookie(serverManager.getServer().getCookieDomain(), setCookie)
            // flush writes the WebView cookie store to persistent storage, so the session cookie
            // outlasts the process.
            cookieManager.flush()
            // Only the first segment is kept, e.g. POLOSESSID=abc; Path=/; HttpOnly gives
            // POLOSESSID=abc.
            preferences.edit().putString(
                "pre_auth_token",
                setCookie.split("; ").first()
            ).apply()
        }

        // A 401 from the session validity check is excluded and goes on to body handling instead
        // of clearing; other 401s return with the body unread.
        if (response.code == 401 && !requestUrl.contains("/uc/auth/public/v1/session/valid")) {
            // Remove session cookie.
            clear(false)
            // Show welcome screen on broadcast.
            if (welcomeManager.flag.compareAndSet(false, true)) {
                welcomeManager.events.onNext(true)
            }

            return response
        } else {
            val originalResponseBody = response.body
            return if (originalResponseBody != null) {
                val originalString = originalResponseBody.string()
                // An exact match on this body clears without setting sign_out unless
                // signOutEnabled is on.
                if (originalString == "{\"error\":\"You are not logged in.\"}") {
                    clear(false)
                }
                val newBody = ResponseBody.create(originalResponseBody.contentType(), originalString)
                response.newBuilder().body(newBody).build()
            } else {
                response
            }
        }
    }
}
