/*
 * Supplies the ViewModelProvider.Factory for ScanCodeFragment, in the Dagger provider style. get
 * delegates to provideInstance, which resolves the fragment and ScanLoginManager providers at call
 * time. viewModelFactory then builds a ScanCodeViewModelFactory from the fragment's activity
 * Application and the manager.
 */
package com.obvator.poloniex.main.withdrawal.scancode

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.scanlogin.ScanLoginManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ScanCodeFragmentModule_ViewModelFactoryFactory(
  private val module: ScanCodeFragmentModule,
  private val fragmentProvider: Provider<ScanCodeFragment>,
  private val managerProvider: Provider<ScanLoginManager>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Every call resolves the providers again and builds a new factory; nothing is cached here.
   */
  override fun get(): ViewModelProvider.Factory {
    return provideInstance(module, fragmentProvider, managerProvider)
  }

  companion object {
    @JvmStatic
    fun create(
      module: ScanCodeFragmentModule,
      fragmentProvider: Provider<ScanCodeFragment>,
      managerProvider: Provider<ScanLoginManager>
    ): ScanCodeFragmentModule_ViewModelFactoryFactory =
        ScanCodeFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, managerProvider)

    /**
     * The fragment provider is resolved before the manager provider.
     */
    @JvmStatic
    fun provideInstance(
      module: ScanCodeFragmentModule,
      fragmentProvider: Provider<ScanCodeFragment>,
      managerProvider: Provider<ScanLoginManager>
    ): ViewModelProvider.Factory =
        viewModelFactory(module, fragmentProvider.get(), managerProvider.get())

    @JvmStatic
    fun viewModelFactory(
      module: ScanCodeFragmentModule,
      fragment: ScanCodeFragment,
      manager: ScanLoginManager
    ): ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException when the fragment is not attached, so this
      // must run after attachment.
      val application: Application = fragment.requireActivity().application
      // checkNotNull would throw a NullPointerException with this message on null, which keeps the
      // non-null return contract.
      return Preconditions.checkNotNull(
          ScanCodeViewModelFactory(application, manager),
          "Cannot return null from a non-@Nullable @Provides method"
      )
    }
  }
}
