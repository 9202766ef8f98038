package com.obvator.poloniex.di

import dagger.Module

/**
 * Dagger module with no bindings of its own in this class.
 */
@Module
abstract class ViewModelBuilder
