/*
 * Dagger members injector for the confirm-order fragment; its injectMembers assigns nothing to the
 * instance.
 */
package com.obvator.poloniex.main.otc;

import dagger.MembersInjector;

public final class OtcConfirmOrderFragment_MembersInjector implements MembersInjector<OtcConfirmOrderFragment> {
  @Override
  public void injectMembers(OtcConfirmOrderFragment instance) {
  }
}
