/*
 * Forwards focus changes to the new-password input for kind 0 and to the confirm-password input
 * for any other kind, so that field's own onFocusChange handling runs.
 */
package com.belbetor.authentication.resetpassword

import android.view.View

class PasswordFocusListener(val fragment: NewPasswordFragment, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                fragment.binding.newPasswordInput.passwordInput.onFocusChange(v, hasFocus)
            }
            else -> {
                fragment.binding.confirmPasswordInput.passwordInput.onFocusChange(v, hasFocus)
            }
        }
    }
}
