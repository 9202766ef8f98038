/*
 * A Dagger module whose @Provides method supplies the LimitsFeaturesPresenter. Dagger injects the
 * controller and both managers, and the presenter comes from the controller's getOrCreatePresenter
 * under the key "LimitsFeaturesPresenter", with a builder that constructs it from the two
 * managers.
 */
package com.obvator.poloniex.main.limitsfeatures

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.limitsfeatures.LimitsFeaturesManager
import dagger.Module
import dagger.Provides

@Module
class LimitsFeaturesModule {

    @Provides
    fun provideLimitsFeaturesPresenter(
        controller: LimitsFeaturesController,
        limitsFeaturesManager: LimitsFeaturesManager,
        customerManager: CustomerManager
    ): LimitsFeaturesPresenter {
        return controller.getOrCreatePresenter("LimitsFeaturesPresenter") {
            LimitsFeaturesPresenter(limitsFeaturesManager, customerManager)
        } as LimitsFeaturesPresenter
    }
}
