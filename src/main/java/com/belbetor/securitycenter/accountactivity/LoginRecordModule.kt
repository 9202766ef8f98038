package com.belbetor.securitycenter.accountactivity

import dagger.Module

/**
 * Holds no bindings itself; the view model factory comes from
 * LoginRecordModule_ViewModelFactoryFactory.
 */
@Module
class LoginRecordModule
