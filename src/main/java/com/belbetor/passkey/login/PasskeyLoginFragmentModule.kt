package com.belbetor.passkey.login

import dagger.Module

/**
 * Dagger module for the passkey login fragment, read by the generated view model factory below.
 */
@Module
class PasskeyLoginFragmentModule
