/*
 * Describes how the login screen is to be launched, as a sealed type that callers can match on.
 */
package com.obvator.poloniex.main.signin

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.obvator.poloniex.main.BaseActivity

sealed class LoginLauncher {

    /**
     * intentLauncher defaults to the context's resultLauncher only when the context is a
     * BaseActivity, and is null otherwise.
     */
    data class Native @JvmOverloads constructor(
        val context: Context?,
        val intentLauncher: ActivityResultLauncher<Intent>? = (context as? BaseActivity)?.resultLauncher,
        val redirectedUrl: String? = null,
    ) : LoginLauncher()

}
