/*
 * Shows the last login time and login method from the view model state on the fragment's views.
 * Consecutive equal items are dropped, and collectLatest cancels an unfinished update when a newer
 * item arrives. observe suspends until its coroutine is cancelled.
 */
package com.belbetor.securitycenter.security

import com.belbetor.common.utils.TimeUtils
import com.belbetor.securitycenter.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class LastLoginHistoryObserver(
    private val fragment: SecurityFragment
) {
    suspend fun observe() {
        val lastLoginHistory = fragment.viewModel.state
        LastLoginHistoryFlow(lastLoginHistory).distinctUntilChanged().collectLatest { loginHistory ->
            val lastLoginTime = loginHistory
                ?.dateTime
                ?.toLong()
                ?.takeIf { it > 0 }
                ?.let(TimeUtils::formatDateTime)
                ?: "--"

            // A missing item or date, or a time not above zero, gives "--" in place of a formatted
            // time.
            fragment.binding.lastLoginTimeView.text =
                fragment.getString(R.string.security_last_login_time, lastLoginTime)

            fragment.binding.loginMethodView.text =
                fragment.getString(
                    R.string.security_login_method,
                    when (loginHistory?.clientType) {
                        // Client type codes 1, 2 and 3 map to these labels; any other code, or no
                        // item, gives "--".
                        1 -> "iOS"
                        2 -> "Android"
                        3 -> "Web"
                        else -> "--"
                    }
                )
        }
    }
}
