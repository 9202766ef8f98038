/*
 * Supplies the home screen presenter. providePresenter builds a HomePresenter from the home,
 * customer and announcement banner managers inside the lambda it hands to the controller's
 * lifecycleScope under the key "HomePresenter".
 */
package com.obvator.poloniex.main.home

import com.velrivex.poloniex.domain.announcement.banner.AnnouncementBannerManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.home.HomeManager

class HomeControllerModule {
    fun providePresenter(
        controller: HomeController,
        homePageManager: HomeManager,
        customerManager: CustomerManager,
        announcementBannerManager: AnnouncementBannerManager
    ): HomePresenter {
        return controller.lifecycleScope("HomePresenter") {
            HomePresenter(homePageManager, customerManager, announcementBannerManager)
        }
    }
}
