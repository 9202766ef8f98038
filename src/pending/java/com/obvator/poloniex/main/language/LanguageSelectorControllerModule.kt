/*
 * Dagger module that provides LanguageSelectorPresenter. It creates the presenter with the shared
 * preferences inside the factory passed to the controller's retainPresenter under a fixed key.
 */
package com.obvator.poloniex.main.language

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides

@Module
class LanguageSelectorControllerModule {

    @Provides
    fun providePresenter(
        controller: LanguageSelectorController,
        sharedPreferences: SharedPreferences
    ): LanguageSelectorPresenter {
        return controller.retainPresenter("LanguageSelectorPresenter") {
            LanguageSelectorPresenter(sharedPreferences)
        }
    }

}
