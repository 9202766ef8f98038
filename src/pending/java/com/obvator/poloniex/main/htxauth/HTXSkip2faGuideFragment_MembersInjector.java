/*
 * Performs members injection for the guide fragment; it sets no fields, so the instance is left
 * unchanged.
 */
package com.obvator.poloniex.main.htxauth;

import dagger.MembersInjector;

public final class HTXSkip2faGuideFragment_MembersInjector implements MembersInjector<HTXSkip2faGuideFragment> {
    @Override
    public void injectMembers(HTXSkip2faGuideFragment instance) {
    }
}
