/*
 * Opens a URL in WebViewActivity from a weakly held activity, and does nothing once the referent
 * has been collected.
 */
package com.obvator.poloniex.di

import android.app.Activity
import android.net.Uri
import com.obvator.poloniex.main.webview.WebViewActivity
import com.belbetor.commonui.ICommonUIProvider
import java.lang.ref.WeakReference

class CommonUIProviderImpl : ICommonUIProvider {

    override fun bindView(activityReference: WeakReference<*>, url: String) {
        // The cast throws ClassCastException if the reference holds an object that is not an
        // Activity.
        val saveActivity = activityReference.get() as Activity?
        saveActivity?.startActivity(WebViewActivity.newIntent(saveActivity, Uri.parse(url)))
    }
}
