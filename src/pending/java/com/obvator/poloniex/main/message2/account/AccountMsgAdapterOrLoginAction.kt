/*
 * Zero-argument callback whose behavior depends on kind: kind 0 returns a new MessageAdapter wired
 * to a MessageItemClickHandler for this fragment. Every other kind records a login_click analytics
 * event tagged with the fragment's current language and starts navigation to the login URI.
 * Callers must cast the Any result themselves.
 */
package com.obvator.poloniex.main.message2.account

import android.net.Uri
import com.obvator.poloniex.navigateToUri
import com.obvator.poloniex.extensions.getCurrentLanguage
import com.obvator.poloniex.main.message.MessageAdapter
import com.belbetor.common.analytics.DataAnalysis

/**
 * Kind 0 builds the message list adapter; any other kind handles the login click.
 */
class AccountMsgAdapterOrLoginAction(
    val fragment: AccountMsgFragment,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                AccountMsgFragment.defaultFlag
                MessageAdapter(MessageItemClickHandler(fragment))
            }
            else -> {
                AccountMsgFragment.defaultFlag
                DataAnalysis.trackEvent(
                    "login_click",
                    mapOf(
                        "position" to "messageCenter",
                        "page" to "messageCenter",
                        "locale" to fragment.sharedPreferences.getCurrentLanguage()
                    )
                )
                navigateToUri(Uri.parse("login"), fragment.navigationManager).subscribe()
                // Returns Unit so the login branch still satisfies the Any return type.
                Unit
            }
        }
    }
}
