/*
 * Both setters stage a string and call apply(), which writes asynchronously; a null value removes
 * the key.
 */
package com.velrivex.poloniex.domain.extensions

import android.content.SharedPreferences

fun SharedPreferences.setCurrentCookie(cookie: String?) {
    edit().putString("current_cookie", cookie).apply()
}

fun SharedPreferences.setLastLoginUuid(uuid: String?) {
    edit().putString("last_login_uuid", uuid).apply()
}
