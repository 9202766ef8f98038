/*
 * Meets Dagger's members-injection contract for MeFragment while setting nothing on the instance.
 */
package com.obvator.poloniex.main.me;

import dagger.MembersInjector;

public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
    @Override // dagger.MembersInjector
    public final void injectMembers(MeFragment instance) {
        // Nothing is injected here.
    }
}
