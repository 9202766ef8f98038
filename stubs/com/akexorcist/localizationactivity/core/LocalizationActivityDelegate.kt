// Stand-in for the localization-activity library (com.akexorcist:localization), which no registry serves.
package com.akexorcist.localizationactivity.core

import android.app.Activity
import android.content.Context
import java.util.Locale

/** Follows one activity's language: recreates it when the chosen language changes. */
class LocalizationActivityDelegate(val activity: Activity) {
    private val listeners = ArrayList<OnLocaleChangedListener>()
    private var currentLanguage: Locale? = null

    fun addOnLocaleChangedListener(listener: OnLocaleChangedListener) {
        listeners.add(listener)
    }

    fun onCreate() {
        currentLanguage = language(activity)
    }

    /** Recreates the activity when the language changed while it was in the background. */
    fun onResume(context: Context) {
        val language = language(context)
        if (currentLanguage != null && currentLanguage != language) {
            currentLanguage = language
            notifyLanguageChanged()
        }
    }

    fun notifyLanguageChanged() {
        listeners.forEach { it.onBeforeLocaleChanged() }
        currentLanguage = language(activity)
        activity.recreate()
        listeners.forEach { it.onAfterLocaleChanged() }
    }

    private fun language(context: Context) =
        LanguageSetting.getLanguageWithDefault(context, LanguageSetting.getDefaultLanguage(context))
}
