package com.belbetor.securityverify

import dagger.Module

/**
 * Declares no provides methods. Its instance is only passed through the view model factory
 * provider.
 */
@Module
class SecurityVerifyModule {
}
