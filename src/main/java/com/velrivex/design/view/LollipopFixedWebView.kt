/*
 * Gives WebView a substitute context on API 21 and 22, one built from an empty Configuration, and
 * passes the caller's context through on every other level. wrapContext sits in the companion
 * object because it runs inside the superclass constructor call, before any instance exists.
 */
package com.velrivex.design.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

class LollipopFixedWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : WebView(wrapContext(context), attrs, defStyleAttr, defStyleRes) {

    companion object {

        /**
         * On API 21 and 22, replaces the context with one created from a fresh Configuration.
         */
        private fun wrapContext(context: Context): Context {
            return if (Build.VERSION.SDK_INT in 21..22) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
        }
    }
}
