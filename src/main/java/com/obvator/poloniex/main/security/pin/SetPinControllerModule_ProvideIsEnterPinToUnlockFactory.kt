/*
 * A Dagger Factory for the Boolean unlock flag. get, through provideInstance, takes the controller
 * from its Provider and returns the module's provideIsEnterPinToUnlock for it, which reads the
 * controller's args on each call. create only builds a factory from the module and provider.
 */
package com.obvator.poloniex.main.security.pin

import dagger.internal.Factory
import javax.inject.Provider

class SetPinControllerModule_ProvideIsEnterPinToUnlockFactory(
    private val module: SetPinControllerModule,
    private val controllerProvider: Provider<SetPinController>
): Factory<Boolean> {
    override fun get(): Boolean = provideInstance(module, controllerProvider)

    companion object {

        @JvmStatic
        fun create(module: SetPinControllerModule, controllerProvider: Provider<SetPinController>): SetPinControllerModule_ProvideIsEnterPinToUnlockFactory =
            SetPinControllerModule_ProvideIsEnterPinToUnlockFactory(module, controllerProvider)

        @JvmStatic
        fun provideInstance(module: SetPinControllerModule, controllerProvider: Provider<SetPinController>): Boolean =
            provideIsEnterPinToUnlock(module, controllerProvider.get())

        @JvmStatic
        fun provideIsEnterPinToUnlock(
            instance: SetPinControllerModule,
            controller: SetPinController
        ): Boolean = instance.provideIsEnterPinToUnlock(controller)
    }
}
