/*
 * Copies system bar insets into the shared AppUtils fields each time insets are dispatched, so
 * other code can read the current bar heights there.
 */
package com.obvator.poloniex.main

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.belbetor.common.utils.AppUtils
import timber.log.Timber

/**
 * Stores the system bar heights in [AppUtils] whenever window insets are applied.
 */
class WindowInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        AppUtils.statusBarHeight = barInsets.top
        AppUtils.navigationBarHeight = barInsets.bottom
        Timber.d("statusBarHeight=${barInsets.top}")
        Timber.d("navigationBarHeight=${barInsets.bottom}")
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
