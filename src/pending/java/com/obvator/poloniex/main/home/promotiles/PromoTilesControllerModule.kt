/*
 * Supplies PromoTilesPresenter to injection by asking the controller for the presenter under the
 * key "PromoTilesPresenter". It passes a factory lambda that builds one from the promo-tiles and
 * home managers.
 */
package com.obvator.poloniex.main.home.promotiles

import com.velrivex.poloniex.domain.home.HomeManager
import com.velrivex.poloniex.domain.promotiles.PromoTilesManager
import dagger.Module
import dagger.Provides

@Module
class PromoTilesControllerModule {
    @Provides
    fun providePromoTilesPresenter(
        controller: PromoTilesController,
        promoTilesManager: PromoTilesManager,
        homePageManager: HomeManager
    ): PromoTilesPresenter {
        return controller.getOrCreatePresenter("PromoTilesPresenter") { PromoTilesPresenter(promoTilesManager, homePageManager) }
    }
}
