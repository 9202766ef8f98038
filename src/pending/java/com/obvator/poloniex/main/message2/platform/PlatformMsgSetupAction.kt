/*
 * Does one of two jobs, chosen by kind. For 0 it returns a MessageAdapter whose taps go to
 * PlatformMsgItemClickHandler. Any other value logs a login_click event with the current language,
 * starts navigation to the login URI and returns Unit.
 */
package com.obvator.poloniex.main.message2.platform

import android.net.Uri
import com.obvator.poloniex.extensions.getCurrentLanguage
import com.obvator.poloniex.main.message.MessageAdapter
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.analytics.DataAnalysis

class PlatformMsgSetupAction(
  private val fragment: PlatformMsgFragment,
  private val kind: Int
) : Function0<Any> {
  /**
   * The two branches return unrelated types, so the result is Any and callers must cast it.
   */
  public override fun invoke(): Any = when (kind) {
    0 -> {
      MessageAdapter(PlatformMsgItemClickHandler(fragment))
    }
    else -> {
      DataAnalysis.trackEvent("login_click", mapOf(
            "position" to "messageCenter",
            "page" to "messageCenter",
            "locale" to fragment.sharedPreferences.getCurrentLanguage()
          ))
      navigateToUri(Uri.parse("login"), fragment.navigationManager)
        .subscribe()
      Unit
    }
  }
}
