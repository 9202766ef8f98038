/*
 * Supplies ProfilePresenter for a ProfileController through retainPresenter under the key
 * "LimitsFeaturesPresenter", built with the limits-features and customer managers.
 */
package com.obvator.poloniex.main.profile

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.limitsfeatures.LimitsFeaturesManager

class ProfileModule {

    fun provideProfilePresenter(
        controller: ProfileController,
        limitsFeaturesManager: LimitsFeaturesManager,
        customerManager: CustomerManager
    ) = controller.retainPresenter("LimitsFeaturesPresenter") {
        ProfilePresenter(limitsFeaturesManager, customerManager)
    }
}
