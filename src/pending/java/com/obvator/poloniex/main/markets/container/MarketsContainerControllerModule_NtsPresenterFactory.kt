/*
 * Dagger Factory that yields NTSMarketsContainerPresenter: create only wraps the module and
 * providers, so nothing is resolved until get runs. get hands the resolved dependencies to the
 * static ntsPresenter, which does not call the module's own method; it asks the controller's
 * obtainPresenter for the same key the module uses, passing an AccountLinkingActions built from 10
 * and both managers.
 */
package com.obvator.poloniex.main.markets.container

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.obvator.poloniex.main.interruptions.InterruptionManager
import com.belbetor.securitycenter.accountlinking.AccountLinkingActions
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class MarketsContainerControllerModule_NtsPresenterFactory(
  private val module: MarketsContainerControllerModule,
  private val controllerProvider: Provider<NTSMarketsContainerController>,
  private val customerManagerProvider: Provider<CustomerManager>,
  private val interruptionManagerProvider: Provider<InterruptionManager>
) : Factory<NTSMarketsContainerPresenter> {
  override fun get(): NTSMarketsContainerPresenter =
      provideInstance(module, controllerProvider, customerManagerProvider,
      interruptionManagerProvider)

  companion object {
    @JvmStatic
    fun create(
      module: MarketsContainerControllerModule,
      controllerProvider: Provider<NTSMarketsContainerController>,
      customerManagerProvider: Provider<CustomerManager>,
      interruptionManagerProvider: Provider<InterruptionManager>
    ): MarketsContainerControllerModule_NtsPresenterFactory = MarketsContainerControllerModule_NtsPresenterFactory(module, controllerProvider, customerManagerProvider, interruptionManagerProvider)

    // Resolves each Provider once per call, in argument order: controller, customer manager,
    // interruption manager.
    @JvmStatic
    fun provideInstance(
      module: MarketsContainerControllerModule,
      controllerProvider: Provider<NTSMarketsContainerController>,
      customerManagerProvider: Provider<CustomerManager>,
      interruptionManagerProvider: Provider<InterruptionManager>
    ): NTSMarketsContainerPresenter = ntsPresenter(module, controllerProvider.get(),
        customerManagerProvider.get(), interruptionManagerProvider.get())

    @JvmStatic
    fun ntsPresenter(
      instance: MarketsContainerControllerModule,
      controller: NTSMarketsContainerController,
      customerManager: CustomerManager,
      interruptionManager: InterruptionManager
    ): NTSMarketsContainerPresenter {
      // The as cast throws if obtainPresenter returns anything other than an
      // NTSMarketsContainerPresenter, including null.
      val presenter = controller.obtainPresenter("NTSMarketsContainerPresenter",
          AccountLinkingActions(10, customerManager, interruptionManager)) as NTSMarketsContainerPresenter
      return Preconditions.checkNotNull(presenter,
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
