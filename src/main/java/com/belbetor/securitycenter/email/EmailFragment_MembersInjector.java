/*
 * Dagger members injector for EmailFragment; injectMembers sets nothing on the instance.
 */
package com.belbetor.securitycenter.email;

import dagger.MembersInjector;

public final class EmailFragment_MembersInjector implements MembersInjector<EmailFragment> {
  @Override
  public void injectMembers(EmailFragment instance) {
  }
}
