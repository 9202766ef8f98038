/*
 * Supplies the ViewModelProvider.Factory for the country list screen through Dagger's Factory
 * interface. create wraps the module and two providers. Each get() call asks those providers for a
 * fragment and a CountryCodeManager through provideInstance. viewModelFactory then builds a
 * CountryListViewModelFactory from the fragment's activity application and the manager.
 */
package com.belbetor.commonui.country.fragment

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CountryListFragmentModule_ViewModelFactoryFactory(
    private val module: CountryListFragmentModule,
    private val fragmentProvider: Provider<CountryListFragment>,
    private val countryCodeManagerProvider: Provider<CountryCodeManager>
) : Factory<ViewModelProvider.Factory> {
  override fun `get`(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      countryCodeManagerProvider)

  companion object {
    @JvmStatic
    fun create(
        module: CountryListFragmentModule,
        fragmentProvider: Provider<CountryListFragment>,
        countryCodeManagerProvider: Provider<CountryCodeManager>
    ): CountryListFragmentModule_ViewModelFactoryFactory =
        CountryListFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
            countryCodeManagerProvider)

    @JvmStatic
    fun provideInstance(
        module: CountryListFragmentModule,
        fragmentProvider: Provider<CountryListFragment>,
        countryCodeManagerProvider: Provider<CountryCodeManager>
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        countryCodeManagerProvider.get())

    @JvmStatic
    fun viewModelFactory(
        module: CountryListFragmentModule,
        fragment: CountryListFragment,
        manager: CountryCodeManager
    ): ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException when the fragment is not attached, so this
      // must run only after attachment.
      val application: Application = fragment.requireActivity().application
      // checkNotNull throws NullPointerException with this message on null, keeping the non-null
      // result that a @Provides method promises.
      return Preconditions.checkNotNull(
          CountryListViewModelFactory(application, manager),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
