/*
 * Declares an injectable singleton that receives the session, customer and remote-config managers,
 * along with the data shape of one app shortcut.
 */
package com.obvator.poloniex.main.shortcut

import androidx.annotation.DrawableRes
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShortcutsManager @Inject constructor(
    private val sessionManager: SessionManager,
    private val customerManager: CustomerManager,
    private val remoteConfigManager: RemoteConfigManager,
) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * A shortcut pairs labels with a deeplink. The icon falls back to the launcher mipmap when the
     * caller passes none, and disabledLabel may be null.
     */
    data class Shortcut(
        val id: String,
        val shortLabel: String,
        val longLabel: String,
        val deeplink: String,
        @DrawableRes
        val icon: Int = R.mipmap.ic_launcher,
        val disabledLabel: String?,
    )
}
