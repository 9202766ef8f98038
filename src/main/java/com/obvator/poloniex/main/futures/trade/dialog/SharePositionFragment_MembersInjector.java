/*
 * Members injector for the share-position fragment; injectMembers is empty.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import dagger.MembersInjector;

public final class SharePositionFragment_MembersInjector implements MembersInjector<SharePositionFragment> {
    public void injectMembers(SharePositionFragment sharePositionFragment) {
    }
}
