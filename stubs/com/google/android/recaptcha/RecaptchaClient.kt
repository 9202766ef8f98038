// Stands in for Google's reCAPTCHA Enterprise client (com.google.android.recaptcha, which no registry serves).
package com.google.android.recaptcha

interface RecaptchaClient {

    /** Runs the check for [recaptchaAction] and returns its token, waiting at most [timeout] ms. */
    suspend fun execute(recaptchaAction: RecaptchaAction, timeout: Long): Result<String>
}
