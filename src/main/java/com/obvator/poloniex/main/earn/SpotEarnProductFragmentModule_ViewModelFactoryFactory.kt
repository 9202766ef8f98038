/*
 * Builds the ViewModelProvider.Factory for the spot earn product screen inside a Dagger object
 * graph. get() passes the stored providers to provideInstance. provideInstance pulls one object
 * from each provider on every call and hands them to viewModelFactory. viewModelFactory takes the
 * Application from the fragment's host activity and wraps it, the repository and the managers in a
 * SpotEarnProductVMFactory. The fragment is read during that call, so get() must run only while
 * the fragment is attached to an activity.
 */
package com.obvator.poloniex.main.earn

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.permission.PermissionManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Stores the module and eight providers as given and resolves none of them at construction, so
 * creating this object never touches the fragment or the managers.
 */
class SpotEarnProductFragmentModule_ViewModelFactoryFactory(
  private val module: SpotEarnProductFragmentModule,
  private val fragmentProvider: Provider<SpotEarnProductFragment>,
  private val repositoryProvider: Provider<NewTradeSystemRepository>,
  private val sessionManagerProvider: Provider<SessionManager>,
  private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val customerManagerProvider: Provider<CustomerManager>,
  private val spotEarnManagerProvider: Provider<SpotEarnManager>,
  private val permissionManagerProvider: Provider<PermissionManager>,
) : Factory<ViewModelProvider.Factory> {
  /**
   * Each call resolves every provider again and builds a new SpotEarnProductVMFactory, because
   * nothing is cached here.
   */
  override fun `get`(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      repositoryProvider, sessionManagerProvider, publicMarketsManagerProvider,
      sharedPreferencesProvider, customerManagerProvider, spotEarnManagerProvider,
      permissionManagerProvider)

  companion object {
    // Marked JvmStatic so Java code can call it as a static method. It only wraps its arguments in
    // a new instance, in the same order as the constructor.
    @JvmStatic
    fun create(
      module: SpotEarnProductFragmentModule,
      fragmentProvider: Provider<SpotEarnProductFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>,
      sessionManagerProvider: Provider<SessionManager>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      customerManagerProvider: Provider<CustomerManager>,
      spotEarnManagerProvider: Provider<SpotEarnManager>,
      permissionManagerProvider: Provider<PermissionManager>,
    ): SpotEarnProductFragmentModule_ViewModelFactoryFactory =
        SpotEarnProductFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
        repositoryProvider, sessionManagerProvider, publicMarketsManagerProvider,
        sharedPreferencesProvider, customerManagerProvider, spotEarnManagerProvider,
        permissionManagerProvider)

    // Calls get() on each provider in parameter order, starting with the fragment, so a provider
    // that throws stops the chain before later providers are asked.
    @JvmStatic
    fun provideInstance(
      module: SpotEarnProductFragmentModule,
      fragmentProvider: Provider<SpotEarnProductFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>,
      sessionManagerProvider: Provider<SessionManager>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      customerManagerProvider: Provider<CustomerManager>,
      spotEarnManagerProvider: Provider<SpotEarnManager>,
      permissionManagerProvider: Provider<PermissionManager>,
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        repositoryProvider.get(), sessionManagerProvider.get(), publicMarketsManagerProvider.get(),
        sharedPreferencesProvider.get(), customerManagerProvider.get(), spotEarnManagerProvider.get(),
        permissionManagerProvider.get())

    // Takes dependencies that are already resolved, so it can be called with concrete objects and
    // no Provider at all.
    @JvmStatic
    fun viewModelFactory(
      instance: SpotEarnProductFragmentModule,
      fragment: SpotEarnProductFragment,
      repository: NewTradeSystemRepository,
      sessionManager: SessionManager,
      publicMarketsManager: PublicMarketsManager,
      sharedPreferences: SharedPreferences,
      customerManager: CustomerManager,
      spotEarnManager: SpotEarnManager,
      permissionManager: PermissionManager,
    ): ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException when the fragment has no activity. Only the
      // Application goes on to the factory, not the fragment or the activity.
      val application = fragment.requireActivity().application
      // The application comes first, then the repository and managers in the order they were
      // received. If the value is null, checkNotNull throws NullPointerException with this
      // message.
      return Preconditions.checkNotNull(SpotEarnProductVMFactory(application, repository,
          sessionManager, publicMarketsManager, sharedPreferences, customerManager, spotEarnManager,
          permissionManager), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
