package com.obvator.poloniex.main.captcha

import dagger.Module

/**
 * An empty Dagger module; the presenter factory takes an instance of it as its module argument.
 */
@Module
class CaptchaControllerModule
