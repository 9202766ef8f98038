// Stands in for the GeeTest captcha 4 SDK com.geetest.captcha (an outside SDK no registry serves).
package com.geetest.captcha

/** Why a captcha verification failed: the client's error code and its text. */
class GTCaptcha4Error(val errorCode: Int, message: String?) : Exception(message)
