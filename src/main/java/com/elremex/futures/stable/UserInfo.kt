/*
 * Mutable user record of id, contract flag and currency, which defaults to USD.
 */
package com.elremex.futures.stable

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
data class UserInfo(
        var id: String? = null,
        var hasContract: Boolean = false,
        var currency: String = "USD"
) {
    /**
     * A null or empty id counts as logged out.
     */
    fun hasLogin() = !TextUtils.isEmpty(id)
}
