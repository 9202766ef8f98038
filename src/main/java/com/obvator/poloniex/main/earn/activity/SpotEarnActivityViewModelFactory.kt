/*
 * Builds view models by reflection. create ignores modelClass and calls a two-parameter
 * constructor of viewModelClazz with the application and spotEarnManager.
 */
package com.obvator.poloniex.main.earn.activity

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import kotlin.reflect.KClass

class SpotEarnActivityViewModelFactory(
    private val application: Application,
    private val viewModelClazz: KClass<out ISpotEarnActivityViewModel<*, *>>,
    private val spotEarnManager: SpotEarnManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // first throws if the class has no two-parameter constructor.
        return viewModelClazz.constructors.first {
            it.parameters.size == 2
        }.call(application, spotEarnManager) as T
    }
}
