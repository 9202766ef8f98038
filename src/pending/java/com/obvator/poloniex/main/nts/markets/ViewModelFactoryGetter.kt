/*
 * Returns the view model factory held by the given controller. The index must match the
 * controller's real class or the cast throws ClassCastException; every index above 3 treats it as
 * an NTSMarketOrderBooksController.
 */
package com.obvator.poloniex.main.nts.markets

import androidx.lifecycle.ViewModelProvider
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController

// index selects which controller type the factory is read from
class ViewModelFactoryGetter(val controller: BaseMvvmController<*, *>, val index: Int) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return when (index) {
            0 -> (controller as FuturesMarketDetailController).viewModelFactory
            1 -> (controller as FuturesMarketOrderBooksController).viewModelFactory
            2 -> (controller as IntervalTypeCustomizationController).viewModelFactory
            3 -> (controller as NTSMarketDetailController).viewModelFactory
            else -> (controller as NTSMarketOrderBooksController).viewModelFactory
        }
    }
}
