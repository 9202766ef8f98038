/*
 * Maps PoloPreferences onto SharedPreferences keys: a sign-out flag, a batch of screen and wallet
 * settings to clear, and a pre-auth token to read or remove.
 */
package com.obvator.poloniex.di

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.preferences.PoloPreferences

class PoloPreferencesImpl(
        private val sharedPreferences: SharedPreferences
) : PoloPreferences {

    /**
     * Writes with apply, which updates the in-memory value at once and returns before the value
     * reaches disk.
     */
    override fun commit() {
        sharedPreferences.edit().putBoolean("sign_out", false).apply()
    }

    override fun clear() {
        // All the removals share one editor and one apply, so they land together; keys that are
        // absent are ignored.
        val editor = sharedPreferences.edit()
        editor.remove("depository_selected_history")
        editor.remove("withdraw_selected_history")
        editor.remove("time_span")
        editor.remove("wallet_deposit_now_card_dismissed")
        editor.remove("wallet_verify_identity_card_dismissed")
        editor.remove("margin_agree_to_terms")
        editor.remove("fingerprint_withdrawal_password")
        editor.remove("show_empty_balances")
        editor.remove("auto_borrow_switch")
        editor.remove("margin_wallet_mode_switch")
        editor.remove("transfer_auto_borrow_switch")
        editor.remove("withdrawal_auto_borrow_switch")
        editor.remove("show_otc_agreement")
        editor.apply()
    }

    override fun remove() {
        // Removes only pre_auth_token, the key that getString reads.
        sharedPreferences.edit().remove("pre_auth_token").apply()
    }

    /**
     * Returns an empty string when no pre-auth token is stored.
     */
    override fun getString(): String = sharedPreferences.getString("pre_auth_token", null).orEmpty()
}
