// Stands in for the GeeTest captcha 4 SDK com.geetest.captcha (an outside SDK no registry serves).
package com.geetest.captcha

/** Display settings of the captcha dialog. */
class GTCaptcha4Config private constructor(
    val debug: Boolean,
    val language: String?,
    val timeOut: Int,
    val canceledOnTouchOutside: Boolean
) {

    class Builder {
        private var debug = false
        private var language: String? = null
        private var timeOut = 0
        private var canceledOnTouchOutside = true

        fun setDebug(debug: Boolean) = apply { this.debug = debug }

        fun setLanguage(language: String?) = apply { this.language = language }

        fun setTimeOut(timeOut: Int) = apply { this.timeOut = timeOut }

        fun setCanceledOnTouchOutside(canceled: Boolean) = apply { canceledOnTouchOutside = canceled }

        fun build() = GTCaptcha4Config(debug, language, timeOut, canceledOnTouchOutside)
    }
}
