// Stands in for Google's reCAPTCHA Enterprise client (com.google.android.recaptcha, which no registry serves).
package com.google.android.recaptcha

enum class RecaptchaErrorCode {
    UNKNOWN_ERROR,
    NETWORK_ERROR,
    INVALID_SITEKEY,
    INVALID_KEYTYPE,
    INVALID_PACKAGE_NAME,
    INVALID_ACTION,
    INTERNAL_ERROR
}
