/*
 * Implements Dagger's Factory for the ViewModelProvider.Factory binding of MyInfoFragmentModule,
 * with the same flow as the MeFragment factory. get() forwards the stored providers to
 * provideInstance, which resolves each one and passes the values to viewModelFactory. That method
 * builds MyInfoViewModelFactory itself instead of calling the module, so edits to the module
 * method are not seen on this path.
 */
package com.obvator.poloniex.main.me

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class MyInfoFragmentModule_ViewModelFactoryFactory : Factory<ViewModelProvider.Factory> {
  private val module: MyInfoFragmentModule

  private val fragmentProvider: Provider<MyInfoFragment>

  private val repositoryProvider: Provider<NewTradeSystemRepository>

  private val customerManagerProvider: Provider<CustomerManager>

  /**
   * Only stores the providers; none is called until get() runs.
   */
  public constructor(
    module: MyInfoFragmentModule,
    fragmentProvider: Provider<MyInfoFragment>,
    repositoryProvider: Provider<NewTradeSystemRepository>,
    customerManagerProvider: Provider<CustomerManager>
  ) {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.repositoryProvider = repositoryProvider
    this.customerManagerProvider = customerManagerProvider
  }

  /**
   * Each call resolves the providers again and returns a new MyInfoViewModelFactory.
   */
  override public fun get(): ViewModelProvider.Factory =
      provideInstance(module, fragmentProvider, repositoryProvider, customerManagerProvider)

  public companion object {
    @JvmStatic
    public fun create(
      module: MyInfoFragmentModule,
      fragmentProvider: Provider<MyInfoFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>,
      customerManagerProvider: Provider<CustomerManager>
    ): MyInfoFragmentModule_ViewModelFactoryFactory = MyInfoFragmentModule_ViewModelFactoryFactory(module,
        fragmentProvider, repositoryProvider, customerManagerProvider)

    // Providers are resolved left to right: fragment, then repository, then customer manager.
    @JvmStatic
    public fun provideInstance(
      module: MyInfoFragmentModule,
      fragmentProvider: Provider<MyInfoFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>,
      customerManagerProvider: Provider<CustomerManager>
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        repositoryProvider.get(), customerManagerProvider.get())

    @JvmStatic
    public fun viewModelFactory(
      module: MyInfoFragmentModule,
      fragment: MyInfoFragment,
      repository: NewTradeSystemRepository,
      customerManager: CustomerManager
    ): ViewModelProvider.Factory {
      // Throws if the fragment has no activity; the null check below cannot fire, since a
      // constructor call never returns null.
      val application: Application = fragment.requireActivity().application
      return Preconditions.checkNotNull(MyInfoViewModelFactory(application, repository, customerManager),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
