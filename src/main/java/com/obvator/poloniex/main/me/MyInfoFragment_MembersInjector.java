/*
 * Meets Dagger's members-injection contract for MyInfoFragment while setting nothing on the
 * instance.
 */
package com.obvator.poloniex.main.me;

import dagger.MembersInjector;

public final class MyInfoFragment_MembersInjector implements MembersInjector<MyInfoFragment> {
    @Override // dagger.MembersInjector
    public final void injectMembers(MyInfoFragment instance) {
        // Nothing is injected here.
    }
}
