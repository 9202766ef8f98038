/*
 * Declares the single call that sends a preferred-language string upstream.
 */
package com.velrivex.poloniex.data.language

import io.reactivex.Single

interface  LanguageService{

    fun updatePreferredLanguage(lang: String): Single<*>

}
