/*
 * Dagger members injector for WeldaNiaNewerGuiderDialogActivity; injectMembers has an empty body,
 * so it sets no fields on the instance.
 */
package com.obvator.poloniex.main.weldania.dialog;

import dagger.MembersInjector;

public final class WeldaNiaNewerGuiderDialogActivity_MembersInjector implements MembersInjector<WeldaNiaNewerGuiderDialogActivity> {
  public WeldaNiaNewerGuiderDialogActivity_MembersInjector() {
  }

  @Override
  public void injectMembers(WeldaNiaNewerGuiderDialogActivity instance) {
  }
}
