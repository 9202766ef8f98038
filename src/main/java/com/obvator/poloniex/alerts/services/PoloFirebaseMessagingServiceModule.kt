/*
 * Declares an empty Dagger module that provides no bindings.
 */
package com.obvator.poloniex.alerts.services

import dagger.Module

@Module
class PoloFirebaseMessagingServiceModule {
}
