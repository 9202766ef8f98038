// Stands in for Google's reCAPTCHA Enterprise client (com.google.android.recaptcha, which no registry serves).
// No reCAPTCHA service is reachable from here: every client request fails with an internal error, so callers
// fall back to their other human checks.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {

    /** Fetches a client for [siteKey]; the stand-in has no service and reports an internal error. */
    @JvmStatic
    suspend fun getClient(application: Application, siteKey: String, timeout: Long): Result<RecaptchaClient> =
        Result.failure(RecaptchaException(RecaptchaErrorCode.INTERNAL_ERROR, "reCAPTCHA service unavailable"))
}
