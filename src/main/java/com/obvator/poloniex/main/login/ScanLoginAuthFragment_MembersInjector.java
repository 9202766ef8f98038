/*
 * Dagger members injector whose injectMembers leaves the fragment unchanged.
 */
package com.obvator.poloniex.main.login;

import dagger.MembersInjector;

public final class ScanLoginAuthFragment_MembersInjector implements MembersInjector<ScanLoginAuthFragment> {
  @Override
  public void injectMembers(ScanLoginAuthFragment instance) {
  }
}
