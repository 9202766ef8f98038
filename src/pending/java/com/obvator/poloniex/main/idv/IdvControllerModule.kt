/*
 * Supplies IdvPresenter through the controller's getOrCreatePresenter under the key
 * "IdvPresenter", with a no-argument factory.
 */
package com.obvator.poloniex.main.idv

import dagger.Module
import dagger.Provides

@Module
class IdvControllerModule {

    @Provides
    fun provideIdvPresenter(controller: IdvController): IdvPresenter {
        return controller.getOrCreatePresenter("IdvPresenter") { IdvPresenter() }
    }
}
