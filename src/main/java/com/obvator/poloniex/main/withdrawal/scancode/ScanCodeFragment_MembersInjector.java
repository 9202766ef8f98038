/*
 * Dagger members injector for the scan code fragment; injectMembers leaves the instance unchanged.
 */
package com.obvator.poloniex.main.withdrawal.scancode;

import dagger.MembersInjector;

public final class ScanCodeFragment_MembersInjector implements MembersInjector<ScanCodeFragment> {
  @Override
  public void injectMembers(ScanCodeFragment instance) {
  }
}
