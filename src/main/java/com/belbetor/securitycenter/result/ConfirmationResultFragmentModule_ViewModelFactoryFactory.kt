/*
 * Wraps ConfirmationResultFragmentModule.viewModelFactory as a Dagger Factory. get() asks the
 * fragment provider for a fragment and hands it to the module through provideInstance. The static
 * helpers let callers build this factory or run the provision directly, and the last step rejects
 * a null result.
 */
package com.belbetor.securitycenter.result

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ConfirmationResultFragmentModule_ViewModelFactoryFactory(
  private val module: ConfirmationResultFragmentModule,
  private val fragmentProvider: Provider<ConfirmationResultFragment>,
) : Factory<ViewModelProvider.Factory> {
  override public fun `get`(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider)

  public companion object {
    @JvmStatic
    public fun create(module: ConfirmationResultFragmentModule,
        fragmentProvider: Provider<ConfirmationResultFragment>):
        ConfirmationResultFragmentModule_ViewModelFactoryFactory =
        ConfirmationResultFragmentModule_ViewModelFactoryFactory(module, fragmentProvider)

    @JvmStatic
    public fun provideInstance(module: ConfirmationResultFragmentModule,
        fragmentProvider: Provider<ConfirmationResultFragment>): ViewModelProvider.Factory =
        viewModelFactory(module, fragmentProvider.get())

    @JvmStatic
    public fun viewModelFactory(instance: ConfirmationResultFragmentModule,
        fragment: ConfirmationResultFragment): ViewModelProvider.Factory = Preconditions.checkNotNull(
        instance.viewModelFactory(fragment), "Cannot return null from a non-@Nullable @Provides method")
  }
}
