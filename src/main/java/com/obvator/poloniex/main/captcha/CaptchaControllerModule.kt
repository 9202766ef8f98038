/*
 * Dagger module that resolves CaptchaPresenter from the injecting controller, which returns the
 * presenter it keeps under one key or builds one.
 */
package com.obvator.poloniex.main.captcha

import com.velrivex.poloniex.domain.proxy.ProxyManager
import dagger.Module
import dagger.Provides

/**
 * Provides the presenter that CaptchaController injects.
 */
@Module
class CaptchaControllerModule {

    @Provides
    fun presenter(
        controller: CaptchaController,
        manager: ProxyManager
    ): CaptchaPresenter =
        controller.getOrCreatePresenter("CaptchaPresenter") { CaptchaPresenter() }
}
