/*
 * Supplies a market-list presenter for Dagger, reading its name, filters, colors and flags from
 * the controller's argument bundle and pairing them with injected managers and SharedPreferences.
 * Dagger binds each argument provider to a presenter parameter by type, and a qualifier keeps the
 * two Boolean values apart.
 */
package com.obvator.poloniex.main.markets

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.favorite.FavoriteManager
import com.velrivex.poloniex.domain.model.FilterColor
import com.obvator.poloniex.main.sort.SortCoinsManager
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class MarketControllerModule {

    @Provides
    fun providePresenter(controller: MarketController,
                         currencyManager: CurrencyManager,
                         sortCoinsManager: SortCoinsManager,
                         remoteConfigManager: RemoteConfigManager,
                         sharedPreferences: SharedPreferences,
                         currencyPairName: String,
                         selectedFilters: List<String>,
                         isMargin: Boolean,
                         filterColors: List<FilterColor>?,
                         @Named("sortable") sortable: Boolean,
                         sessionManager: SessionManager,
                         favoriteManager: FavoriteManager): MarketPresenter {
        return controller.getPresenter("MarketPresenter") {
            MarketPresenter(currencyManager, sortCoinsManager, remoteConfigManager, sharedPreferences, currencyPairName, selectedFilters, isMargin, filterColors, sortable, sessionManager, favoriteManager)
        }
    }

    @Provides
    fun provideName(controller: MarketController): String {
        // A missing name becomes an empty string, so the non-null String binding always has a
        // value.
        return controller.args.getString("name-key") ?: ""
    }

    @Provides
    fun provideFilterColors(controller: MarketController): List<FilterColor>? {
        // Yields null when no "filter_colors" list was put in the bundle, which the nullable List
        // type passes straight on to the presenter.
        return controller.args.getParcelableArrayList("filter_colors")
    }

    @Provides
    fun provideIsMargin(controller: MarketController): Boolean {
        return controller.args.getBoolean("is_margin", false)
    }

    @Provides
    fun provideSelectedFilters(controller: MarketController): List<String> {
        // A missing list becomes an empty list, and toList turns the bundle's ArrayList into a
        // read-only List.
        return controller.args.getStringArrayList("selected_filters")?.toList()
                ?: emptyList()
    }

    @Provides
    @Named("sortable")
    fun provideSortable(controller: MarketController): Boolean {
        return controller.args.getBoolean("sortable")
    }

}
