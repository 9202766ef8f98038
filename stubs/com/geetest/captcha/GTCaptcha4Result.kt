// Stands in for the GeeTest captcha 4 SDK com.geetest.captcha (an outside SDK no registry serves).
package com.geetest.captcha

/** A passed captcha; the stand-in never produces one. */
class GTCaptcha4Result
