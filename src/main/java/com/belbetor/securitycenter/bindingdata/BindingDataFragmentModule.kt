package com.belbetor.securitycenter.bindingdata

import dagger.Module

/**
 * Supplies the module instance handed to the view model factory provider.
 */
@Module
class BindingDataFragmentModule {
}
