/*
 * Routes a sign-up error code and message by id. Id 0 goes to the fragment's own error handling.
 * Any other id shows a general auth error through the fragment's error bottom sheet.
 */
package com.belbetor.authentication.register

import com.belbetor.commonui.utils.showAuthError

class SignUpErrorHandler(private val fragment: SignUpFragment, private val actionId: Int) : Function2<Int, String?, Unit> {
    override fun invoke(code: Int, message: String?) {
        when (actionId) {
            0 -> fragment.handleSignUpError(code, message)
            else -> showAuthError(fragment.requireContext(), code, message, false, fragment.errorBottomSheet)
        }
    }
}
