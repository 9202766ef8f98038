/*
 * RxJava Consumer adapter that forwards each accepted item unchanged to a SettingsSignOutFunction,
 * so the sign-out action can be used wherever a Consumer is expected.
 */
package com.obvator.poloniex.main.me.settings;

import io.reactivex.functions.Consumer;

public final class SettingsSignOutConsumer implements Consumer {
    public final SettingsSignOutFunction signOutAction;

    public SettingsSignOutConsumer(SettingsSignOutFunction settingsSignOutFunction) {
        this.signOutAction = settingsSignOutFunction;
    }

    @Override
    public final void accept(Object obj) {
        this.signOutAction.invoke(obj);
    }
}
