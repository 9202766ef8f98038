/*
 * Exception that carries reCAPTCHA failures, with or without a message.
 */
package com.belbetor.authentication.recaptcha

class RecaptchaVisualException : Exception {
    constructor(message: String) : super(message)
    constructor() : super()
}
