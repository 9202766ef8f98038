/*
 * Implements Dagger's Factory for the ViewModelProvider.Factory binding that MeFragmentModule
 * declares. The constructor, or create, only stores one Provider per dependency. Each get() passes
 * them to provideInstance, which pulls a value from every Provider and hands the results to
 * viewModelFactory. That method reads the Application from the fragment's activity and builds the
 * MeVMFactory itself rather than calling the module instance, so a change to
 * MeFragmentModule.viewModelFactory does not reach this path.
 */
package com.obvator.poloniex.main.me

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.me.MeRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.session.SessionManager

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class MeFragmentModule_ViewModelFactoryFactory
    : Factory<ViewModelProvider.Factory> {
  // Forwarded to viewModelFactory on every call, which receives it but does not read it.
  private val module: MeFragmentModule

  private val fragmentProvider: Provider<MeFragment>

  private val sessionManagerProvider: Provider<SessionManager>

  private val repositoryProvider: Provider<NewTradeSystemRepository>

  private val customerManagerProvider: Provider<CustomerManager>

  private val remoteConfigManagerProvider: Provider<RemoteConfigManager>

  private val meRepositoryProvider: Provider<MeRepository>

  // Stores the providers without calling them; nothing is resolved until get() runs.
  public constructor(module: MeFragmentModule, fragmentProvider: Provider<MeFragment>,
      sessionManagerProvider: Provider<SessionManager>,
      repositoryProvider: Provider<NewTradeSystemRepository>,
      customerManagerProvider: Provider<CustomerManager>,
      remoteConfigManagerProvider: Provider<RemoteConfigManager>,
      meRepositoryProvider: Provider<MeRepository>) {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.sessionManagerProvider = sessionManagerProvider
    this.repositoryProvider = repositoryProvider
    this.customerManagerProvider = customerManagerProvider
    this.remoteConfigManagerProvider = remoteConfigManagerProvider
    this.meRepositoryProvider = meRepositoryProvider
  }

  // There is no caching in this class, so two calls resolve the providers twice and return two
  // distinct MeVMFactory instances.
  override public fun get(): ViewModelProvider.Factory {
    return provideInstance(module, fragmentProvider, sessionManagerProvider, repositoryProvider,
        customerManagerProvider, remoteConfigManagerProvider, meRepositoryProvider)
  }

  companion object {
    /**
     * Same result as calling the constructor; JvmStatic makes it a static method on the class so
     * Java callers need not go through the companion.
     */
    @JvmStatic
    public fun create(module: MeFragmentModule, fragmentProvider: Provider<MeFragment>,
        sessionManagerProvider: Provider<SessionManager>,
        repositoryProvider: Provider<NewTradeSystemRepository>,
        customerManagerProvider: Provider<CustomerManager>,
        remoteConfigManagerProvider: Provider<RemoteConfigManager>,
        meRepositoryProvider: Provider<MeRepository>): MeFragmentModule_ViewModelFactoryFactory {
      return MeFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, sessionManagerProvider, repositoryProvider, customerManagerProvider, remoteConfigManagerProvider, meRepositoryProvider)
    }

    /**
     * Provider.get() is called once per dependency, left to right in parameter order, so a
     * Provider that throws stops construction before MeVMFactory is created.
     */
    @JvmStatic
    public fun provideInstance(module: MeFragmentModule, fragmentProvider: Provider<MeFragment>,
        sessionManagerProvider: Provider<SessionManager>,
        repositoryProvider: Provider<NewTradeSystemRepository>,
        customerManagerProvider: Provider<CustomerManager>,
        remoteConfigManagerProvider: Provider<RemoteConfigManager>,
        meRepositoryProvider: Provider<MeRepository>): ViewModelProvider.Factory {
      return viewModelFactory(
          module,
          fragmentProvider.get(),
          sessionManagerProvider.get(),
          repositoryProvider.get(),
          customerManagerProvider.get(),
          remoteConfigManagerProvider.get(),
          meRepositoryProvider.get())
    }

    /**
     * Takes already-resolved dependencies; requireActivity throws IllegalStateException if the
     * fragment is detached at this point.
     */
    @JvmStatic
    public fun viewModelFactory(module: MeFragmentModule, fragment: MeFragment,
        sessionManager: SessionManager, repository: NewTradeSystemRepository,
        customerManager: CustomerManager, remoteConfigManager: RemoteConfigManager,
        meRepository: MeRepository): ViewModelProvider.Factory {
      val application: Application = fragment.requireActivity().application
      // checkNotNull throws NullPointerException with this message on a null value, but a Kotlin
      // constructor call never yields null, so the check cannot fail here.
      return Preconditions.checkNotNull(
          MeVMFactory(application, sessionManager, repository, customerManager, remoteConfigManager, meRepository),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
