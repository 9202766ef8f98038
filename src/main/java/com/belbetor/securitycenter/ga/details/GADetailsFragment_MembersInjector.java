/*
 * Dagger members injector for GADetailsFragment; injectMembers leaves the instance untouched.
 */
package com.belbetor.securitycenter.ga.details;

import dagger.MembersInjector;

public final class GADetailsFragment_MembersInjector implements MembersInjector<GADetailsFragment> {
  @Override
  public void injectMembers(GADetailsFragment instance) {
  }
}
