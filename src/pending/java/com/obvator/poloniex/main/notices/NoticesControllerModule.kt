/*
 * Gets the notices presenter from the controller by a fixed key, or builds one from the notices
 * and home managers when none is stored.
 */
package com.obvator.poloniex.main.notices

import com.velrivex.poloniex.domain.home.HomeManager
import com.velrivex.poloniex.domain.notices.NoticesManager

class NoticesControllerModule {

    fun providePresenter(
        controller: NoticesController,
        noticesManager: NoticesManager,
        homePageManager: HomeManager
    ): NoticesPresenter {
        return controller.getOrCreatePresenter("NoticesPresenter") {
            NoticesPresenter(noticesManager, homePageManager)
        }
    }
}
