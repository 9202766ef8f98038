package com.obvator.poloniex.main

import android.os.Build
import android.view.View
import android.view.ViewStub
import com.belbetor.common.utils.AppUtils

/**
 * Listener for view stub inflation.
 */
class LazyLoadInflateListener(val lazyLoadController: LazyLoadController<*>) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, view: View) {
        with(lazyLoadController) {
            loaded = true
            inflatedView = view
            onLazyUnload(view)
            // The view is passed to onLazyUnload on every inflation, but onLazyLoad runs only
            // while the page is visible to the user.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Only touches AppUtils; nothing else is done here on Android 15 and later.
                AppUtils
            }
            if (isVisibleToUser) {
                onLazyLoad(view)
            }
        }
    }
}
