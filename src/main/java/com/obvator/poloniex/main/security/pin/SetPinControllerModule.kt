/*
 * Supplies SetPinController's unlock flag, read from its args key "is_unlock_screen", and a
 * SetPinPresenter obtained through the controller's getOrCreatePresenter under the key
 * "SetPinPresenter", built from the two managers and that flag.
 */
package com.obvator.poloniex.main.security.pin

import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.domain.security.SecurityManager
import dagger.Module
import dagger.Provides

@Module
class SetPinControllerModule {

  @Provides
  fun provideIsEnterPinToUnlock(controller: SetPinController): Boolean =
    controller.args.getBoolean("is_unlock_screen")


  @Provides
  fun presenter(controller: SetPinController, securityManager: SecurityManager, sessionManager: SessionManager, isUnlock: Boolean): SetPinPresenter =
    controller.getOrCreatePresenter("SetPinPresenter") {
      SetPinPresenter(securityManager, sessionManager, isUnlock)
    } as SetPinPresenter
}
