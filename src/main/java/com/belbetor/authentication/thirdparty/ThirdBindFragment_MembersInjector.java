/*
 * Dagger members injector for ThirdBindFragment whose injectMembers sets no fields and returns at
 * once.
 */
package com.belbetor.authentication.thirdparty;

import dagger.MembersInjector;

public final class ThirdBindFragment_MembersInjector implements MembersInjector<ThirdBindFragment> {

  @Override
  public void injectMembers(ThirdBindFragment instance) {
  }

}
