/*
 * Dagger members injector for the scan code activity; injectMembers leaves the instance unchanged.
 */
package com.obvator.poloniex.main.withdrawal.scancode;

import dagger.MembersInjector;

public final class ScanCodeActivity_MembersInjector implements MembersInjector<ScanCodeActivity> {
  @Override
  public void injectMembers(ScanCodeActivity instance) {
  }
}
