/*
 * Builds the asset list presenter from the controller's "currencies" argument. When that argument
 * is missing, it passes an empty list instead.
 */
package com.obvator.poloniex.main.transferbalances2

import com.velrivex.poloniex.domain.model.Currency

class AssetListControllerModule {

    fun providePresenter(controller: AssetListController): AssetListPresenter {
        return controller.getOrCreatePresenter("AssetListPresenter") {
            AssetListPresenter(
                currencies = controller.args.getParcelableArrayList<Currency>("currencies") ?: emptyList()
            )
        }
    }
}
