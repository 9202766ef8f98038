/*
 * Empty class with an empty companion object; it holds no state or behaviour.
 */
package com.belbetor.authentication.recaptcha

class RecaptchaWebView {

    companion object

}
