package com.belbetor.securityverify.passkey

import dagger.Module

/**
 * Holds no state; the Passkey factory is built in
 * PasskeyVerifyFragmentModule_ViewModelFactoryFactory.
 */
@Module
class PasskeyVerifyFragmentModule
