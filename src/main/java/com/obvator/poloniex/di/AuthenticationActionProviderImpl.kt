package com.obvator.poloniex.di

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.obvator.poloniex.main.webview.WebViewActivity
import com.obvator.poloniex.main.webview.WebViewFragment
import com.belbetor.authentication.AuthenticationActionProvider
import java.lang.ref.WeakReference

class AuthenticationActionProviderImpl : AuthenticationActionProvider {

    override fun deliverAuthResult(activityReference: WeakReference<Activity>, url: String) {
        // Returns silently when the referent was collected.
        val saveActivity = activityReference.get()
        saveActivity?.startActivity(WebViewActivity.newIntent(saveActivity, Uri.parse(url)))
    }

    override fun createAuthIntent(activity: FragmentActivity, url: String, verificationCode: String?): Intent {
        // Only non-blank values that look like a host name are allowed
        val host = verificationCode?.takeIf { it.isNotBlank() && it.contains('.') }
        // Entries are only ever added here, so earlier hosts stay in the set for later web views.
        host?.let { WebViewFragment.allowedHosts.add(it) }
        // The page opens with the web view's JS bridges, even when no host was added.
        return WebViewActivity.newIntent(context = activity, uri = Uri.parse(url))
    }
}
