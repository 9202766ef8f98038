/*
 * Preferences key under which HeaderInterceptor reads the current session cookie.
 */
package com.obvator.poloniex.main.api.interceptor

internal const val PREF_CURRENT_COOKIE = "current_cookie"
