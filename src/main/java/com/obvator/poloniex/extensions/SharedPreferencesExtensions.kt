/*
 * Extension functions that store and read app settings in SharedPreferences under fixed string
 * keys. Lists are kept as one '|'-joined string, shown-symbol sets as a comma-prefixed string, and
 * one map as Gson JSON. Writes go through apply, so they are saved asynchronously.
 */
package com.obvator.poloniex.extensions

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.model.CurrencySelectionType
import com.velrivex.poloniex.domain.model.getCurrencySelectionType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun SharedPreferences.setDepositorySelectedHistory(currencyNames: List<String>) {
    // An empty list is stored as an empty string; e.g. [BTC, ETH] becomes "BTC|ETH".
    edit().putString("depository_selected_history", if (currencyNames.isEmpty()) "" else currencyNames.joinToString("|")).apply()
}

fun SharedPreferences.setFutureCurrentSymbol(value: String) {
    edit().putString("future-current_symbol", value).apply()
}

fun SharedPreferences.setWeldaNiaCurrentSymbol(value: String) {
    edit().putString("spot_grid-current_symbol", value).apply()
}

fun SharedPreferences.setTradepageCurrentSymbol(value: String) {
    edit().putString("tradepage-current_symbol", value).apply()
}

fun SharedPreferences.setCurrency(value: String) {
    edit().putString("currency", value).apply()
    // currency-set is written only the first time, recording that a currency has been chosen at
    // least once.
    if (!this.getBoolean("currency-set", false)) {
        edit().putBoolean("currency-set", true).apply()
    }
}

fun SharedPreferences.getCurrency(): String {
    val savedCurrency = getString("currency", "USD").let {
        // A missing, null or blank value falls back to USD.
        if (it.isNullOrBlank() || it.isEmpty()) {
            "USD"
        } else {
            it
        }
    }
    // A stored value classified as Invalid is overwritten with USD, so later reads return USD
    // directly.
    return if (savedCurrency.getCurrencySelectionType() is CurrencySelectionType.Invalid) {
        setCurrency("USD")
        "USD"
    } else {
        savedCurrency
    }
}

fun SharedPreferences.setWithdrawSelectedHistory(currencyNames: List<String>) {
    edit().putString("withdraw_selected_history", if (currencyNames.isEmpty()) "" else currencyNames.joinToString("|")).apply()
}

fun SharedPreferences.isVerifyEmail(): Boolean = getBoolean("verify-email", false)

fun SharedPreferences.isDarkThemeEnabled(): Boolean {
    return getBoolean("use-dark-theme", false)
}

fun SharedPreferences.getCurrentLanguage() = getString("current_languague", "") ?: ""

fun SharedPreferences.getCandleIntervalTypes() : List<String> {
    val current = getString("candle_interval_type", "")
    // Empty is checked first because splitting an empty string would yield one empty entry instead
    // of an empty list.
    if (current.isNullOrEmpty()) {
        return emptyList()
    }
    return current.split("|")
}

fun SharedPreferences.setCandleIntervalTypes(types : ArrayList<String>) {
    val newTypeStr = if (types.isEmpty()) "" else types.joinToString("|")
    edit().putString("candle_interval_type", newTypeStr).apply()
}

fun SharedPreferences.setGuideForTickerReminder() {
    edit().putBoolean("guide_for_ticker_reminder", true).apply()
}

fun SharedPreferences.setAlertFutureTriggerOrder(value: Boolean) {
    edit().putBoolean("alert_future_trigger_order", value).apply()
}

fun SharedPreferences.getGlobalSearchHistory() : List<String> {
    val history = this.getString("global_search_history", "")
    // Same empty check as the candle interval list, so an empty store reads back as no history.
    if (history.isNullOrEmpty()) return emptyList()
    return history.split("|")
}

fun SharedPreferences.setGlobalSearchHistory(symbols: List<String>) {
    this.edit().putString("global_search_history", if(symbols.isEmpty()) "" else symbols.joinToString("|")).apply()
}

fun SharedPreferences.addInnoSymbol(symbol: String) {
    var symbols = this.getString("has_show_inno_symbols", "") ?: ""
    // Each call appends ",symbol" without checking for duplicates, so the stored value looks like
    // ",BTC,ETH" and can repeat entries.
    symbols += ",$symbol"
    this.edit().putString("has_show_inno_symbols", symbols).apply()
}

/**
 * A trailing comma is added so the search for ",symbol," matches whole entries only; e.g.
 * ",BTC,ETH," contains ",ETH," but not ",ET,".
 */
fun SharedPreferences.isInnoSymbolShown(symbol: String) =
    this.getString("has_show_inno_symbols", "")?.let { "$it," }?.contains(",$symbol,") == true

fun SharedPreferences.addStSymbol(symbol: String) {
    // Uses the same comma-prefixed scheme as the inno symbols, under its own key.
    var symbols = this.getString("has_show_st_symbols", "") ?: ""
    symbols += ",$symbol"
    this.edit().putString("has_show_st_symbols", symbols).apply()
}

fun SharedPreferences.isStSymbolShown(symbol: String) =
    this.getString("has_show_st_symbols", "")?.let { "$it," }?.contains(",$symbol,") == true

fun SharedPreferences.getFutureAmountFlag() = getInt("future_amount_flag", 1)

fun SharedPreferences.getFutureMgnModeMap(): Map<String, String> {
    val gson = Gson()
    val jsonString: String? = getString("future_mgn_mode_map", null)
    // Without a stored string the map is empty; otherwise Gson parses the JSON as a
    // string-to-string map.
    return if (jsonString != null) {
        val type = object :
            TypeToken<Map<String, String>>() {}.type
        gson.fromJson(jsonString, type)
    } else {
        emptyMap()
    }
}
