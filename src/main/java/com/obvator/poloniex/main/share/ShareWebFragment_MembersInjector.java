/*
 * Dagger members injector for ShareWebFragment; injectMembers does nothing with the instance.
 */
package com.obvator.poloniex.main.share;

import dagger.MembersInjector;

public final class ShareWebFragment_MembersInjector implements MembersInjector<ShareWebFragment> {
  @Override
  public void injectMembers(ShareWebFragment instance) {
  }
}
