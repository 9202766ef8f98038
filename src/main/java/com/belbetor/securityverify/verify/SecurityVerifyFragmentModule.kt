package com.belbetor.securityverify.verify

import dagger.Module

/**
 * Declares no bindings; its instance is passed to the view-model factory provider but never read.
 */
@Module
class SecurityVerifyFragmentModule()
