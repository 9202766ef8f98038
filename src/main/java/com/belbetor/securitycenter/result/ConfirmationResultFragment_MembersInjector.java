/*
 * Dagger members injector for ConfirmationResultFragment; injectMembers is empty, so no fields get
 * injected.
 */
package com.belbetor.securitycenter.result;

import dagger.MembersInjector;

public final class ConfirmationResultFragment_MembersInjector implements MembersInjector<ConfirmationResultFragment> {
  @Override
  public void injectMembers(ConfirmationResultFragment instance) {
  }
}
