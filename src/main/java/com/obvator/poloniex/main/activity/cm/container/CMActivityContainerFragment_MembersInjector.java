/*
 * Member injector for CMActivityContainerFragment with no members to fill. create returns a new
 * injector, and injectMembers does nothing to the fragment.
 */
package com.obvator.poloniex.main.activity.cm.container;

import dagger.MembersInjector;

public final class CMActivityContainerFragment_MembersInjector implements MembersInjector<CMActivityContainerFragment> {
    public CMActivityContainerFragment_MembersInjector(

    ) {

    }

    public static MembersInjector<CMActivityContainerFragment> create(

    ) {
        return new CMActivityContainerFragment_MembersInjector();
    }

    @Override
    public void injectMembers(CMActivityContainerFragment instance) {

    }
}
