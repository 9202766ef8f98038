package com.obvator.poloniex.main

import com.obvator.poloniex.utils.AppUtils

/**
 * The button of the update reminder that [BaseActivityHandler] shows for RouterScreen.Update;
 * [kind] 2 (the one it passes) opens the app's page in the store.
 */
class SubscribeHandler(val activity: BaseActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        AppUtils.goToGp(activity)
    }
}
