/*
 * Implements LanguageRepository by sending the language to LanguageService and mapping the
 * Single's value through a SwitchDispatchFunction. The result is exposed as a Flowable that emits
 * once and then completes, or errors if the Single fails.
 */
package com.velrivex.poloniex.data.language

import com.velrivex.poloniex.domain.language.LanguageRepository
import com.obvator.poloniex.main.futures.trial.viewmodel.SwitchDispatchFunction
import com.obvator.poloniex.main.withdrawal2.addressbook.set.ActionDispatcher

import io.reactivex.Flowable

class DataLanguageRepository (private val languageService: LanguageService): LanguageRepository{

    override fun updatePreferredLanguage(lang: String): Flowable<*> {
       return languageService.updatePreferredLanguage(lang).map(SwitchDispatchFunction(13, ActionDispatcher(26))).toFlowable()
    }

}
