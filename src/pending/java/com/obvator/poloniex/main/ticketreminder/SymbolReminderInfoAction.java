/*
 * Supplies two lazily run actions for SymbolReminderInfoFragment, picked by actionId at invoke
 * time. Action 0 builds a ReminderInfoListAdapter with a MultiActionFunction bound to the fragment
 * and a nested action with id 1. Any other id asks the fragment to open its ticker screen and
 * returns Unit.
 */
package com.obvator.poloniex.main.ticketreminder;

import com.obvator.poloniex.main.search.result.MultiActionFunction;
import com.obvator.poloniex.main.ticketreminder.adapter.ReminderInfoListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SymbolReminderInfoAction implements Function0 {
    /** 0 creates the list adapter, any other value opens the ticker screen. */
    public final int actionId;
    public final SymbolReminderInfoFragment fragment;

    public SymbolReminderInfoAction(SymbolReminderInfoFragment symbolReminderInfoFragment, int i) {
        this.actionId = i;
        this.fragment = symbolReminderInfoFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        SymbolReminderInfoFragment symbolReminderInfoFragment = this.fragment;
        switch (i) {
            case 0: {
                int placeholder = SymbolReminderInfoFragment.placeholder;
                // The nested action has id 1, so invoking it takes the default branch and opens
                // the ticker screen for this same fragment.
                return new ReminderInfoListAdapter(new MultiActionFunction(symbolReminderInfoFragment, 8), new SymbolReminderInfoAction(symbolReminderInfoFragment, 1), null, null, 12);
            }
            default: {
                int placeholder = SymbolReminderInfoFragment.placeholder;
                // The ticker screen is opened by the fragment itself; this action only triggers it
                // and adds no arguments.
                symbolReminderInfoFragment.openTickerFragment();
                return Unit.INSTANCE;
            }
        }
    }
}
