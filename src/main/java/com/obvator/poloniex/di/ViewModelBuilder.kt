package com.obvator.poloniex.di

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

/**
 * The shared ViewModelProvider.Factory of the screens that inject one without a module of their own:
 * TodoViewModelFactory over the view models of ViewModelMapModule. It goes into each such screen's
 * subcomponent, so it does not meet the screens whose modules provide their own factory.
 */
@Module
abstract class ViewModelBuilder {

    @Binds
    abstract fun bindViewModelFactory(factory: TodoViewModelFactory): ViewModelProvider.Factory
}
