/*
 * Starts the authentication screen for a Native request, through its result launcher when there is
 * one.
 */
@file:JvmName("LoginLauncherKt")

package com.obvator.poloniex.main.signin

import com.belbetor.authentication.AuthenticationActivity

fun launchLogin(native: LoginLauncher.Native) {
    // A null context makes the whole call a no-op.
    native.context?.let { context ->
        val intent = AuthenticationActivity.newIntent(context, true, native.redirectedUrl)
        // launch returns Unit, so the startActivity fallback runs only when intentLauncher is
        // null.
        native.intentLauncher?.launch(intent) ?: context.startActivity(intent)
    }
}
