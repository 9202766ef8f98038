/*
 * Declares the refresh, retry and symbol-change hooks that each market detail controller built on
 * BaseMvvmController must implement.
 */
package com.obvator.poloniex.main.nts.markets

import androidx.viewbinding.ViewBinding
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.mvvmbase.BaseViewModel

abstract class BaseMarketDetailsController<DB : ViewBinding, VM : BaseViewModel>() :
    BaseMvvmController<DB, VM>() {

    abstract fun onRefresh()

    abstract fun onRetry()

    abstract fun onSymbolChanged(symbol: String)

}
