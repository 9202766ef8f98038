package com.obvator.poloniex.main.language

import dagger.Module

/**
 * Empty Dagger module; it contributes no bindings of its own.
 */
@Module
class LanguageSelectorFragmentModule
