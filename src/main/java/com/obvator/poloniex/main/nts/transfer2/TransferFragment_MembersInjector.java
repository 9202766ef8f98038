/*
 * Dagger members injector for TransferFragment; injectMembers leaves the instance unchanged.
 */
package com.obvator.poloniex.main.nts.transfer2;

import dagger.MembersInjector;

public final class TransferFragment_MembersInjector implements MembersInjector<TransferFragment> {
  @Override
  public void injectMembers(TransferFragment instance) {
  }
}
