package com.obvator.poloniex.main.register

import com.belbetor.authentication.AuthenticationActivity

// Opens the authentication screen when a context is available
fun SignupLauncher.Native.startSignup() {
    // A null context skips the launch silently, with no error raised.
    context?.let { it.startActivity(AuthenticationActivity.newIntent(it, false)) }
}
