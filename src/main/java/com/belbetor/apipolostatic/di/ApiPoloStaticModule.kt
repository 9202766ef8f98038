package com.belbetor.apipolostatic.di

import dagger.Module

/**
 * Has no members; its providing is done by ApiPoloStaticModule_ProxyServiceFactory.
 */
@Module
class ApiPoloStaticModule
