/*
 * Member injector for ConductorControllerActivity with no members to set. Each create call builds
 * a new injector, and injectMembers is empty, so the activity is left as passed in.
 */
package com.obvator.poloniex.main;

import dagger.MembersInjector;

public final class ConductorControllerActivity_MembersInjector implements MembersInjector<ConductorControllerActivity> {
    public ConductorControllerActivity_MembersInjector(

    ) {

    }

    public static MembersInjector<ConductorControllerActivity> create(
    ) {
        return new ConductorControllerActivity_MembersInjector();
    }

    @Override
    public void injectMembers(ConductorControllerActivity instance) {
    }
}
