/*
 * Dagger members injector for GAFragment; injectMembers sets nothing on the instance.
 */
package com.belbetor.securitycenter.ga;

import dagger.MembersInjector;

public final class GAFragment_MembersInjector implements MembersInjector<GAFragment> {
  @Override
  public void injectMembers(GAFragment instance) {
  }
}
