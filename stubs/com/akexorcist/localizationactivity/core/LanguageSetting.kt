// Stand-in for the localization-activity library (com.akexorcist:localization), which no registry serves.
package com.akexorcist.localizationactivity.core

import android.content.Context
import java.util.Locale

/** The chosen language, kept in the app's own preferences file. */
object LanguageSetting {
    private const val PREFERENCES = "localization_language"
    private const val KEY_LANGUAGE = "language"
    private const val KEY_DEFAULT = "default_language"

    private fun preferences(context: Context) =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    @JvmStatic
    fun getDefaultLanguage(context: Context): Locale =
        preferences(context).getString(KEY_DEFAULT, null)?.let(::toLocale) ?: Locale.getDefault()

    @JvmStatic
    fun getLanguageWithDefault(context: Context, default: Locale): Locale =
        preferences(context).getString(KEY_LANGUAGE, null)?.let(::toLocale) ?: default

    @JvmStatic
    fun setLanguage(context: Context, locale: Locale) {
        preferences(context).edit().putString(KEY_LANGUAGE, locale.toString()).apply()
    }

    private fun toLocale(value: String): Locale {
        val parts = value.split('_')
        return Locale(parts[0], parts.getOrElse(1) { "" }, parts.getOrElse(2) { "" })
    }
}
