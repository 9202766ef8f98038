/*
 * Answers getProviderName with LocaleUtils' Accept-Language value, passing the use-english-locale
 * preference, which is false when unset.
 */
package com.obvator.poloniex.di

import android.content.SharedPreferences
import com.belbetor.common.utils.LocaleUtils
import com.belbetor.commonui.ICommonDataProvider

class CommonDataProviderImpl(
        private val preferences: SharedPreferences
) : ICommonDataProvider {

    override fun getProviderName(): String {
        return LocaleUtils.getAcceptLanguageValue(preferences.getBoolean("use-english-locale", false))
    }
}
