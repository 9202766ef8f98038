/*
 * A Dagger factory that supplies the ViewModelProvider.Factory for the record screen. get
 * delegates to provideInstance, which pulls the fragment from its provider and builds a
 * WithdrawalAddressSuccessRecordViewModelFactory from the hosting activity's Application.
 */
package com.obvator.poloniex.main.withdrawal2.record

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class WithdrawalAddressSuccessRecordModule_ViewModelFactoryFactory(
    private val module: WithdrawalAddressSuccessRecordModule,
    private val fragmentProvider: Provider<WithdrawalAddressSuccessRecordFragment>
) : Factory<ViewModelProvider.Factory> {
  override fun get(): ViewModelProvider.Factory {
    // The fragment is resolved on each call, so every get builds a new factory.
    return provideInstance(module, fragmentProvider)
  }

  companion object {
    @JvmStatic
    fun create(
      module: WithdrawalAddressSuccessRecordModule,
      fragmentProvider: Provider<WithdrawalAddressSuccessRecordFragment>
    ): WithdrawalAddressSuccessRecordModule_ViewModelFactoryFactory =
        WithdrawalAddressSuccessRecordModule_ViewModelFactoryFactory(module, fragmentProvider)

    @JvmStatic
    fun provideInstance(
      module: WithdrawalAddressSuccessRecordModule,
      fragmentProvider: Provider<WithdrawalAddressSuccessRecordFragment>
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get())

    @JvmStatic
    fun viewModelFactory(instance: WithdrawalAddressSuccessRecordModule,
        fragment: WithdrawalAddressSuccessRecordFragment): ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException when the fragment is not attached, so this
      // must run after attachment.
      val application: Application = fragment.requireActivity().application
      // checkNotNull enforces the non-null contract of a provides method and fails with this
      // message.
      return Preconditions.checkNotNull(WithdrawalAddressSuccessRecordViewModelFactory(application),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
