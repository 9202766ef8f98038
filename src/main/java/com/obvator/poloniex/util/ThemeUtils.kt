package com.obvator.poloniex.util

import android.content.SharedPreferences
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.extensions.setCurrency
import com.obvator.poloniex.extensions.setDepositorySelectedHistory
import com.obvator.poloniex.extensions.setWithdrawSelectedHistory

/** The user's app settings kept in the shared preferences: theme, currency, language, push, histories. */
object ThemeUtils {

    @JvmStatic
    fun isDarkTheme(preferences: SharedPreferences): Boolean = preferences.isDarkThemeEnabled()

    @JvmStatic
    fun isDarkMode(preferences: SharedPreferences): Boolean = preferences.isDarkThemeEnabled()

    @JvmStatic
    fun setDarkMode(preferences: SharedPreferences, enabled: Boolean) {
        preferences.edit().putBoolean("use-dark-theme", enabled).apply()
    }

    @JvmStatic
    fun saveCurrency(preferences: SharedPreferences, currency: String) = preferences.setCurrency(currency)

    /** Stores a locale string such as "en_US", the form the app reads back as its current language. */
    @JvmStatic
    fun saveLanguage(preferences: SharedPreferences, language: String) {
        preferences.edit().putString("current_languague", language).apply()
    }

    /** The user's marketing push choice; on until switched off. */
    @JvmStatic
    fun isPushEnabled(preferences: SharedPreferences): Boolean = preferences.getBoolean("marketing_push_enabled", true)

    @JvmStatic
    fun setPushEnabled(preferences: SharedPreferences, enabled: Boolean) {
        preferences.edit().putBoolean("marketing_push_enabled", enabled).apply()
    }

    @JvmStatic
    fun hasFingerprintPassword(preferences: SharedPreferences): Boolean =
        !preferences.getString("fingerprint_withdrawal_password", "").isNullOrEmpty()

    @JvmStatic
    fun saveFingerprintPassword(preferences: SharedPreferences, password: String) {
        preferences.edit().putString("fingerprint_withdrawal_password", password).apply()
    }

    @JvmStatic
    fun saveCoinHistory(preferences: SharedPreferences, codes: List<String>) = preferences.setWithdrawSelectedHistory(codes)

    @JvmStatic
    fun saveHistory(preferences: SharedPreferences, codes: List<String>) = preferences.setWithdrawSelectedHistory(codes)

    @JvmStatic
    fun saveDepositHistory(preferences: SharedPreferences, codes: List<String>) = preferences.setDepositorySelectedHistory(codes)
}
