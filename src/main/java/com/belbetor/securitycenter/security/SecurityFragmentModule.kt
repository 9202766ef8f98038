package com.belbetor.securitycenter.security

import dagger.Module

/**
 * The view-model factory provider takes this module but never reads it.
 */
@Module
class SecurityFragmentModule
