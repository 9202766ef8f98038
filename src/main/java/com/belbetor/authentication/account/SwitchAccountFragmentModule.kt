package com.belbetor.authentication.account

import dagger.Module

/**
 * Holds no bindings itself; the view-model factory is built by its companion factory class.
 */
@Module
class SwitchAccountFragmentModule
