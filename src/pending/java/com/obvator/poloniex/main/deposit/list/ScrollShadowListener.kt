package com.obvator.poloniex.main.deposit.list

import android.view.ViewTreeObserver

// Marks the toolbar as selected once the list is scrolled away from its top.
internal class ScrollShadowListener(private val controller: DepositCoinsListController) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        // Scroll events can still arrive when bindingOrNull returns null; they are ignored then.
        controller.bindingOrNull()?.let {
            controller.binding.toolbar?.isSelected = controller.binding.coinsList.canScrollVertically(-1)
        }
    }
}
