package com.obvator.poloniex.main.captcha

import com.velrivex.poloniex.domain.proxy.ProxyManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Builds a CaptchaPresenter on each get() by resolving both providers and asking the controller
 * for the presenter.
 */
class CaptchaControllerModule_PresenterFactory(
  module: CaptchaControllerModule,
  controllerProvider: Provider<CaptchaController>,
  proxyManagerProvider: Provider<ProxyManager>
): Factory<CaptchaPresenter> {
  private val module: CaptchaControllerModule
  
  private val controllerProvider: Provider<CaptchaController>
  
  private val proxyManagerProvider: Provider<ProxyManager>
  
  override fun `get`(): CaptchaPresenter {
    return provideInstance(module, controllerProvider, proxyManagerProvider)
  }
  
  companion object {
    @JvmStatic
    fun create(
      module: CaptchaControllerModule,
      controllerProvider: Provider<CaptchaController>,
      proxyManagerProvider: Provider<ProxyManager>
    ): CaptchaControllerModule_PresenterFactory {
      return CaptchaControllerModule_PresenterFactory(module, controllerProvider,
          proxyManagerProvider)
    }
    
    @JvmStatic
    fun provideInstance(
      module: CaptchaControllerModule,
      controllerProvider: Provider<CaptchaController>,
      proxyManagerProvider: Provider<ProxyManager>
    ): CaptchaPresenter {
      // Both providers are resolved on every call, so each get() receives whatever instances the
      // providers hand out at that moment.
      return proxyPresenter(module, controllerProvider.get(), proxyManagerProvider.get())
    }
    
    @JvmStatic
    fun proxyPresenter(
      instance: CaptchaControllerModule,
      controller: CaptchaController,
      proxyManager: ProxyManager
    ): CaptchaPresenter {
      // The lambda supplies a CaptchaPresenter; the cast throws ClassCastException if
      // createPresenter returns another type.
      val presenter = controller.createPresenter("CaptchaPresenter") { CaptchaPresenter() } as CaptchaPresenter
      // Throws NullPointerException with this message if the controller returned null.
      return Preconditions.checkNotNull<CaptchaPresenter>(presenter,
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
  
  init {
    this.module = module
    this.controllerProvider = controllerProvider
    this.proxyManagerProvider = proxyManagerProvider
  }
}
