/*
 * Wraps a language code string in PreferredLanguageBody and sends it through LanguageApi. It
 * subscribes on the IO scheduler so the request runs off the calling thread.
 */
package com.velrivex.poloniex.apix.language

import com.velrivex.poloniex.data.language.LanguageService
import com.velrivex.poloniex.domain.model.PreferredLanguageBody
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class XApiLanguageService @Inject constructor(private val api: LanguageApi) : LanguageService {
    override fun updatePreferredLanguage(lang: String): Single<Result<Int>> {
        return api.updatePreferredLanguage(PreferredLanguageBody(lang)).subscribeOn(Schedulers.io())
    }
}
