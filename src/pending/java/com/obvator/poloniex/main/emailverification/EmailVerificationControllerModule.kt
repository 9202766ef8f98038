/*
 * Dagger module that provides EmailVerificationPresenter through the controller's retainPresenter
 * under a fixed key, with the factory building it from the injected customer manager.
 */
package com.obvator.poloniex.main.emailverification

import com.velrivex.poloniex.domain.customer.CustomerManager
import dagger.Module
import dagger.Provides

@Module
class EmailVerificationControllerModule {

    @Provides
    fun presenter(
        controller: EmailVerificationController,
        customerManager: CustomerManager,
    ): EmailVerificationPresenter = controller.retainPresenter(
        "EmailVerificationPresenter",
    ) {
        EmailVerificationPresenter(customerManager)
    }
}
