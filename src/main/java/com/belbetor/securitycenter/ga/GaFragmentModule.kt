package com.belbetor.securitycenter.ga

import dagger.Module

/**
 * Has no bindings of its own; it is only passed as the instance to
 * GaFragmentModule_ViewModelFactoryFactory.
 */
@Module
class GaFragmentModule
