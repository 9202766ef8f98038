/*
 * Contract for view models that expose an isVisible flag.
 */
package com.obvator.poloniex.main

import com.velrivex.mvi.ViewModel

interface LazyLoadViewModel : ViewModel {
    val isVisible: Boolean
}
