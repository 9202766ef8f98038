package com.obvator.poloniex.main.security.fingerprint

import dagger.Module

/**
 * Holds no bindings. FingerprintLockControllerModule_PresenterFactory builds the presenter for it.
 */
@Module
class FingerprintLockControllerModule
