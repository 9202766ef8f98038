/*
 * Dagger factory that yields the chat view model factory for ChatFragment. An instance only stores
 * one Provider per dependency, whether made by the constructor or create, so nothing is resolved
 * until get() runs. get() hands the providers to provideInstance, which pulls a value from each at
 * that moment and passes them to viewModelFactory. There the ChatViewModelFactory is built from
 * the fragment's application and checked for null, so each get() call returns a newly built
 * factory.
 */
package com.obvator.poloniex.main.me.cs

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.upload.UpLoadManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ChatFragmentModule_ViewModelFactoryFactory(
    private val module: ChatFragmentModule,
    private val fragmentProvider: Provider<ChatFragment>,
    private val sessionManagerProvider: Provider<SessionManager>,
    private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
    private val wsRepositoryProvider: Provider<NewTradeSystemWebSocketRepository>,
    private val upLoadManagerProvider: Provider<UpLoadManager>,
) : Factory<ViewModelProvider.Factory> {
    /**
     * Every call reads all five providers again instead of caching the result.
     */
    override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
        sessionManagerProvider, newTradeSystemRepositoryProvider, wsRepositoryProvider,
        upLoadManagerProvider)

    companion object {
        // Static entry point that only wraps the given providers; no dependency is fetched here.
        @JvmStatic
        fun create(
            module: ChatFragmentModule,
            fragmentProvider: Provider<ChatFragment>,
            sessionManagerProvider: Provider<SessionManager>,
            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
            wsRepositoryProvider: Provider<NewTradeSystemWebSocketRepository>,
            upLoadManagerProvider: Provider<UpLoadManager>,
        ): ChatFragmentModule_ViewModelFactoryFactory =
            ChatFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
                sessionManagerProvider, newTradeSystemRepositoryProvider, wsRepositoryProvider,
                upLoadManagerProvider)

        @JvmStatic
        fun provideInstance(
            module: ChatFragmentModule,
            fragmentProvider: Provider<ChatFragment>,
            sessionManagerProvider: Provider<SessionManager>,
            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
            wsRepositoryProvider: Provider<NewTradeSystemWebSocketRepository>,
            upLoadManagerProvider: Provider<UpLoadManager>,
        ): ViewModelProvider.Factory {
            // Each Provider.get() runs here, in parameter order, so a failure in an earlier
            // provider stops the later ones from being read.
            return viewModelFactory(module, fragmentProvider.get(),
                sessionManagerProvider.get(), newTradeSystemRepositoryProvider.get(),
                wsRepositoryProvider.get(), upLoadManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            instance: ChatFragmentModule,
            fragment: ChatFragment,
            sessionManager: SessionManager,
            newTradeSystemRepository: NewTradeSystemRepository,
            wsRepository: NewTradeSystemWebSocketRepository,
            upLoadManager: UpLoadManager,
        ): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException if the fragment is not yet attached to
            // an activity, so get() must not be called before attachment.
            val application = fragment.requireActivity().application
            // checkNotNull returns the built factory unchanged, or throws a NullPointerException
            // carrying this message if it were null.
            return Preconditions.checkNotNull(
                ChatViewModelFactory(application, sessionManager, newTradeSystemRepository,
                    wsRepository, upLoadManager),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
