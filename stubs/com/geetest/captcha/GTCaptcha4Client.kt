// Stands in for the GeeTest captcha 4 client com.geetest.captcha.GTCaptcha4Client (an outside SDK no registry
// serves). No captcha service is reachable from here: every verification fails with LOAD_ERROR, so callers
// switch to their other human checks.
package com.geetest.captcha

import android.app.Activity

class GTCaptcha4Client private constructor(private val activity: Activity) {

    private var captchaId: String? = null
    private var config: GTCaptcha4Config? = null
    private var onSuccess: ((GTCaptcha4Result) -> Unit)? = null
    private var onFailure: ((GTCaptcha4Error) -> Unit)? = null

    fun init(captchaId: String, config: GTCaptcha4Config): GTCaptcha4Client {
        this.captchaId = captchaId
        this.config = config
        return this
    }

    fun addOnSuccessListener(listener: (GTCaptcha4Result) -> Unit): GTCaptcha4Client {
        onSuccess = listener
        return this
    }

    fun addOnFailureListener(listener: (GTCaptcha4Error) -> Unit): GTCaptcha4Client {
        onFailure = listener
        return this
    }

    /** Shows the captcha; the stand-in cannot load it and reports LOAD_ERROR. */
    fun verifyWithCaptcha(): GTCaptcha4Client {
        onFailure?.invoke(GTCaptcha4Error(LOAD_ERROR, "captcha service unavailable"))
        return this
    }

    companion object {
        const val LOAD_ERROR = -1
        const val VALIDATE_FAIL = -2

        @JvmStatic
        fun getClient(activity: Activity): GTCaptcha4Client = GTCaptcha4Client(activity)
    }
}
