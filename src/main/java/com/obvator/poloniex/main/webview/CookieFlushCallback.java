/*
 * Once a cookie operation reports back, writes the cookie store to disk and then opens the stored
 * URL in the web view fragment.
 */
package com.obvator.poloniex.main.webview;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

public final class CookieFlushCallback implements ValueCallback<Boolean> {
    public final CookieManager cookieManager;
    public final WebViewFragment fragment;
    public final String url;

    public CookieFlushCallback(CookieManager cookieManager, WebViewFragment fragment, String url) {
        this.cookieManager = cookieManager;
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onReceiveValue(Boolean value) {
        // The flush comes before openUrl so cookies are on disk before the page is requested; the
        // Boolean result is ignored.
        this.cookieManager.flush();
        this.fragment.openUrl(this.url);
    }
}
