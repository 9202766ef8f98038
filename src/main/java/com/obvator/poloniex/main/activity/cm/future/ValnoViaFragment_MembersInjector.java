/*
 * Dagger members injector for ValnoViaFragment; injectMembers sets no fields, so injecting it has
 * no effect.
 */
package com.obvator.poloniex.main.activity.cm.future;

import dagger.MembersInjector;

public final class ValnoViaFragment_MembersInjector implements MembersInjector<ValnoViaFragment> {
  @Override
  public void injectMembers(ValnoViaFragment instance) {
    // No members to inject.
  }
}
