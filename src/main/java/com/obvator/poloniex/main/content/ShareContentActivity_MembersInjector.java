/*
 * Dagger members injector for ShareContentActivity; injectMembers performs no work on the instance
 * it gets.
 */
package com.obvator.poloniex.main.content;

import dagger.MembersInjector;

public final class ShareContentActivity_MembersInjector implements MembersInjector<ShareContentActivity> {
  @Override
  public void injectMembers(ShareContentActivity instance) {
    // Nothing to inject.
  }
}
