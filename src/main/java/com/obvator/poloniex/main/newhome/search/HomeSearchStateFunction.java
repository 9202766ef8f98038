/*
 * Function1 callback that feeds updates into HomeSearchViewModel, with the id fixed at
 * construction deciding how the argument is read. Passing an update whose type does not match the
 * id fails with a ClassCastException at the cast.
 */
package com.obvator.poloniex.main.newhome.search;

import com.velrivex.poloniex.domain.model.Session;
import com.velrivex.poloniex.domain.model.messagecenter.MessageUnread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeSearchStateFunction implements Function1 {
    public final int id;
    public final HomeSearchViewModel model;

    public HomeSearchStateFunction(HomeSearchViewModel model, int id) {
        this.id = id;
        this.model = model;
    }

    @Override
    public final Object invoke(Object update) {
        // id 0 handles session updates, any other id handles unread message updates
        switch (this.id) {
            case 0:
                Session session = (Session) update;
                // The signed-in flag is written first, so onFullySignedIn runs only after
                // isSignedIn already holds true.
                this.model.isSignedIn().setValue(session.isFullySignedIn());
                if (session.isFullySignedIn()) {
                    this.model.onFullySignedIn();
                }
                // Unit is returned only to satisfy Function1's Kotlin signature; callers get no
                // result.
                return Unit.INSTANCE;
            default:
                // Any id other than 0 lands here, so the argument must be a MessageUnread.
                this.model.getMessageUnread().setValue((MessageUnread) update);
                return Unit.INSTANCE;
        }
    }
}
