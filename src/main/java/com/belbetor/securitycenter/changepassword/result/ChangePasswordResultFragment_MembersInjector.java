/*
 * Dagger members injector for ChangePasswordResultFragment; injectMembers leaves the fragment
 * instance unchanged.
 */
package com.belbetor.securitycenter.changepassword.result;

import dagger.MembersInjector;

public final class ChangePasswordResultFragment_MembersInjector implements MembersInjector<ChangePasswordResultFragment> {
  @Override
  public void injectMembers(ChangePasswordResultFragment instance) {
  }
}
