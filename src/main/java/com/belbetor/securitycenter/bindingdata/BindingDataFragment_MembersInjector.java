/*
 * Dagger members injector for BindingDataFragment; injectMembers sets no fields.
 */
package com.belbetor.securitycenter.bindingdata;

import dagger.MembersInjector;

public final class BindingDataFragment_MembersInjector implements MembersInjector<BindingDataFragment> {
  @Override
  public void injectMembers(BindingDataFragment instance) {
  }
}
