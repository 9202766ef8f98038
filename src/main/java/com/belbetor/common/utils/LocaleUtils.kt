package com.belbetor.common.utils

import java.util.Locale

/**
 * The app's language as the servers and web pages take it (an IETF tag such as "en-US" or "pt-BR"),
 * read from the default locale that the language selector applies.
 */
object LocaleUtils {

    class LangLoc(val locale: Locale, val langValue: String)

    val langValue: String
        @JvmName("langValue") get() = getLangValue()

    fun getCurrentLangLoc(): LangLoc {
        val locale = Locale.getDefault()
        // The selector builds locales such as Locale("pt_BR") or Locale("ru_"), whose language
        // field holds the whole string.
        val parts = locale.toString().split('_').filter { it.isNotEmpty() }
        val language = Locale(parts.firstOrNull() ?: "en").getNormalizedLanguage()
        val country = parts.getOrNull(1)?.uppercase()
        return LangLoc(locale, if (country.isNullOrEmpty()) language else "$language-$country")
    }

    fun getLangValue(): String = getCurrentLangLoc().langValue

    /** US English when the English-locale setting is on, else the app's language. */
    fun getAcceptLanguageValue(useEnglish: Boolean): String =
        if (useEnglish) "en-US" else getLangValue()
}
