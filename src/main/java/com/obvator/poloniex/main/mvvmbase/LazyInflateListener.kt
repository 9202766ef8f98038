/*
 * Forwards ViewStub inflation to the owning LazyMvvmController: the inflated view is always passed
 * on, and on API 35 and above the status bar height follows.
 */
package com.obvator.poloniex.main.mvvmbase

import android.os.Build
import android.view.View
import android.view.ViewStub
import com.belbetor.common.utils.AppUtils

class LazyInflateListener(private val mController: LazyMvvmController<*, *>) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, inflated: View) {
        mController.onLazyViewInflated(inflated)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            mController.onLazyInflatedWithCode(AppUtils.statusBarHeight)
        }
    }
}
