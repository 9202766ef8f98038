/*
 * Sets the title to the welcom_back text, then queues a DispatchRunnable carrying the scope,
 * fragment and user name on the root view, which View.post runs later on the main thread.
 */
package com.belbetor.authentication.login

import com.belbetor.authentication.R
import app.dispatch.DispatchRunnable
import kotlinx.coroutines.CoroutineScope

class LoginFragmentObserveData63(
    private val fragment: LoginFragment,
    private val scope: CoroutineScope
) {
    suspend fun invoke(
        userName: String
    ) {
        with(fragment.binding) {
            // With a null context the title is set to null and shows empty.
            titleText.text = fragment.context?.getText(R.string.welcom_back)
            // 17 selects which action the shared runnable performs
            root.post(
                DispatchRunnable(scope, 17, fragment, userName)
            )
        }
    }
}
