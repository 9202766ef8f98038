/*
 * Adds no members to BaseViewModel; its @Inject constructor lets the injector build it from just
 * an Application.
 */
package com.obvator.poloniex.main.mvvmbase

import android.app.Application
import javax.inject.Inject

class EmptyViewModel @Inject constructor(application: Application) : BaseViewModel(application) {
}
