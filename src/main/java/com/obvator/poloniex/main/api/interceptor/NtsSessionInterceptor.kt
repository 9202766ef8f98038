/*
 * Inspects every response for signs that the session ended and clears the stored cookie when it
 * has. A POLOSESSID=deleted set-cookie marks a sign-out; a 200 body whose JSON code is 401, or any
 * body equal to the not-logged-in error, also clears it, and the 401 case may show the welcome
 * screen. Bodies are read into a string and replaced with a rebuilt copy, because an OkHttp body
 * can be consumed only once.
 */
package com.obvator.poloniex.main.api.interceptor

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.account.AccountManager
import com.velrivex.poloniex.domain.extensions.setCurrentCookie
import com.velrivex.poloniex.domain.welcome.WelcomeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

class NtsSessionInterceptor(
    private val preferences: SharedPreferences,
    private val signOutEnabled: Boolean,
    private val welcomeManager: WelcomeManager,
    private val accountManager: AccountManager
) : Interceptor {

    /**
     * Clears the cookie in preferences right away, while the AccountManager copy is cleared on a
     * detached IO coroutine that intercept does not wait for; sign_out is set when the caller asks
     * or signOutEnabled is on.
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
        // Remove session token when response contains POLOSESSID=deleted.
        val clearCookie = response.header("set-cookie")
        // header() returns only the last set-cookie value, so a deletion carried in an earlier
        // set-cookie header is not seen.
        if (clearCookie != null && clearCookie.contains("POLOSESSID=deleted")) {
            clear(true)

            return response
        }

        if (response.code == 200) {
            val originalResponseBody = response.body
            originalResponseBody?.let {
                val originalString = it.string()
                runCatching {
                    val json = JSONObject(originalString)
                    // A body that is not a JSON object or has no code throws inside runCatching
                    // and is ignored; code must be a JSON integer, so "401" as a string does not
                    // match.
                    val code = json.get("code")
                    if (code is Int && code == 401) {
                        // Remove session cookie.
                        clear(false)
                        // Show welcome screen on broadcast.
                        if (welcomeManager.flag.compareAndSet(false, true)) {
                            // compareAndSet lets only the first 401 emit while the flag stays
                            // true.
                            welcomeManager.events.onNext(true)
                        }
                    }
                }
                val newBody = ResponseBody.create(
                    originalResponseBody.contentType(),
                    originalString
                )
                return response.newBuilder().body(newBody).build()
            }
        }

        // Reached for non-200 responses and for a 200 with no body; the comparison is exact, so
        // any extra whitespace avoids clearing.
        val originalResponseBody = response.body
        return originalResponseBody?.run {
            val originalString = string()
            if (originalString == "{\"error\":\"You are not logged in.\"}") {
                clear(false)
            }
            val newBody = ResponseBody.create(contentType(), originalString)
            response.newBuilder().body(newBody).build()
        } ?: response
    }
}
