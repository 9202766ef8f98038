/*
 * Carries out the security center's navigation requests. It opens ConductorControllerActivity at a
 * chosen destination, builds web view intents after adding a host to WebViewFragment.allowedHosts,
 * and swaps the current activity for AuthenticationActivity.
 */
package com.obvator.poloniex.di

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.obvator.poloniex.main.ConductorControllerActivity
import com.obvator.poloniex.main.webview.WebViewActivity
import com.obvator.poloniex.main.webview.WebViewFragment
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.securitycenter.SecurityCenterActionProvider
import java.lang.ref.WeakReference

class SecurityCenterActionProviderImpl : SecurityCenterActionProvider {

    override fun showSecurityCenter(activity: FragmentActivity) {
        // Opens ConductorControllerActivity at PIN_SETTINGS.
        activity.startActivity(ConductorControllerActivity.newIntent(activity, ConductorControllerActivity.NavigationTo.PIN_SETTINGS))
    }

    override fun buildVerifyIntent(activity: FragmentActivity, url: String, verificationCode: String): Intent {
        // Only non-blank values that look like a host name are allowed
        val host = verificationCode.takeIf { it.isNotBlank() && it.contains('.') }
        // A host added here stays in the shared allowedHosts collection, because nothing in this
        // class removes it.
        host?.let { WebViewFragment.allowedHosts.add(it) }
        return WebViewActivity.newIntent(context = activity, uri = Uri.parse(url))
    }

    override fun registerActivityRef(activityReference: WeakReference<out Activity?>) {
        // A collected referent does nothing.
        val activity = activityReference.get()
        // Starts AuthenticationActivity before finishing, because the start needs the still-live
        // activity as its context.
        activity?.let { act ->
            act.startActivity(AuthenticationActivity.newIntent(act, true))
            act.finish()
        }
    }

    override fun exitSecurityCenter(activity: FragmentActivity) {
        // Opens ConductorControllerActivity at WITHDRAWAL_SETTINGS.
        activity.startActivity(ConductorControllerActivity.newIntent(activity, ConductorControllerActivity.NavigationTo.WITHDRAWAL_SETTINGS))
    }
}
