/*
 * Declares WebViewExt, an empty class with no members.
 */
package com.obvator.poloniex.main.webview

class WebViewExt
