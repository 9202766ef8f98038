package com.obvator.poloniex.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.obvator.poloniex.main.mvvmbase.ViewModelController

/**
 * The controller's view model of type VM: made by the factory on first use and kept in the
 * controller's ViewModelStore, which the controller clears when it is destroyed.
 */
inline fun <reified VM : ViewModel> ViewModelController.viewModels(
    noinline factoryProducer: () -> ViewModelProvider.Factory
): ViewModelLazy<VM> = ViewModelLazy(VM::class, { viewModelStore }, factoryProducer)
