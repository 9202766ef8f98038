/*
 * Dagger factory for CaptchaPresenter: get() pulls a controller and a ProxyManager from their
 * providers and hands them to the static presenter function, which asks the controller for its
 * keyed presenter and rejects null. The factory itself stores no presenter, so any reuse comes
 * from the controller.
 */
package com.obvator.poloniex.main.captcha

import com.velrivex.poloniex.domain.proxy.ProxyManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CaptchaControllerModule_PresenterFactory(
  module: CaptchaControllerModule,
  controllerProvider: Provider<CaptchaController>,
  managerProvider: Provider<ProxyManager>
): Factory<CaptchaPresenter> {
  private val module: CaptchaControllerModule
  
  private val controllerProvider: Provider<CaptchaController>
  
  private val managerProvider: Provider<ProxyManager>
  
  /**
   * Each call resolves both providers again and repeats the controller lookup.
   */
  override fun `get`(): CaptchaPresenter {
    return provideInstance(module, controllerProvider, managerProvider)
  }
  
  companion object {
    @JvmStatic
    fun create(
      module: CaptchaControllerModule,
      controllerProvider: Provider<CaptchaController>,
      managerProvider: Provider<ProxyManager>
    ): CaptchaControllerModule_PresenterFactory {
      return CaptchaControllerModule_PresenterFactory(module, controllerProvider,
          managerProvider)
    }
    
    @JvmStatic
    fun provideInstance(
      module: CaptchaControllerModule,
      controllerProvider: Provider<CaptchaController>,
      managerProvider: Provider<ProxyManager>
    ): CaptchaPresenter {
      return presenter(module, controllerProvider.get(), managerProvider.get())
    }
    
    @JvmStatic
    fun presenter(
      instance: CaptchaControllerModule,
      controller: CaptchaController,
      manager: ProxyManager
    ): CaptchaPresenter {
      // The controller keeps one CaptchaPresenter under this key; the lambda builds it the first
      // time.
      val presenter = controller.getOrCreatePresenter("CaptchaPresenter") { CaptchaPresenter() }
      // Dagger's checkNotNull throws a NullPointerException with this message when the value is
      // null and otherwise returns it unchanged.
      return Preconditions.checkNotNull<CaptchaPresenter>(presenter,
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
  
  /**
   * The fields are declared without initializers, so they must be assigned here from the
   * constructor arguments.
   */
  init {
    this.module = module
    this.controllerProvider = controllerProvider
    this.managerProvider = managerProvider
  }
}
