/*
 * Dagger members injector for SetPinController; injectMembers makes no change to its argument.
 */
package com.obvator.poloniex.main.security.pin;

import dagger.MembersInjector;

public final class SetPinController_MembersInjector implements MembersInjector<SetPinController> {
  @Override
  public void injectMembers(SetPinController instance) {
  }
}
