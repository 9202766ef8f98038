/*
 * Builds a WebView that configures itself when created: every constructor calls init, which
 * applies JavaScript, storage, cookie, layer, file-access, layout, font, encoding, user-agent and
 * app-cache settings. Remote debugging follows HybridConfig's debug flag. setOverScrollMode is
 * wrapped so that a failure to load the WebView provider is printed rather than thrown, while any
 * other error still propagates.
 */
package com.cylabex.sdk.hybrid.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.blankj.utilcode.util.PathUtils
import com.cylabex.sdk.hybrid.HybridConfig

class HybridWebView : WebView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        configureWebSettings()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This call is static, so the flag applies to every WebView in the process, not only
            // this one.
            setWebContentsDebuggingEnabled(HybridConfig.instance.isDebugEnabled())
        }
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        settings.javaScriptEnabled = true
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        // The cache enabled here is stored under the path set at the end of this method.
        settings.setAppCacheEnabled(true)
        settings.setUseWideViewPort(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val cookieManager = CookieManager.getInstance()
            // On API 21 and up, third-party cookies are accepted for this view only, and mixed
            // content follows compatibility mode.
            cookieManager.setAcceptThirdPartyCookies(this, true)
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            // Below API 19 the view renders in software; from API 19 on it uses a hardware layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        settings.setAllowFileAccess(true)
        // Pages may load file URLs, but scripts in file pages cannot read other files or other
        // origins.
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.javaScriptCanOpenWindowsAutomatically = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        } else {
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
        settings.minimumFontSize = 12
        settings.defaultTextEncodingName = "UTF-8"
        // Replaces the default user agent with a fixed string, so servers see the same browser and
        // device whatever the real ones are.
        settings.userAgentString =
            "Mozilla/5.0 (Linux; Android 7.0; SM-G930V Build/NRD90M) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/59.0.3071.125 Mobile Safari/537.36 KuCoin"
        val path = PathUtils.getInternalAppCachePath() + "/web_cache"
        settings.setAppCachePath(path)
    }

    // Swallows failures caused by a missing or broken WebView provider
    override fun setOverScrollMode(mode: Int) {
        try {
            super.setOverScrollMode(mode)
        } catch (t: Throwable) {
            // The trace text includes chained causes, so a provider error wrapped in another
            // exception still matches. Any of the three messages below leads to a printed trace;
            // anything else is rethrown.
            val errorStr = Log.getStackTraceString(t)
            if (errorStr.contains("android.content.pm.PackageManager\$NameNotFoundException")
                || errorStr.contains("java.lang.RuntimeException: Cannot load WebView")
                || errorStr.contains(
                    "android.webkit.WebViewFactory\$MissingWebViewPackageException: " +
                            "Failed to load WebView provider: No WebView installed"
                )
            ) {
                t.printStackTrace()
            } else {
                throw t
            }
        }
    }

}
