package com.obvator.poloniex.main.register

import android.content.Context
import com.belbetor.authentication.AuthenticationActivity

sealed class SignupLauncher {

    data class Native(val context: Context?) : SignupLauncher()
}

fun launchSignup(native: SignupLauncher.Native) = native.startSignup()

// Opens the authentication screen when a context is available
fun SignupLauncher.Native.startSignup() {
    // A null context skips the launch silently, with no error raised.
    context?.let { it.startActivity(AuthenticationActivity.newIntent(it, false)) }
}
