package com.belbetor.securitycenter.accountactivity

import dagger.Module

/**
 * Empty module class; its instance is passed to AccountActivityModule_ViewModelFactoryFactory.
 */
@Module
class AccountActivityModule
