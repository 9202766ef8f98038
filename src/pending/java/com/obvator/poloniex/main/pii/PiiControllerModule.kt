/*
 * Dagger module that supplies the profile information screen's presenter, built from the identity
 * verification, customer, country and limits managers.
 */
package com.obvator.poloniex.main.pii

import com.velrivex.poloniex.domain.country.CountryManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.idv.IdvManager
import com.velrivex.poloniex.domain.limits.LimitsFeaturesManager
import dagger.Module
import dagger.Provides

@Module
class PiiControllerModule {

    @Provides
    fun providePresenter(
        controller: PiiController,
        idvManager: IdvManager,
        customerManager: CustomerManager,
        countryManager: CountryManager,
        limitsFeaturesManager: LimitsFeaturesManager
    ): PiiPresenter =
        controller.getOrCreatePresenter("ProfileInformationPresenter") {
            PiiPresenter(
                idvManager,
                customerManager,
                countryManager,
                limitsFeaturesManager
            )
        }
}
