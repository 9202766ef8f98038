// Stand-in for the localization-activity library (com.akexorcist:localization), which no registry serves.
package com.akexorcist.localizationactivity.core

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList

/** Contexts, configurations and resources in the language that LanguageSetting holds. */
object LocalizationUtility {

    /** The configuration in the chosen language, and whether it differs from the given one. */
    @JvmStatic
    fun applyLocalizationConfig(baseContext: Context, baseConfiguration: Configuration): Pair<Configuration, Boolean> {
        val locale = LanguageSetting.getLanguageWithDefault(baseContext, LanguageSetting.getDefaultLanguage(baseContext))
        val configuration = Configuration(baseConfiguration)
        configuration.setLocales(LocaleList(locale))
        return configuration to (baseConfiguration.locales[0] != locale)
    }

    @JvmStatic
    fun getLocalizedContext(baseContext: Context): Context =
        baseContext.createConfigurationContext(applyLocalizationConfig(baseContext, baseContext.resources.configuration).first)

    @JvmStatic
    fun getLocalizedResources(baseContext: Context, baseResources: Resources): Resources {
        val (configuration, changed) = applyLocalizationConfig(baseContext, baseResources.configuration)
        return if (changed) baseContext.createConfigurationContext(configuration).resources else baseResources
    }
}
