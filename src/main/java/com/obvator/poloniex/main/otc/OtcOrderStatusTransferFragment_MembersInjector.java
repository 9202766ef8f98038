/*
 * Dagger members injector for the transfer-status fragment; its injectMembers performs no
 * assignment on the instance.
 */
package com.obvator.poloniex.main.otc;

import dagger.MembersInjector;

public final class OtcOrderStatusTransferFragment_MembersInjector implements MembersInjector<OtcOrderStatusTransferFragment> {
  @Override
  public void injectMembers(OtcOrderStatusTransferFragment instance) {
  }
}
