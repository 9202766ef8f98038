/*
 * Lets Dagger supply a ViewModelProvider.Factory for the news fragment. get calls provideInstance,
 * which takes the fragment from its provider on every call and builds a PlateNewsViewModelFactory
 * from that fragment's application. create only wraps the module and the provider for later use.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class PlateNewsModule_ViewModelFactoryFactory(
    private val module: PlateNewsModule,
    private val fragmentProvider: Provider<PlateNewsFragment>
) : Factory<ViewModelProvider.Factory> {
    override fun get(): ViewModelProvider.Factory {
        return PlateNewsModule_ViewModelFactoryFactory.provideInstance(module, fragmentProvider)
    }

    companion object {
        @JvmStatic
        fun provideInstance(module: PlateNewsModule,
                fragmentProvider: Provider<PlateNewsFragment>): ViewModelProvider.Factory {
            return viewModelFactory(module, fragmentProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(module: PlateNewsModule,
                fragment: PlateNewsFragment): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException if the fragment is not attached, so get
            // must run after attachment.
            val application: Application = fragment.requireActivity().application
            // Preconditions.checkNotNull throws NullPointerException with this message if the
            // factory were null.
            return Preconditions.checkNotNull(
                PlateNewsViewModelFactory(application),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(module: PlateNewsModule,
                fragmentProvider: Provider<PlateNewsFragment>): PlateNewsModule_ViewModelFactoryFactory {
            return PlateNewsModule_ViewModelFactoryFactory(module, fragmentProvider)
        }
    }
}
