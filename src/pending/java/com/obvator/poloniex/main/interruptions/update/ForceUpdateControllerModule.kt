/*
 * Dagger module that supplies ForceUpdatePresenter. It builds the presenter from the remote config
 * manager inside a factory given to UpdateController.retainPresenter under a fixed string key.
 */
package com.obvator.poloniex.main.interruptions.update

import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import dagger.Module
import dagger.Provides

@Module
class ForceUpdateControllerModule {

    @Provides
    fun providePresenter(
        controller: UpdateController,
        remoteConfigManager: RemoteConfigManager
    ): ForceUpdatePresenter {
        return controller.retainPresenter("ForceUpdatePresenter") {
            ForceUpdatePresenter(remoteConfigManager)
        }
    }

}
