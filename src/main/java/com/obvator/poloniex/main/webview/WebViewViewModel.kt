/*
 * Holds optional values describing a web screen's starting and current pages, next screen,
 * authority, external link and session; every field defaults to null.
 */
package com.obvator.poloniex.main.webview

import androidx.lifecycle.ViewModel
import com.velrivex.poloniex.domain.model.RouterScreen

data class WebViewViewModel (
    val initUrl: String? = null,
    val url: String? = null,
    val nextScreen: RouterScreen? = null,
    val urlAuthority: String? = null,
    val externalLink: String? = null,
    val sessionId: String? = null,

) : ViewModel()
