/*
 * Shows or hides the memo container in the fragment's binding by passing the flag to the shared
 * setViewVisibility helper.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.design.utils.setViewVisibility

internal class MemoContainerVisibility(private val fragment: NewAddressFragment) {

    fun apply(isVisible: Boolean) {
        setViewVisibility(fragment.binding.memoContainer, isVisible, true)
    }
}
