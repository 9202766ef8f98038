/*
 * Reads the dark-theme flag from preferences, defaulting to false when it is unset.
 */
package com.belbetor.common.utils

import android.content.SharedPreferences

const val darkThemeKey = "use-dark-theme"

fun SharedPreferences.isDarkThemeEnabled(): Boolean {
    return getBoolean(darkThemeKey, false)
}
