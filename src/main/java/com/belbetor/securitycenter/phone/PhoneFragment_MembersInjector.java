/*
 * Dagger members injector for PhoneFragment; injectMembers sets nothing on the instance.
 */
package com.belbetor.securitycenter.phone;

import dagger.MembersInjector;

public final class PhoneFragment_MembersInjector implements MembersInjector<PhoneFragment> {
  @Override
  public void injectMembers(PhoneFragment instance) {
  }
}
