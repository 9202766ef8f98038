package com.velrivex.poloniex.domain.utils.extensions

import android.view.View
import androidx.core.view.doOnLayout

/**
 * Runs action once the view has been laid out; straight away when it already is.
 */
fun View.onViewReady(action: () -> Unit) {
    doOnLayout { action() }
}
