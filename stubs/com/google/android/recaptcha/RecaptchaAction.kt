// Stands in for Google's reCAPTCHA Enterprise client (com.google.android.recaptcha, which no registry serves).
package com.google.android.recaptcha

/** The named user action a check is made for. */
class RecaptchaAction private constructor(val action: String) {

    companion object {
        @JvmField
        val LOGIN = RecaptchaAction("login")

        @JvmField
        val SIGNUP = RecaptchaAction("signup")

        @JvmStatic
        fun custom(customAction: String): RecaptchaAction = RecaptchaAction(customAction)
    }
}
