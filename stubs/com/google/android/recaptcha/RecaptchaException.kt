// Stands in for Google's reCAPTCHA Enterprise client (com.google.android.recaptcha, which no registry serves).
package com.google.android.recaptcha

class RecaptchaException(val errorCode: RecaptchaErrorCode, message: String? = null) : Exception(message)
