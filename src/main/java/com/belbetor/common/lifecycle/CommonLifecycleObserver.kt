/*
 * On a lifecycle owner's creation, publishes the given provider in CommonSingleton, then builds a
 * PhoneNumberUtil on the IO dispatcher inside the owner's lifecycleScope and stores it in
 * PhoneNumberSingleton.
 */
package com.belbetor.common.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.obvator.poloniex.PoloniexApplication
import com.belbetor.common.utils.PhoneNumberSingleton

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommonLifecycleObserver constructor(
    val lifecycleProvider: BaseActivityLifecycleProvider,
    appCtx: PoloniexApplication
) : DefaultLifecycleObserver {

    val application = appCtx

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // This runs synchronously before the coroutine starts, and each created owner replaces the
        // previous provider.
        CommonSingleton.provider = lifecycleProvider
        // Phone number metadata is loaded from assets off the main thread
        owner.lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                val phoneNumberUtil = PhoneNumberUtil.createInstance(application)
                PhoneNumberSingleton.phoneNumberUtil = phoneNumberUtil
            }
        }
    }
}
