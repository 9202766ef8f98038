package com.obvator.poloniex.main.captcha

import com.velrivex.mvi.ViewModel

/**
 * The captcha screen's state: the page that asks for the check, null until it is known.
 */
data class CaptchaViewModel(val baseUrl: String?) : ViewModel
