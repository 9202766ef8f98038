/*
 * Dagger members injector for ValnoViaDetailFragment; injectMembers makes no changes, so member
 * injection has no effect.
 */
package com.obvator.poloniex.main.activity.cm.future;

import dagger.MembersInjector;

public final class ValnoViaDetailFragment_MembersInjector implements MembersInjector<ValnoViaDetailFragment> {
  @Override
  public void injectMembers(ValnoViaDetailFragment instance) {
    // No members to inject.
  }
}
