/*
 * Dagger members injector for GAIntroFragment; injectMembers sets nothing on the instance.
 */
package com.belbetor.securitycenter.ga.intro;

import dagger.MembersInjector;

public final class GAIntroFragment_MembersInjector implements MembersInjector<GAIntroFragment> {
  @Override
  public void injectMembers(GAIntroFragment instance) {
  }
}
