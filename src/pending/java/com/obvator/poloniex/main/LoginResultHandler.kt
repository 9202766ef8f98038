/*
 * Serves as the login activity's result callback, with target a MainActivity, and as an RxJava
 * Predicate that delegates to the event function chosen by kind.
 */
package com.obvator.poloniex.main

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.velrivex.poloniex.domain.model.LoginSuccess
import io.reactivex.functions.Predicate
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles the login activity result and forwards stream filters to their functions;
 * [kind] selects which filter function is used.
 */
class LoginResultHandler(val target: Any, val kind: Int) : ActivityResultCallback<ActivityResult>, Predicate<Any> {

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as MainActivity
        Timber.d("activity result: $result")
        // Only result code 151 acts; every other code, including a cancel, is only logged.
        if (result.resultCode == 151) {
            val destination = result.data?.extras?.getString("EXTRA_DESTINATION")
            val welcomeManager = activity.welcomeManager
            // The flag is cleared before LoginSuccess is sent, so subscribers already see it off
            // when they react; destination is null when the result has no such extra.
            welcomeManager.flag.set(false)
            welcomeManager.actions.onNext(LoginSuccess(destination))
            activity.lifecycleScope.launch {
                activity.refreshAfterLogin()
            }
        }
    }

    override fun test(value: Any): Boolean {
        return when (kind) {
            1 -> (target as EventFunction).invoke(value) as Boolean
            2 -> (target as ControllerEventFunction).invoke(value) as Boolean
            3 -> (target as EventFunction).invoke(value) as Boolean
            4 -> (target as EventFunction).invoke(value) as Boolean
            5 -> (target as EventFunction).invoke(value) as Boolean
            else -> (target as EventFunction).invoke(value) as Boolean
        }
    }
}
