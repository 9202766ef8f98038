/*
 * Declares one call that updates the preferred language, returning a Flowable of unspecified type.
 */
package com.velrivex.poloniex.domain.language

import io.reactivex.Flowable

interface LanguageRepository {
    fun updatePreferredLanguage(language:String):Flowable<*>
}
